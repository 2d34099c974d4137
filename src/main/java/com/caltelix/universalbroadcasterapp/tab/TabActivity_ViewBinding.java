/*
 * Fills TabActivity's annotated view fields from the inflated layout and clears them again; the
 * constructor looks up each id in source and assigns it, and unbind nulls the same fields and can
 * run only once.
 */
package com.caltelix.universalbroadcasterapp.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.share.widget.LikeView;
import com.caltelix.universalbroadcasterapp.R;

public class TabActivity_ViewBinding<T extends TabActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TabActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the id is missing from
    // source or the view there has another type.
    target.tabToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'tabToolbar'", Toolbar.class);
    target.toolbarImageView = Utils.findRequiredViewAsType(source, R.id.toolbar_imageView, "field 'toolbarImageView'", ImageView.class);
    target.toolbarLogo = Utils.findRequiredViewAsType(source, R.id.himalayanLogo, "field 'toolbarLogo'", ImageView.class);
    target.tabViewPager = Utils.findRequiredViewAsType(source, R.id.tab_viewpager, "field 'tabViewPager'", ViewPager.class);
    target.adLinlay = Utils.findRequiredViewAsType(source, R.id.gad_bottom, "field 'adLinlay'", LinearLayout.class);
    target.nitvAdImageView = Utils.findRequiredViewAsType(source, R.id.nitvAdImageView, "field 'nitvAdImageView'", ImageView.class);
    target.settingImageView = Utils.findRequiredViewAsType(source, R.id.img_setting, "field 'settingImageView'", ImageView.class);
    target.fabSetting = Utils.findRequiredViewAsType(source, R.id.fabSetting, "field 'fabSetting'", FloatingActionButton.class);
    target.likeView = Utils.findRequiredViewAsType(source, R.id.button_like, "field 'likeView'", LikeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one nulled target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabToolbar = null;
    target.toolbarImageView = null;
    target.toolbarLogo = null;
    target.tabViewPager = null;
    target.adLinlay = null;
    target.nitvAdImageView = null;
    target.settingImageView = null;
    target.fabSetting = null;
    target.likeView = null;

    // Clearing target marks the bindings as released and drops the reference to the activity.
    this.target = null;
  }
}
