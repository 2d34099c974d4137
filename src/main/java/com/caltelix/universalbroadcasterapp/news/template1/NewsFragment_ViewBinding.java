/*
 * Binds a NewsFragment's news list, top text and top image from its inflated view into its fields.
 * unbind() nulls all three fields and then the target, and any further call throws.
 */
package com.caltelix.universalbroadcasterapp.news.template1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.universalbroadcasterapp.R;

/**
 * Binds the views of a NewsFragment to its fields, and clears them again on unbind().
 */
public class NewsFragment_ViewBinding<T extends NewsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // All three lookups are required. A layout that lacks any of these ids, or holds a view of
    // another class under one, fails here with an exception naming the field.
    target.newsRecyclerView = Utils.findRequiredViewAsType(source, R.id.news_recyclerView, "field 'newsRecyclerView'", RecyclerView.class);
    target.txtTop = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'txtTop'", TextView.class);
    target.imageViewTop = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageViewTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newsRecyclerView = null;
    target.txtTop = null;
    target.imageViewTop = null;

    this.target = null;
  }
}
