/*
 * ButterKnife binding for FullPagerFragment. The constructor finds the caption TextView and the
 * TouchImageView inside the given root view and assigns them to the fragment's fields. unbind()
 * nulls those fields and drops the target, so a second unbind throws IllegalStateException.
 */
package com.caltelix.universalbroadcasterapp.photo_gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.universalbroadcasterapp.R;
import com.caltelix.universalbroadcasterapp.util.TouchImageView;

public class FullPagerFragment_ViewBinding<T extends FullPagerFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FullPagerFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tvComments, "field 'tvComments'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.touchImageView, "field 'imageView'", TouchImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvComments = null;
    target.imageView = null;

    this.target = null;
  }
}
