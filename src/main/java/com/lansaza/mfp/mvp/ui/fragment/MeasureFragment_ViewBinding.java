/*
 * Connects the views of one inflated layout to MeasureFragment's fields and sends clicks on six of
 * them to the fragment's onViewClicked. The constructor looks up each view by id under source and
 * stores it in the matching fragment field. Butter Knife's Utils fails at once when a view is
 * missing or has the wrong class. The six clickable views are also kept in this object's own
 * fields, because unbind must remove their listeners after the fragment's fields are nulled. The
 * constructor must run before unbind, and unbind works only once, since it clears target and a
 * second call throws.
 */
package com.lansaza.mfp.mvp.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.lansaza.mfp.R;

public class MeasureFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private MeasureFragment target;

  /**
   * These six fields hold exactly the views that got a click listener; nothing else reads them
   * except unbind, which uses them to detach listeners after the fragment fields are already
   * cleared.
   */
  private View mainAvatarView;
  private View showPopView;
  private View view3ClickView;
  private View view4ClickView;
  private View babyChartAddHeightView;
  private View llPermissionStateView;

  /**
   * source must be a view whose hierarchy contains every id below; the first absent id makes Utils
   * throw, and the fragment is then left partly bound.
   */
  public MeasureFragment_ViewBinding(final MeasureFragment target, View source) {
    this.target = target;

    // Reused local for each clickable view, so the same found view is cast into the field,
    // remembered here and given a listener.
    View view;
    // Clickable views use findRequiredView then castView in two steps rather than
    // findRequiredViewAsType, because the uncast View is also needed for the listener; the
    // description names both field and method so a failure message says what required it.
    view = Utils.findRequiredView(source, R.id.main_avatar, "field 'mMainAvatar' and method 'onViewClicked'");
    target.mMainAvatar = Utils.castView(view, R.id.main_avatar, "field 'mMainAvatar'", AppCompatImageView.class);
    mainAvatarView = view;
    // Butter Knife's DebouncingOnClickListener drops a repeat click that arrives before the
    // previous one has been handled, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onViewClicked with the clicked view, so the fragment
        // itself must tell the sources apart, for example by the view's id.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use the one-step findRequiredViewAsType, which both finds the
    // view and checks it is an AppCompatTextView.
    target.mMainUserName = Utils.findRequiredViewAsType(source, R.id.main_user_name, "field 'mMainUserName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.show_pop, "field 'mShowPop' and method 'onViewClicked'");
    target.mShowPop = Utils.castView(view, R.id.show_pop, "field 'mShowPop'", AppCompatImageView.class);
    showPopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMainClock = Utils.findRequiredViewAsType(source, R.id.main_clock, "field 'mMainClock'", AppCompatImageView.class);
    // The field and id names do not line up: mainCenterWeightResult is bound to
    // weight_measure_result, while mBottomWeightResult below is bound to measure_weight_result, so
    // check the id before editing either.
    target.mainCenterWeightResult = Utils.findRequiredViewAsType(source, R.id.weight_measure_result, "field 'mainCenterWeightResult'", AppCompatTextView.class);
    target.mTipsMeasuring = Utils.findRequiredViewAsType(source, R.id.tips_measuring, "field 'mTipsMeasuring'", AppCompatTextView.class);
    target.mMainTargetWeight = Utils.findRequiredViewAsType(source, R.id.main_target_weight, "field 'mMainTargetWeight'", AppCompatTextView.class);
    target.whiteBall = Utils.findRequiredViewAsType(source, R.id.white_ball, "field 'whiteBall'", AppCompatImageView.class);
    target.btWeightRoot = Utils.findRequiredViewAsType(source, R.id.root_bt_view_weight, "field 'btWeightRoot'", ConstraintLayout.class);
    target.btBmiRoot = Utils.findRequiredViewAsType(source, R.id.root_bt_view_bmi, "field 'btBmiRoot'", ConstraintLayout.class);
    target.btBfrRoot = Utils.findRequiredViewAsType(source, R.id.root_bt_view_bfr, "field 'btBfrRoot'", ConstraintLayout.class);
    target.mBottomWeightResult = Utils.findRequiredViewAsType(source, R.id.measure_weight_result, "field 'mBottomWeightResult'", AppCompatTextView.class);
    target.mMeasureWeightBmi = Utils.findRequiredViewAsType(source, R.id.measure_weight_bmi, "field 'mMeasureWeightBmi'", AppCompatTextView.class);
    target.mMeasureWeightFp = Utils.findRequiredViewAsType(source, R.id.measure_weight_fp, "field 'mMeasureWeightFp'", AppCompatTextView.class);
    target.mMeasureWeightResultStatus = Utils.findRequiredViewAsType(source, R.id.measure_weight_result_status, "field 'mMeasureWeightResultStatus'", AppCompatTextView.class);
    target.mMeasureWeightBmiStatus = Utils.findRequiredViewAsType(source, R.id.measure_weight_bmi_status, "field 'mMeasureWeightBmiStatus'", AppCompatTextView.class);
    target.mMeasureWeightFpStatus = Utils.findRequiredViewAsType(source, R.id.measure_weight_fp_status, "field 'mMeasureWeightFpStatus'", AppCompatTextView.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", ConstraintLayout.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", ConstraintLayout.class);
    // Of view1 to view5 only view3 and view4 receive click listeners; view1 and view2 are bound as
    // fields only.
    view = Utils.findRequiredView(source, R.id.view3, "field 'view3' and method 'onViewClicked'");
    target.view3 = Utils.castView(view, R.id.view3, "field 'view3'", ConstraintLayout.class);
    view3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view4, "field 'view4' and method 'onViewClicked'");
    target.view4 = Utils.castView(view, R.id.view4, "field 'view4'", ConstraintLayout.class);
    view4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view5 is cast to LinearLayoutCompat while view1 to view4 are ConstraintLayout, so changing
    // the layout's root type for this id needs the class here changed too.
    target.view5 = Utils.findRequiredViewAsType(source, R.id.view5, "field 'view5'", LinearLayoutCompat.class);
    /**
     * 测量时间
     */
    target.measureCurrentTime = Utils.findRequiredViewAsType(source, R.id.measure_current_time, "field 'measureCurrentTime'", AppCompatTextView.class);
    target.weightValueLeft = Utils.findRequiredViewAsType(source, R.id.weight_value_left, "field 'weightValueLeft'", AppCompatTextView.class);
    target.weightValueMid = Utils.findRequiredViewAsType(source, R.id.weight_value_mid, "field 'weightValueMid'", AppCompatTextView.class);
    target.weightValueRight = Utils.findRequiredViewAsType(source, R.id.weight_value_right, "field 'weightValueRight'", AppCompatTextView.class);
    target.ivWeightNameLeft = Utils.findRequiredViewAsType(source, R.id.iv_weight_name_left, "field 'ivWeightNameLeft'", AppCompatImageView.class);
    target.ivWeightNameMid = Utils.findRequiredViewAsType(source, R.id.iv_weight_name_mid, "field 'ivWeightNameMid'", AppCompatImageView.class);
    target.ivWeightNameRight = Utils.findRequiredViewAsType(source, R.id.iv_weight_name_right, "field 'ivWeightNameRight'", AppCompatImageView.class);
    target.lastTimeLeft = Utils.findRequiredViewAsType(source, R.id.last_time_left, "field 'lastTimeLeft'", AppCompatTextView.class);
    target.weightNameLeft = Utils.findRequiredViewAsType(source, R.id.weight_name_left, "field 'weightNameLeft'", AppCompatTextView.class);
    // The chart field mLineChart is bound to the baby_height_chart id, and heightUnit just below
    // to baby_chart_tv.
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.baby_height_chart, "field 'mLineChart'", LineChart.class);
    target.leftWeightPercent = Utils.findRequiredViewAsType(source, R.id.left_weight_percent, "field 'leftWeightPercent'", AppCompatTextView.class);
    target.rightWeightPercent = Utils.findRequiredViewAsType(source, R.id.right_weight_percent, "field 'rightWeightPercent'", AppCompatTextView.class);
    target.leftWeight = Utils.findRequiredViewAsType(source, R.id.left_weight, "field 'leftWeight'", AppCompatTextView.class);
    target.rightWeight = Utils.findRequiredViewAsType(source, R.id.right_weight, "field 'rightWeight'", AppCompatTextView.class);
    target.rootBalance = Utils.findRequiredViewAsType(source, R.id.root_balance, "field 'rootBalance'", ConstraintLayout.class);
    target.heightUnit = Utils.findRequiredViewAsType(source, R.id.baby_chart_tv, "field 'heightUnit'", AppCompatTextView.class);
    // center_view, top and line are bound as plain View with no class check, so the layout may use
    // any view type for these ids.
    target.center_view = Utils.findRequiredView(source, R.id.center_view, "field 'center_view'");
    target.heightAgeUnit = Utils.findRequiredViewAsType(source, R.id.height_age_unit, "field 'heightAgeUnit'", AppCompatTextView.class);
    // rl must be a RelativeLayout and ll a LinearLayoutCompat; a different class in the layout
    // makes castView throw here.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.layoutClock = Utils.findRequiredViewAsType(source, R.id.layout_clock, "field 'layoutClock'", ConstraintLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayoutCompat.class);
    target.top = Utils.findRequiredView(source, R.id.top, "field 'top'");
    target.llWeightNameLeft = Utils.findRequiredViewAsType(source, R.id.ll_weight_name_left, "field 'llWeightNameLeft'", LinearLayout.class);
    target.weightNameMid = Utils.findRequiredViewAsType(source, R.id.weight_name_mid, "field 'weightNameMid'", AppCompatTextView.class);
    target.llWeightNameMid = Utils.findRequiredViewAsType(source, R.id.ll_weight_name_mid, "field 'llWeightNameMid'", LinearLayout.class);
    target.weightNameRight = Utils.findRequiredViewAsType(source, R.id.weight_name_right, "field 'weightNameRight'", AppCompatTextView.class);
    target.llWeightNameRight = Utils.findRequiredViewAsType(source, R.id.ll_weight_name_right, "field 'llWeightNameRight'", LinearLayout.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.moreData = Utils.findRequiredViewAsType(source, R.id.more_data, "field 'moreData'", AppCompatTextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayoutCompat.class);
    target.compareCardView = Utils.findRequiredViewAsType(source, R.id.compare_card_view, "field 'compareCardView'", CardView.class);
    target.babyChartIv = Utils.findRequiredViewAsType(source, R.id.baby_chart_iv, "field 'babyChartIv'", AppCompatImageView.class);
    // The fifth clickable view, routed to the same onViewClicked as the others.
    view = Utils.findRequiredView(source, R.id.baby_chart_add_height, "field 'babyChartAddHeight' and method 'onViewClicked'");
    target.babyChartAddHeight = Utils.castView(view, R.id.baby_chart_add_height, "field 'babyChartAddHeight'", AppCompatImageView.class);
    babyChartAddHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mainWeightIcon = Utils.findRequiredViewAsType(source, R.id.main_weight_icon, "field 'mainWeightIcon'", AppCompatImageView.class);
    target.weightNameTv = Utils.findRequiredViewAsType(source, R.id.weightNameTv, "field 'weightNameTv'", AppCompatTextView.class);
    target.mainBmiIcon = Utils.findRequiredViewAsType(source, R.id.main_bmi_icon, "field 'mainBmiIcon'", AppCompatImageView.class);
    target.bmiNameTv = Utils.findRequiredViewAsType(source, R.id.bmiNameTv, "field 'bmiNameTv'", AppCompatTextView.class);
    target.mainBfrIcon = Utils.findRequiredViewAsType(source, R.id.main_bfr_icon, "field 'mainBfrIcon'", AppCompatImageView.class);
    // bftNameTv is bound to bftNameTv, next to bmiNameTv and the bfr icon; the names are used as
    // they stand.
    target.bftNameTv = Utils.findRequiredViewAsType(source, R.id.bftNameTv, "field 'bftNameTv'", AppCompatTextView.class);
    // Two parallel heart groups follow: root, title, icon, status and value, with the second set
    // bound to the ids ending in _index.
    target.heartRoot = Utils.findRequiredViewAsType(source, R.id.root_bt_view_heart, "field 'heartRoot'", ConstraintLayout.class);
    target.heartTitle = Utils.findRequiredViewAsType(source, R.id.main_heart_title, "field 'heartTitle'", AppCompatTextView.class);
    target.heartIcon = Utils.findRequiredViewAsType(source, R.id.main_heart_icon, "field 'heartIcon'", AppCompatImageView.class);
    target.heartStatus = Utils.findRequiredViewAsType(source, R.id.measure_heart_result_status, "field 'heartStatus'", AppCompatTextView.class);
    target.mainHeartValue = Utils.findRequiredViewAsType(source, R.id.measure_heart_result, "field 'mainHeartValue'", AppCompatTextView.class);
    target.heartMeasuringBg = Utils.findRequiredViewAsType(source, R.id.heartMeasuringBg, "field 'heartMeasuringBg'", AppCompatImageView.class);
    target.heartRootIndex = Utils.findRequiredViewAsType(source, R.id.root_bt_view_heart_index, "field 'heartRootIndex'", ConstraintLayout.class);
    target.heartIndexTitle = Utils.findRequiredViewAsType(source, R.id.main_heart_index_title, "field 'heartIndexTitle'", AppCompatTextView.class);
    target.heartIconIndex = Utils.findRequiredViewAsType(source, R.id.main_heart_icon_index, "field 'heartIconIndex'", AppCompatImageView.class);
    target.heartStatusIndex = Utils.findRequiredViewAsType(source, R.id.measure_heart_result_status_index, "field 'heartStatusIndex'", AppCompatTextView.class);
    target.heartValueIndex = Utils.findRequiredViewAsType(source, R.id.measure_heart_result_index, "field 'heartValueIndex'", AppCompatTextView.class);
    target.marqueeTv = Utils.findRequiredViewAsType(source, R.id.marqueeTv, "field 'marqueeTv'", AppCompatTextView.class);
    target.ivConnectNotice = Utils.findRequiredViewAsType(source, R.id.iv_connect_notice, "field 'ivConnectNotice'", AppCompatImageView.class);
    // The sixth and last clickable view; its listener is removed at the end of unbind with the
    // others.
    view = Utils.findRequiredView(source, R.id.ll_permission_state, "field 'llPermissionState' and method 'onViewClicked'");
    target.llPermissionState = Utils.castView(view, R.id.ll_permission_state, "field 'llPermissionState'", LinearLayoutCompat.class);
    llPermissionStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvPermissionCenter and ivPermissionLeft use the short ids tv_center and iv_left; if source
    // holds several views with one of these ids, findViewById returns only the first match it
    // meets.
    target.tvPermissionCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvPermissionCenter'", AppCompatTextView.class);
    target.ivPermissionLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivPermissionLeft'", AppCompatImageView.class);
  }

  /**
   * Releases every reference this binding created, so the fragment no longer holds views from a
   * layout that is being discarded.
   */
  @Override
  public void unbind() {
    // Reads target into a local so the field can be cleared first and the local still used to null
    // the fragment's fields.
    MeasureFragment target = this.target;
    // A second unbind, or one after target was cleared, fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, another unbind call is still
    // rejected.
    this.target = null;

    // Every field set in the constructor is nulled here, one for one; a field added to the
    // constructor also needs a line here or the fragment keeps that view.
    target.mMainAvatar = null;
    target.mMainUserName = null;
    target.mShowPop = null;
    target.mMainClock = null;
    target.mainCenterWeightResult = null;
    target.mTipsMeasuring = null;
    target.mMainTargetWeight = null;
    target.whiteBall = null;
    target.btWeightRoot = null;
    target.btBmiRoot = null;
    target.btBfrRoot = null;
    target.mBottomWeightResult = null;
    target.mMeasureWeightBmi = null;
    target.mMeasureWeightFp = null;
    target.mMeasureWeightResultStatus = null;
    target.mMeasureWeightBmiStatus = null;
    target.mMeasureWeightFpStatus = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.view5 = null;
    target.measureCurrentTime = null;
    target.weightValueLeft = null;
    target.weightValueMid = null;
    target.weightValueRight = null;
    target.ivWeightNameLeft = null;
    target.ivWeightNameMid = null;
    target.ivWeightNameRight = null;
    target.lastTimeLeft = null;
    target.weightNameLeft = null;
    target.mLineChart = null;
    target.leftWeightPercent = null;
    target.rightWeightPercent = null;
    target.leftWeight = null;
    target.rightWeight = null;
    target.rootBalance = null;
    target.heightUnit = null;
    target.center_view = null;
    target.heightAgeUnit = null;
    target.rl = null;
    target.layoutClock = null;
    target.ll = null;
    target.top = null;
    target.llWeightNameLeft = null;
    target.weightNameMid = null;
    target.llWeightNameMid = null;
    target.weightNameRight = null;
    target.llWeightNameRight = null;
    target.line = null;
    target.moreData = null;
    target.header = null;
    target.compareCardView = null;
    target.babyChartIv = null;
    target.babyChartAddHeight = null;
    target.mainWeightIcon = null;
    target.weightNameTv = null;
    target.mainBmiIcon = null;
    target.bmiNameTv = null;
    target.mainBfrIcon = null;
    target.bftNameTv = null;
    target.heartRoot = null;
    target.heartTitle = null;
    target.heartIcon = null;
    target.heartStatus = null;
    target.mainHeartValue = null;
    target.heartMeasuringBg = null;
    target.heartRootIndex = null;
    target.heartIndexTitle = null;
    target.heartIconIndex = null;
    target.heartStatusIndex = null;
    target.heartValueIndex = null;
    target.marqueeTv = null;
    target.ivConnectNotice = null;
    target.llPermissionState = null;
    target.tvPermissionCenter = null;
    target.ivPermissionLeft = null;

    // Listeners are removed through this object's saved views because the fragment's matching
    // fields were nulled above; each one is detached and then forgotten.
    mainAvatarView.setOnClickListener(null);
    mainAvatarView = null;
    showPopView.setOnClickListener(null);
    showPopView = null;
    view3ClickView.setOnClickListener(null);
    view3ClickView = null;
    view4ClickView.setOnClickListener(null);
    view4ClickView = null;
    babyChartAddHeightView.setOnClickListener(null);
    babyChartAddHeightView = null;
    llPermissionStateView.setOnClickListener(null);
    // After this no field of this object or of the fragment refers to the bound views.
    llPermissionStateView = null;
  }
}
