/*
 * Lists users with avatar, nickname, and the date and value of each user's latest weight under the
 * logged-in account. The account is loaded once when the adapter is built, from the uid kept in
 * shared preferences, and can be swapped through the setter. convert reads it for the lookup key
 * and the weight unit. The first row's name and weight are marked selected.
 */
package com.lansaza.mfp.mvp.ui.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.utils.ImageLoaderUtil;
import com.lansaza.mfp.app.utils.TimeFormatUtil;
import com.lansaza.mfp.calc.UnitUtil;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;

import java.util.List;

public class SaveWeightUserAdapter extends BaseQuickAdapter<User, BaseViewHolder> {

    @BindView(R.id.my_device_logo)
    AppCompatImageView myDeviceLogo;
    @BindView(R.id.name)
    AppCompatTextView name;
    @BindView(R.id.time)
    AppCompatTextView time;
    @BindView(R.id.weight)
    AppCompatTextView weight;

    /**
     * Loaded during field initialisation, so the uid must already be stored before the adapter is
     * created.
     */
    private  AccountInfo accountInfo = GreenDaoManager.loadAccountInfo(SPUtils.getInstance().getLong("uid"));

    public AccountInfo getAccountInfo() {
        return accountInfo;
    }

    /**
     * Affects only rows bound afterwards; visible rows keep their text until they are rebound.
     */
    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public SaveWeightUserAdapter(List<User> data) {
        super(R.layout.item_share_list, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, User item) {
        ButterKnife.bind(this, viewHolder.itemView);
        ImageLoaderUtil.loadUserAvatar(viewHolder.itemView.getContext(), item.getPhoto(), myDeviceLogo, item.getSex());
        name.setText(item.getNickname());
        // Queried per row from the account uid and the user's suid, so each bind goes through
        // GreenDaoManager.
        WeightInfo weightInfo = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(),item.getSuid());
        // A missing record or a weight of zero or less shows dashes for both time and weight.
        if (weightInfo !=null &&weightInfo.getWeight_kg() >0){
            // Code 1 is the same code the compare adapter uses for its weight row.
            weight.setText(UnitUtil.getDisplayStr(weightInfo, accountInfo.getWeight_unit(), 1, true));

            String  timeStr = TimeFormatUtil.getYearMonthDay(weightInfo.getMeasured_time());
            time.setText(timeStr);
        }else {
            time.setText("-");
            weight.setText("-");
        }

        // the first entry is shown as selected
        if (viewHolder.getLayoutPosition() == 0){
            name.setSelected(true);
            weight.setSelected(true);
        }else {
            // Cleared explicitly because holders are reused; a holder that once showed position 0
            // would otherwise keep the selected look.
            name.setSelected(false);
            weight.setSelected(false);
        }

    }
}
