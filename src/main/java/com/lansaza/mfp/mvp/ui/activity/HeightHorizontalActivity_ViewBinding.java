/*
 * Connects a HeightHorizontalActivity to its layout. The constructor looks up the chart, the root
 * layout, the tab layout and the name text by id and writes each into the activity's field. It
 * also routes debounced clicks on the contraction view to the activity's onViewClicked. unbind
 * undoes all of this once, clearing the fields and detaching the listener, and a second call
 * throws.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.lansaza.mfp.R;

public class HeightHorizontalActivity_ViewBinding implements Unbinder {
  private HeightHorizontalActivity target;

  private View contractionView;

  /**
   * All lookups start from the window's decor view, so they only succeed after the activity's
   * content view has been set.
   */
  public HeightHorizontalActivity_ViewBinding(HeightHorizontalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HeightHorizontalActivity_ViewBinding(final HeightHorizontalActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has a different type, and the
    // quoted text names the field in that error.
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    target.teb = Utils.findRequiredViewAsType(source, R.id.teb, "field 'teb'", TabLayout.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.contraction, "method 'onViewClicked'");
    // Kept so that unbind can detach the click listener later.
    contractionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    HeightHorizontalActivity target = this.target;
    // target is cleared before anything else, so a second unbind fails here instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineChart = null;
    target.root = null;
    target.teb = null;
    target.itemName = null;

    contractionView.setOnClickListener(null);
    contractionView = null;
  }
}
