/*
 * Binds a NewsTabFragment's list and progress bar into its fields and nulls them again in
 * unbind(). A second unbind() throws because the target is already null.
 */
package com.caltelix.universalbroadcasterapp.news.template3.listing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.universalbroadcasterapp.R;

/**
 * Binds the views of a NewsTabFragment to its fields, and clears them again on unbind().
 */
public class NewsTabFragment_ViewBinding<T extends NewsTabFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewsTabFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups throw if the bound view lacks the id, or holds a view of another class under
    // it, and the message names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.newsListRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.progressBar = null;

    this.target = null;
  }
}
