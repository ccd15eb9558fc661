/*
 * Butter Knife binding that looks up the required list view by id and stores it in the activity's
 * list field. unbind clears that field and the target, and a second call throws
 * IllegalStateException.
 */
package com.ixlezo.gamebooster.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.appboost.uwucrazy.R;

public class AppListActivity_ViewBinding<T extends AppListActivity> implements Unbinder {
  protected T target;

  public AppListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.list = null;

    this.target = null;
  }
}
