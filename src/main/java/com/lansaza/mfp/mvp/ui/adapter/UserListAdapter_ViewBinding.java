/*
 * Copies five row views onto a UserListAdapter instance by id and type, and later clears them as a
 * ButterKnife Unbinder. Unbind nulls the same fields and may succeed only once.
 */
package com.lansaza.mfp.mvp.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lansaza.mfp.R;

public class UserListAdapter_ViewBinding implements Unbinder {
    private UserListAdapter target;

    public UserListAdapter_ViewBinding(UserListAdapter target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or has another view class.
        target.userListAvatar = Utils.findRequiredViewAsType(source, R.id.user_list_avatar, "field 'userListAvatar'", AppCompatImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", AppCompatTextView.class);
        // The measureTime field is filled from the user_email view id.
        target.measureTime = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'measureTime'", AppCompatTextView.class);
        target.userRecordWeight = Utils.findRequiredViewAsType(source, R.id.user_record_weight, "field 'userRecordWeight'", AppCompatTextView.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", AppCompatButton.class);
    }

    @Override
    public void unbind() {
        UserListAdapter target = this.target;
        // A repeated unbind throws because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userListAvatar = null;
        target.userName = null;
        target.measureTime = null;
        target.userRecordWeight = null;
        target.btnDelete = null;
    }
}
