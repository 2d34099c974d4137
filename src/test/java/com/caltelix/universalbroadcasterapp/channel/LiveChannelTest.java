/*
 * Opens demo-nav's drawer home on its Channels menu, whose frame holds a Template1ChannelFragment.
 * It drives the live stream through that fragment's static player, play button and media
 * controller. @Before registers ten-minute media info for the stream before the screen opens, so
 * any play that reaches the stream succeeds. Tests that need a failure either add an exception for
 * that source or take the network away. nav() keeps its activity controller in a static field, so
 * a test can drive the lifecycle of the same screen.
 */
package com.caltelix.universalbroadcasterapp.channel;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.StubServer;
import com.caltelix.universalbroadcasterapp.channel.template1.Template1ChannelFragment;
import com.caltelix.universalbroadcasterapp.navigation.NavigationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import static com.caltelix.universalbroadcasterapp.channel.template1.Template1ChannelFragment.player;
import static com.caltelix.universalbroadcasterapp.channel.template1.Template1ChannelFragment.playButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live channel of demo-nav (one channel), as the drawer's Channels menu shows it. */
@RunWith(RobolectricTestRunner.class)
public class LiveChannelTest {
    /**
     * The stream address the stub server answers with for demo-tv once a request is accepted.
     */
    static final String MEDIA = "http://stream-api.example/media/demo-tv.m3u8";
    private NavigationActivity activity;
    private View root;
    /** The last drawer home nav() opened. */
    static ActivityController<NavigationActivity> controller;

    /** demo-nav's drawer home opened on one menu, as MainActivity starts it. */
    public static NavigationActivity nav(String menu) throws Exception {
        StubServer.mainData("demo-nav");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class)
                .putStringArrayListExtra("menu_list", new ArrayList<>(Arrays.asList(menu)))
                .putStringArrayListExtra("imageList", new ArrayList<>(Arrays.asList("http://broadcast-api.example/images/menu/radio.png")));
        // The controller is stored in the same expression, so lifecycle calls later act on this
        // very activity.
        NavigationActivity a = (controller = Robolectric.buildActivity(NavigationActivity.class, intent)).setup().get();
        shadowOf(a.getMainLooper()).idle();
        return a;
    }

    @Before
    public void open() throws Exception {
        // Registered before the screen exists, so the player finds media info whenever it sets
        // this source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MEDIA), new ShadowMediaPlayer.MediaInfo(600000, 0));
        activity = nav("Channels");
        // The fragment in the frame is the channel screen; every view lookup below searches its
        // root.
        root = activity.getSupportFragmentManager().findFragmentById(R.id.frame).getView();
    }

    private String snackbar() {
        // Idling first lets a snackbar posted from a callback appear; its text view is found by
        // the design library's id.
        shadowOf(activity.getMainLooper()).idle();
        return ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    private static View button(String description) {
        ArrayList<View> found = new ArrayList<>();
        // Controller buttons are matched by content description; get(0) throws if none matches,
        // which fails the test.
        Template1ChannelFragment.controller.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.get(0);
    }

    @Test
    public void playSignsTheStreamRequestAndPlaysWithTheController() throws Exception {
        assertEquals(View.VISIBLE, root.findViewById(R.id.mainNewsVideoLayout).getVisibility());
        playButton.performClick();
        assertTrue(StubServer.waitFor(() -> player.isPlaying(), 10000));
        // the stubs server gives this media URL only for a fresh md5(secret + timestamp)
        assertEquals(MEDIA, shadowOf(player).getSourceUri().toString());
        // An ACTION_DOWN at (5, 5) on the video surface is what brings up the controller.
        root.findViewById(R.id.videoSurface).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue(Template1ChannelFragment.controller.isShowing());
        button("Pause").performClick();
        assertFalse(player.isPlaying());
        button("Full screen").performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        // paused, the screen goes and comes back: the play button starts it again
        controller.pause().resume();
        assertEquals(View.VISIBLE, playButton.getVisibility());
        // the screen closes: its player is released
        activity.getSupportFragmentManager().beginTransaction().remove(activity.getSupportFragmentManager().findFragmentById(R.id.frame)).commitNow();
        // END is the state a MediaPlayer reaches after release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void refusedHashOrUnreadableReplyTellsConnectionIssuesAndGivesThePlayButtonBack() throws Exception {
        Template1ChannelFragment f = (Template1ChannelFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        // a refused hash (HTTP 403), then a reply that is no stream (an HTML page)
        for (String url : new String[]{"http://stream-api.example/api/streams/demo-tv?hash=0123&utc=" + System.currentTimeMillis() / 1000,
                "http://broadcast-api.example/terms/demo-terms.html"}) {
            // Hiding the button first means that seeing it VISIBLE again proves the failure path
            // restored it.
            playButton.setVisibility(View.GONE);
            // Calls the fragment's request directly with each address, skipping the play button's
            // own signing.
            f.getStreamingUrl(url);
            assertTrue(StubServer.waitFor(() -> playButton.getVisibility() == View.VISIBLE, 10000));
            assertEquals("Connection Issues", snackbar());
            assertFalse(player.isPlaying());
        }
    }

    @Test
    public void unplayableStreamShowsTheErrorOverlayAndATapOnItRetries() throws Exception {
        // ShadowMediaPlayer throws this IOException when the player sets that source, which sends
        // the fragment down its error path.
        ShadowMediaPlayer.addException(DataSource.toDataSource(MEDIA), new IOException("unplayable"));
        playButton.performClick();
        View overlay = root.findViewById(R.id.errorTv);
        assertTrue(StubServer.waitFor(() -> overlay.getVisibility() == View.VISIBLE, 10000));
        assertEquals(activity.getString(R.string.error_msg_video), ((TextView) root.findViewById(R.id.errorTextView)).getText());
        // Clearing the static state drops the exception and the earlier info, so the info is added
        // again for the retry.
        ShadowMediaPlayer.resetStaticState();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(MEDIA), new ShadowMediaPlayer.MediaInfo(600000, 0));
        overlay.performClick();
        assertTrue(StubServer.waitFor(() -> player.isPlaying(), 10000));
    }

    @Test
    public void offlinePlayTellsThereIsNoConnection() {
        // With no active network the play tap stops with a snackbar, and no request is made.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        playButton.performClick();
        assertEquals("No Internet Connection", snackbar());
    }
}
