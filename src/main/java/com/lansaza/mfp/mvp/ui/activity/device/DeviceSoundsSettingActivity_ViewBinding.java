/*
 * Finds the language-settings screen's views in a root view by resource id, assigns them to the
 * activity's fields, and sends clicks on the confirm button to onViewClicked. The one-argument
 * constructor searches the window's decor view. unbind nulls those fields, detaches the button
 * listener, and throws if it is called a second time.
 */
package com.lansaza.mfp.mvp.ui.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansaza.mfp.R;

public class DeviceSoundsSettingActivity_ViewBinding implements Unbinder {
  private DeviceSoundsSettingActivity target;

  /**
   * Held here so unbind can detach the listener after the activity reference is gone.
   */
  private View btnGoMeasuring;

  @UiThread
  public DeviceSoundsSettingActivity_ViewBinding(DeviceSoundsSettingActivity target) {
    // Uses the window's top-level view, so the whole layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceSoundsSettingActivity_ViewBinding(final DeviceSoundsSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.settingTips = Utils.findRequiredViewAsType(source, R.id.tv_sounds_setting_tips, "field 'settingTips'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_sounds_setting, "field 'recyclerView'", RecyclerView.class);
    // Fetched as a plain View because it is both stored in a field and given the click listener. A
    // missing id raises an error that names the field and the method.
    view = Utils.findRequiredView(source, R.id.btn_go_measuring, "field 'tvGoMeasuring' and method 'onViewClicked'");
    target.tvGoMeasuring = Utils.castView(view, R.id.btn_go_measuring, "field 'tvGoMeasuring'", TextView.class);
    btnGoMeasuring = view;
    // The debouncing listener filters out rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceSoundsSettingActivity target = this.target;
    // A second unbind throws here instead of running on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.settingTips = null;
    target.recyclerView = null;
    target.tvGoMeasuring = null;

    // Removes the anonymous listener that refers to the activity.
    btnGoMeasuring.setOnClickListener(null);
    btnGoMeasuring = null;
  }
}
