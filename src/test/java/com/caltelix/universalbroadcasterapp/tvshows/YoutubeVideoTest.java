/*
 * Tests of fragment_youtube_video, which shows a YouTube channel's playlists as tabs, with the
 * StubServer's YouTube Data API route answering. The drawer-home test goes from the playlist tabs
 * to one playlist's videos and into PlaylistPlayerActivity, then plays another video of the same
 * playlist. open hosts the fragment alone in a plain FragmentActivity, with the channel id taken
 * from a user's main data. The remaining tests cover a channel with no playlists and a fragment
 * removed before the reply arrives. The screen qualifier fixes the same layout for every test in
 * the class.
 */
package com.caltelix.universalbroadcasterapp.tvshows;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.caltelix.universalbroadcasterapp.PlaylistPlayerActivity;
import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.StubServer;
import com.caltelix.universalbroadcasterapp.navigation.NavigationActivity;
import com.caltelix.universalbroadcasterapp.navigation.NavigationActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The vod channel's playlists (from the stubs server's YouTube Data API) as tabs, their videos, the player. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class YoutubeVideoTest {

    private fragment_youtube_video open(String userId) throws Exception {
        // The channel id comes from the vod section of that user's main data and reaches the
        // fragment as its "channel_id" argument.
        String channel = StubServer.mainData(userId).getVod().getChannel();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment_youtube_video fragment = new fragment_youtube_video();
        Bundle args = new Bundle();
        args.putString("channel_id", channel);
        fragment.setArguments(args);
        // commitNow attaches the fragment synchronously, so it has been created before this method
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** Vod in the drawer home (demo-nav). */
    @Test
    public void playlistTabsThenAVideoThenAnotherOfItsPlaylist() throws Exception {
        NavigationActivity home = NavigationActivityTest.open();
        fragment_youtube_video videos = (fragment_youtube_video) NavigationActivityTest.select(home, "Vod");
        // The playlists come over the network; the wait is up to 20 s for both tabs.
        assertTrue(StubServer.waitFor(() -> videos.youtubeTabLayout.getTabCount() == 2, 20000));
        assertEquals("Evening News", videos.youtubeTabLayout.getTabAt(0).getText().toString());
        assertEquals("Cooking", videos.youtubeTabLayout.getTabAt(1).getText().toString());
        YoutubeFragment news = (YoutubeFragment) videos.youtubeTabViewPager.getAdapter()
                .instantiateItem(videos.youtubeTabViewPager, 0);
        assertTrue(videos.getChildFragmentManager().getFragments().contains(news));
        RecyclerView list = news.recyclerView;
        // Waits until the second row has been bound, which means the playlist's videos have
        // arrived.
        assertTrue(StubServer.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null, 20000));
        assertEquals(3, list.getAdapter().getItemCount());

        // Tapping the second video starts the player from the drawer home. The player is then
        // built from that intent.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        PlaylistPlayerActivity player = Robolectric.buildActivity(PlaylistPlayerActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        WebView web = player.findViewById(R.id.youtube_web_view);
        TextView title = player.findViewById(R.id.video_title);
        // The player loads the embed URL for the chosen video id.
        assertEquals("https://www.youtube.com/embed/ubaNews0002", shadowOf(web).getLastLoadedUrl());
        assertEquals("Weather this week", title.getText().toString());
        ListView playlist = player.findViewById(R.id.playlist_list_view);
        assertEquals(3, playlist.getCount());

        // Picking the third entry changes the video inside the same player; no new activity is
        // started.
        playlist.performItemClick(null, 2, 2);
        assertEquals("https://www.youtube.com/embed/ubaNews0003", shadowOf(web).getLastLoadedUrl());
        assertEquals("Sports round-up", title.getText().toString());
    }

    @Test
    public void aChannelWithoutPlaylistsSaysSo() throws Exception {
        // The playlists route answers an empty items list for a channel with none, and the
        // fragment reports that with a toast.
        fragment_youtube_video videos = open("demo-tab");
        assertTrue(StubServer.waitFor(() -> "No Playlist Found".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertEquals(View.GONE, videos.youtubeTabLayout.getVisibility());
        assertEquals(View.GONE, videos.progressBar.getVisibility());
    }

    /** Leaving before the playlists arrive: the reply no longer reaches the removed screen. */
    @Test
    public void leavingBeforeThePlaylistsArriveDropsTheReply() throws Exception {
        fragment_youtube_video videos = open("demo-nav");
        // Removes the fragment at once, before the playlists reply can arrive.
        videos.getFragmentManager().beginTransaction().remove(videos).commitNow();
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream console = System.err;
        // Any stack trace printed when the late reply is handled would go to System.err. Autoflush
        // makes such output visible to the size check straight away.
        System.setErr(new PrintStream(err, true));
        try {
            // The wait result is ignored: output appearing ends the wait early, and timing out
            // with nothing printed is the expected outcome.
            StubServer.waitFor(() -> err.size() > 0, 3000);
        } finally {
            // Restored in finally, so a failure does not leave System.err redirected for later
            // tests.
            System.setErr(console);
        }
        assertEquals("", err.toString());
    }
}
