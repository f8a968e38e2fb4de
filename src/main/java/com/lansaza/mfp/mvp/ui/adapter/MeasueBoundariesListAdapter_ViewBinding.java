/*
 * Looks up measure_icon and measure_name by id in a row view and assigns them to
 * MeasueBoundariesListAdapter's fields. unbind nulls them. Because the adapter binds once per
 * converted row, the fields hold the views of the most recently bound row.
 */
package com.lansaza.mfp.mvp.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansaza.mfp.R;

public class MeasueBoundariesListAdapter_ViewBinding implements Unbinder {
  private MeasueBoundariesListAdapter target;

  public MeasueBoundariesListAdapter_ViewBinding(MeasueBoundariesListAdapter target, View source) {
    this.target = target;

    target.measure_icon = Utils.findRequiredViewAsType(source, R.id.measure_icon, "field 'measure_icon'", AppCompatImageView.class);
    target.measure_name = Utils.findRequiredViewAsType(source, R.id.measure_name, "field 'measure_name'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MeasueBoundariesListAdapter target = this.target;
    // Calling unbind twice on the same binding throws instead of clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.measure_icon = null;
    target.measure_name = null;
  }
}
