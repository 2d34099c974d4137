/*
 * Binds a PhotoGalleryFragment's RecyclerView and SwipeRefreshLayout into mRecyclerView and
 * mSwipeRefreshLayout. unbind() nulls both before dropping the target, and unbinding twice throws.
 */
package com.caltelix.universalbroadcasterapp.photo_gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.universalbroadcasterapp.R;

/**
 * Binds the views of a PhotoGalleryFragment to its fields, and clears them again on unbind().
 */
public class PhotoGalleryFragment_ViewBinding<T extends PhotoGalleryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PhotoGalleryFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of another class throws here
    // rather than leaving a null field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_main_swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    // Cleared last, so the null check above catches a repeated call.
    this.target = null;
  }
}
