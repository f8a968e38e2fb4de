/*
 * Renders BabyModeInfo entries as rows that show a tip and an image whose selected state follows
 * the item, with two divider lines shown only around the selected row. Each convert call rebinds
 * the adapter's view fields to the current row before updating it.
 */
package com.lansaza.mfp.mvp.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansaza.mfp.R;
import com.lansaza.mfp.mvp.model.entity.BabyModeInfo;

import java.util.List;

public class BabyModeAdapter extends BaseQuickAdapter<BabyModeInfo, BaseViewHolder> {
    public BabyModeAdapter(List<BabyModeInfo> babyModeInfoList) {
        super(R.layout.item_baby_mode, babyModeInfoList);
    }

    @Override
    protected void convert(BaseViewHolder helper, BabyModeInfo item) {
        ButterKnife.bind(this, helper.itemView);
        tvBabyMode.setText(item.getTips());
        ivBabyMode.setImageResource(item.getDrawableId());
        // The selection is copied to the image first and then read back from it, so the lines
        // always agree with the image state.
        ivBabyMode.setSelected(item.isSelected());
        if (ivBabyMode.isSelected()) {
            topLine.setVisibility(View.VISIBLE);
            btLine.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so unselected rows give no space to the lines.
            topLine.setVisibility(View.GONE);
            btLine.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    @BindView(R.id.iv_baby_mode)
    AppCompatImageView ivBabyMode;
    @BindView(R.id.tv_baby_mode)
    AppCompatTextView tvBabyMode;
    @BindView(R.id.root)
    LinearLayoutCompat root;
    @BindView(R.id.top_line)
    View topLine;
    @BindView(R.id.bt_line)
    View btLine;
}
