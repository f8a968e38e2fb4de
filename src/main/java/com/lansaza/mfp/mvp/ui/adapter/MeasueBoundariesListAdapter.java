/*
 * Shows body-part entries as a name and icon, with the icon's selected state taken from the item's
 * choose flag. The first two and last two positions are laid out but made invisible, so they keep
 * their space without showing. Icon taps go to the adapter's child click listener.
 */
package com.lansaza.mfp.mvp.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansaza.mfp.R;
import com.lansaza.mfp.mvp.model.entity.MeasueBoundariesInfo;

import java.util.List;

public class MeasueBoundariesListAdapter extends BaseQuickAdapter<MeasueBoundariesInfo, BaseViewHolder> {
    @BindView(R.id.measure_name)
    AppCompatTextView measure_name;
    @BindView(R.id.measure_icon)
    AppCompatImageView measure_icon;
    private List<MeasueBoundariesInfo> data;

    public MeasueBoundariesListAdapter(List<MeasueBoundariesInfo> data) {
        super(R.layout.item_measue_oundaries_list, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MeasueBoundariesInfo item) {
        // Rebinds the annotated fields to this row's views on every call, so measure_name and
        // measure_icon always point at the row being converted.
        ButterKnife.bind(this, helper.itemView);
        // With 6 items, positions 0, 1, 4 and 5 are hidden and only 2 and 3 are shown. The else
        // branch restores visibility on a recycled view that was hidden before.
        if (helper.getLayoutPosition() == 0 || helper.getLayoutPosition() == 1 ||
                helper.getLayoutPosition() == getItemCount() - 1 || helper.getLayoutPosition() == getItemCount() - 2) {
            helper.itemView.setVisibility(View.INVISIBLE);
        } else {
            helper.itemView.setVisibility(View.VISIBLE);
        }
        helper.addOnClickListener(R.id.measure_icon);
        measure_name.setText(item.getName());
        measure_icon.setImageResource(item.getBackgroupId());
        measure_icon.setSelected(item.isChoose());
    }
}
