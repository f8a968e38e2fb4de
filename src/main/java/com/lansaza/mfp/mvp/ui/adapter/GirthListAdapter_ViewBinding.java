/*
 * Fills GirthListAdapter's three text-view fields from a row view by id and clears them again on
 * unbind.
 */
package com.lansaza.mfp.mvp.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansaza.mfp.R;

public class GirthListAdapter_ViewBinding implements Unbinder {
  private GirthListAdapter target;

  /**
   * Each lookup requires the view to exist with the given type and names the target field in the
   * error it raises otherwise.
   */
  public GirthListAdapter_ViewBinding(GirthListAdapter target, View source) {
    this.target = target;

    target.myDeviceName = Utils.findRequiredViewAsType(source, R.id.my_device_name, "field 'myDeviceName'", AppCompatTextView.class);
    target.myDeviceMac = Utils.findRequiredViewAsType(source, R.id.my_device_mac, "field 'myDeviceMac'", AppCompatTextView.class);
    target.connectStatus = Utils.findRequiredViewAsType(source, R.id.connect_status, "field 'connectStatus'", AppCompatTextView.class);
  }

  /**
   * A second unbind throws, because the first one nulls the target reference before clearing the
   * fields.
   */
  @Override
  public void unbind() {
    GirthListAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myDeviceName = null;
    target.myDeviceMac = null;
    target.connectStatus = null;
  }
}
