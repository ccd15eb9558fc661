/*
 * Fills PercentView's four public view fields from a source view, and sets them back to null on
 * unbind.
 */
package com.ixlezo.gamebooster.view;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.appboost.uwucrazy.R;
import com.github.jorgecastilloprz.FABProgressCircle;

public class PercentView_ViewBinding<T extends PercentView> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is absent from source or the view has a different type, so a
   * layout lacking any of the four ids fails here rather than later on a null field.
   */
  public PercentView_ViewBinding(T target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.percent, "field 'text'", TextView.class);
    target.fabCircle = Utils.findRequiredViewAsType(source, R.id.fabCircle, "field 'fabCircle'", FABProgressCircle.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.text = null;
    target.fabCircle = null;
    target.fab = null;
    target.layout = null;

    this.target = null;
  }
}
