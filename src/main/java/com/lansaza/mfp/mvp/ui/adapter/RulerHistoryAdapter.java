/*
 * Fills one list row per saved body-girth record: eight girths as unit-less text, a figure image
 * chosen by sex, a waist-to-hip ratio, a unit label and the measurement time. The unit code and
 * sex are fixed at construction and read on every bind, while each record supplies its own
 * centimetre and inch precision. convert first points the view fields at the row being drawn, then
 * writes to them, and registers the delete button so the owner's child-click listener hears it.
 */
package com.lansaza.mfp.mvp.ui.adapter;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.utils.DecimalUtil;
import com.lansaza.mfp.calc.CalcUtil;
import com.lansaza.mfp.mvp.model.entity.BustInfo;

import java.util.List;

public class RulerHistoryAdapter extends BaseQuickAdapter<BustInfo, BaseViewHolder> {

    @BindView(R.id.ruler_unit)
    AppCompatTextView tvUnit;

    @BindView(R.id.time)
    AppCompatTextView time;

    @BindView(R.id.body)
    AppCompatImageView body;

    @BindView(R.id.whr)
    AppCompatTextView whr;

    @BindView(R.id.tv_neck)
    AppCompatTextView tvNeck;

    @BindView(R.id.tv_shoulder)
    AppCompatTextView tvShoulder;

    @BindView(R.id.tv_chest)
    AppCompatTextView tvChest;
    @BindView(R.id.tv_arm)
    AppCompatTextView tvArm;
    @BindView(R.id.tv_waist)
    AppCompatTextView tvWaist;
    @BindView(R.id.tv_hip)
    AppCompatTextView tvHip;
    @BindView(R.id.tv_thigh)
    AppCompatTextView tvThigh;
    @BindView(R.id.tv_leg)
    AppCompatTextView tvLeg;

    @BindView(R.id.btnDelete)
    AppCompatButton btnDelete;
    /**
     * 0 selects centimetres; any other value selects inches, both for the girth text and for the
     * label.
     */
    private int unit;
    /**
     * 0 shows the male figure; any other value shows the female one.
     */
    private int sex;


    public RulerHistoryAdapter(List<BustInfo> data, int unit, int sex) {
        super(R.layout.item_ruler_history, data);
        this.unit = unit;
        this.sex = sex;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, BustInfo item) {
        // Must run before any field below is touched, since the fields otherwise still hold the
        // previous row's views.
        ButterKnife.bind(this, viewHolder.itemView);
        // Without this, taps on the delete button would not reach the adapter's item-child-click
        // listener.
        viewHolder.addOnClickListener(R.id.btnDelete);
        // Each girth is formatted with the record's own cm and inch precision; the unit is left
        // off because tvUnit shows it once for the row.
        tvNeck.setText(CalcUtil.getRulerDisplayStrWithoutUnit(item.getNeckgirth(), unit, item.getPrecision_cm(), item.getPrecision_in()));

        tvShoulder.setText(CalcUtil.getRulerDisplayStrWithoutUnit(item.getShoudler(), unit, item.getPrecision_cm(), item.getPrecision_in()));

        tvArm.setText(CalcUtil.getRulerDisplayStrWithoutUnit(item.getUpperarmgirth(), unit, item.getPrecision_cm(), item.getPrecision_in()));

        tvChest.setText(CalcUtil.getRulerDisplayStrWithoutUnit(item.getBust(), unit, item.getPrecision_cm(), item.getPrecision_in()));

        tvWaist.setText(CalcUtil.getRulerDisplayStrWithoutUnit(item.getWaistline(), unit, item.getPrecision_cm(), item.getPrecision_in()));

        tvHip.setText(CalcUtil.getRulerDisplayStrWithoutUnit(item.getHipline(), unit, item.getPrecision_cm(), item.getPrecision_in()));

        tvThigh.setText(CalcUtil.getRulerDisplayStrWithoutUnit(item.getThighgirth(), unit, item.getPrecision_cm(), item.getPrecision_in()));

        tvLeg.setText(CalcUtil.getRulerDisplayStrWithoutUnit(item.getCalfgirth(), unit, item.getPrecision_cm(), item.getPrecision_in()));

        if (sex == 0) {
            body.setImageResource(R.drawable.body_male);
        } else {
            body.setImageResource(R.drawable.body_female);
        }

        // waist-to-hip ratio; the inch unit converts both girths before dividing
        if (item.getHipline() > 0 && item.getWaistline() > 0) {
            double result;
            // The inch factor multiplies both girths, so it cancels in the ratio. The branches
            // differ only in girth rounding; both round the ratio to two decimals. For example, girths
            // 7000 and 9500 give 70.0 / 95.0 ≈ 0.737 before rounding in either branch.
            if (unit == 0) {
               result = DecimalUtil.formatDouble2((DecimalUtil.formatDouble1(item.getWaistline() / 100.0) / DecimalUtil.formatDouble1(item.getHipline() / 100.0)));
            } else {
                result = DecimalUtil.formatDouble2((DecimalUtil.formatDouble2((item.getWaistline() / 100.0) * 0.3937008) / DecimalUtil.formatDouble2((item.getHipline() / 100.0) * 0.3937008)));
            }
            // String.valueOf prints the rounded double as is, so the 0.737 example shows as WHR:
            // 0.74 and a ratio of exactly one as WHR: 1.0.
            whr.setText("WHR: ".concat(String.valueOf(result)));
        } else {
            // A girth of zero or below gives a placeholder, which also keeps a zero hip girth out
            // of the divisor.
            whr.setText("WHR: ".concat("- -"));
        }

        if (unit == 0) {
            tvUnit.setText("cm");
        } else {
            tvUnit.setText("inch");
        }


        // The stored seconds become milliseconds; the long literal keeps the product in long
        // arithmetic so it does not wrap as an int would.
        time.setText(TimeUtils.millis2String(item.getMeasured_time() * 1000L));

    }

}
