/*
 * Connects the activity's view fields to the views in its layout and later clears them. The
 * one-argument constructor searches from the window's decor view and hands off to the two-argument
 * one, which looks up each id in R and assigns the matching field. unbind sets those same fields
 * to null and may be called only once per instance. Every id looked up here must exist in the
 * inflated layout, or binding stops with an exception.
 */
package com.lansaza.mfp.mvp.ui.activity.permission;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansaza.mfp.R;

/**
 * One instance serves one activity and keeps it only until unbind.
 */
public class ICAPermissionConnectConditionActivity_ViewBinding implements Unbinder {
  /**
   * A null value marks the bindings as already cleared.
   */
  private ICAPermissionConnectConditionActivity target;

  @UiThread
  public ICAPermissionConnectConditionActivity_ViewBinding(
      ICAPermissionConnectConditionActivity target) {
    // Searching from the decor view covers the whole window, toolbar included. This means the
    // content view must already be set, or the ids will not be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ICAPermissionConnectConditionActivity_ViewBinding(
      ICAPermissionConnectConditionActivity target, View source) {
    // The activity is stored first so that unbind can reach it later.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing,
    // or when the view found is not of the given class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The open button is looked up as a TextView, so any view in the layout that extends TextView
    // satisfies this lookup.
    target.bt_open = Utils.findRequiredViewAsType(source, R.id.bt_open, "field 'bt_open'", TextView.class);
    // The next ten lookups fill the section, description and status containers, each of which must
    // be a LinearLayoutCompat.
    target.ll_permission_location = Utils.findRequiredViewAsType(source, R.id.ll_permission_location, "field 'll_permission_location'", LinearLayoutCompat.class);
    target.ll_permission_nearby = Utils.findRequiredViewAsType(source, R.id.ll_permission_nearby, "field 'll_permission_nearby'", LinearLayoutCompat.class);
    target.ll_switch_location = Utils.findRequiredViewAsType(source, R.id.ll_switch_location, "field 'll_switch_location'", LinearLayoutCompat.class);
    target.ll_location_explain = Utils.findRequiredViewAsType(source, R.id.ll_location_explain, "field 'll_location_explain'", LinearLayoutCompat.class);
    target.ll_permission_location_description = Utils.findRequiredViewAsType(source, R.id.ll_permission_location_description, "field 'll_permission_location_description'", LinearLayoutCompat.class);
    target.ll_permission_nearby_description = Utils.findRequiredViewAsType(source, R.id.ll_permission_nearby_description, "field 'll_permission_nearby_description'", LinearLayoutCompat.class);
    target.ll_permission_nearby_status = Utils.findRequiredViewAsType(source, R.id.ll_permission_nearby_status, "field 'll_permission_nearby_status'", LinearLayoutCompat.class);
    target.ll_permission_location_status = Utils.findRequiredViewAsType(source, R.id.ll_permission_location_status, "field 'll_permission_location_status'", LinearLayoutCompat.class);
    target.ll_switch_location_status = Utils.findRequiredViewAsType(source, R.id.ll_switch_location_status, "field 'll_switch_location_status'", LinearLayoutCompat.class);
    target.ll_switch_bluetooth_status = Utils.findRequiredViewAsType(source, R.id.ll_switch_bluetooth_status, "field 'll_switch_bluetooth_status'", LinearLayoutCompat.class);
    // These eight lookups fill the ImageView fields: the step icons and the status check icons
    // that setViewsEnable shows or hides.
    target.iv_permission_location = Utils.findRequiredViewAsType(source, R.id.iv_permission_location, "field 'iv_permission_location'", ImageView.class);
    target.iv_permission_nearby = Utils.findRequiredViewAsType(source, R.id.iv_permission_nearby, "field 'iv_permission_nearby'", ImageView.class);
    target.iv_switch_location = Utils.findRequiredViewAsType(source, R.id.iv_switch_location, "field 'iv_switch_location'", ImageView.class);
    target.iv_switch_bluetooth = Utils.findRequiredViewAsType(source, R.id.iv_switch_bluetooth, "field 'iv_switch_bluetooth'", ImageView.class);
    target.iv_switch_bluetooth_status = Utils.findRequiredViewAsType(source, R.id.iv_switch_bluetooth_status, "field 'iv_switch_bluetooth_status'", ImageView.class);
    target.iv_permission_location_status = Utils.findRequiredViewAsType(source, R.id.iv_permission_location_status, "field 'iv_permission_location_status'", ImageView.class);
    target.iv_switch_location_status = Utils.findRequiredViewAsType(source, R.id.iv_switch_location_status, "field 'iv_switch_location_status'", ImageView.class);
    target.iv_permission_nearby_status = Utils.findRequiredViewAsType(source, R.id.iv_permission_nearby_status, "field 'iv_permission_nearby_status'", ImageView.class);
    // These twelve lookups fill the titles, description headers, explanation texts and status
    // labels, each of which must be a TextView.
    target.tv_permission_location_title = Utils.findRequiredViewAsType(source, R.id.tv_permission_location_title, "field 'tv_permission_location_title'", TextView.class);
    target.tv_permission_nearby_title = Utils.findRequiredViewAsType(source, R.id.tv_permission_nearby_title, "field 'tv_permission_nearby_title'", TextView.class);
    target.tv_switch_location_title = Utils.findRequiredViewAsType(source, R.id.tv_switch_location_title, "field 'tv_switch_location_title'", TextView.class);
    target.tv_switch_bluetooth_title = Utils.findRequiredViewAsType(source, R.id.tv_switch_bluetooth_title, "field 'tv_switch_bluetooth_title'", TextView.class);
    target.tv_permission_location_description_title = Utils.findRequiredViewAsType(source, R.id.tv_permission_location_description_title, "field 'tv_permission_location_description_title'", TextView.class);
    target.tv_permission_nearby_description_title = Utils.findRequiredViewAsType(source, R.id.tv_permission_nearby_description_title, "field 'tv_permission_nearby_description_title'", TextView.class);
    target.tv_location_explain = Utils.findRequiredViewAsType(source, R.id.tv_location_explain, "field 'tv_location_explain'", TextView.class);
    target.tv_location_explain_url = Utils.findRequiredViewAsType(source, R.id.tv_location_explain_url, "field 'tv_location_explain_url'", TextView.class);
    target.tv_switch_bluetooth_status = Utils.findRequiredViewAsType(source, R.id.tv_switch_bluetooth_status, "field 'tv_switch_bluetooth_status'", TextView.class);
    target.tv_permission_nearby_status = Utils.findRequiredViewAsType(source, R.id.tv_permission_nearby_status, "field 'tv_permission_nearby_status'", TextView.class);
    target.tv_permission_location_status = Utils.findRequiredViewAsType(source, R.id.tv_permission_location_status, "field 'tv_permission_location_status'", TextView.class);
    target.tv_switch_location_status = Utils.findRequiredViewAsType(source, R.id.tv_switch_location_status, "field 'tv_switch_location_status'", TextView.class);
    // The divider field is a plain View, so it uses the untyped lookup, which still throws when
    // the id is missing.
    target.v_switch_bluetooth_line = Utils.findRequiredView(source, R.id.v_switch_bluetooth_line, "field 'v_switch_bluetooth_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be cleared before the activity's views are released.
    ICAPermissionConnectConditionActivity target = this.target;
    // A second call finds the field null and throws, so each binding is cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so the binding holds no reference to the activity after this
    // point.
    this.target = null;

    // Each field bound in the constructor is set back to null here, so activity code that reads
    // them afterwards gets null.
    target.toolbar = null;
    target.back = null;
    target.toolbarTitle = null;
    target.bt_open = null;
    target.ll_permission_location = null;
    target.ll_permission_nearby = null;
    target.ll_switch_location = null;
    target.ll_location_explain = null;
    target.ll_permission_location_description = null;
    target.ll_permission_nearby_description = null;
    target.ll_permission_nearby_status = null;
    target.ll_permission_location_status = null;
    target.ll_switch_location_status = null;
    target.ll_switch_bluetooth_status = null;
    target.iv_permission_location = null;
    target.iv_permission_nearby = null;
    target.iv_switch_location = null;
    target.iv_switch_bluetooth = null;
    target.iv_switch_bluetooth_status = null;
    target.iv_permission_location_status = null;
    target.iv_switch_location_status = null;
    target.iv_permission_nearby_status = null;
    target.tv_permission_location_title = null;
    target.tv_permission_nearby_title = null;
    target.tv_switch_location_title = null;
    target.tv_switch_bluetooth_title = null;
    target.tv_permission_location_description_title = null;
    target.tv_permission_nearby_description_title = null;
    target.tv_location_explain = null;
    target.tv_location_explain_url = null;
    target.tv_switch_bluetooth_status = null;
    target.tv_permission_nearby_status = null;
    target.tv_permission_location_status = null;
    target.tv_switch_location_status = null;
    target.v_switch_bluetooth_line = null;
  }
}
