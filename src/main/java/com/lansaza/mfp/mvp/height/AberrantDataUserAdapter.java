/*
 * Lists users in a RecyclerView, one item_aberrant_data_user row per User, showing an avatar and a
 * nickname.
 */
package com.lansaza.mfp.mvp.height;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.utils.ImageLoaderUtil;
import com.lansaza.mfp.mvp.model.entity.User;

import java.util.List;

public class AberrantDataUserAdapter extends BaseQuickAdapter<User, BaseViewHolder> {

    /**
     * These fields are rebound on every convert call, so they only ever point at the row currently
     * being filled.
     */
    @BindView(R.id.civ_avatar)
    AppCompatImageView civAvatar;
    @BindView(R.id.name)
    AppCompatTextView name;

    public AberrantDataUserAdapter(List<User> data) {
        super(R.layout.item_aberrant_data_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, User item) {
        // Binding must come first, because it repoints both fields at this row's views before they
        // are written.
        ButterKnife.bind(this, helper.itemView);

        ImageLoaderUtil.loadUserAvatar(helper.itemView.getContext(), item.getPhoto(), civAvatar, item.getSex());
        name.setText(item.getNickname());
    }


}
