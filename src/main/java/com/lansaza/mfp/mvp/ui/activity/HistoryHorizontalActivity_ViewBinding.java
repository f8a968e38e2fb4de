/*
 * Connects a HistoryHorizontalActivity to its layout and later undoes that link. The constructor
 * fills the text, chart, root and tab fields and routes back clicks to onViewClicked, and unbind
 * reverses each step. The one-argument constructor searches the window's decor view, so the
 * content view must already be set, while the two-argument form accepts any root. The binding
 * keeps the activity and the back view until unbind, which may run only once.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.lansaza.mfp.R;

/**
 * Binds four views onto the activity's fields and sends clicks on R.id.back to
 * onViewClicked; unbind releases both.
 */
public class HistoryHorizontalActivity_ViewBinding implements Unbinder {
  private HistoryHorizontalActivity target;

  /**
   * Held only so unbind can detach the click listener set on it.
   */
  private View view7f090102;

  @UiThread
  public HistoryHorizontalActivity_ViewBinding(HistoryHorizontalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryHorizontalActivity_ViewBinding(final HistoryHorizontalActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws here, naming the field, instead of leaving
    // it null.
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", AppCompatTextView.class);
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    target.teb = Utils.findRequiredViewAsType(source, R.id.teb, "field 'teb'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f090102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryHorizontalActivity target = this.target;
    // Nulling target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.mLineChart = null;
    target.root = null;
    target.teb = null;

    // Dropping the listener releases the anonymous listener's reference to the activity.
    view7f090102.setOnClickListener(null);
    view7f090102 = null;
  }
}
