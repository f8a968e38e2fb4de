/*
 * Renders one measurement row per body part, with its name, icon, result text and a ruler widget,
 * showing the stored result in the unit chosen by ruleUnit. The ruler starts at the converted
 * value and rewrites the row's result text while it scrolls. When it settles, the chosen value is
 * converted back to the stored scale and written into the item, so the adapter's list holds the
 * edited results.
 */
package com.lansaza.mfp.mvp.ui.adapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansaza.mfp.R;
import com.lansaza.mfp.mvp.model.entity.MeasueBoundariesInfo;
import com.lansaza.mfp.widget.RulerView;

import java.math.BigDecimal;
import java.util.List;

public class ManualRecordListAdapter extends BaseQuickAdapter<MeasueBoundariesInfo, BaseViewHolder> {
    /**
     * A value of 0 selects centimetres; any other value selects inches, in both display and
     * write-back.
     */
    private int ruleUnit;

    public ManualRecordListAdapter(List<MeasueBoundariesInfo> data, int ruleUnit) {
        super(R.layout.item_manual__list, data);
        this.ruleUnit = ruleUnit;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MeasueBoundariesInfo item) {
        // Taps on measure_icon go to the adapter's child click listener rather than being handled
        // here.
        helper.addOnClickListener(R.id.measure_icon);
        helper.setText(R.id.ruler_data_part, item.getName());

        AppCompatTextView ruler_data_part = (AppCompatTextView) helper.itemView.findViewById(R.id.ruler_data_part);
        AppCompatTextView ruler_data_result = (AppCompatTextView) helper.itemView.findViewById(R.id.ruler_data_result);
        RulerView rulerView = (RulerView) helper.itemView.findViewById(R.id.rulerView);

        // The item's drawable id is drawn above the part name.
        ruler_data_part.setCompoundDrawablesWithIntrinsicBounds(null, helper.itemView.getContext().getDrawable(item.getBackgroupId()), null, null);
        double scrollTo = 0;
        if (ruleUnit == 0) {
            // The stored result is divided by 100 and rounded half up to one decimal, so a stored
            // 1200 shows as 12.0 cm.
            scrollTo = new BigDecimal(item.getResult() / 100).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            ruler_data_result.setText(String.valueOf(scrollTo).concat(" ").concat("cm"));
        } else {
            // Centimetres times 0.3937008, rounded to two decimals: a stored 1200 gives 12 ×
            // 0.3937008 = 4.724, shown as 4.72 inch.
            scrollTo = new BigDecimal(item.getResult() / 100 * 0.3937008).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            ruler_data_result.setText(String.valueOf(scrollTo).concat(" ").concat("inch"));
        }

        // Positions the ruler at the same rounded value shown in the text, so the two agree before
        // any scrolling.
        rulerView.computeScrollTo((float) scrollTo);
        rulerView.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
            @Override
            public void onEndResult(String result) {
                float finalResult = Float.parseFloat(result);
                if (ruleUnit == 0) {
                    // Reverses the display scaling: 12.3 cm is stored as 1230.
                    item.setResult(finalResult * 100);
                } else {
                    // Inches times 25.4 times 10: 4.72 inch is stored as about 1198.9, so a round
                    // trip through inches can land slightly away from the starting value.
                    item.setResult((float) (finalResult * 25.4 * 10));
                }
            }

            @Override
            public void onScrollResult(String result) {
                // Updates only while the adapter is attached to a RecyclerView, and fetches the
                // text view at the holder's current layout position instead of reusing the one
                // found at bind time.
                if (getRecyclerView() != null) {
                    AppCompatTextView ruler_data_item_result = (AppCompatTextView) getViewByPosition(helper.getLayoutPosition(), R.id.ruler_data_result);
                    if (ruleUnit == 0) {
                        ruler_data_item_result.setText(result.concat(" cm"));
                    } else {
                        ruler_data_item_result.setText(result.concat(" inch"));
                    }
                }
            }
        });
    }
}
