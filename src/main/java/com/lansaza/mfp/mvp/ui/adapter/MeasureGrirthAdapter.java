/*
 * Supplies body-part entries to a wheel widget. The name becomes the item text through
 * getItemText, and the icon comes from the item's drawable id, selected when the item is chosen.
 * refreshItem and setResult write into the shared list at an index, marking the wheel's current
 * entry and storing its measured value. Each index must lie within the list.
 */
package com.lansaza.mfp.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.lansaza.mfp.R;
import com.lansaza.mfp.mvp.model.entity.MeasueBoundariesInfo;
import com.lansaza.mfp.widget.wheel.adapters.AbstractWheelTextAdapter;

import java.util.List;

public class MeasureGrirthAdapter extends AbstractWheelTextAdapter {

    private List<MeasueBoundariesInfo> data;

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        // The superclass inflates or reuses grith_wheel_item and fills in the text; this method
        // then sets the icon.
        View item = super.getItem(index, cachedView, parent);
        MeasueBoundariesInfo measueBoundariesInfo = data.get(index);
        AppCompatImageView iv = (AppCompatImageView) item.findViewById(R.id.iv);
        iv.setImageResource(measueBoundariesInfo.getBackgroupId());
        // Both branches set the selected state explicitly, so a reused view does not keep its
        // previous selection.
        if (measueBoundariesInfo.isChoose()) {
            iv.setSelected(true);
        } else {
            iv.setSelected(false);
        }
        return item;
    }

    public MeasureGrirthAdapter(Context context, List<MeasueBoundariesInfo> data) {
        super(context, R.layout.grith_wheel_item);
        this.data = data;
    }

    @Override
    public int getItemsCount() {
        return data.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        return data.get(index).getName();
    }

    /**
     * Changes only the item's flag; the icon reflects it the next time getItem builds that index.
     */
    public void refreshItem(int mCurrentItem, boolean must_choose) {
        data.get(mCurrentItem).setChoose(must_choose);
    }

    public void setResult(int mCurrentItem, float result) {
        data.get(mCurrentItem).setResult(result);
    }
}
