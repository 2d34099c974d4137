package com.caltelix.universalbroadcasterapp.tab;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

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
import com.caltelix.universalbroadcasterapp.util.MainData;
import com.caltelix.universalbroadcasterapp.util.Menu;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The tab home (J7) with demo-tab's main data, and its banner ad (J9) from the data's ads. */
@RunWith(RobolectricTestRunner.class)
public class TabActivityTest {

    /** The main data and its ad settings as the login keeps them, then the tab home as MainActivity starts it. */
    private TabActivity open(String nitvBanner, int admobPriority) throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        MainData data = StubServer.mainData("demo-tab");
        AdSetting admob = data.getAds().getAdmob(), nitv = data.getAds().getNitv();
        MainActivity.admobBannerStatus = admob.getBannerStatus();
        MainActivity.adCodeAdMobBanner = admob.getBannerCode();
        MainActivity.admobPriority = admobPriority < 0 ? admob.getPriority() : admobPriority;
        MainActivity.nitvBannerStatus = nitv.getBannerStatus();
        MainActivity.adCodeNitvBanner = nitvBanner == null ? nitv.getBannerCode() : nitvBanner;
        MainActivity.nitvPriority = nitv.getPriority();
        ArrayList<String> titles = new ArrayList<>();
        for (Menu m : data.getMenus()) titles.add(m.getTitle());
        return Robolectric.buildActivity(TabActivity.class, new Intent(RuntimeEnvironment.getApplication(), TabActivity.class)
                .putStringArrayListExtra("menu_list", titles)).setup().get();
    }

    /** Picasso hands results over (and retries failures) after delays: the clock runs while waiting. */
    public static boolean ticked() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return true;
    }

    @After
    public void noAds() {
        MainActivity.admobBannerStatus = MainActivity.nitvBannerStatus = false;
    }

    @Test
    public void j7_oneTabPerMenuWithItsScreenAndSettings() throws Exception {
        TabActivity a = open(null, -1);
        assertEquals(Color.parseColor("#6A1B9A"), ((ColorDrawable) a.tabToolbar.getBackground()).getColor());
        Class<?>[] screens = {ChannelFragment.class, NewsFragmentMultiple.class, RadioFragment.class,
                fragment_youtube_video.class, MovieFragment.class, PhotoGalleryFragment.class, AboutFragment.class};
        assertEquals(screens.length, TabActivity.tabLayout.getTabCount());
        assertEquals("photo gallery", TabActivity.tabLayout.getTabAt(5).getText());
        for (int i = 0; i < screens.length; i++) {
            TabActivity.tabLayout.getTabAt(i).select();
            shadowOf(a.getMainLooper()).idle();
            assertEquals(screens[i], ((FragmentStatePagerAdapter) a.tabViewPager.getAdapter()).instantiateItem(a.tabViewPager, i).getClass());
        }
        a.fabSetting.performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j9_broadcastersOwnBannerComesFirst() throws Exception {
        TabActivity a = open(null, -1);
        assertTrue(StubServer.waitFor(() -> ticked() && a.nitvAdImageView.getDrawable() != null, 10000));
        assertEquals(View.VISIBLE, a.adLinlay.getVisibility());
        assertEquals(1, a.adLinlay.getChildCount());
    }

    /** AdMob's banner in gad_bottom: when AdMob comes first, or when the broadcaster's image cannot be had. */
    @Test
    public void adMobBannerWhenItComesFirstOrTheImageFails() throws Exception {
        for (TabActivity a : new TabActivity[]{open(null, 0), open("http://broadcast-api.example/images/none.png", -1)}) {
            assertTrue(StubServer.waitFor(() -> ticked() && a.adLinlay.getChildAt(1) instanceof AdView, 10000));
            assertEquals(null, a.nitvAdImageView.getDrawable());
        }
    }
}
