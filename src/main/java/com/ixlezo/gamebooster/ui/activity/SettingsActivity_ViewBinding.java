package com.ixlezo.gamebooster.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.appboost.uwucrazy.R;

import core.widget.SpinnerSetting;

public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
  protected T target;

  public SettingsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife lookup of the whitelist SpinnerSetting by id into set_whitelist; it throws when
    // the view is missing or of another type, and unbind clears the field and target and throws
    // IllegalStateException if called twice.
    target.set_whitelist = Utils.findRequiredViewAsType(source, R.id.set_whitelist, "field 'set_whitelist'", SpinnerSetting.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.set_whitelist = null;

    this.target = null;
  }
}
