/*
 * Sets the four view fields of a SaveWeightUserAdapter from one row view by id, failing when an id
 * is absent, and nulls them again on unbind.
 */
package com.lansaza.mfp.mvp.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansaza.mfp.R;

public class SaveWeightUserAdapter_ViewBinding implements Unbinder {
  private SaveWeightUserAdapter target;

  public SaveWeightUserAdapter_ViewBinding(SaveWeightUserAdapter target, View source) {
    this.target = target;

    target.myDeviceLogo = Utils.findRequiredViewAsType(source, R.id.my_device_logo, "field 'myDeviceLogo'", AppCompatImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", AppCompatTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", AppCompatTextView.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SaveWeightUserAdapter target = this.target;
    // Unbinding twice on one instance throws, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myDeviceLogo = null;
    target.name = null;
    target.time = null;
    target.weight = null;
  }
}
