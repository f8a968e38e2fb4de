/*
 * Connects TestActivity's annotated fields and click handler to the views of its layout. The
 * constructor finds each view by id under the given root (the window's decor view by default),
 * checks its type and assigns it to the activity's field. The close, top_root and main_bottom_root
 * views get listeners that forward to onViewClicked. unbind undoes all of this: it clears the
 * fields and listeners and drops the activity reference.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansaza.mfp.R;

public class TestActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; set to null on the first unbind.
   */
  private TestActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners.
   */
  private View closeView;

  private View topRootView;

  private View mainBottomRootView;

  public TestActivity_ViewBinding(TestActivity target) {
    // Uses the whole window as the lookup root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming this field and method if the layout has no such
    // id, so a layout change breaks here, not later in the activity.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", AppCompatImageView.class);
    closeView = view;
    // A debouncing listener ignores a second click that arrives right after the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mainClock = Utils.findRequiredViewAsType(source, R.id.main_clock, "field 'mainClock'", AppCompatImageView.class);
    target.whiteBall = Utils.findRequiredViewAsType(source, R.id.white_ball, "field 'whiteBall'", AppCompatImageView.class);
    target.layoutClock = Utils.findRequiredViewAsType(source, R.id.layout_clock, "field 'layoutClock'", RelativeLayout.class);
    target.weightMeasureResult = Utils.findRequiredViewAsType(source, R.id.weight_measure_result, "field 'weightMeasureResult'", AppCompatTextView.class);
    target.tipsMeasuring = Utils.findRequiredViewAsType(source, R.id.tips_measuring, "field 'tipsMeasuring'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.top_root, "field 'topRoot' and method 'onViewClicked'");
    target.topRoot = Utils.castView(view, R.id.top_root, "field 'topRoot'", ConstraintLayout.class);
    topRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.measureWeightResult = Utils.findRequiredViewAsType(source, R.id.measure_weight_result, "field 'measureWeightResult'", AppCompatTextView.class);
    target.measureWeightBmi = Utils.findRequiredViewAsType(source, R.id.measure_weight_bmi, "field 'measureWeightBmi'", AppCompatTextView.class);
    target.measureWeightFp = Utils.findRequiredViewAsType(source, R.id.measure_weight_fp, "field 'measureWeightFp'", AppCompatTextView.class);
    target.measureWeightResultStatus = Utils.findRequiredViewAsType(source, R.id.measure_weight_result_status, "field 'measureWeightResultStatus'", AppCompatTextView.class);
    target.measureWeightBmiStatus = Utils.findRequiredViewAsType(source, R.id.measure_weight_bmi_status, "field 'measureWeightBmiStatus'", AppCompatTextView.class);
    target.measureWeightFpStatus = Utils.findRequiredViewAsType(source, R.id.measure_weight_fp_status, "field 'measureWeightFpStatus'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.main_bottom_root, "field 'mainBottomRoot' and method 'onViewClicked'");
    target.mainBottomRoot = Utils.castView(view, R.id.main_bottom_root, "field 'mainBottomRoot'", ConstraintLayout.class);
    mainBottomRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // center_view is a plain View, so it needs no cast check.
    target.center_view = Utils.findRequiredView(source, R.id.center_view, "field 'center_view'");
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    // Unbinding twice throws, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.mainClock = null;
    target.whiteBall = null;
    target.layoutClock = null;
    target.weightMeasureResult = null;
    target.tipsMeasuring = null;
    target.topRoot = null;
    target.measureWeightResult = null;
    target.measureWeightBmi = null;
    target.measureWeightFp = null;
    target.measureWeightResultStatus = null;
    target.measureWeightBmiStatus = null;
    target.measureWeightFpStatus = null;
    target.mainBottomRoot = null;
    target.center_view = null;

    // Removing the listeners stops the views' click handlers from calling the activity after
    // unbind.
    closeView.setOnClickListener(null);
    closeView = null;
    topRootView.setOnClickListener(null);
    topRootView = null;
    mainBottomRootView.setOnClickListener(null);
    mainBottomRootView = null;
  }
}
