/*
 * Butter Knife binding for BoostAppActivity's four views: the text view goes to title, plus image,
 * fabCircle and fab, each looked up by id with findRequiredViewAsType, which throws when a view is
 * missing or has the wrong type. unbind nulls every bound field and the target, and calling it a
 * second time throws IllegalStateException.
 */
package com.ixlezo.gamebooster.ui.activity;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.appboost.uwucrazy.R;
import com.github.jorgecastilloprz.FABProgressCircle;

public class BoostAppActivity_ViewBinding<T extends BoostAppActivity> implements Unbinder {
  protected T target;

  public BoostAppActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.text, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.fabCircle = Utils.findRequiredViewAsType(source, R.id.fabCircle, "field 'fabCircle'", FABProgressCircle.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.image = null;
    target.fabCircle = null;
    target.fab = null;

    this.target = null;
  }
}
