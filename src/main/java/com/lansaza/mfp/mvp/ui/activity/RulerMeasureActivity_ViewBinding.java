/*
 * Connects RulerMeasureActivity's fields and single click handler to its layout. The constructor
 * looks up each view by id under the source view, checks its type and stores it in the matching
 * activity field. The eight body-part buttons and the confirm button all get debouncing listeners
 * that call the same onViewClicked, so that method must tell them apart by view id. unbind clears
 * every field and listener in turn, and a second call throws.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansaza.mfp.R;
import com.lansaza.mfp.widget.RulerView;

public class RulerMeasureActivity_ViewBinding implements Unbinder {
  private RulerMeasureActivity target;

  /**
   * Each clickable view is kept here as well as in the activity so unbind can still remove its
   * listener after the activity fields have been set to null.
   */
  private View btnNeckView;

  private View btnShoulderView;

  private View btnArmView;

  private View btnChestView;

  private View btnWaistView;

  private View btnHipView;

  private View btnLegView;

  private View btnShankView;

  private View confirmMeasureBoundariesView;

  @UiThread
  public RulerMeasureActivity_ViewBinding(RulerMeasureActivity target) {
    // Uses the window's decor view as the root, so this must run after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RulerMeasureActivity_ViewBinding(final RulerMeasureActivity target, View source) {
    this.target = target;

    View view;
    // Toolbar texts, the ruler widget and the unit label are only looked up and cast; none of them
    // gets a listener here.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolRightTv = Utils.findRequiredViewAsType(source, R.id.tool_right_tv, "field 'toolRightTv'", TextView.class);
    target.rulerView = Utils.findRequiredViewAsType(source, R.id.rulerView, "field 'rulerView'", RulerView.class);
    target.ruler_unit = Utils.findRequiredViewAsType(source, R.id.ruler_unit, "field 'ruler_unit'", AppCompatTextView.class);
    // findRequiredView throws when the id is absent, with a message naming both the field and the
    // click method.
    view = Utils.findRequiredView(source, R.id.btn_neck, "field 'btnNeck' and method 'onViewClicked'");
    target.btnNeck = Utils.castView(view, R.id.btn_neck, "field 'btnNeck'", AppCompatButton.class);
    btnNeckView = view;
    // The debouncing listener drops a repeat click that arrives before the earlier one has
    // finished, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same three steps as for the neck button: look up, cast and store, then forward clicks to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_shoulder, "field 'btnShoulder' and method 'onViewClicked'");
    target.btnShoulder = Utils.castView(view, R.id.btn_shoulder, "field 'btnShoulder'", AppCompatButton.class);
    btnShoulderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_arm, "field 'btnArm' and method 'onViewClicked'");
    target.btnArm = Utils.castView(view, R.id.btn_arm, "field 'btnArm'", AppCompatButton.class);
    btnArmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chest, "field 'btnChest' and method 'onViewClicked'");
    target.btnChest = Utils.castView(view, R.id.btn_chest, "field 'btnChest'", AppCompatButton.class);
    btnChestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_waist, "field 'btnWaist' and method 'onViewClicked'");
    target.btnWaist = Utils.castView(view, R.id.btn_waist, "field 'btnWaist'", AppCompatButton.class);
    btnWaistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hip, "field 'btnHip' and method 'onViewClicked'");
    target.btnHip = Utils.castView(view, R.id.btn_hip, "field 'btnHip'", AppCompatButton.class);
    btnHipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_leg, "field 'btnLeg' and method 'onViewClicked'");
    target.btnLeg = Utils.castView(view, R.id.btn_leg, "field 'btnLeg'", AppCompatButton.class);
    btnLegView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shank, "field 'btnShank' and method 'onViewClicked'");
    target.btnShank = Utils.castView(view, R.id.btn_shank, "field 'btnShank'", AppCompatButton.class);
    btnShankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button shares onViewClicked with the body-part buttons, so all nine clickable
    // views go through one method.
    view = Utils.findRequiredView(source, R.id.confirm_measure_boundaries, "field 'confirmMeasureBoundaries' and method 'onViewClicked'");
    target.confirmMeasureBoundaries = Utils.castView(view, R.id.confirm_measure_boundaries, "field 'confirmMeasureBoundaries'", AppCompatButton.class);
    confirmMeasureBoundariesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The line views are looked up without a type, so their fields are typed View and accept any
    // widget class in the layout; each line is paired with a text view below it.
    target.neckLine = Utils.findRequiredView(source, R.id.neck_line, "field 'neckLine'");
    target.tvNeck = Utils.findRequiredViewAsType(source, R.id.tv_neck, "field 'tvNeck'", AppCompatTextView.class);
    target.shoulderLine = Utils.findRequiredView(source, R.id.shoulder_line, "field 'shoulderLine'");
    target.tvShoulder = Utils.findRequiredViewAsType(source, R.id.tv_shoulder, "field 'tvShoulder'", AppCompatTextView.class);
    target.chestLine = Utils.findRequiredView(source, R.id.chest_line, "field 'chestLine'");
    target.tvChest = Utils.findRequiredViewAsType(source, R.id.tv_chest, "field 'tvChest'", AppCompatTextView.class);
    target.armLine = Utils.findRequiredView(source, R.id.arm_line, "field 'armLine'");
    target.tvArm = Utils.findRequiredViewAsType(source, R.id.tv_arm, "field 'tvArm'", AppCompatTextView.class);
    target.waistLine = Utils.findRequiredView(source, R.id.waist_line, "field 'waistLine'");
    target.tvWaist = Utils.findRequiredViewAsType(source, R.id.tv_waist, "field 'tvWaist'", AppCompatTextView.class);
    target.hipLine = Utils.findRequiredView(source, R.id.hip_line, "field 'hipLine'");
    target.tvHip = Utils.findRequiredViewAsType(source, R.id.tv_hip, "field 'tvHip'", AppCompatTextView.class);
    // The text and line ids here do not follow the button ids one for one: there are thigh and leg
    // views, while the buttons are leg and shank.
    target.thighLine = Utils.findRequiredView(source, R.id.thigh_line, "field 'thighLine'");
    target.tvThigh = Utils.findRequiredViewAsType(source, R.id.tv_thigh, "field 'tvThigh'", AppCompatTextView.class);
    target.legLine = Utils.findRequiredView(source, R.id.leg_line, "field 'legLine'");
    target.tvLeg = Utils.findRequiredViewAsType(source, R.id.tv_leg, "field 'tvLeg'", AppCompatTextView.class);
    // The last two image views are only stored; nothing in this class attaches listeners to them.
    target.ruleCurse = Utils.findRequiredViewAsType(source, R.id.rule_curse, "field 'ruleCurse'", AppCompatImageView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RulerMeasureActivity target = this.target;
    // A null target means unbind already ran; a second call fails instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set by the constructor is set back to null, so the activity holds no view
    // references after unbinding.
    target.toolbarTitle = null;
    target.toolRightTv = null;
    target.rulerView = null;
    target.ruler_unit = null;
    target.btnNeck = null;
    target.btnShoulder = null;
    target.btnArm = null;
    target.btnChest = null;
    target.btnWaist = null;
    target.btnHip = null;
    target.btnLeg = null;
    target.btnShank = null;
    target.confirmMeasureBoundaries = null;
    target.neckLine = null;
    target.tvNeck = null;
    target.shoulderLine = null;
    target.tvShoulder = null;
    target.chestLine = null;
    target.tvChest = null;
    target.armLine = null;
    target.tvArm = null;
    target.waistLine = null;
    target.tvWaist = null;
    target.hipLine = null;
    target.tvHip = null;
    target.thighLine = null;
    target.tvThigh = null;
    target.legLine = null;
    target.tvLeg = null;
    target.ruleCurse = null;
    target.body = null;

    // Listeners are removed through the views kept in this object, because the activity fields
    // were cleared above.
    btnNeckView.setOnClickListener(null);
    btnNeckView = null;
    btnShoulderView.setOnClickListener(null);
    btnShoulderView = null;
    btnArmView.setOnClickListener(null);
    btnArmView = null;
    btnChestView.setOnClickListener(null);
    btnChestView = null;
    btnWaistView.setOnClickListener(null);
    btnWaistView = null;
    btnHipView.setOnClickListener(null);
    btnHipView = null;
    btnLegView.setOnClickListener(null);
    btnLegView = null;
    btnShankView.setOnClickListener(null);
    btnShankView = null;
    confirmMeasureBoundariesView.setOnClickListener(null);
    confirmMeasureBoundariesView = null;
  }
}
