/*
 * Connects Template1ChannelFragment's view fields to its layout through ButterKnife. The
 * constructor finds thirteen views in the source view by id and stores each in the matching
 * fragment field, and unbind nulls them all again. Every lookup is required, so a layout missing
 * one of the ids, or with a view of another type there, throws during construction and names the
 * field. The binding keeps its target until unbind, which can succeed only once.
 */
package com.caltelix.universalbroadcasterapp.channel.template1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.universalbroadcasterapp.R;

public class Template1ChannelFragment_ViewBinding<T extends Template1ChannelFragment> implements Unbinder {
  protected T target;

  /**
   * All lookups here must run on the UI thread, after the fragment's view has been inflated.
   */
  @UiThread
  public Template1ChannelFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.videoSurface = Utils.findRequiredViewAsType(source, R.id.videoSurface, "field 'videoSurface'", SurfaceView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    // The field is bound to the errorTv id, so the view with that id must be a RelativeLayout.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.errorTv, "field 'relativeLayout'", RelativeLayout.class);
    target.videoContainer = Utils.findRequiredViewAsType(source, R.id.videoSurfaceContainer, "field 'videoContainer'", FrameLayout.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.errorTextView, "field 'errorTextView'", TextView.class);
    target.noEpgTextView = Utils.findRequiredViewAsType(source, R.id.txt_no_epg, "field 'noEpgTextView'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.tabanim_viewpager, "field 'mViewPager'", ViewPager.class);
    target.newsListView = Utils.findRequiredViewAsType(source, R.id.recentnewsListView, "field 'newsListView'", RecyclerView.class);
    target.videoRecyclerView = Utils.findRequiredViewAsType(source, R.id.videoListView, "field 'videoRecyclerView'", RecyclerView.class);
    target.mainFrame = Utils.findRequiredViewAsType(source, R.id.mainFrame, "field 'mainFrame'", FrameLayout.class);
    target.epgCloseButton = Utils.findRequiredViewAsType(source, R.id.epg_close_icon, "field 'epgCloseButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field lets the fragment stop referencing the old view tree, so those views
    // can be collected after the view is destroyed.
    target.videoSurface = null;
    target.progressBar = null;
    target.relativeLayout = null;
    target.videoContainer = null;
    target.errorTextView = null;
    target.noEpgTextView = null;
    target.linearLayout = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.newsListView = null;
    target.videoRecyclerView = null;
    target.mainFrame = null;
    target.epgCloseButton = null;

    // Dropping the target marks this binding as spent and is what makes any further unbind call
    // fail.
    this.target = null;
  }
}
