/*
 * Finds the avatar and name views in a row and assigns them to the adapter's fields; unbind nulls
 * them again.
 */
package com.lansaza.mfp.mvp.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansaza.mfp.R;

public class AddUserListAdapter_ViewBinding implements Unbinder {
  private AddUserListAdapter target;

  public AddUserListAdapter_ViewBinding(AddUserListAdapter target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has the wrong type.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", AppCompatImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    AddUserListAdapter target = this.target;
    // Unbinding twice throws; the stored target is cleared before its fields, so the check trips
    // on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatar = null;
    target.userName = null;
  }
}
