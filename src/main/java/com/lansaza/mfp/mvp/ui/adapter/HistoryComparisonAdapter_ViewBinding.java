/*
 * Fills HistoryComparisonAdapter's eight view fields (swipe layout, four text views, ball image,
 * delete button and root layout) from a row view by id, and nulls them all on unbind.
 */
package com.lansaza.mfp.mvp.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansaza.mfp.R;
import com.lansaza.mfp.widget.swipe.SwipeMenuLayout;

public class HistoryComparisonAdapter_ViewBinding implements Unbinder {
  private HistoryComparisonAdapter target;

  /**
   * Each view must exist with the given id and type; a missing or mistyped view raises an error
   * naming the field in the quoted string.
   */
  public HistoryComparisonAdapter_ViewBinding(HistoryComparisonAdapter target, View source) {
    this.target = target;

    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeMenuLayout.class);
    target.comparisonDataTime = Utils.findRequiredViewAsType(source, R.id.comparison_data_time, "field 'comparisonDataTime'", AppCompatTextView.class);
    target.comparisonDataWeightValue = Utils.findRequiredViewAsType(source, R.id.comparison_data_weight_value, "field 'comparisonDataWeightValue'", AppCompatTextView.class);
    target.comparisonDataBmiValue = Utils.findRequiredViewAsType(source, R.id.comparison_data_bmi_value, "field 'comparisonDataBmiValue'", AppCompatTextView.class);
    target.comparisonDataFtValue = Utils.findRequiredViewAsType(source, R.id.comparison_data_ft_value, "field 'comparisonDataFtValue'", AppCompatTextView.class);
    target.iv_ball = Utils.findRequiredViewAsType(source, R.id.iv_ball, "field 'iv_ball'", AppCompatImageView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", AppCompatButton.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
  }

  /**
   * The target reference is read and nulled before the fields are cleared, so a second call finds
   * null and throws IllegalStateException instead of clearing anything twice.
   */
  @Override
  public void unbind() {
    HistoryComparisonAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe = null;
    target.comparisonDataTime = null;
    target.comparisonDataWeightValue = null;
    target.comparisonDataBmiValue = null;
    target.comparisonDataFtValue = null;
    target.iv_ball = null;
    target.btnDelete = null;
    target.root = null;
  }
}
