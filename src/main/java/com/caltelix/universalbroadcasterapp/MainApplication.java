package com.caltelix.universalbroadcasterapp;

import android.app.Activity;
import android.app.Application;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.caltelix.universalbroadcasterapp.mainactivity.MainActivity;

/**
 * The app's Application. The screens reach it through getApplicationContext() to put a banner ad
 * in their ad frame.
 */
public class MainApplication extends Application {

    /**
     * True when the broadcaster's own image banner is to be shown instead of an AdMob banner.
     */
    public boolean isNitvBannerAd() {
        return MainActivity.nitvBannerStatus;
    }

    /**
     * Shows the broadcaster's own banner in nitvAdImageView, inside adLinlay.
     */
    public void loadNitvBannerAd(Activity activity, LinearLayout adLinlay, String adCodeNitvBanner,
                                 String adCodeAdMobBanner, ImageView nitvAdImageView) {
    }

    /**
     * Shows an AdMob banner with the given ad unit in adLinlay.
     */
    public void loadAdMobBannerAd(Activity activity, LinearLayout adLinlay, String adCodeAdMobBanner) {
    }
}
