/*
 * Shows one row per user profile with avatar, name, latest weight and its date. Clicks on the
 * delete button and row root are reported to the adapter's listeners. Each bind runs ButterKnife
 * against the adapter itself, so the annotated fields are shared across rows. They point at the
 * row currently being bound and are valid only inside convert. The latest weight is queried from
 * GreenDaoManager per row, using the account uid read when the adapter is created.
 */
package com.lansaza.mfp.mvp.ui.adapter;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.utils.AccountHelper;
import com.lansaza.mfp.app.utils.ImageLoaderUtil;
import com.lansaza.mfp.app.utils.TimeFormatUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.calc.UnitUtil;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;

import java.util.List;

public class UserListAdapter extends BaseQuickAdapter<User, BaseViewHolder> {

    /**
     * These fields belong to the adapter, not the holder, and are rebound on every convert call.
     */
    @BindView(R.id.user_list_avatar)
    AppCompatImageView userListAvatar;
    @BindView(R.id.user_name)
    AppCompatTextView userName;
    @BindView(R.id.user_email)
    AppCompatTextView measureTime;
    @BindView(R.id.user_record_weight)
    AppCompatTextView userRecordWeight;
    @BindView(R.id.btnDelete)
    AppCompatButton btnDelete;

    /**
     * Weight unit passed to UnitUtil. It is zero unless setUnit is called, and it affects only
     * rows bound afterwards.
     */
    private int unit;
    /**
     * Read once at construction; used with each user's suid to find that user's latest record.
     */
    private long suid = SPUtils.getInstance().getLong("uid");

    public UserListAdapter(List<User> data) {
        super(R.layout.item_user_list, data);
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    @Override
    protected void convert(BaseViewHolder holder, User item) {
        // Must run before any field below is used, or they would still point at the previously
        // bound row.
        ButterKnife.bind(this, holder.itemView);
        holder.addOnClickListener(R.id.btnDelete);
        holder.addOnClickListener(R.id.root_view);

        // Runs a database lookup for every row each time it is bound.
        WeightInfo weightInfo = GreenDaoManager.loadCurrentUserLatelyWeightData(suid, item.getSuid());
        // A missing record or a weight of zero or less shows the "- -" placeholder in both fields.
        if (weightInfo != null&&weightInfo.getWeight_kg()>0) {
            userRecordWeight.setText(UnitUtil.getDisplayStr(weightInfo, unit, 1, true));
            // The formatted date has its dashes replaced with slashes.
            measureTime.setText(TimeFormatUtil.getYearMonthDay(weightInfo.getMeasured_time()).replace("-","/"));
        } else {
            userRecordWeight.setText("- -");
            measureTime.setText("- -");
        }

        ImageLoaderUtil.loadUserAvatar(holder.itemView.getContext(), item.getPhoto(), userListAvatar,item.getSex());
        userName.setText(item.getNickname());
        // The main account user's name becomes "(label)" followed by the nickname just set above.
        if (item.getSuid().equals(AccountHelper.loadAccount().getMsuid())) {
            StringBuilder builder = new StringBuilder();
            builder.append("(");
            builder.append(ViewUtil.getTransText("main_user", holder.itemView.getContext(), R.string.main_user))
                    .append(")")
                    .append(userName.getText());
            userName.setText(builder.toString());
        }

        // Selected is set both ways so a recycled holder does not keep the first row's state.
        if (holder.getLayoutPosition() == 0) {
            userName.setSelected(true);
            measureTime.setSelected(true);
        } else {
            userName.setSelected(false);
            measureTime.setSelected(false);
        }
    }
}
