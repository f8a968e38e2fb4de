/*
 * Shows a two-column comparison of two weight records, one row per body metric. List items supply
 * only a type code: the values always come from the left and right records given at construction,
 * and the type picks which of their metrics a row shows, with names from ViewUtil. For each listed
 * type, convert writes both values, the metric name and the change, and passes the signed
 * difference to ViewUtil for the status image. Unit, language and user stay fixed for the
 * adapter's life.
 */
package com.lansaza.mfp.mvp.ui.adapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.utils.DecimalUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.calc.CalcUtil;
import com.lansaza.mfp.calc.CalcWeight;
import com.lansaza.mfp.calc.NewHealthRange;
import com.lansaza.mfp.calc.UnitUtil;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;

import java.util.HashMap;
import java.util.List;

public class ShareAndCompareDataAdapter extends BaseQuickAdapter<WeightInfo, BaseViewHolder> {

    /**
     * Like the other bound fields, reassigned to the current row's view in each convert call.
     */
    @BindView(R.id.share_compare_left_value)
    AppCompatTextView shareCompareLeftValue;
    @BindView(R.id.share_compare_right_value)
    AppCompatTextView shareCompareRightValue;
    @BindView(R.id.share_compare_name)
    AppCompatTextView shareCompareName;
    @BindView(R.id.share_compare_result)
    AppCompatTextView shareCompareResult;

    @BindView(R.id.share_compare_result_status)
    AppCompatImageView shareCompareResultStatus;
    /**
     * Every difference below is right minus left, and most types show only its size in the result
     * text.
     */
    private WeightInfo leftWeight;
    private WeightInfo rightWeight;
    /**
     * Unit code passed to UnitUtil for the weight, type 9 and type 19 values and differences.
     */
    private int weightUnit;
    /**
     * Read once when the adapter is built, so a later language change is not seen by an existing
     * adapter.
     */
    private String language = SPUtils.getInstance().getString("language");
    /**
     * Rebuilt from the row's context on every convert call.
     */
    private HashMap<Integer, String> itemNameMap;
    /**
     * Supplies the height used for both sides of the type 20 value.
     */
    private User user;

