/*
 * Displays one news article in a collapsing-toolbar layout and lets the user share its link.
 * onCreate styles the status bar and toolbar, creates NewsDetailPresImpl and, when online, asks it
 * for the article at the news_url extra; the presenter then calls setNewsDetails or onError and
 * toggles the progress bar. setNewsDetails fills the header image, HTML body, title and date from
 * the first item and wires the collapse listener and share button. A banner ad is loaded
 * separately at the end of onCreate.
 */
package com.caltelix.universalbroadcasterapp.news.template3.details;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;
import com.caltelix.universalbroadcasterapp.MainApplication;
import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.mainactivity.MainActivity;
import com.caltelix.universalbroadcasterapp.news.NewsInterface;
import com.caltelix.universalbroadcasterapp.util.NetworkUtil;
import com.caltelix.universalbroadcasterapp.util.NewsDatum;

import java.util.List;

import timber.log.Timber;

public class NewsDetailsActivity extends AppCompatActivity implements NewsInterface.NewsDetailView {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.textViewTitle)
    TextView mTitleTv;
    @BindView(R.id.textViewDate)
    TextView mDateTv;
    @BindView(R.id.myWebView)
    WebView myWebView;
    @BindView(R.id.imageView2)
    ImageView mImageView;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;
    @BindView(R.id.newscardview)
    CardView newsCardView;
    @BindView(R.id.fab)
    FloatingActionButton fab;


    NewsDetailPresImpl mNewsDetailPres;
    /**
     * Title text inside the toolbar, shown only when the app bar is fully collapsed.
     */
    TextView tvTitleToobar;

    String from;

    @BindView(R.id.gad_bottom)
    LinearLayout adLinlay;
    @BindView(R.id.nitvAdImageView)
    ImageView nitvAdImageView;
    private MainApplication mainApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_detail);
        ButterKnife.bind(this);

        //For lollipop
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The status bar takes the template's primary colour string, parsed by
            // Color.parseColor; an "nrn" source later overrides it with red.
            window.setStatusBarColor(Color.parseColor(MainActivity.mainData.getTemplates().getAppTemplatePrimaryColor()));
        }


        String newsDetailUrl = getIntent().getStringExtra("news_url");
        // Must be present, because the equals call below throws if the extra is missing.
        from = getIntent().getStringExtra("from");
        tvTitleToobar = (TextView) toolbar.findViewById(R.id.tvTitleToolbar);

        Timber.d("newsDetailurl is %s", newsDetailUrl);
        mNewsDetailPres = new NewsDetailPresImpl(this);

        if (from.equals("nrn")) {
            collapsingToolbarLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                    R.color.colorNrnRed));

            //For lollipop
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.RED);
            }
        }

        if (NetworkUtil.getConnectivityStatus(getApplicationContext()) == NetworkUtil.TYPE_WIFI
                || NetworkUtil.getConnectivityStatus(getApplicationContext()) == NetworkUtil.TYPE_MOBILE) {
            mNewsDetailPres.askModelForNews(newsDetailUrl);
        }else {
            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),
                    "No Internet Connection", Snackbar.LENGTH_LONG);
            snackbar.show();
        }

        // Gives the app bar the name that matches it with a view of the same name in a
        // shared-element transition.
        ViewCompat.setTransitionName(findViewById(R.id.app_bar_layout), "EXTRA_IMAGE");

        // A transparent expanded title hides the collapsing toolbar's title until the bar
        // collapses.
        collapsingToolbarLayout.setExpandedTitleColor(
                ContextCompat.getColor(this, android.R.color.transparent));

        mainApplication = (MainApplication) getApplicationContext();
        // Ad loading failures are only logged, so they never stop the screen from opening.
        try {
            //Banner ad: NITV or AdMob
            if (mainApplication.isNitvBannerAd()) {
                mainApplication.loadNitvBannerAd(this, adLinlay, MainActivity.adCodeNitvBanner, MainActivity.adCodeAdMobBanner, nitvAdImageView);
            } else {

                mainApplication.loadAdMobBannerAd(this, adLinlay, MainActivity.adCodeAdMobBanner);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setNewsDetails(final List<NewsDatum> postList) {
        // Only the first item is used; an empty list throws here before anything is shown.
        Timber.d("title is %s", postList.get(0).getImg());
        newsCardView.setVisibility(View.VISIBLE);
        // The placeholder drawable shows until the image at the item's img URL loads.
        UrlImageViewHelper.setUrlDrawable(mImageView, postList.get(0).getImg(), R.drawable.template_placeholder);
        String newsHtml = postList.get(0).getContent();
        myWebView = (WebView) findViewById(R.id.myWebView);
        myWebView.getSettings().setJavaScriptEnabled(true);
        // The content is HTML markup, loaded with no base URL, so relative links have nothing to
        // resolve against.
        myWebView.loadDataWithBaseURL(null, newsHtml, "text/html", "UTF-8", null);
        mTitleTv.setText(postList.get(0).getTitle());
        mDateTv.setText(postList.get(0).getDate());


        String title = postList.get(0).getTitle();
        // The collapsed title keeps at most ten characters plus an ellipsis; for example,
        // "Election Results" (16 chars) becomes "Election R...", while a title of ten characters
        // or fewer is used whole.
        collapsingToolbarLayout.setTitle(title.length() > 10 ? title.substring(0, 10)+"..." : title);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The total scroll range is read once, on the first offset event, when the layout
                // has been measured.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 when expanded down to minus the scroll range when
                // fully collapsed. For example, with a range of 300, an offset of -300 gives a sum
                // of 0, so the full title appears in the toolbar.
                if (scrollRange + verticalOffset == 0) {
                    if (from.equals("nrn")) {
                        toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                                R.color.colorNrnRed));
                    }
                    tvTitleToobar.setText(postList.get(0).getTitle());
                    isShow = true;
                } else if (isShow) {
                    toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
                            android.R.color.transparent));
                    tvTitleToobar.setText(" ");
                    isShow = false;
                }
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the first item's title as the subject and its url as plain text through
                // the system chooser.
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");
                share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                share.putExtra(Intent.EXTRA_SUBJECT, postList.get(0).getTitle());
                share.putExtra(Intent.EXTRA_TEXT, postList.get(0).getUrl());
                startActivity(Intent.createChooser(share, "Share link!"));
            }
        });
    }

    @Override
    public void onError(final String error) {
        // Shows the presenter's error text; the presenter hides progress afterwards.
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), error, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }
}
