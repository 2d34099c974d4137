/*
 * Butter Knife binding for SettingActivity. The constructor finds each of the five annotated views
 * by id in the source view and assigns it to the activity's fields; unbind sets those fields and
 * the stored target to null. findRequiredViewAsType fails when a view is missing or has the wrong
 * type.
 */
package com.caltelix.universalbroadcasterapp.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltelix.universalbroadcasterapp.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.settingToolbar, "field 'toolbar'", Toolbar.class);
    target.changeBroadcasterButton = Utils.findRequiredViewAsType(source, R.id.changeBroadcasterBtn, "field 'changeBroadcasterButton'", Button.class);
    target.rateButton = Utils.findRequiredViewAsType(source, R.id.rateBtn, "field 'rateButton'", Button.class);
    target.notificationSwitch = Utils.findRequiredViewAsType(source, R.id.switchNotification, "field 'notificationSwitch'", SwitchCompat.class);
    target.updateSwitch = Utils.findRequiredViewAsType(source, R.id.switchUpdate, "field 'updateSwitch'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.changeBroadcasterButton = null;
    target.rateButton = null;
    target.notificationSwitch = null;
    target.updateSwitch = null;

    this.target = null;
  }
}
