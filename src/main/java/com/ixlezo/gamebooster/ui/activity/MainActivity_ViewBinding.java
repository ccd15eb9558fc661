/*
 * Butter Knife binding for MainActivity's views and click handlers. percentView, boostText and
 * title each get a DebouncingOnClickListener that calls onPercentViewClick, and settings calls
 * onSettingsClick. The grid's item listener forwards only the position to onItemClick. The five
 * clickable views are kept in private fields so that unbind can detach their listeners. unbind
 * nulls the activity's nine view fields, clears those listeners and the target, and throws
 * IllegalStateException if called again.
 */
package com.ixlezo.gamebooster.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appboost.uwucrazy.R;
import com.ixlezo.gamebooster.view.PercentView;

import core.widget.NonScrollGridView;
import core.widget.NonScrollListView;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View percentView;

  private View gridView;

  private View boostTextView;

  private View settingsView;

  private View titleView;

  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method; the description string names both so
    // a missing view produces a useful error.
    view = Utils.findRequiredView(source, R.id.percentView, "field 'percent' and method 'onPercentViewClick'");
    target.percent = Utils.castView(view, R.id.percentView, "field 'percent'", PercentView.class);
    percentView = view;
    // The debouncing listener drops an immediate repeat tap before it reaches onPercentViewClick,
    // which also guards itself with boostState.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPercentViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.grid, "field 'grid' and method 'onItemClick'");
    target.grid = Utils.castView(view, R.id.grid, "field 'grid'", NonScrollGridView.class);
    gridView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is passed on; the parent, the row view and the id are dropped.
        target.onItemClick(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.boostText, "field 'boostText' and method 'onPercentViewClick'");
    target.boostText = Utils.castView(view, R.id.boostText, "field 'boostText'", TextView.class);
    boostTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPercentViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings, "field 'settings' and method 'onSettingsClick'");
    target.settings = Utils.castView(view, R.id.settings, "field 'settings'", ImageButton.class);
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClick();
      }
    });
    // These views have no click binding, so a single typed lookup suffices.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", NonScrollListView.class);
    target.recommended = Utils.findRequiredViewAsType(source, R.id.recommended, "field 'recommended'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", ViewGroup.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    // title is bound only for its click, with no field, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.title, "method 'onPercentViewClick'");
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPercentViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.percent = null;
    target.grid = null;
    target.boostText = null;
    target.settings = null;
    target.list = null;
    target.recommended = null;
    target.progressBar = null;
    target.layout = null;
    target.scroll = null;

    // Removing each listener drops the anonymous classes' references to the activity, and only
    // these five views had listeners set.
    percentView.setOnClickListener(null);
    percentView = null;
    ((AdapterView<?>) gridView).setOnItemClickListener(null);
    gridView = null;
    boostTextView.setOnClickListener(null);
    boostTextView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    titleView.setOnClickListener(null);
    titleView = null;

    this.target = null;
  }
}
