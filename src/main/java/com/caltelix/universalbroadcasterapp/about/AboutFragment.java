/*
 * Shows the app's about content in a WebView, chosen from the app-wide data in
 * MainActivity.mainData, which must be loaded before the view is created. When the web link is
 * marked usable, the page at that link loads and the progress bar stays until a page finishes.
 * Otherwise the description is rendered as HTML at once. The header button is hidden for the tab
 * layout and shown for any other layout type.
 */
package com.caltelix.universalbroadcasterapp.about;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.mainactivity.MainActivity;

/**
 * A simple {@link Fragment} subclass.
 */
public class AboutFragment extends Fragment {
    @BindView(R.id.myWebView)
    WebView mWebView;
    @BindView(R.id.aboutUs_frame)
    LinearLayout aboutUsLinearLayout;
    String link;
    boolean webLinkStatus = false;
    @BindView(R.id.about_us_header)
    Button aboutHeaderButton;

    @BindView(R.id.aboutUs_progressBar)
    ProgressBar aboutProgressBar;

    public AboutFragment() {
        // Required empty public constructor
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        // Binding must come first, because every field used below is filled in by this call.
        ButterKnife.bind(this, view);
        webLinkStatus = MainActivity.mainData.getInfo().getWebLinkUsable();
        Log.e("STATUS", "onCreateView:" + webLinkStatus);
        // The layout type is matched ignoring case, so "Tab" or "TAB" also hides the header.
        if (MainActivity.mainData.getTemplates().getLayoutType().equalsIgnoreCase("tab")) {
            aboutHeaderButton.setVisibility(View.GONE);
        } else {
            aboutHeaderButton.setVisibility(View.VISIBLE);
        }

        mWebView.getSettings().setJavaScriptEnabled(true);

        if (webLinkStatus) {
            link = MainActivity.mainData.getInfo().getWebLink();

            mWebView.getSettings().setLoadWithOverviewMode(true);
            mWebView.getSettings().setUseWideViewPort(true);
            mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            mWebView.setScrollbarFadingEnabled(false);

            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every link that is followed loads inside this same WebView. Returning true
                    // keeps the system from handing the URL to another app.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url)
                {
                    super.onPageFinished(view, url);
                    // In web-link mode, the WebView is set visible and the progress bar hidden
                    // only here, once a page finishes loading.
                    mWebView.setVisibility(View.VISIBLE);
                    aboutProgressBar.setVisibility(View.GONE);

                }
            });
            mWebView.loadUrl(link);
        } else {
            mWebView.setVisibility(View.VISIBLE);
            aboutProgressBar.setVisibility(View.GONE);
            link = MainActivity.mainData.getInfo().getDescription();
            // The description is treated as HTML with a null base URL, so there is no page load to
            // wait for and the progress bar is hidden up front.
            mWebView.loadDataWithBaseURL(null, link, "text/html", "UTF-8", null);
        }

        return view;

    }


}
