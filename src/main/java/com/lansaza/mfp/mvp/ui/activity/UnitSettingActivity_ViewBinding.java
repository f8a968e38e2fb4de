/*
 * Connects the unit screen's fields to views in its layout and routes taps to its click handler.
 * The two-argument constructor looks up each required view by id, casts it to the field's type and
 * assigns it on the target. The ten selectable views also get a listener that forwards to
 * onViewClicked, and each of them is kept in a field here. unbind undoes both steps: it clears the
 * target's view fields and detaches the kept listeners, and it can run only once.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansaza.mfp.R;

public class UnitSettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null. That null is how a second unbind call is detected.
   */
  private UnitSettingActivity target;

  /**
   * Each of these ClickView fields keeps a view that received a listener, so unbind can still
   * detach it after the target's own fields are cleared.
   */
  private View unitCmClickView;

  private View ivUnitCmClickView;

  private View unitInchClickView;

  private View ivUnitInchClickView;

  private View unitKgClickView;

  private View ivUnitKgClickView;

  private View unitLbClickView;

  private View ivUnitLbClickView;

  private View unitStClickView;

  private View ivUnitStClickView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   * Otherwise the required lookups below fail.
   */
  public UnitSettingActivity_ViewBinding(UnitSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnitSettingActivity_ViewBinding(final UnitSettingActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the target field, stored for
    // unbind and given a listener.
    View view;
    // findRequiredView throws an IllegalStateException naming the field when the id is not in the
    // layout. A layout change that drops or renames a view therefore fails here at binding time,
    // not later as a null field.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.unit_cm, "field 'unitCm' and method 'onViewClicked'");
    target.unitCm = Utils.castView(view, R.id.unit_cm, "field 'unitCm'", AppCompatTextView.class);
    unitCmClickView = view;
    // DebouncingOnClickListener filters out a tap that comes right after another one before
    // calling doClick, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Icon views get the same handler as the text views, and onViewClicked tells them apart only
    // by view id.
    view = Utils.findRequiredView(source, R.id.iv_unit_cm, "field 'ivUnitCm' and method 'onViewClicked'");
    target.ivUnitCm = Utils.castView(view, R.id.iv_unit_cm, "field 'ivUnitCm'", AppCompatImageView.class);
    ivUnitCmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unit_inch, "field 'unitInch' and method 'onViewClicked'");
    target.unitInch = Utils.castView(view, R.id.unit_inch, "field 'unitInch'", AppCompatTextView.class);
    unitInchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_unit_inch, "field 'ivUnitInch' and method 'onViewClicked'");
    target.ivUnitInch = Utils.castView(view, R.id.iv_unit_inch, "field 'ivUnitInch'", AppCompatImageView.class);
    ivUnitInchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unit_kg, "field 'unitKg' and method 'onViewClicked'");
    target.unitKg = Utils.castView(view, R.id.unit_kg, "field 'unitKg'", AppCompatTextView.class);
    unitKgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_unit_kg, "field 'ivUnitKg' and method 'onViewClicked'");
    target.ivUnitKg = Utils.castView(view, R.id.iv_unit_kg, "field 'ivUnitKg'", AppCompatImageView.class);
    ivUnitKgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unit_lb, "field 'unitLb' and method 'onViewClicked'");
    target.unitLb = Utils.castView(view, R.id.unit_lb, "field 'unitLb'", AppCompatTextView.class);
    unitLbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_unit_lb, "field 'ivUnitLb' and method 'onViewClicked'");
    target.ivUnitLb = Utils.castView(view, R.id.iv_unit_lb, "field 'ivUnitLb'", AppCompatImageView.class);
    ivUnitLbClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unit_st, "field 'unitSt' and method 'onViewClicked'");
    target.unitSt = Utils.castView(view, R.id.unit_st, "field 'unitSt'", AppCompatTextView.class);
    unitStClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_unit_st, "field 'ivUnitSt' and method 'onViewClicked'");
    target.ivUnitSt = Utils.castView(view, R.id.iv_unit_st, "field 'ivUnitSt'", AppCompatImageView.class);
    ivUnitStClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields get no listener. line1, line3 and line4 are only checked to exist and
    // are kept as plain View.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    target.weightUnit = Utils.findRequiredViewAsType(source, R.id.weight_unit, "field 'weightUnit'", AppCompatTextView.class);
    target.heightUnit = Utils.findRequiredViewAsType(source, R.id.height_unit, "field 'heightUnit'", AppCompatTextView.class);
    target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl3, "field 'rl3'", RelativeLayout.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.rl4 = Utils.findRequiredViewAsType(source, R.id.rl4, "field 'rl4'", RelativeLayout.class);
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    target.rl5 = Utils.findRequiredViewAsType(source, R.id.rl5, "field 'rl5'", RelativeLayout.class);
  }

  /**
   * The target reference doubles as the bound flag. A repeated call throws "Bindings already
   * cleared.", and the reference is set to null before any other work.
   */
  @Override
  public void unbind() {
    UnitSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field on the activity is set to null, so activity code that reads these fields
    // after unbind gets null.
    target.back = null;
    target.unitCm = null;
    target.ivUnitCm = null;
    target.unitInch = null;
    target.ivUnitInch = null;
    target.unitKg = null;
    target.ivUnitKg = null;
    target.unitLb = null;
    target.ivUnitLb = null;
    target.unitSt = null;
    target.ivUnitSt = null;
    target.toolbarTitle = null;
    target.line1 = null;
    target.rl2 = null;
    target.weightUnit = null;
    target.heightUnit = null;
    target.rl3 = null;
    target.line3 = null;
    target.rl4 = null;
    target.line4 = null;
    target.rl5 = null;

    // Listeners are detached through the kept views because the target fields above are already
    // null. Removing them also drops the listener's captured reference to the activity.
    unitCmClickView.setOnClickListener(null);
    unitCmClickView = null;
    ivUnitCmClickView.setOnClickListener(null);
    ivUnitCmClickView = null;
    unitInchClickView.setOnClickListener(null);
    unitInchClickView = null;
    ivUnitInchClickView.setOnClickListener(null);
    ivUnitInchClickView = null;
    unitKgClickView.setOnClickListener(null);
    unitKgClickView = null;
    ivUnitKgClickView.setOnClickListener(null);
    ivUnitKgClickView = null;
    unitLbClickView.setOnClickListener(null);
    unitLbClickView = null;
    ivUnitLbClickView.setOnClickListener(null);
    ivUnitLbClickView = null;
    unitStClickView.setOnClickListener(null);
    unitStClickView = null;
    ivUnitStClickView.setOnClickListener(null);
    ivUnitStClickView = null;
  }
}
