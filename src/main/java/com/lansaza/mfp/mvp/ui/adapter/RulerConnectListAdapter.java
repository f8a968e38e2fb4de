/*
 * Lists ruler devices, showing each BindInfo's remark name and MAC address; this adapter sets no
 * click handling.
 */
package com.lansaza.mfp.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansaza.mfp.R;
import com.lansaza.mfp.mvp.model.entity.BindInfo;

import java.util.List;

public class RulerConnectListAdapter extends BaseQuickAdapter<BindInfo, BaseViewHolder> {

    public RulerConnectListAdapter(List<BindInfo> data) {
        super(R.layout.item_ruler_connect, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BindInfo item) {
        helper.setText(R.id.ruler_name, item.getRemark_name());
        helper.setText(R.id.ruler_mac, item.getMac());
    }
}
