/*
 * Wires four views of the About layout into the target's fields by view ID, and clears them later.
 * The constructor assigns each field from the source view; unbind nulls them and drops the target,
 * so a second unbind fails.
 */
package com.caltelix.universalbroadcasterapp.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.universalbroadcasterapp.R;

/**
 * Binds the views of a AboutFragment to its fields, and clears them again on unbind().
 */
public class AboutFragment_ViewBinding<T extends AboutFragment> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public AboutFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the ID is missing or the view is of another
    // type; the quoted field name appears in its message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.myWebView, "field 'mWebView'", WebView.class);
    target.aboutUsLinearLayout = Utils.findRequiredViewAsType(source, R.id.aboutUs_frame, "field 'aboutUsLinearLayout'", LinearLayout.class);
    target.aboutHeaderButton = Utils.findRequiredViewAsType(source, R.id.about_us_header, "field 'aboutHeaderButton'", Button.class);
    target.aboutProgressBar = Utils.findRequiredViewAsType(source, R.id.aboutUs_progressBar, "field 'aboutProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.aboutUsLinearLayout = null;
    target.aboutHeaderButton = null;
    target.aboutProgressBar = null;

    this.target = null;
  }
}
