/*
 * Binds a RadioFragment's cover image, current text and red dot image into its fields. unbind()
 * nulls all three and then the target, so a second unbind() throws.
 */
package com.caltelix.universalbroadcasterapp.radio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.universalbroadcasterapp.R;

/**
 * Binds the views of a RadioFragment to its fields, and clears them again on unbind().
 */
public class RadioFragment_ViewBinding<T extends RadioFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RadioFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or the view is not of the stated class, and
    // the message names the field.
    target.coverArt = Utils.findRequiredViewAsType(source, R.id.cover_art, "field 'coverArt'", ImageView.class);
    target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tvCurrent, "field 'tvCurrent'", TextView.class);
    target.redDot = Utils.findRequiredViewAsType(source, R.id.redDot, "field 'redDot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.coverArt = null;
    target.tvCurrent = null;
    target.redDot = null;

    this.target = null;
  }
}
