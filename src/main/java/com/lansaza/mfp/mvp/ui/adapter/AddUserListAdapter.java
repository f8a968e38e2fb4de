/*
 * Shows each User as a row with an avatar and a nickname, marks the first row selected, and
 * prefixes the account's main user with a translated label.
 */
package com.lansaza.mfp.mvp.ui.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.utils.AccountHelper;
import com.lansaza.mfp.app.utils.ImageLoaderUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.mvp.model.entity.User;

import java.util.List;

public class AddUserListAdapter extends BaseQuickAdapter<User, BaseViewHolder> {
    public AddUserListAdapter(List<User> userList) {
        super(R.layout.item_add_user_list, userList);
    }

    @Override
    protected void convert(BaseViewHolder helper, User item) {
        ButterKnife.bind(this, helper.itemView);
        String name = item.getNickname();
        userName.setText(name);
        // Both branches are needed because recycled rows keep the selected state set for an
        // earlier position.
        if (helper.getLayoutPosition() == 0) {
            userName.setSelected(true);
        } else {
            userName.setSelected(false);
        }
        // Compares against the main user id of the loaded account; getSuid must be non-null here
        // or equals throws.
        if (item.getSuid().equals(AccountHelper.loadAccount().getMsuid())) {
            StringBuilder mainUser = new StringBuilder();
            String main_user = ViewUtil.getTransText("main_user",helper.itemView.getContext(), R.string.main_user);
            // The label goes in parentheses before the nickname set just above, so label Main and
            // nickname Ann give (Main)Ann.
            mainUser.append("(").append(main_user).append(")").append(userName.getText());
            userName.setText(mainUser.toString());
        }
        ImageLoaderUtil.loadUserAvatar(helper.itemView.getContext(), item.getPhoto(), userAvatar,item.getSex());
    }

    @BindView(R.id.user_avatar)
    AppCompatImageView userAvatar;
    @BindView(R.id.user_name)
    AppCompatTextView userName;
}
