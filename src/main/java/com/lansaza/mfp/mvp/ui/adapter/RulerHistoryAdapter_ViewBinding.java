/*
 * Connects a RulerHistoryAdapter's view fields to the views of one row and later detaches them.
 * The constructor looks up each of the thirteen ids in the given row view and stores the cast
 * result in the matching adapter field; unbind nulls those same fields and may run only once per
 * instance. ButterKnife.bind in the adapter's convert creates one of these for each row it binds.
 */
package com.lansaza.mfp.mvp.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansaza.mfp.R;

public class RulerHistoryAdapter_ViewBinding implements Unbinder {
  private RulerHistoryAdapter target;

  public RulerHistoryAdapter_ViewBinding(RulerHistoryAdapter target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup fail with a message naming the
    // field, so the row layout must contain all thirteen ids.
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.ruler_unit, "field 'tvUnit'", AppCompatTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", AppCompatTextView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", AppCompatImageView.class);
    target.whr = Utils.findRequiredViewAsType(source, R.id.whr, "field 'whr'", AppCompatTextView.class);
    target.tvNeck = Utils.findRequiredViewAsType(source, R.id.tv_neck, "field 'tvNeck'", AppCompatTextView.class);
    target.tvShoulder = Utils.findRequiredViewAsType(source, R.id.tv_shoulder, "field 'tvShoulder'", AppCompatTextView.class);
    target.tvChest = Utils.findRequiredViewAsType(source, R.id.tv_chest, "field 'tvChest'", AppCompatTextView.class);
    target.tvArm = Utils.findRequiredViewAsType(source, R.id.tv_arm, "field 'tvArm'", AppCompatTextView.class);
    target.tvWaist = Utils.findRequiredViewAsType(source, R.id.tv_waist, "field 'tvWaist'", AppCompatTextView.class);
    target.tvHip = Utils.findRequiredViewAsType(source, R.id.tv_hip, "field 'tvHip'", AppCompatTextView.class);
    target.tvThigh = Utils.findRequiredViewAsType(source, R.id.tv_thigh, "field 'tvThigh'", AppCompatTextView.class);
    target.tvLeg = Utils.findRequiredViewAsType(source, R.id.tv_leg, "field 'tvLeg'", AppCompatTextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    RulerHistoryAdapter target = this.target;
    // A second unbind on the same instance throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the instance records that it is spent.
    this.target = null;

    target.tvUnit = null;
    target.time = null;
    target.body = null;
    target.whr = null;
    target.tvNeck = null;
    target.tvShoulder = null;
    target.tvChest = null;
    target.tvArm = null;
    target.tvWaist = null;
    target.tvHip = null;
    target.tvThigh = null;
    target.tvLeg = null;
    target.btnDelete = null;
  }
}