    public ShareAndCompareDataAdapter(List<WeightInfo> data, WeightInfo leftWeight, WeightInfo rightWeight, int weightUnit, User user) {
        super(R.layout.item_share_data_list, data);
        this.leftWeight = leftWeight;
        this.rightWeight = rightWeight;
        this.weightUnit = weightUnit;
        this.user = user;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, WeightInfo item) {
        // Points the view fields at this row's views, so it must come before every setText below.
        // Types with no case below, such as 8 or 13, write nothing to the row.
        ButterKnife.bind(this, viewHolder.itemView);
        itemNameMap = ViewUtil.getBodyItemName(viewHolder.itemView.getContext());
        // the item type selects which body value is compared
        switch ((int) item.getType()) {
            // Weight: both values and the result text come from UnitUtil in the chosen unit, while
            // the status uses the raw kilogram difference. The result call takes right before
            // left.
            case 1:
                shareCompareLeftValue.setText(UnitUtil.getDisplayStr(leftWeight, weightUnit, 1, true));
                shareCompareRightValue.setText(UnitUtil.getDisplayStr(rightWeight, weightUnit, 1, true));
                shareCompareName.setText(itemNameMap.get(1));
                ViewUtil.setViewSatusByCompareResut(rightWeight.getWeight_kg() - leftWeight.getWeight_kg(), shareCompareResultStatus);
                shareCompareResult.setText(UnitUtil.getCompareResultStr(rightWeight,leftWeight,weightUnit, 1,false));
                break;

            case 2:
                // BMI to one decimal. Left 22.4 and right 21.9 give a difference near -0.5 that
                // displays as 0.5, with the sign left to the status image.
                shareCompareLeftValue.setText(String.valueOf(DecimalUtil.formatDouble1(leftWeight.getBmi())));
                shareCompareRightValue.setText(String.valueOf(DecimalUtil.formatDouble1(rightWeight.getBmi())));
                shareCompareName.setText(itemNameMap.get(2));
                double bmiDValue = rightWeight.getBmi() - leftWeight.getBmi();
                ViewUtil.setViewSatusByCompareResut(bmiDValue, shareCompareResultStatus);
                shareCompareResult.setText(String.valueOf(DecimalUtil.formatDouble1(Math.abs(bmiDValue))));
                break;

            case 3:
                // Values use the one-decimal percent formatter, but the difference is printed as a
                // bare one-decimal number.
                shareCompareLeftValue.setText(CalcUtil.getOnePointPercentValue(leftWeight.getBfr()));
                shareCompareRightValue.setText(CalcUtil.getOnePointPercentValue(rightWeight.getBfr()));
                shareCompareName.setText(itemNameMap.get(3));
                double bfrDValue = rightWeight.getBfr() - leftWeight.getBfr();
                ViewUtil.setViewSatusByCompareResut(bfrDValue, shareCompareResultStatus);
                shareCompareResult.setText(String.valueOf(DecimalUtil.formatDouble1(Math.abs(bfrDValue))));
                break;

            case 4:
                int hrLeftValue = leftWeight.getHr();
                int hrRightValue = rightWeight.getHr();
                shareCompareLeftValue.setText(String.valueOf(hrLeftValue) + "bpm");
                shareCompareRightValue.setText(String.valueOf(hrRightValue) + "bpm");
                shareCompareName.setText(itemNameMap.get(4));
                // As for most types, this is right minus left, so a rise from left to right gives
                // a positive value.
                double hrDValue = hrRightValue - hrLeftValue;
                ViewUtil.setViewSatusByCompareResut(hrDValue, shareCompareResultStatus);
                // Both readings are ints, so the cast drops no fraction here.
                int hrValue = (int) Math.abs(hrDValue);
                shareCompareResult.setText(String.valueOf(hrValue));
                break;

            case 5:
                // Same pattern as BMI: one decimal on each side and the rounded absolute
                // difference.
                shareCompareLeftValue.setText(String.valueOf(DecimalUtil.formatDouble1(leftWeight.getUvi())));
                shareCompareRightValue.setText(String.valueOf(DecimalUtil.formatDouble1(rightWeight.getUvi())));
                shareCompareName.setText(itemNameMap.get(5));
                double uviDValue = rightWeight.getUvi() - leftWeight.getUvi();
                ViewUtil.setViewSatusByCompareResut(uviDValue, shareCompareResultStatus);
                shareCompareResult.setText(String.valueOf(DecimalUtil.formatDouble1(Math.abs(uviDValue))));
                break;

            case 6:
                // Same pattern as type 3: percent text for the values, bare number for the change.
                shareCompareLeftValue.setText(CalcUtil.getOnePointPercentValue(leftWeight.getVwc()));
                shareCompareRightValue.setText(CalcUtil.getOnePointPercentValue(rightWeight.getVwc()));
                shareCompareName.setText(itemNameMap.get(6));
                double vwcDValue = rightWeight.getVwc() - leftWeight.getVwc();
                ViewUtil.setViewSatusByCompareResut(vwcDValue, shareCompareResultStatus);
                shareCompareResult.setText(String.valueOf(DecimalUtil.formatDouble1(Math.abs(vwcDValue))));
                break;

            case 7:
                // For Korean, the percentage becomes a mass, rosm times weight over 100, kept to
                // two decimals: 40 at 70 kg gives 28.0 kg. A fixed Korean label replaces the
                // mapped name, and the difference is taken from the rounded masses.
                if (language.contains("ko")) {
                    double roskLeftValue = DecimalUtil.formatDouble2((leftWeight.getRosm() * leftWeight.getWeight_kg()) / 100.0);
                    double roskRightValue = DecimalUtil.formatDouble2((rightWeight.getRosm() * rightWeight.getWeight_kg()) / 100.0);
                    shareCompareLeftValue.setText(String.valueOf(roskLeftValue) + " kg");
                    shareCompareRightValue.setText(String.valueOf(roskRightValue) + " kg");
                    shareCompareName.setText("근육량 (수분포함)");
                    double roskDValue = roskRightValue - roskLeftValue;
                    ViewUtil.setViewSatusByCompareResut(roskDValue, shareCompareResultStatus);
                    shareCompareResult.setText(String.valueOf(DecimalUtil.formatDouble2(Math.abs(roskDValue))));
                } else {
                    // Other languages show rosm as a percent and compare the percentages directly.
                    shareCompareLeftValue.setText(CalcUtil.getOnePointPercentValue(leftWeight.getRosm()));
                    shareCompareRightValue.setText(CalcUtil.getOnePointPercentValue(rightWeight.getRosm()));
                    shareCompareName.setText(itemNameMap.get(7));
                    double rsomDValue = rightWeight.getRosm() - leftWeight.getRosm();
                    ViewUtil.setViewSatusByCompareResut(rsomDValue, shareCompareResultStatus);
                    shareCompareResult.setText(String.valueOf(DecimalUtil.formatDouble1(Math.abs(rsomDValue))));
                }
                break;

            case 9:
                // Display and result strings come from UnitUtil with code 9, while the status uses
                // the raw bm difference.
                shareCompareLeftValue.setText(UnitUtil.getDisplayStr(leftWeight, weightUnit, 9, true));
                shareCompareRightValue.setText(UnitUtil.getDisplayStr(rightWeight, weightUnit, 9, true));
                shareCompareName.setText(itemNameMap.get(9));
                double bmDValue = rightWeight.getBm() - leftWeight.getBm();
                ViewUtil.setViewSatusByCompareResut(bmDValue, shareCompareResultStatus);
                shareCompareResult.setText(UnitUtil.getCompareResultStr(rightWeight,leftWeight,weightUnit, 9,true));
                break;

            case 10:
                // Same pattern as type 3.
                shareCompareLeftValue.setText(CalcUtil.getOnePointPercentValue(leftWeight.getPp()));
                shareCompareRightValue.setText(CalcUtil.getOnePointPercentValue(rightWeight.getPp()));
                shareCompareName.setText(itemNameMap.get(10));
                double ppDValue = rightWeight.getPp() - leftWeight.getPp();
                ViewUtil.setViewSatusByCompareResut(ppDValue, shareCompareResultStatus);
                shareCompareResult.setText(String.valueOf(DecimalUtil.formatDouble1(Math.abs(ppDValue))));
                break;

            case 11:
                float bmrLeftValue = leftWeight.getBmr();
                float bmrRightValue = rightWeight.getBmr();
                // The cast truncates only for display; the difference is taken from the floats and
                // truncated afterwards. Values 1500.6 and 1502.4 show as 1500 and 1502 with a
                // change of 1, since 1.8 truncates to 1.
                shareCompareLeftValue.setText(String.valueOf((int) bmrLeftValue) + "kcal");
                shareCompareRightValue.setText(String.valueOf((int) bmrRightValue) + "kcal");
                shareCompareName.setText(itemNameMap.get(11));
                double bmrDValue = bmrRightValue - bmrLeftValue;
                ViewUtil.setViewSatusByCompareResut(bmrDValue, shareCompareResultStatus);
                int bmrValue = (int) Math.abs(bmrDValue);
                shareCompareResult.setText(String.valueOf(bmrValue));
                break;

            case 12:
                float bodyAgeLeftValue = leftWeight.getBodyage();
                float bodyAgeRightValue = rightWeight.getBodyage();
                // Same truncation as type 11, so 30.9 and 32.1 show as 30 and 32 with a change of
                // 1, and the shown ages and change can disagree by one.
                shareCompareLeftValue.setText(String.valueOf((int) bodyAgeLeftValue));
                shareCompareRightValue.setText(String.valueOf((int) bodyAgeRightValue));
                shareCompareName.setText(itemNameMap.get(12));
                double bodyAgeDValue = bodyAgeRightValue - bodyAgeLeftValue;
                ViewUtil.setViewSatusByCompareResut(bodyAgeDValue, shareCompareResultStatus);
                int bodyAgeValue = (int) Math.abs(bodyAgeDValue);
                shareCompareResult.setText(String.valueOf(bodyAgeValue));
                break;

            case 19:
                // Texts come from UnitUtil with code 19, while the status uses CalcWeight.getMm of
                // each side's weight and rom, computed apart from those texts.
                String mmLeftStr = UnitUtil.getDisplayStr(leftWeight, weightUnit, 19, true);
                String mmRightStr = UnitUtil.getDisplayStr(rightWeight, weightUnit, 19, true);
                String mmCompateResutStr = UnitUtil.getCompareResultStr(rightWeight,leftWeight,weightUnit, 19,true);
                double mmLeftValue = CalcWeight.getMm(leftWeight.getWeight_kg(), leftWeight.getRom());
                double mmRightValue = CalcWeight.getMm(rightWeight.getWeight_kg(), rightWeight.getRom());
                shareCompareLeftValue.setText(mmLeftStr);
                shareCompareRightValue.setText(mmRightStr);
                shareCompareName.setText(itemNameMap.get(19));
                double mmDValue = mmRightValue - mmLeftValue;
                ViewUtil.setViewSatusByCompareResut(mmDValue, shareCompareResultStatus);
                shareCompareResult.setText(mmCompateResutStr);
                break;

            case 20:
                // Both sides use the same user height, so only heart rate and weight vary between
                // them. The values are printed unrounded, while the change is rounded to one
                // decimal.
                double heartHealthValueLeft = NewHealthRange.getHeartHealthValue(leftWeight.getHr(), user.getHeight(), leftWeight.getWeight_kg());
                double heartHealthValueRight = NewHealthRange.getHeartHealthValue(rightWeight.getHr(), user.getHeight(), rightWeight.getWeight_kg());
                shareCompareLeftValue.setText(String.valueOf(heartHealthValueLeft) + "L/Min/M²");
                shareCompareRightValue.setText(String.valueOf(heartHealthValueRight) + "L/Min/M²");
                shareCompareName.setText(itemNameMap.get(20));
                // Right minus left, as for most types.
                double heartHealthDValue = heartHealthValueRight - heartHealthValueLeft;
                ViewUtil.setViewSatusByCompareResut(heartHealthDValue, shareCompareResultStatus);
                shareCompareResult.setText(String.valueOf(DecimalUtil.formatDouble1(Math.abs(heartHealthDValue))));
                break;
        }

    }

}
