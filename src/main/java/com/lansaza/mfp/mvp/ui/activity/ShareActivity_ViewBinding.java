/*
 * Connects ShareActivity's annotated view fields to the views with the matching ids, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches any given root view. Each lookup goes through ButterKnife's
 * findRequiredViewAsType, which throws if the id is missing or the view has another type; the
 * quoted field name appears in that error. unbind drops the activity reference first and then
 * nulls every bound field, so the view tree is no longer held through the activity.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansaza.mfp.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.target = target;

    target.rcyShareOrCompare = Utils.findRequiredViewAsType(source, R.id.rcy_share_or_compare, "field 'rcyShareOrCompare'", RecyclerView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", ConstraintLayout.class);
    target.mid = Utils.findRequiredViewAsType(source, R.id.mid, "field 'mid'", ConstraintLayout.class);
    target.bt = Utils.findRequiredViewAsType(source, R.id.bt, "field 'bt'", ConstraintLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", AppCompatImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", AppCompatTextView.class);
    target.compareArrow = Utils.findRequiredViewAsType(source, R.id.compare_arrow, "field 'compareArrow'", AppCompatImageView.class);
    target.compareLeftTime = Utils.findRequiredViewAsType(source, R.id.compare_left_time, "field 'compareLeftTime'", AppCompatTextView.class);
    target.compareRightTime = Utils.findRequiredViewAsType(source, R.id.compare_right_time, "field 'compareRightTime'", AppCompatTextView.class);
    target.timeCompareResult = Utils.findRequiredViewAsType(source, R.id.comparison_data_weight_value, "field 'timeCompareResult'", AppCompatTextView.class);
    target.comparisonDataBmiValue = Utils.findRequiredViewAsType(source, R.id.comparison_data_bmi_value, "field 'comparisonDataBmiValue'", AppCompatTextView.class);
    target.comparisonDataFtValue = Utils.findRequiredViewAsType(source, R.id.comparison_data_ft_value, "field 'comparisonDataFtValue'", AppCompatTextView.class);
    target.comparisonDataWeightTitle = Utils.findRequiredViewAsType(source, R.id.comparison_data_weight_title, "field 'comparisonDataWeightTitle'", AppCompatTextView.class);
    target.shareWeightName = Utils.findRequiredViewAsType(source, R.id.share_weight_name, "field 'shareWeightName'", AppCompatTextView.class);
    target.weightCompareStatus = Utils.findRequiredViewAsType(source, R.id.weight_compare_status, "field 'weightCompareStatus'", AppCompatImageView.class);
    target.comparisonDataBmiTitle = Utils.findRequiredViewAsType(source, R.id.comparison_data_bmi_title, "field 'comparisonDataBmiTitle'", LinearLayout.class);
    target.ivBfrCompareStatus = Utils.findRequiredViewAsType(source, R.id.iv_bfr_compare_status, "field 'ivBfrCompareStatus'", AppCompatImageView.class);
    target.tvBfrCompareStatus = Utils.findRequiredViewAsType(source, R.id.tv_bfr_compare_status, "field 'tvBfrCompareStatus'", AppCompatTextView.class);
    target.comparisonDataFtTitle = Utils.findRequiredViewAsType(source, R.id.comparison_data_ft_title, "field 'comparisonDataFtTitle'", LinearLayout.class);
    target.shareText1 = Utils.findRequiredViewAsType(source, R.id.share_text1, "field 'shareText1'", AppCompatTextView.class);
    target.shareText2 = Utils.findRequiredViewAsType(source, R.id.share_text2, "field 'shareText2'", AppCompatTextView.class);
    target.shareText3 = Utils.findRequiredViewAsType(source, R.id.share_text3, "field 'shareText3'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer points at the activity
    // even while the fields below are being nulled.
    this.target = null;

    target.rcyShareOrCompare = null;
    target.top = null;
    target.mid = null;
    target.bt = null;
    target.ivAvatar = null;
    target.userName = null;
    target.compareArrow = null;
    target.compareLeftTime = null;
    target.compareRightTime = null;
    target.timeCompareResult = null;
    target.comparisonDataBmiValue = null;
    target.comparisonDataFtValue = null;
    target.comparisonDataWeightTitle = null;
    target.shareWeightName = null;
    target.weightCompareStatus = null;
    target.comparisonDataBmiTitle = null;
    target.ivBfrCompareStatus = null;
    target.tvBfrCompareStatus = null;
    target.comparisonDataFtTitle = null;
    target.shareText1 = null;
    target.shareText2 = null;
    target.shareText3 = null;
  }
}
