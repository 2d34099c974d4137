package com.caltelix.universalbroadcasterapp.tab;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.TextView;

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
import com.facebook.FacebookActivity;
import com.google.android.gms.ads.AdView;

import org.junit.After;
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
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TabActivity.class).putStringArrayListExtra("menu_list", titles);
        return Robolectric.buildActivity(TabActivity.class, intent).setup().get();
    }

    @After
    public void noAds() {
        MainActivity.admobBannerStatus = MainActivity.nitvBannerStatus = false;
    }

    @Test
    public void j7_oneTabPerMenuWithItsScreenSettingsAndLike() throws Exception {
        TabActivity a = open(null, -1);
        assertEquals(Color.parseColor("#6A1B9A"), ((ColorDrawable) a.tabToolbar.getBackground()).getColor());
        Class<?>[] screens = {ChannelFragment.class, NewsFragmentMultiple.class, RadioFragment.class,
                fragment_youtube_video.class, MovieFragment.class, PhotoGalleryFragment.class, AboutFragment.class};
        assertEquals(screens.length, TabActivity.tabLayout.getTabCount());
        assertEquals("photo gallery", TabActivity.tabLayout.getTabAt(5).getText());
        for (int i = 0; i < screens.length; i++) {
            TabActivity.tabLayout.getTabAt(i).select();
            shadowOf(a.getMainLooper()).idle();
            Object page = ((FragmentStatePagerAdapter) a.tabViewPager.getAdapter()).instantiateItem(a.tabViewPager, i);
            assertEquals(screens[i], page.getClass());
        }
        a.fabSetting.performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.likeView.performClick();
        assertEquals(FacebookActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j9_broadcastersOwnBannerComesFirst() throws Exception {
        TabActivity a = open(null, -1);
        assertTrue(StubServer.waitFor(() -> a.nitvAdImageView.getDrawable() != null, 10000));
        assertEquals(View.VISIBLE, a.adLinlay.getVisibility());
        assertEquals(1, a.adLinlay.getChildCount());
    }

    private static String adMob(TabActivity a) throws Exception {
        assertTrue(StubServer.waitFor(() -> a.adLinlay.getChildAt(1) instanceof AdView, 10000));
        return ((TextView) ((AdView) a.adLinlay.getChildAt(1)).getChildAt(0)).getText().toString();
    }

    @Test
    public void adMobBannerWhenItComesFirst() throws Exception {
        assertEquals("Ad ca-app-pub-3940256099942544/6300978111", adMob(open(null, 0)));
    }

    @Test
    public void adMobBannerWhenTheBroadcastersImageFails() throws Exception {
        TabActivity a = open("http://broadcast-api.example/images/no-such-ad.png", -1);
        adMob(a);
        assertEquals(View.GONE, a.nitvAdImageView.getVisibility());
    }
}
