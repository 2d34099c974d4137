/*
 * Looks up eight views in a NavigationActivity's layout and stores them in its fields, then nulls
 * the same fields in unbind(). The constructor binds once per instance. unbind() can succeed only
 * once, because it clears target and a second call throws.
 */
package com.caltelix.universalbroadcasterapp.navigation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.share.widget.LikeView;
import com.caltelix.universalbroadcasterapp.R;

/**
 * Binds the views of a NavigationActivity to its fields, and clears them again on unbind().
 */
public class NavigationActivity_ViewBinding<T extends NavigationActivity> implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind(), and that null is what marks the bindings
   * as cleared.
   */
  protected T target;

  @UiThread
  public NavigationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required. If the id is missing or the view is not of the given class,
    // findRequiredViewAsType throws, and the quoted text names the field in the message.
    target.likeView = Utils.findRequiredViewAsType(source, R.id.button_like, "field 'likeView'", LikeView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.adLinlay = Utils.findRequiredViewAsType(source, R.id.gad_bottom, "field 'adLinlay'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarImageView = Utils.findRequiredViewAsType(source, R.id.toolbar_imageView, "field 'toolbarImageView'", ImageView.class);
    target.settingImageView = Utils.findRequiredViewAsType(source, R.id.img_setting, "field 'settingImageView'", ImageView.class);
    target.nitvAdImageView = Utils.findRequiredViewAsType(source, R.id.nitvAdImageView, "field 'nitvAdImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.likeView = null;
    target.drawerLayout = null;
    target.navigationView = null;
    target.adLinlay = null;
    target.toolbar = null;
    target.toolbarImageView = null;
    target.settingImageView = null;
    target.nitvAdImageView = null;

    // Clearing target last means a later unbind() hits the null check above and throws.
    this.target = null;
  }
}
