package com.caltelix.universalbroadcasterapp.navigation;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;

import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.StubServer;
import com.caltelix.universalbroadcasterapp.about.AboutFragment;
import com.caltelix.universalbroadcasterapp.channel.template1.Template1ChannelFragment;
import com.caltelix.universalbroadcasterapp.movies.MovieFragment;
import com.caltelix.universalbroadcasterapp.news.template1.NewsFragment;
import com.caltelix.universalbroadcasterapp.photo_gallery.PhotoGalleryFragment;
import com.caltelix.universalbroadcasterapp.radio.RadioFragment;
import com.caltelix.universalbroadcasterapp.settings.SettingActivity;
import com.caltelix.universalbroadcasterapp.tvshows.fragment_youtube_video;
import com.caltelix.universalbroadcasterapp.util.MainData;
import com.facebook.FacebookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer home (J6) with demo-nav's "Avenues" main data, and as the Dashboard opens it (demo-nitv). */
@RunWith(RobolectricTestRunner.class)
public class NavigationActivityTest {

    /** Starts the drawer home with the extras MainActivity (nav) or the Dashboard's grid (position) sends. */
    static NavigationActivity open(String userId, boolean icons, int position) throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        MainData data = StubServer.mainData(userId);
        ArrayList<String> titles = new ArrayList<>(), logos = new ArrayList<>();
        for (com.caltelix.universalbroadcasterapp.util.Menu m : data.getMenus()) {
            titles.add(m.getTitle());
            logos.add(m.getLogo());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class)
                .putStringArrayListExtra("menu_list", titles).putExtra("position", position);
        if (icons) intent.putStringArrayListExtra("imageList", logos);
        return Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
    }

    static Fragment shown(NavigationActivity a) {
        shadowOf(a.getMainLooper()).idle();
        return a.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    @Test
    public void j6_drawerListsMenusPlusSettingsAndEachTitleOpensItsScreen() throws Exception {
        NavigationActivity a = open("demo-nav", true, 0);
        assertEquals(Color.parseColor("#00695C"), ((ColorDrawable) a.toolbar.getBackground()).getColor());
        Menu menu = a.navigationView.getMenu();
        Class<?>[] screens = {Template1ChannelFragment.class, NewsFragment.class, RadioFragment.class,
                fragment_youtube_video.class, MovieFragment.class, PhotoGalleryFragment.class, AboutFragment.class};
        assertEquals(screens.length + 1, menu.size());
        assertEquals("Settings", menu.getItem(screens.length).getTitle());
        for (int i = 0; i < screens.length; i++) {
            ((MenuBuilder) menu).performItemAction(menu.getItem(i), 0);
            assertEquals(menu.getItem(i).getTitle().toString(), screens[i], shown(a).getClass());
        }
        ((MenuBuilder) menu).performItemAction(menu.getItem(screens.length), 0);
        assertEquals(SettingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Avenues: the drawer on the secondary colour, each menu with its icon from the data
        assertEquals(Color.parseColor("#FFE0B2"), ((ColorDrawable) a.navigationView.getBackground()).getColor());
        assertTrue(StubServer.waitFor(() -> menu.getItem(6).getIcon() instanceof BitmapDrawable, 10000));
        a.likeView.performClick();
        assertEquals(FacebookActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fromDashboardOpensTheTappedMenuWithoutIcons() throws Exception {
        NavigationActivity a = open("demo-nitv", false, 2);
        assertEquals(RadioFragment.class, shown(a).getClass());
        assertEquals(Color.WHITE, ((ColorDrawable) a.navigationView.getHeaderView(0).getBackground()).getColor());
        assertEquals(null, a.navigationView.getMenu().getItem(0).getIcon());
    }
}
