/*
 * Fills KeepBabyMeasureModeActivity's eight view fields by id, including the toolbar parts, the
 * list and the two weight texts, and nulls them all in unbind. Nothing here sets a listener.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansaza.mfp.R;
import com.lansaza.mfp.widget.NoScrollRecycleView;

public class KeepBabyMeasureModeActivity_ViewBinding implements Unbinder {
  private KeepBabyMeasureModeActivity target;

  /**
   * Uses the decor view as the search root, which only holds the activity's views after its
   * content view is set.
   */
  public KeepBabyMeasureModeActivity_ViewBinding(KeepBabyMeasureModeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every findRequiredViewAsType call throws if its id is missing or the view cannot be cast to
   * the given class, so a layout change shows up here first.
   */
  public KeepBabyMeasureModeActivity_ViewBinding(final KeepBabyMeasureModeActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // rcy is looked up as NoScrollRecycleView, so the layout's view with id rcy must be of that
    // class.
    target.rcy = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'rcy'", NoScrollRecycleView.class);
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    target.toolRightTv = Utils.findRequiredViewAsType(source, R.id.tool_right_tv, "field 'toolRightTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // tvWeight and weightTips must be AppCompatTextView or a subclass of it in the layout.
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", AppCompatTextView.class);
    target.weightTips = Utils.findRequiredViewAsType(source, R.id.weight_tips, "field 'weightTips'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    KeepBabyMeasureModeActivity target = this.target;
    // Clearing target first makes any repeat call throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.rcy = null;
    target.toolBarImg = null;
    target.toolRightTv = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.tvWeight = null;
    target.weightTips = null;
  }
}
