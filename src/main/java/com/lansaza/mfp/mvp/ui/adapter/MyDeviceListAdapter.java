/*
 * Shows each bound device with a logo chosen by device type, a display name and its MAC address.
 */
package com.lansaza.mfp.mvp.ui.adapter;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansaza.mfp.R;
import com.lansaza.mfp.mvp.model.entity.BindInfo;

import java.util.List;

public class MyDeviceListAdapter extends BaseQuickAdapter<BindInfo, BaseViewHolder> {

    public MyDeviceListAdapter(List<BindInfo> data) {
        super(R.layout.item_my_device_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BindInfo item) {
        // Type 4 shows the ruler icon and type 7 the height ruler icon; any other type gets the
        // default device icon.
        if (item.getType() == 4) {
            helper.setImageResource(R.id.my_device_logo, R.drawable.icon_ruler);
        } else if (item.getType() == 7) {
            helper.setImageResource(R.id.my_device_logo, R.drawable.icon_heigt_ruler);
        } else {
            helper.setImageResource(R.id.my_device_logo, R.drawable.icon_my_device_activity);
        }

        String remark_name = item.getRemark_name();
        // An empty remark, or one containing "icomon" (case-sensitive), is shown as the fixed text
        // "Body scale"; any other remark is shown as entered.
        if (StringUtils.isEmpty(remark_name) || remark_name.contains("icomon")) {
            helper.setText(R.id.my_device_name, "Body scale");
        } else {
            helper.setText(R.id.my_device_name, remark_name);
        }
        helper.setText(R.id.my_device_mac, item.getMac());
    }
}
