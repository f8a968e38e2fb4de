/*
 * Shows bound devices as rows with remark name, MAC and a connection-status label chosen from the
 * item's communication type.
 */
package com.lansaza.mfp.mvp.ui.adapter;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansaza.mfp.R;
import com.lansaza.mfp.mvp.model.entity.BindInfo;

import java.util.List;

public class GirthListAdapter extends BaseQuickAdapter<BindInfo, BaseViewHolder> {
    /**
     * These fields hold the views of the row being bound; convert rebinds them on every call.
     */
    @BindView(R.id.my_device_name)
    AppCompatTextView myDeviceName;
    @BindView(R.id.my_device_mac)
    AppCompatTextView myDeviceMac;

    @BindView(R.id.connect_status)
    AppCompatTextView connectStatus;

    public GirthListAdapter(List<BindInfo> data) {
        super(R.layout.item_girth_list, data);
    }

    /**
     * Binding into the adapter itself means the fields point at the current row's views only
     * during this call; any type other than 1 or 2 shows the third, not-connected label.
     */
    @Override
    protected void convert(BaseViewHolder helper, BindInfo item) {
        ButterKnife.bind(this, helper.itemView);
        myDeviceName.setText(item.getRemark_name());
        myDeviceMac.setText(item.getMac());
        // communication type: 1 = connected, 2 = connection failed
        if (item.getCommunicationType() == 1) {
            connectStatus.setText("已连接");
        } else if (item.getCommunicationType() == 2) {
            connectStatus.setText("连接失败");
        } else {
            connectStatus.setText("未连接");
        }
    }
}
