/*
 * Binds four views of AddDeviceActivity (the wave animation, the search tip text, the device list
 * and the toolbar title) to its fields, and clears those fields again on unbind. Each lookup is
 * required, so it throws when its id is missing. The constructor must therefore run only after the
 * activity's layout has been set.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansaza.mfp.R;
import com.lansaza.mfp.widget.WaveView;

public class AddDeviceActivity_ViewBinding implements Unbinder {
  private AddDeviceActivity target;

  public AddDeviceActivity_ViewBinding(AddDeviceActivity target) {
    // The window's decor view is the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public AddDeviceActivity_ViewBinding(AddDeviceActivity target, View source) {
    this.target = target;

    target.waveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'waveView'", WaveView.class);
    target.tipsSearchDevice = Utils.findRequiredViewAsType(source, R.id.tips_search_device, "field 'tipsSearchDevice'", AppCompatTextView.class);
    target.rcyBlindDevice = Utils.findRequiredViewAsType(source, R.id.rcy_blind_device, "field 'rcyBlindDevice'", RecyclerView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AddDeviceActivity target = this.target;
    // Bindings may be cleared once; target is nulled first, so a second unbind reaches this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waveView = null;
    target.tipsSearchDevice = null;
    target.rcyBlindDevice = null;
    target.toolbarTitle = null;
  }
}
