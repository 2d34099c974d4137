/*
 * Drives NavigationActivity under Robolectric with the menu titles and logo URLs of the "demo-nav"
 * main data, passed in the extras the activity reads. open and select are public static so other
 * screen tests can reach a drawer screen the same way. The test walks every drawer item in order
 * and checks which fragment lands in R.id.frame. It also checks that the trailing Settings item
 * starts SettingActivity, that the toolbar and drawer take their colours, that the menu icons
 * load, and that the like view starts FacebookActivity.
 */
package com.caltelix.universalbroadcasterapp.navigation;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.view.menu.MenuBuilder;

import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.StubServer;
import com.caltelix.universalbroadcasterapp.tab.TabActivityTest;
import com.caltelix.universalbroadcasterapp.about.AboutFragment;
import com.caltelix.universalbroadcasterapp.channel.template1.Template1ChannelFragment;
import com.caltelix.universalbroadcasterapp.movies.MovieFragment;
import com.caltelix.universalbroadcasterapp.news.template1.NewsFragment;
import com.caltelix.universalbroadcasterapp.photo_gallery.PhotoGalleryFragment;
import com.caltelix.universalbroadcasterapp.radio.RadioFragment;
import com.caltelix.universalbroadcasterapp.settings.SettingActivity;
import com.caltelix.universalbroadcasterapp.tvshows.fragment_youtube_video;
import com.caltelix.universalbroadcasterapp.util.Menu;
import com.facebook.FacebookActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The drawer home with demo-nav's "Avenues" main data. */
@RunWith(RobolectricTestRunner.class)
public class NavigationActivityTest {

    /** With the extras MainActivity sends for nav: the titles and icons of the menus. */
    public static NavigationActivity open() throws Exception {
        // Any data source gets 600000 ms duration and 0 ms preparation delay, so a MediaPlayer
        // created by a drawer screen can prepare without a real stream.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        // Both lists are filled in the one loop, so index i of titles and of logos describe the
        // same menu.
        ArrayList<String> titles = new ArrayList<>(), logos = new ArrayList<>();
        // Menu order here becomes drawer order, which the screens array in the test relies on.
        for (Menu m : StubServer.mainData("demo-nav").getMenus()) {
            titles.add(m.getTitle());
            logos.add(m.getLogo());
        }
        // The keys "menu_list" and "imageList" must match what NavigationActivity reads, or the
        // drawer is built empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class)
                .putStringArrayListExtra("menu_list", titles).putStringArrayListExtra("imageList", logos);
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // the drawer, toolbar and first screen exist on return.
        return Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
    }

    /** Taps the drawer item with that title; returns the screen it shows. */
    public static Fragment select(NavigationActivity a, String title) {
        // The cast to MenuBuilder gives performItemAction, which dispatches a selection the same
        // way a tap on the item does.
        MenuBuilder menu = (MenuBuilder) a.navigationView.getMenu();
        // Every item whose title matches is performed. If none matches, nothing is tapped and
        // whatever fragment already sits in R.id.frame, or null, is returned.
        for (int i = 0; i < menu.size(); i++)
            if (menu.getItem(i).getTitle().toString().equals(title)) menu.performItemAction(menu.getItem(i), 0);
        // Idling the main looper runs the pending fragment transaction, so findFragmentById sees
        // the new screen rather than the old one.
        shadowOf(a.getMainLooper()).idle();
        return a.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /**
     * Takes the next recorded start off the activity's shadow, so two calls see two successive
     * starts. If nothing was started, the call fails with a NullPointerException.
     */
    private static String started(NavigationActivity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void drawerListsMenusPlusSettingsAndEachTitleOpensItsScreen() throws Exception {
        NavigationActivity a = open();
        // The toolbar background must be a ColorDrawable, or the cast fails before the colour is
        // compared.
        assertEquals(Color.parseColor("#00695C"), ((ColorDrawable) a.toolbar.getBackground()).getColor());
        MenuBuilder menu = (MenuBuilder) a.navigationView.getMenu();
        // Position i of the drawer must show screens[i]: seven content screens in the order the
        // main data lists its menus.
        Class<?>[] screens = {Template1ChannelFragment.class, NewsFragment.class, RadioFragment.class,
                fragment_youtube_video.class, MovieFragment.class, PhotoGalleryFragment.class, AboutFragment.class};
        // 7 screens + 1 = 8 items, the extra one being Settings at the end.
        assertEquals(screens.length + 1, menu.size());
        for (int i = 0; i < screens.length; i++) {
            // Titles are read from the menu itself, so only Settings' text is fixed by the test.
            String title = menu.getItem(i).getTitle().toString();
            // The title is the failure message, naming the item that opened the wrong screen.
            assertEquals(title, screens[i], select(a, title).getClass());
        }
        // Index screens.length (7) is the item after the last content screen.
        assertEquals("Settings", menu.getItem(screens.length).getTitle());
        // Settings is performed directly rather than through select because it starts an activity
        // instead of replacing R.id.frame.
        menu.performItemAction(menu.getItem(screens.length), 0);
        assertEquals(SettingActivity.class.getName(), started(a));
        // Avenues: the drawer on the secondary colour, each menu with its icon from the data
        assertEquals(Color.parseColor("#37474F"), ((ColorDrawable) a.navigationView.getBackground()).getColor());
        // Icons arrive asynchronously, so the test waits (limit 10000) until
        // TabActivityTest.ticked() holds and the seventh item's icon has become a BitmapDrawable.
        assertTrue(StubServer.waitFor(() -> TabActivityTest.ticked() && menu.getItem(6).getIcon() instanceof BitmapDrawable, 10000));
        // Clicking the like view must start the Facebook library's activity, read from the same
        // started-activity queue as Settings.
        a.likeView.performClick();
        assertEquals(FacebookActivity.class.getName(), started(a));
    }
}
