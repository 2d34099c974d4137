/*
 * Connects ten views of the main screen to the target's fields and clears them again; the views
 * include the user ID field, the submit button, the splash views, the progress bar and the ad
 * frame. The constructor looks each view up by ID in the source view. unbind nulls every field and
 * drops the target, so it can run only once and the activity's view fields are null afterwards.
 */
package com.caltelix.universalbroadcasterapp.mainactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.universalbroadcasterapp.R;

/**
 * Binds the views of a MainActivity to its fields, and clears them again on unbind().
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Set until unbind; a null value marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws at bind time if the ID is missing from the layout or the view has another
    // type; the quoted string names the field in that message.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.bSubmit = Utils.findRequiredViewAsType(source, R.id.bSubmit, "field 'bSubmit'", Button.class);
    target.referenceImageView = Utils.findRequiredViewAsType(source, R.id.reference_number_Imgview, "field 'referenceImageView'", ImageView.class);
    target.nitvAdImageView = Utils.findRequiredViewAsType(source, R.id.nitvAdImageView, "field 'nitvAdImageView'", ImageView.class);
    target.splashScreenDefault = Utils.findRequiredViewAsType(source, R.id.splashScreenDefault, "field 'splashScreenDefault'", ImageView.class);
    // splashFrameLayout is bound as a RelativeLayout and mainFrameLayout as a FrameLayout, so the
    // views in the layout must be of these classes.
    target.splashFrameLayout = Utils.findRequiredViewAsType(source, R.id.splashFrameLayout, "field 'splashFrameLayout'", RelativeLayout.class);
    target.mainFrameLayout = Utils.findRequiredViewAsType(source, R.id.mainFrameLayout, "field 'mainFrameLayout'", FrameLayout.class);
    target.splashImageView = Utils.findRequiredViewAsType(source, R.id.splash_image_view, "field 'splashImageView'", ImageView.class);
    target.etUserID = Utils.findRequiredViewAsType(source, R.id.etUserId, "field 'etUserID'", EditText.class);
    target.adLinlay = Utils.findRequiredViewAsType(source, R.id.gad_bottom, "field 'adLinlay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressBar = null;
    target.bSubmit = null;
    target.referenceImageView = null;
    target.nitvAdImageView = null;
    target.splashScreenDefault = null;
    target.splashFrameLayout = null;
    target.mainFrameLayout = null;
    target.splashImageView = null;
    target.etUserID = null;
    target.adLinlay = null;

    // Dropping the target releases the activity from this binding.
    this.target = null;
  }
}
