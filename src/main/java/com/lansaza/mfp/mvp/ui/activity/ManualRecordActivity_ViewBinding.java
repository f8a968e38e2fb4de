/*
 * Binds ManualRecordActivity's back icon, title, tab strip and pager. A click on the back icon
 * goes to target.onViewClicked(). unbind drops the fields and removes that click listener.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lansaza.mfp.R;

public class ManualRecordActivity_ViewBinding implements Unbinder {
  private ManualRecordActivity target;

  /**
   * Holds the back view after binding, so unbind can still reach it to remove the listener once
   * target's fields are null.
   */
  private View view7f09006a;

  public ManualRecordActivity_ViewBinding(ManualRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ManualRecordActivity_ViewBinding(final ManualRecordActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click method. castView then checks that this
    // same view is an ImageView.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f09006a = view;
    // The listener is the debouncing kind, so a fast repeat tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ManualRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.toolbarTitle = null;
    target.tab = null;
    target.vp = null;

    // Removing the listener stops the back view from keeping the activity reachable through the
    // captured target.
    view7f09006a.setOnClickListener(null);
    view7f09006a = null;
  }
}
