/*
 * Shows a publisher's news either as category tabs or as a single web page. onCreateView reads the
 * fragment arguments and the first news link from MainActivity.mainData. When online with no link,
 * it asks NewsPresenterImpl for categories; these come back through setNewsCategory, which fills a
 * ViewPager with one NewsTabFragment per side-navigation entry. When a link exists, that page is
 * loaded into the WebView instead. The presenter drives the progress bar and error snackbar
 * through the NewsCategoryView methods.
 */
package com.caltelix.universalbroadcasterapp.news.template3.categories;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.mainactivity.MainActivity;
import com.caltelix.universalbroadcasterapp.news.NewsInterface;
import com.caltelix.universalbroadcasterapp.news.template3.listing.NewsTabFragment;
import com.caltelix.universalbroadcasterapp.util.NetworkUtil;
import com.caltelix.universalbroadcasterapp.util.NewsNrn;

import java.io.File;

import okhttp3.Cache;

import timber.log.Timber;

public class Temp3NewsFragment extends Fragment implements NewsInterface.NewsCategoryView {


    @BindView(R.id.tabanim_viewpager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.myWebView)
    WebView webView;
    @BindView(R.id.mainNewsRelativeLayout)
    RelativeLayout mainNewsRelativeLayout;
    @BindView(R.id.gad_bottom)
    LinearLayout adLinlay;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    NewsPresenterImpl mNewsPresImpl;
    /**
     * Publisher key from the arguments. "nrn" selects the alternate tab colours, and each tab page
     * receives the key too.
     */
    String from;

    /**
     * Stays empty unless the first news entry has a link; empty means the tabbed path is used.
     */
    String link = "";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.news, container, false);
        ButterKnife.bind(this, rootView);
        Timber.d("on create news");
        // Requires arguments to have been set; getArguments() returns null otherwise and this line
        // throws.
        String newsUrl = getArguments().getString("news_url");
        from = getArguments().getString("from");
        // Any failure reading the first entry, such as an empty news list, is only logged and
        // leaves link empty.
        try {
            link = MainActivity.mainData.getNews().get(0).getLink();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only Wi-Fi or mobile data count as online; any other status takes the offline branch.
        if (NetworkUtil.getConnectivityStatus(getActivity()) == NetworkUtil.TYPE_WIFI
                || NetworkUtil.getConnectivityStatus(getActivity()) == NetworkUtil.TYPE_MOBILE) {
            if (link.equalsIgnoreCase("")) {
                mainNewsRelativeLayout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                mNewsPresImpl = new NewsPresenterImpl(this);
                mNewsPresImpl.askModelForCategories(newsUrl, from);
            } else {
                mainNewsRelativeLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                // A wide view port with overview mode scales the page to fit the screen width.
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(true);
                webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
                webView.setScrollbarFadingEnabled(false);
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // On this path the progress bar is hidden only when a page finishes, since
                        // no presenter is involved.
                        progressBar.setVisibility(View.GONE);
                    }
                });
                webView.loadUrl(link);
            }

        }else {
            Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content),
                    "No Internet Connection", Snackbar.LENGTH_LONG);
            snackbar.show();
            // Hides the spinner, since no request will be made.
            hideProgress();
        }
        return rootView;
    }

    @Override
    public void setNewsCategory(NewsNrn newsNrn) {
        try {
            // The adapter is set first. If from is null, the colour check throws, the catch logs
            // it, and the tabs are left unlinked to the pager.
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), newsNrn);
            viewPager.setAdapter(viewPagerAdapter);
            if (from.equals("nrn")) {
                tabLayout.setTabTextColors(ContextCompat.getColorStateList(getActivity(), R.color.tab_selector_nrn));
                tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getActivity(), R.color.tab_selector_nrn));
            } else {
                tabLayout.setTabTextColors(ContextCompat.getColorStateList(getActivity(), R.color.tab_selector));
                tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getActivity(), R.color.tab_selector));
            }
            // Keeps the tab indicator in step with swipes; setupWithViewPager then builds the tabs
            // from the adapter's page titles.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.setupWithViewPager(viewPager);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError(String error) {
        Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), error, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }


    /**
     * Pages are created on demand from the sidenav list of the NewsNrn it was built with. As an
     * inner class, it reads the fragment's from field when building each page.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {
        NewsNrn newsNrn;

        public ViewPagerAdapter(FragmentManager fm, NewsNrn newsNrn) {
            super(fm);
            this.newsNrn = newsNrn;

        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets the publisher key and the link of the matching sidenav entry; for
            // example, position 2 uses the third entry's link.
            Fragment fragment = new NewsTabFragment();
            Bundle basket = new Bundle();
            basket.putString("from", from);
            basket.putString("url", newsNrn.getData().getSidenav().get(position).getLink());
            fragment.setArguments(basket);
            return fragment;
        }

        @Override
        public int getCount() {
            // There is one page per sidenav entry, so an empty list gives a pager with no pages.
            return newsNrn.getData().getSidenav().size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Timber.d("categories %s", newsNrn.getData().getSidenav().get(position).getMenuTitle());
            return newsNrn.getData().getSidenav().get(position).getMenuTitle();
        }
    }


    /**
     * Builds an OkHttp cache in a private app directory; 10485760 bytes is 10 × 1024 × 1024, or 10
     * MiB. Returns null if the directory or cache cannot be made, so callers must accept a missing
     * cache.
     */
    public static Cache createHttpClientCache(Context context) {
        Cache cache = null;
        try {
            final File cacheDir = context.getDir("service_api_cache", Context.MODE_PRIVATE);
            cache = new Cache(cacheDir, 10485760L);
        } catch (final Exception e) {
            Timber.d("Couldn't create http cache because of IO problem." + e);
        }
        return cache;
    }



}
