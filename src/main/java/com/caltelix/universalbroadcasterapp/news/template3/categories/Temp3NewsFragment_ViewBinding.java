/*
 * Binds seven views of a Temp3NewsFragment into its fields: the pager, tabs, progress bar, web
 * view, main layout, ad container and app bar. unbind() nulls them again. Each binding serves one
 * bind and one unbind, because a second unbind() finds target null and throws.
 */
package com.caltelix.universalbroadcasterapp.news.template3.categories;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.universalbroadcasterapp.R;

/**
 * Binds the views of a Temp3NewsFragment to its fields, and clears them again on unbind().
 */
public class Temp3NewsFragment_ViewBinding<T extends Temp3NewsFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind(). Its null value is the only state that tells a
   * cleared binding from a live one.
   */
  protected T target;

  @UiThread
  public Temp3NewsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required. A missing id or a wrong view class throws here, rather than
    // leaving a null field for the fragment to hit later.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.tabanim_viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.myWebView, "field 'webView'", WebView.class);
    target.mainNewsRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mainNewsRelativeLayout, "field 'mainNewsRelativeLayout'", RelativeLayout.class);
    target.adLinlay = Utils.findRequiredViewAsType(source, R.id.gad_bottom, "field 'adLinlay'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.tabLayout = null;
    target.progressBar = null;
    target.webView = null;
    target.mainNewsRelativeLayout = null;
    target.adLinlay = null;
    target.appBarLayout = null;

    // Set last, so a repeated call trips the check above.
    this.target = null;
  }
}
