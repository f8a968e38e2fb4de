/*
 * Shows one row per height record, with its value in centimetres or inches, its measured date, a
 * claim button and a checkbox. Each checkbox change writes the choice onto its HeightInfo and
 * rebuilds a list of Boolean flags. setAllCheck changes every row at once and rebuilds the same
 * list. After either change the adapter calls the listener with a null view and position -1, so
 * the owner reads isHasChecked and redraws its selection controls.
 */
package com.lansaza.mfp.mvp.height;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.utils.DecimalUtil;
import com.lansaza.mfp.app.utils.TimeFormatUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.mvp.model.entity.HeightInfo;
import com.lansaza.mfp.mvp.ui.callback.IViewClickListener;

import java.util.ArrayList;
import java.util.List;

public class HeightClamAdapter extends BaseQuickAdapter<HeightInfo, BaseViewHolder> {
    @BindView(R.id.heightCkb)
    AppCompatCheckBox heightCkb;
    @BindView(R.id.heightClamBtn)
    AppCompatTextView heightClamBtn;
    @BindView(R.id.heightClamValue)
    AppCompatTextView heightClamValue;
    @BindView(R.id.heightClamDate)
    AppCompatTextView heightClamDate;

    private IViewClickListener mListener;
    private int unit;

    /**
     * Holds one flag per row, in data order, true where the row is chosen. It is rebuilt from
     * scratch on each change, so after a rebuild its size matches the data held at that moment.
     */
    private ArrayList<Boolean> itemStatus;

    /**
     * Returns the live list, not a copy. It is filled when a row checkbox changes or setAllCheck
     * runs, so it stays empty until then.
     */
    public ArrayList<Boolean> isHasChecked() {
        return itemStatus;
    }

    public HeightClamAdapter(List<HeightInfo> data, IViewClickListener listener, int unit) {
        super(R.layout.item_height_clam, data);

        this.mListener = listener;
        itemStatus = new ArrayList<>();
        this.unit = unit;
    }

    /**
     * Sets every item's choose flag and refills the flag list to match, then redraws all rows. For
     * example, with three rows and allCheck true the list becomes [true, true, true]. When the
     * list is empty the flag list stays empty.
     */
    public void setAllCheck(boolean allCheck) {
        List<HeightInfo> datas = getData();
        itemStatus.clear();
        for (HeightInfo heightInfo : datas) {
            heightInfo.setChoose(allCheck);
            itemStatus.add(allCheck);
        }

        notifyDataSetChanged();
        if (mListener != null) {
            mListener.onViewClickCallBack(null, -1);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, HeightInfo item) {
        // Rebinds the adapter's shared view fields to this row's views. The fields therefore point
        // at whichever row was bound last and are only meaningful inside convert.
        ButterKnife.bind(this, helper.itemView);

        // Ruler unit 0 shows centimetres; any other value shows inches.
        if (unit == 0) {
            heightClamValue.setText(DecimalUtil.formatDouble1(item.getHeight_cm()) + "cm");
        } else {
            heightClamValue.setText(DecimalUtil.formatDouble1(item.getHeight_inch()) + "inch");
        }

        heightClamBtn.setText(ViewUtil.getTransText("claim_key", helper.itemView.getContext(), R.string.claim_key));

        // The formatted year-month-day has its dashes replaced, so a date shows with slashes.
        heightClamDate.setText(TimeFormatUtil.getYearMonthDay(item.getMeasured_time()).replace("-", "/"));

        // Clicks on the claim button reach the owner's item-child click listener along with the
        // row position.
        helper.addOnClickListener(R.id.heightClamBtn);

        // Removes the old listener before setting the checked state. Otherwise a recycled row's
        // listener from its previous item would fire and change that item's choice.
        heightCkb.setOnCheckedChangeListener(null);
        if (item.isChoose()) {
            heightCkb.setChecked(true);
        } else {
            heightCkb.setChecked(false);
        }

        heightCkb.setOnCheckedChangeListener((buttonView, isChecked) -> {

            item.setChoose(isChecked);

            // Rebuilds the flags from every item's choose state, so a single toggle and
            // setAllCheck leave the list in the same shape.
            itemStatus.clear();
            List<HeightInfo> data = getData();
            for (HeightInfo heightInfo : data) {
                itemStatus.add(heightInfo.isChoose());
            }

            if (mListener != null) {
                mListener.onViewClickCallBack(null, -1);
            }
        });
    }
}
