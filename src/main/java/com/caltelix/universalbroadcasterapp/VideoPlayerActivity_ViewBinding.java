/*
 * Binds the views of a VideoPlayerActivity to its fields and later clears them. The constructor
 * looks up each view by id inside source and assigns it to the target. unbind nulls every one of
 * those fields and then drops the target, so one binding serves one bind and at most one unbind.
 */
package com.caltelix.universalbroadcasterapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VideoPlayerActivity_ViewBinding<T extends VideoPlayerActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value here is how unbind tells that the
   * bindings are already gone.
   */
  protected T target;

  @UiThread
  public VideoPlayerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception carrying the quoted field description if the id is absent
    // from source or the view has another type. The constructor therefore stops at the first view
    // it cannot bind.
    target.videoSurface = Utils.findRequiredViewAsType(source, R.id.videoSurface, "field 'videoSurface'", SurfaceView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.errorTv, "field 'relativeLayout'", RelativeLayout.class);
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.videoSurfaceContainer, "field 'videoContainer'", FrameLayout.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.errorTextView, "field 'errorTextView'", TextView.class);
    target.gridViewMovies = Utils.findRequiredViewAsType(source, R.id.grid_view_movies_player, "field 'gridViewMovies'", GridView.class);
    target.contentTitleTextView = Utils.findRequiredViewAsType(source, R.id.contentTitleTextView, "field 'contentTitleTextView'", TextView.class);
    target.adLinlay = Utils.findRequiredViewAsType(source, R.id.gad_bottom, "field 'adLinlay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoSurface = null;
    target.progressBar = null;
    target.relativeLayout = null;
    target.videoContainer = null;
    target.errorTextView = null;
    target.gridViewMovies = null;
    target.contentTitleTextView = null;
    target.adLinlay = null;

    this.target = null;
  }
}
