/*
 * Fills each device-list row with a DeviceInfo's name, MAC, type icon and signal bars. Every
 * convert call first rebinds the adapter's own view fields to the row being filled, so those
 * fields always refer to the last converted row.
 */
package com.lansaza.mfp.mvp.ui.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansaza.mfp.R;
import com.lansaza.mfp.mvp.model.entity.DeviceInfo;

import java.util.List;

public class AddDeviceListAdapter extends BaseQuickAdapter<DeviceInfo, BaseViewHolder> {
    public AddDeviceListAdapter(List<DeviceInfo> deviceInfoList) {
        super(R.layout.item_add_device_list, deviceInfoList);
    }


    @Override
    protected void convert(BaseViewHolder helper, DeviceInfo item) {
        // This must run before any setter, since the fields live on the adapter and would
        // otherwise still point at another row's views.
        ButterKnife.bind(this,helper.itemView);

        deviceName.setText(item.getName());
        deviceMac.setText(item.getMac());
        LogUtils.e(item.getMac()+"--->"+item.getDevice_type());
        // Any type other than 4 or 7 falls back to the generic device icon.
        if (item.getDevice_type() == 4) {
            logo.setImageResource(R.drawable.icon_ruler);
        }else if(item.getDevice_type() == 7){
            logo.setImageResource(R.drawable.icon_heigt_ruler);
        }else {
            logo.setImageResource(R.drawable.icon_my_device_activity);
        }

        // Signal strength bars by RSSI threshold
        if(item.getRssi() >= -40){
            wifiStatus.setImageResource(R.drawable.wifi_bar_4);
        }else if(item.getRssi() >= -60){
            wifiStatus.setImageResource(R.drawable.wifi_bar_3);
        }else if(item.getRssi() >= -70){
            wifiStatus.setImageResource(R.drawable.wifi_bar_2);
        }else {
            wifiStatus.setImageResource(R.drawable.wifi_bar_1);
        }

    }


    @BindView(R.id.wifi_status)
    AppCompatImageView wifiStatus;
    @BindView(R.id.device_name)
    AppCompatTextView deviceName;
    @BindView(R.id.device_mac)
    AppCompatTextView deviceMac;
    @BindView(R.id.my_device_logo)
    AppCompatImageView logo;
}
