/*
 * A ButterKnife Unbinder that connects MineFragment to its layout. The constructor looks up each
 * bound view in source, and findRequiredView and findRequiredViewAsType throw if an id is missing
 * or has the wrong type, so the layout must contain all twelve ids. The four clickable views get a
 * debouncing listener that forwards to onViewClicked. unbind clears the fields and detaches those
 * listeners, and it can run only once.
 */
package com.lansaza.mfp.mvp.ui.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lansaza.mfp.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * These four views are kept only so that unbind can remove the click listeners set on them.
   */
  private View topRootView;
  private View deviceManagerView;
  private View addMemberView;
  private View systemSettingView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", AppCompatImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", AppCompatTextView.class);
    target.userEmail = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'userEmail'", AppCompatTextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", AppCompatImageView.class);
    // Each clickable view is fetched as a plain View first, so the listener and the reference kept
    // for unbind use it, while the fragment's field gets the typed cast.
    view = Utils.findRequiredView(source, R.id.top_root, "field 'topRoot' and method 'onViewClicked'");
    target.topRoot = Utils.castView(view, R.id.top_root, "field 'topRoot'", ConstraintLayout.class);
    topRootView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked, which
    // adds its own isFastDoubleClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_manager, "field 'deviceManager' and method 'onViewClicked'");
    target.deviceManager = Utils.castView(view, R.id.device_manager, "field 'deviceManager'", AppCompatImageView.class);
    deviceManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_member, "field 'addMember' and method 'onViewClicked'");
    target.addMember = Utils.castView(view, R.id.add_member, "field 'addMember'", AppCompatImageView.class);
    addMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.system_setting, "field 'systemSetting' and method 'onViewClicked'");
    target.systemSetting = Utils.castView(view, R.id.system_setting, "field 'systemSetting'", AppCompatImageView.class);
    systemSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcyUserList = Utils.findRequiredViewAsType(source, R.id.rcy_user_list, "field 'rcyUserList'", RecyclerView.class);
    target.deviceManagerTv = Utils.findRequiredViewAsType(source, R.id.deviceManagerTv, "field 'deviceManagerTv'", AppCompatTextView.class);
    target.userManagerTv = Utils.findRequiredViewAsType(source, R.id.userManagerTv, "field 'userManagerTv'", AppCompatTextView.class);
    target.settingManagerTv = Utils.findRequiredViewAsType(source, R.id.settingManagerTv, "field 'settingManagerTv'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // The target is cleared first, so a second unbind call finds null and throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatar = null;
    target.userName = null;
    target.userEmail = null;
    target.arrow = null;
    target.topRoot = null;
    target.deviceManager = null;
    target.addMember = null;
    target.systemSetting = null;
    target.rcyUserList = null;
    target.deviceManagerTv = null;
    target.userManagerTv = null;
    target.settingManagerTv = null;

    // The anonymous listeners hold the fragment, so removing them stops the views from keeping it
    // reachable after unbind.
    topRootView.setOnClickListener(null);
    topRootView = null;
    deviceManagerView.setOnClickListener(null);
    deviceManagerView = null;
    addMemberView.setOnClickListener(null);
    addMemberView = null;
    systemSettingView.setOnClickListener(null);
    systemSettingView = null;
  }
}
