/*
 * Binds twelve views of a NewsDetailsActivity into its fields: the toolbar and its collapsing
 * layout, the app bar, the title and date texts, the web view, the header image, the progress bar,
 * the card, the floating button and two ad views. unbind() nulls the same twelve fields and then
 * the target, so each binding can be unbound once, and a second call throws.
 */
package com.caltelix.universalbroadcasterapp.news.template3.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.universalbroadcasterapp.R;

/**
 * Binds the views of a NewsDetailsActivity to its fields, and clears them again on unbind().
 */
public class NewsDetailsActivity_ViewBinding<T extends NewsDetailsActivity> implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor, cleared as the last step of unbind(),
   * and tested for null to detect a repeated unbind().
   */
  protected T target;

  @UiThread
  public NewsDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required. If an id is absent from the inflated view, or points to a view of
    // another class, findRequiredViewAsType throws with the quoted field name, so the activity
    // never sees a null field right after binding.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'mTitleTv'", TextView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'mDateTv'", TextView.class);
    target.myWebView = Utils.findRequiredViewAsType(source, R.id.myWebView, "field 'myWebView'", WebView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'mImageView'", ImageView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.newsCardView = Utils.findRequiredViewAsType(source, R.id.newscardview, "field 'newsCardView'", CardView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.adLinlay = Utils.findRequiredViewAsType(source, R.id.gad_bottom, "field 'adLinlay'", LinearLayout.class);
    target.nitvAdImageView = Utils.findRequiredViewAsType(source, R.id.nitvAdImageView, "field 'nitvAdImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared in the order they were bound. The order itself does not matter; what
    // matters is that every field set in the constructor is nulled here.
    target.toolbar = null;
    target.appBarLayout = null;
    target.mTitleTv = null;
    target.mDateTv = null;
    target.myWebView = null;
    target.mImageView = null;
    target.collapsingToolbarLayout = null;
    target.mProgressBar = null;
    target.newsCardView = null;
    target.fab = null;
    target.adLinlay = null;
    target.nitvAdImageView = null;

    this.target = null;
  }
}
