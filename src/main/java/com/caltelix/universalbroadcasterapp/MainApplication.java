package com.caltelix.universalbroadcasterapp;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.caltelix.universalbroadcasterapp.mainactivity.MainActivity;
import com.facebook.FacebookSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import timber.log.Timber;

/**
 * The app's Application. The screens reach it through getApplicationContext() to put a banner ad
 * in their ad frame.
 */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // one tree a process (the tests create the Application again and again)
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        // The like views' LoginManager needs the SDK set up with the app id of the manifest.
        FacebookSdk.sdkInitialize(getApplicationContext());
    }

    /**
     * True when the broadcaster's own image banner is to be shown instead of an AdMob banner: it
     * is on, and AdMob's is off or comes later (priority 1 comes first).
     */
    public boolean isNitvBannerAd() {
        return MainActivity.nitvBannerStatus
                && (!MainActivity.admobBannerStatus || MainActivity.nitvPriority <= MainActivity.admobPriority);
    }

    /**
     * Shows the broadcaster's own banner (adCodeNitvBanner is its image URL) in nitvAdImageView,
     * inside adLinlay; if the image cannot be had, the AdMob banner takes its place.
     */
    public void loadNitvBannerAd(final Activity activity, final LinearLayout adLinlay, String adCodeNitvBanner,
                                 final String adCodeAdMobBanner, final ImageView nitvAdImageView) {
        adLinlay.setVisibility(View.VISIBLE);
        nitvAdImageView.setVisibility(View.VISIBLE);
        Picasso.with(activity).load(adCodeNitvBanner).into(nitvAdImageView, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
                nitvAdImageView.setVisibility(View.GONE);
                loadAdMobBannerAd(activity, adLinlay, adCodeAdMobBanner);
            }
        });
    }

    /**
     * Shows an AdMob banner with the given ad unit in adLinlay, or hides the ad frame when AdMob
     * banners are off.
     */
    public void loadAdMobBannerAd(Activity activity, LinearLayout adLinlay, String adCodeAdMobBanner) {
        if (!MainActivity.admobBannerStatus) {
            adLinlay.setVisibility(View.GONE);
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adCodeAdMobBanner);
        adLinlay.addView(adView);
        adLinlay.setVisibility(View.VISIBLE);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
