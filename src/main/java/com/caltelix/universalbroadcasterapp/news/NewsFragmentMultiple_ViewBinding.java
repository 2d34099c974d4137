/*
 * Binds the single RecyclerView of a NewsFragmentMultiple's view into its field and clears it
 * again in unbind(), which throws if called a second time.
 */
package com.caltelix.universalbroadcasterapp.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.universalbroadcasterapp.R;

/**
 * Binds the views of a NewsFragmentMultiple to its fields, and clears them again on unbind().
 */
public class NewsFragmentMultiple_ViewBinding<T extends NewsFragmentMultiple> implements Unbinder {
  protected T target;

  @UiThread
  public NewsFragmentMultiple_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the view has no child with this id, or if that child is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
