/*
 * Binds a FullScreenImageActivity's ad container and view pager into its fields. unbind() nulls
 * both and then the target, so a second unbind() throws.
 */
package com.caltelix.universalbroadcasterapp.photo_gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.universalbroadcasterapp.R;

/**
 * Binds the views of a FullScreenImageActivity to its fields, and clears them again on unbind().
 */
public class FullScreenImageActivity_ViewBinding<T extends FullScreenImageActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind().
   */
  protected T target;

  @UiThread
  public FullScreenImageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // These lookups are required. A missing id, or a view of another class, throws here with the
    // quoted field name in the message.
    target.adLinlay = Utils.findRequiredViewAsType(source, R.id.gad_bottom, "field 'adLinlay'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.tabanim_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adLinlay = null;
    target.viewPager = null;

    this.target = null;
  }
}
