/*
 * Supplies wheel items from a BabyModeInfo list: the base class inflates item_baby_mode, and
 * getItem fills in the image, tip and selected state for the given index. Selection lives in the
 * list items, so refreshItem changes what the next getItem call draws.
 */
package com.lansaza.mfp.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lansaza.mfp.R;
import com.lansaza.mfp.mvp.model.entity.BabyModeInfo;
import com.lansaza.mfp.widget.wheel.adapters.AbstractWheelTextAdapter;

import java.util.List;

public class BabyModeWheelAdapter extends AbstractWheelTextAdapter {

    private List<BabyModeInfo> data;

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        // The base class handles inflating or reusing cachedView; index must be within the list or
        // get throws.
        View view = super.getItem(index, cachedView, parent);
        BabyModeInfo item = data.get(index);
        AppCompatImageView ivBabyMode = (AppCompatImageView) view.findViewById(R.id.iv_baby_mode);
        ivBabyMode.setImageResource(item.getDrawableId());
        AppCompatTextView tvBabyMode = (AppCompatTextView) view.findViewById(R.id.tv_baby_mode);
        tvBabyMode.setText(item.getTips());
        if (item.isSelected()) {
            ivBabyMode.setSelected(true);
        } else {
            ivBabyMode.setSelected(false);
        }
        return view;
    }

    public BabyModeWheelAdapter(Context context, List<BabyModeInfo> babyModeInfoList) {
        super(context, R.layout.item_baby_mode);
        this.data = babyModeInfoList;
    }


    public void refreshItem(int currentItem, boolean jiama) {
        // This only updates the model; a view already on screen keeps its old state until getItem
        // is called again for that index.
        data.get(currentItem).setSelected(jiama);
    }

    @Override
    public int getItemsCount() {
        return data.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        return data.get(index).getTips();
    }

    public void setResult(int index, float current) {

    }
}
