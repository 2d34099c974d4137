/*
 * Drives VideoPlayerActivity under Robolectric: it opens the drawer home's Movies grid through
 * NavigationActivityTest's helpers, taps one cell, then builds the player from the intent the home
 * recorded. A static ShadowMediaPlayer media info provider decides each data source's duration and
 * any scheduled error, so it is installed before the player is built and sets its source. After
 * each step the tests idle the main looper, so that posted prepare, start and error callbacks have
 * run before the player's fields are checked.
 */
package com.caltelix.universalbroadcasterapp;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.caltelix.universalbroadcasterapp.navigation.NavigationActivity;
import com.caltelix.universalbroadcasterapp.navigation.NavigationActivityTest;
import com.caltelix.universalbroadcasterapp.util.Movie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The data's two movies in a grid, from the drawer home; a tap plays one, with its title and the other movie below. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoPlayerActivityTest {

    /** The drawer home's Movies (demo-nav's two movies); a tap on the one at position opens the player with that media. */
    private VideoPlayerActivity tap(int position, ShadowMediaPlayer.MediaInfoProvider media) throws Exception {
        NavigationActivity home = NavigationActivityTest.open();
        GridView grid = (GridView) NavigationActivityTest.select(home, "Movies").getView();
        // The grid must hold exactly two movies, so the only valid positions are 0 and 1.
        assertEquals(2, grid.getCount());
        ShadowMediaPlayer.setMediaInfoProvider(media);
        // The view at the position is passed along with the position as the item id; the click
        // only records a started intent on the home's shadow.
        grid.performItemClick(grid.getChildAt(position), position, position);
        // Robolectric does not start the next activity by itself, so the player is built by hand
        // from the intent the tap recorded.
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Runs the queued main-thread work, such as prepare completion, so the player is already
        // playing when this returns.
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    @Test
    public void tapPlaysTheMovieWithItsTitleAndTheOtherOneTapsToPlay() throws Exception {
        // Every source gets a 600000 ms (ten minute) duration and no preparation delay. Tapping
        // position 1 makes Night Train the title, and only the other movie is left in the grid.
        VideoPlayerActivity player = tap(1, ds -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        assertTrue(player.player.isPlaying());
        assertEquals("Night Train", player.contentTitleTextView.getText().toString());
        assertEquals(View.GONE, player.progressBar.getVisibility());
        assertEquals(1, player.gridViewMovies.getCount());

        // A null view is enough here. The tap at position 0 swaps the movies: River Run plays, and
        // Night Train takes its place in the grid.
        player.gridViewMovies.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("River Run", player.contentTitleTextView.getText().toString());
        assertEquals("Night Train", ((Movie) player.gridViewMovies.getItemAtPosition(0)).getName());
        assertTrue(player.player.isPlaying());
    }

    @Test
    public void aStreamThatFailsShowsTheErrorOverlay() throws Exception {
        // Only River Run's source (position 0) gets an error, scheduled 1000 ms into playback;
        // every other source plays normally.
        VideoPlayerActivity player = tap(0, ds -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(600000, 0);
            if (ds.equals(DataSource.toDataSource("http://stream-api.example/movies/river-run.mp4"))) info.scheduleErrorAtOffset(1000, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            return info;
        });
        // Moving the clock 2 seconds passes the 1000 ms offset, so the scheduled IO error fires
        // and the activity's error handling runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(player.player.isPlaying());
        assertEquals(View.VISIBLE, player.relativeLayout.getVisibility());
        assertEquals(player.getString(R.string.error_msg_video), player.errorTextView.getText().toString());
        assertEquals(View.GONE, player.progressBar.getVisibility());
    }
}
