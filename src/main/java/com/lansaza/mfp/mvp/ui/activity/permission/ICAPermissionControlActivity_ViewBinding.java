/*
 * Binds the permission control activity's views for ButterKnife. The constructor looks up each
 * required view by id in the source view and stores it in the activity's matching package-visible
 * field. unbind later sets those fields to null. A missing view or one of the wrong type makes
 * findRequiredViewAsType fail with an error that names the field in the description string.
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

public class ICAPermissionControlActivity_ViewBinding implements Unbinder {
  private ICAPermissionControlActivity target;

  public ICAPermissionControlActivity_ViewBinding(ICAPermissionControlActivity target) {
    // Uses the window's decor view as the source, so ids are looked up across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public ICAPermissionControlActivity_ViewBinding(ICAPermissionControlActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.ll_permission_description = Utils.findRequiredViewAsType(source, R.id.ll_permission_description, "field 'll_permission_description'", LinearLayoutCompat.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tv_permission_title = Utils.findRequiredViewAsType(source, R.id.tv_permission_title, "field 'tv_permission_title'", TextView.class);
    target.tv_permission_description_title = Utils.findRequiredViewAsType(source, R.id.tv_permission_description_title, "field 'tv_permission_description_title'", TextView.class);
    target.iv_permission_icon = Utils.findRequiredViewAsType(source, R.id.iv_permission_icon, "field 'iv_permission_icon'", ImageView.class);
    target.bt_open = Utils.findRequiredViewAsType(source, R.id.bt_open, "field 'bt_open'", TextView.class);
  }

  @Override
  public void unbind() {
    ICAPermissionControlActivity target = this.target;
    // A second unbind throws instead of running quietly, because the target reference is cleared
    // on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so the binding stops referring to the activity even
    // though the fields are then nulled through the local copy.
    this.target = null;

    target.toolbar = null;
    target.back = null;
    target.ll_permission_description = null;
    target.toolbarTitle = null;
    target.tv_permission_title = null;
    target.tv_permission_description_title = null;
    target.iv_permission_icon = null;
    target.bt_open = null;
  }
}
