/*
 * Binds the fields of ICAPermissionReadWifiActivity to views found by id under a source view, and
 * clears them again on unbind. Each lookup uses Utils.findRequiredViewAsType, so a missing view or
 * one of the wrong type fails at bind time rather than later. The one-argument constructor takes
 * the window's decor view as the source, so it must run after the activity's content view is set.
 * unbind drops the stored target before nulling the same fields the constructor set, so the two
 * lists must be kept in step when a view is added or removed.
 */
package com.lansaza.mfp.mvp.ui.activity.permission;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansaza.mfp.R;

public class ICAPermissionReadWifiActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; a null value marks the bindings as already
   * cleared.
   */
  private ICAPermissionReadWifiActivity target;

  public ICAPermissionReadWifiActivity_ViewBinding(ICAPermissionReadWifiActivity target) {
    // The decor view is the root of the whole window, so every view added through setContentView,
    // toolbar included, can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public ICAPermissionReadWifiActivity_ViewBinding(ICAPermissionReadWifiActivity target,
                                                   View source) {
    this.target = target;

    // The quoted text names the target field and is used only in the error raised when the id is
    // absent or the view has another class.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.bt_open = Utils.findRequiredViewAsType(source, R.id.bt_open, "field 'bt_open'", TextView.class);
    // The ll_ rows are bound as LinearLayoutCompat; changing their layout tag to another container
    // type makes this cast check fail at bind time.
    target.ll_permission_location = Utils.findRequiredViewAsType(source, R.id.ll_permission_location, "field 'll_permission_location'", LinearLayoutCompat.class);
    target.ll_switch_location = Utils.findRequiredViewAsType(source, R.id.ll_switch_location, "field 'll_switch_location'", LinearLayoutCompat.class);
    target.ll_permission_location_description = Utils.findRequiredViewAsType(source, R.id.ll_permission_location_description, "field 'll_permission_location_description'", LinearLayoutCompat.class);
    target.ll_permission_location_status = Utils.findRequiredViewAsType(source, R.id.ll_permission_location_status, "field 'll_permission_location_status'", LinearLayoutCompat.class);
    target.ll_switch_location_status = Utils.findRequiredViewAsType(source, R.id.ll_switch_location_status, "field 'll_switch_location_status'", LinearLayoutCompat.class);
    target.ll_location_explain = Utils.findRequiredViewAsType(source, R.id.ll_location_explain, "field 'll_location_explain'", LinearLayoutCompat.class);
    target.iv_permission_location = Utils.findRequiredViewAsType(source, R.id.iv_permission_location, "field 'iv_permission_location'", ImageView.class);
    target.iv_switch_location = Utils.findRequiredViewAsType(source, R.id.iv_switch_location, "field 'iv_switch_location'", ImageView.class);
    target.iv_permission_location_status = Utils.findRequiredViewAsType(source, R.id.iv_permission_location_status, "field 'iv_permission_location_status'", ImageView.class);
    target.iv_switch_location_status = Utils.findRequiredViewAsType(source, R.id.iv_switch_location_status, "field 'iv_switch_location_status'", ImageView.class);
    target.tv_permission_location_title = Utils.findRequiredViewAsType(source, R.id.tv_permission_location_title, "field 'tv_permission_location_title'", TextView.class);
    target.tv_switch_location_title = Utils.findRequiredViewAsType(source, R.id.tv_switch_location_title, "field 'tv_switch_location_title'", TextView.class);
    target.tv_permission_location_description_title = Utils.findRequiredViewAsType(source, R.id.tv_permission_location_description_title, "field 'tv_permission_location_description_title'", TextView.class);
    target.tv_location_explain = Utils.findRequiredViewAsType(source, R.id.tv_location_explain, "field 'tv_location_explain'", TextView.class);
    target.tv_location_explain_url = Utils.findRequiredViewAsType(source, R.id.tv_location_explain_url, "field 'tv_location_explain_url'", TextView.class);
    target.tv_permission_location_status = Utils.findRequiredViewAsType(source, R.id.tv_permission_location_status, "field 'tv_permission_location_status'", TextView.class);
    target.tv_switch_location_status = Utils.findRequiredViewAsType(source, R.id.tv_switch_location_status, "field 'tv_switch_location_status'", TextView.class);
  }

  @Override
  public void unbind() {
    ICAPermissionReadWifiActivity target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even if clearing a field failed, a repeated
    // unbind would still be rejected.
    this.target = null;

    // Nulling each field drops the activity's references to its views once the bindings are no
    // longer needed.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.back = null;
    target.bt_open = null;
    target.ll_permission_location = null;
    target.ll_switch_location = null;
    target.ll_permission_location_description = null;
    target.ll_permission_location_status = null;
    target.ll_switch_location_status = null;
    target.ll_location_explain = null;
    target.iv_permission_location = null;
    target.iv_switch_location = null;
    target.iv_permission_location_status = null;
    target.iv_switch_location_status = null;
    target.tv_permission_location_title = null;
    target.tv_switch_location_title = null;
    target.tv_permission_location_description_title = null;
    target.tv_location_explain = null;
    target.tv_location_explain_url = null;
    target.tv_permission_location_status = null;
    target.tv_switch_location_status = null;
  }
}
