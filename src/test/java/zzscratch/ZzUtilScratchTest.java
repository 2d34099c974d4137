package zzscratch;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.caltelix.universalbroadcasterapp.cache.RealmController;
import com.caltelix.universalbroadcasterapp.util.*;
import com.google.gson.Gson;

import io.realm.Realm;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZzUtilScratchTest {
    @Test
    public void all() {
        Gson g = new Gson();
        MainData m = g.fromJson("{\"channels\":[{\"name\":\"A\",\"stream_url\":\"http://s\",\"today\":3,\"epg\":{\"programs\":{\"data\":[{\"detail\":[{\"name\":\"News\",\"start\":\"18:00\"}]}]}}}],"
                + "\"news\":[{\"name\":\"N\",\"sources\":[{\"home\":\"h\",\"recent\":\"r\"}]}],\"movies\":{\"data\":[{\"name\":\"M\",\"stream_url\":\"u\"}]}}", MainData.class);
        Parcel p = Parcel.obtain();
        p.writeTypedList(m.getChannels());
        p.writeTypedList(m.getNews());
        p.writeParcelable(m.getMovies(), 0);
        p.setDataPosition(0);
        ArrayList<Channel> ch = p.createTypedArrayList(Channel.CREATOR);
        ArrayList<News> nw = p.createTypedArrayList(News.CREATOR);
        Movies mv = p.readParcelable(Movies.class.getClassLoader());
        assertEquals("18:00", ch.get(0).getEpg().getPrograms().getData().get(0).getDetail().get(0).getStart());
        assertEquals(Integer.valueOf(3), ch.get(0).getToday());
        assertEquals("r", nw.get(0).getSources().get(0).getRecent());
        assertEquals("u", mv.getData().get(0).getStreamUrl());

        YoutubePlaylistData y = g.fromJson("{\"items\":[{\"etag\":\"e\",\"id\":\"i\",\"snippet\":{\"publishedAt\":\"2020\",\"title\":\"T\",\"thumbnails\":{\"high\":{\"url\":\"hu\"}},\"resourceId\":{\"videoId\":\"v\"}}}]}", YoutubePlaylistData.class);
        Bundle b = new Bundle();
        b.putParcelableArrayList("playlist", (ArrayList<Item>) y.getItems());
        Parcel p2 = Parcel.obtain();
        p2.writeBundle(b);
        p2.setDataPosition(0);
        Bundle b2 = p2.readBundle(Item.class.getClassLoader());
        ArrayList<Item> items = b2.getParcelableArrayList("playlist");
        assertEquals("v", items.get(0).getSnippet().getResourceId().getVideoId());
        assertEquals("hu", items.get(0).getSnippet().getThumbnails().getHigh().getUrl());

        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        Realm r = RealmController.with(a).getRealm();
        assertTrue(r.isEmpty());
        r.beginTransaction();
        r.copyToRealm(g.fromJson("{\"status\":1,\"temp_detail\":{\"layout_type\":\"tab\"}}", ApiStatus.class));
        r.commitTransaction();
        assertEquals("tab", RealmController.with(a).getRealm().where(ApiStatus.class).findAll().get(0).getTempDetail().getLayoutType());

        FrameLayout anchor = new FrameLayout(a);
        a.setContentView(anchor);
        VideoControllerView c = new VideoControllerView(a, "template1");
        c.show();
        assertFalse(c.isShowing());
        final boolean[] state = {true, false};
        c.setMediaPlayer(new VideoControllerView.MediaPlayerControl() {
            public void start() { state[0] = true; }
            public void pause() { state[0] = false; }
            public int getDuration() { return 60000; }
            public int getCurrentPosition() { return 1000; }
            public void seekTo(int pos) { }
            public boolean isPlaying() { return state[0]; }
            public int getBufferPercentage() { return 0; }
            public boolean canPause() { return true; }
            public boolean canSeekBackward() { return true; }
            public boolean canSeekForward() { return true; }
            public boolean isFullScreen() { return false; }
            public void toggleFullScreen() { state[1] = true; }
        });
        c.setAnchorView(anchor);
        c.show();
        assertTrue(c.isShowing());
        assertEquals(c, anchor.getChildAt(0));
        ArrayList<android.view.View> out = new ArrayList<>();
        c.findViewsWithText(out, "Pause", android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        out.get(0).performClick();
        assertFalse(state[0]);
        out.clear();
        c.findViewsWithText(out, "Full screen", android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        out.get(0).performClick();
        assertTrue(state[1]);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertFalse(c.isShowing());
        assertEquals(0, anchor.getChildCount());

        TouchImageView t = new TouchImageView(a);
        t.setImageDrawable(new android.graphics.drawable.ColorDrawable(0xFFFF0000));
        assertEquals(NetworkUtil.TYPE_MOBILE == NetworkUtil.getConnectivityStatus(a) || NetworkUtil.TYPE_WIFI == NetworkUtil.getConnectivityStatus(a), true);
        assertFalse(new CheckServiceRunning(a).isMyServiceRunning(com.caltelix.universalbroadcasterapp.BackgroundAudioService.class));
    }
}
