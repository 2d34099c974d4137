/*
 * When online, reads the tapped entry's link from `MainActivity.mainData` at the intent's
 * "position" extra. For the tab view it hands the "news_url" extra to a `NewsPresenterImpl` with
 * this activity as its view. That presenter calls back `showProgress`, `hideProgress`,
 * `setNewsCategory` or `onError`. `setNewsCategory` builds a `ViewPagerAdapter` with one
 * `NewsTabFragment` page per sidenav entry of the response and links it to the tab strip. The
 * banner ad is requested whether or not the device is online. `createHttpClientCache` is a static
 * helper that shares no state with the activity.
 */
package com.caltelix.universalbroadcasterapp.news;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltelix.universalbroadcasterapp.MainApplication;
import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.mainactivity.MainActivity;
import com.caltelix.universalbroadcasterapp.news.template3.categories.NewsPresenterImpl;
import com.caltelix.universalbroadcasterapp.news.template3.listing.NewsTabFragment;
import com.caltelix.universalbroadcasterapp.util.NetworkUtil;
import com.caltelix.universalbroadcasterapp.util.NewsNrn;

import java.io.File;

import okhttp3.Cache;

import timber.log.Timber;

/**
 * Shows news either as category tabs, when the tapped news entry has an empty link, or as that link
 * in a WebView. It also loads a banner ad.
 */
public class NewsActivity extends AppCompatActivity implements NewsInterface.NewsCategoryView {

    @BindView(R.id.tabanim_viewpager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.gad_bottom)
    LinearLayout adLinlay;

    /**
     * Stays "" in the code shown; `getItem` passes it to every tab fragment as the "from"
     * argument.
     */
    String from = "";

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.nitvAdImageView)
    ImageView nitvAdImageView;

    private MainApplication mainApplication;

    /**
     * Created only in tab mode. It is given this activity as its view, so its results come back
     * through the `NewsCategoryView` methods below.
     */
    NewsPresenterImpl mNewsPresImpl;

    @BindView(R.id.mainNewsRelativeLayout)
    RelativeLayout mainNewsRelativeLayout;

    @BindView(R.id.myWebView)
    WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news);
        ButterKnife.bind(this);
        mainApplication = (MainApplication) getApplicationContext();
        // The category feed URL; it is read only in tab mode and is ignored when the link is
        // non-empty.
        String newsUrl = getIntent().getStringExtra("news_url");
        // The tapped news entry's link picks the mode. An empty string selects the tab view;
        // any other value is loaded in the WebView.
        String link = MainActivity.mainData.getNews().get(getIntent().getIntExtra("position", 0)).getLink();
        // Only Wi-Fi or mobile counts as online. In any other state neither mode is set up, so
        // nothing is fetched or loaded and only the snackbar shows.
        if (NetworkUtil.getConnectivityStatus(getApplicationContext()) == NetworkUtil.TYPE_WIFI
                || NetworkUtil.getConnectivityStatus(getApplicationContext()) == NetworkUtil.TYPE_MOBILE) {
            if(link.equalsIgnoreCase("")){
                mainNewsRelativeLayout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                mNewsPresImpl = new NewsPresenterImpl(this);
                // The empty second argument is the "from" value forwarded to the category
                // interactor.
                mNewsPresImpl.askModelForCategories(newsUrl,"");
            }else {
                mainNewsRelativeLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                // JavaScript is enabled for the loaded pages. Overview mode with a wide viewport
                // scales the page to fit the screen width.
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(true);
                webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
                webView.setScrollbarFadingEnabled(false);
                webView.getSettings().setBuiltInZoomControls(true);
                // Loading the URL here and returning true keeps every followed link inside this
                // WebView instead of handing it to another app.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });
                webView.loadUrl(link);
            }
        } else {
            Snackbar snackbar = Snackbar
                    .make(findViewById(android.R.id.content), "No Internet Connection", Snackbar.LENGTH_LONG);
            snackbar.show();
        }
        // Any exception from ad loading is printed and swallowed, so an ad failure cannot stop the
        // activity from starting.
        try {


            // When the application flag is set, the custom banner is loaded with both ad codes.
            // Otherwise only the AdMob banner is requested.
            if (mainApplication.isNitvBannerAd()) {
                mainApplication.loadNitvBannerAd(this, adLinlay, MainActivity.adCodeNitvBanner, MainActivity.adCodeAdMobBanner, nitvAdImageView);

            } else {
                mainApplication.loadAdMobBannerAd(this, adLinlay, MainActivity.adCodeAdMobBanner);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Puts the cache in the app-private directory "service_api_cache" with a limit of 10 * 1024 *
     * 1024 = 10,485,760 bytes. If creation throws, it logs and returns null, so callers must
     * accept a null cache.
     */
    public static Cache createHttpClientCache(Context context) {
        Cache cache = null;
        try {
            File cacheDirectory = context.getDir("service_api_cache", Context.MODE_PRIVATE);
            cache = new Cache(cacheDirectory, 10 * 1024 * 1024);  // 10 MB
        } catch (Exception e) {
            Timber.d("Couldn't create http cache because of IO problem." + e);
        }

        return cache;
    }

    /**
     * Pages map one-to-one onto `newsNrn.getData().getSidenav()`, so position 2 shows the third
     * sidenav entry. The state pager adapter can drop pages and ask `getItem` again, so each call
     * builds a fresh fragment from its arguments.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {
        NewsNrn newsNrn;

        public ViewPagerAdapter(FragmentManager fm, NewsNrn newsNrn) {
            super(fm);
            this.newsNrn = newsNrn;
        }


        @Override
        public Fragment getItem(int position) {
            Fragment newsTabFragment = new NewsTabFragment();
            Bundle basket = new Bundle();
            basket.putString("from", from);

            // Each page's "url" argument is the link of the sidenav entry at the same position as
            // the page.
            basket.putString("url", newsNrn.getData().getSidenav().get(position).getLink());
            newsTabFragment.setArguments(basket);
            return newsTabFragment;
        }

        @Override
        public int getCount() {
            // The page count, and with it the tab count, equals the sidenav size; an empty sidenav
            // gives an empty pager with no tabs.
            return newsNrn.getData().getSidenav().size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Timber.d("categories %s", newsNrn.getData().getSidenav().get(position).getMenuTitle());
            return newsNrn.getData().getSidenav().get(position).getMenuTitle();
        }
    }


    /**
     * The adapter is set before `setupWithViewPager`, which builds one tab per page from
     * `getPageTitle`.
     */
    @Override
    public void setNewsCategory(NewsNrn newsNrn) {
        try {
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), newsNrn);
            viewPager.setAdapter(viewPagerAdapter);

            tabLayout.setTabTextColors(ContextCompat.getColorStateList(this, R.color.tab_selector_nrn));
            tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.tab_selector_nrn));

            //viewpager change update tab layout
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

            //tab layout item click listener update viewpager
            tabLayout.setupWithViewPager(viewPager);
        } catch (Exception e) {
            // If the response lacks the expected data, the exception is printed and swallowed, and
            // the pager stays empty.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
        // Shows the presenter's error text unchanged as a long snackbar.
        Snackbar snackbar1 = Snackbar
                .make(findViewById(android.R.id.content), error, Snackbar.LENGTH_LONG);
        snackbar1.show();
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }
}
