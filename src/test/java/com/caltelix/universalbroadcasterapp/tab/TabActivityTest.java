/*
 * Robolectric tests of TabActivity, reached the way a user reaches it. open logs demo-tab in on
 * MainActivity against StubServer and builds the tab home from the intent MainActivity starts.
 * select and ticked are public helpers that other test classes also call. Static state is shared
 * across tests: TabActivity.tabLayout, MainActivity.mainData and the two banner status flags. The
 * @After hook clears the flags. The ad tests change private AdSetting fields by reflection and
 * pass the changed data back through setMainData before the tab home is built.
 */
package com.caltelix.universalbroadcasterapp.tab;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.StubServer;
import com.caltelix.universalbroadcasterapp.about.AboutFragment;
import com.caltelix.universalbroadcasterapp.channel.ChannelFragment;
import com.caltelix.universalbroadcasterapp.mainactivity.MainActivity;
import com.caltelix.universalbroadcasterapp.movies.MovieFragment;
import com.caltelix.universalbroadcasterapp.news.NewsFragmentMultiple;
import com.caltelix.universalbroadcasterapp.photo_gallery.PhotoGalleryFragment;
import com.caltelix.universalbroadcasterapp.radio.RadioFragment;
import com.caltelix.universalbroadcasterapp.settings.SettingActivity;
import com.caltelix.universalbroadcasterapp.tvshows.fragment_youtube_video;
import com.caltelix.universalbroadcasterapp.util.AdSetting;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The tab home after demo-tab's login, and its banner ad from the data's ads. */
@RunWith(RobolectricTestRunner.class)
public class TabActivityTest {

    /**
     * demo-tab logs in from the form as a user does: MainActivity.setMainData keeps the data's ads and starts
     * the tab home, which is built with that intent. An AdMob priority or a broadcaster's banner given here
     * replaces the data's before setMainData takes it again.
     */
    public static TabActivity open(String nitvBanner, Integer admobPriority) throws Exception {
        // The server has to be running before the login request goes out.
        StubServer.ensureStarted();
        // Every media source reports a 600000 ms (ten-minute) duration and no preparation delay,
        // so a player can prepare during these tests.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFS", Context.MODE_PRIVATE).edit().putBoolean("APP_TERMS_CONDITIONS", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.etUserId)).setText("demo-tab");
        main.findViewById(R.id.bSubmit).performClick();
        // Login runs over the network. peek polls for up to 20 s for the started intent without
        // taking it off the queue.
        assertTrue(StubServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 20000));
        if (nitvBanner != null || admobPriority != null) {
            // The first tab intent, built from the unchanged ads, is taken off the queue and
            // dropped. The intent that setMainData starts next is then the one the tab home uses.
            shadowOf(main).getNextStartedActivity();
            // Both settings are objects inside the static mainData, so setting their fields
            // changes the data that setMainData receives again.
            AdSetting admob = MainActivity.mainData.getAds().getAdmob(), nitv = MainActivity.mainData.getAds().getNitv();
            if (admobPriority != null) set(admob, "priority", admobPriority);
            if (nitvBanner != null) set(nitv, "bannerCode", nitvBanner);
            main.setMainData(MainActivity.mainData);
        }
        // On either branch, the next started activity is now the latest tab intent.
        return Robolectric.buildActivity(TabActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static void set(AdSetting setting, String field, Object value) throws Exception {
        // getDeclaredField finds only fields declared on AdSetting itself, and setAccessible opens
        // private ones. A misspelt name throws NoSuchFieldException.
        Field f = AdSetting.class.getDeclaredField(field);
        f.setAccessible(true);
        f.set(setting, value);
    }

    /** Selects the tab at that position; returns its screen. */
    public static Fragment select(TabActivity a, int position) {
        // tabLayout is static, so this selects a tab on the most recently created TabActivity.
        TabActivity.tabLayout.getTabAt(position).select();
        // Runs the queued main-looper work so the page change completes before the adapter is
        // asked.
        shadowOf(a.getMainLooper()).idle();
        return (Fragment) a.tabViewPager.getAdapter().instantiateItem(a.tabViewPager, position);
    }

    /** Picasso hands results over (and retries failures) after delays: the clock runs while waiting. */
    public static boolean ticked() {
        // Each poll moves the clock 50 ms. It returns true so it can lead an && condition inside a
        // waitFor lambda.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return true;
    }

    @After
    public void noAds() {
        // The flags are static, so without this reset one test's banner state would carry into the
        // next test.
        MainActivity.admobBannerStatus = MainActivity.nitvBannerStatus = false;
    }

    @Test
    public void oneTabPerMenuWithItsScreenAndSettings() throws Exception {
        TabActivity a = open(null, null);
        assertEquals(Color.parseColor("#6A1B9A"), ((ColorDrawable) a.tabToolbar.getBackground()).getColor());
        Class<?>[] screens = {ChannelFragment.class, NewsFragmentMultiple.class, RadioFragment.class,
                fragment_youtube_video.class, MovieFragment.class, PhotoGalleryFragment.class, AboutFragment.class};
        // One tab for each of the seven screen classes, in menu order.
        assertEquals(screens.length, TabActivity.tabLayout.getTabCount());
        assertEquals("photo gallery", TabActivity.tabLayout.getTabAt(5).getText());
        // Selects each tab in turn and checks that its page is the expected screen class.
        for (int i = 0; i < screens.length; i++) assertEquals(screens[i], select(a, i).getClass());
        a.fabSetting.performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMenuLabelWithoutAScreenGetsAnEmptyPage() throws Exception {
        StubServer.mainData("demo-tab");
        // Built directly with two labels. "podcasts" matches no screen, so page 1 comes back as a
        // plain Fragment and a toast is shown.
        TabActivity a = Robolectric.buildActivity(TabActivity.class, new Intent(RuntimeEnvironment.getApplication(), TabActivity.class)
                .putStringArrayListExtra("menu_list", new ArrayList<>(Arrays.asList("About us", "podcasts")))).setup().get();
        assertEquals(Fragment.class, select(a, 1).getClass());
        assertEquals("Somethings Wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void broadcastersOwnBannerComesFirst() throws Exception {
        TabActivity a = open(null, null);
        // The broadcaster's image loads only after delays, so the clock is ticked while polling,
        // for up to 10 s.
        assertTrue(StubServer.waitFor(() -> ticked() && a.nitvAdImageView.getDrawable() != null, 10000));
        assertEquals(View.VISIBLE, a.adLinlay.getVisibility());
        // A single child means no AdView was added next to the image.
        assertEquals(1, a.adLinlay.getChildCount());
    }

    /** AdMob's banner in gad_bottom: when AdMob comes first, or when the broadcaster's image cannot be had. */
    @Test
    public void adMobBannerWhenItComesFirstOrTheImageFails() throws Exception {
        // Two cases: AdMob priority 0 puts AdMob first, and a banner URL with no image behind it
        // fails to load.
        for (TabActivity a : new TabActivity[]{open(null, 0), open("http://broadcast-api.example/images/none.png", null)}) {
            // When it is shown, the AdView sits at index 1 of adLinlay.
            assertTrue(StubServer.waitFor(() -> ticked() && a.adLinlay.getChildAt(1) instanceof AdView, 10000));
            assertEquals(null, a.nitvAdImageView.getDrawable());
        }
    }
}
