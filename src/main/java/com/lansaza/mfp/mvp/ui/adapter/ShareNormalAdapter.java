/*
 * Renders a RecyclerView list that compares two measurements, one row per body metric. Each entry
 * in data only chooses, by its type code, which metric its row shows. The values always come from
 * leftWeight and rightWeight. onBindViewHolder looks up the row name in itemNameMap, formats both
 * sides, and takes right minus left as the change. It passes that signed change to ViewUtil to set
 * the status icon and shows its absolute value as the result text. The helpers in UnitUtil,
 * CalcUtil, CalcWeight and DecimalUtil do the unit conversion and number formatting.
 */
package com.lansaza.mfp.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.utils.DecimalUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.calc.CalcUtil;
import com.lansaza.mfp.calc.CalcWeight;
import com.lansaza.mfp.calc.NewHealthRange;
import com.lansaza.mfp.calc.UnitUtil;
import com.lansaza.mfp.calc.WeightFormatUtil;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;

import java.util.HashMap;
import java.util.List;

public class ShareNormalAdapter extends RecyclerView.Adapter<ShareNormalAdapter.ViewHolder> {

    /**
     * Only the size of this list and each item's type are read; the measurements shown come from
     * leftWeight and rightWeight.
     */
    private List<WeightInfo> data;
    private Context context;
    private WeightInfo leftWeight;
    private WeightInfo rightWeight;
    /**
     * Unit code forwarded to UnitUtil for the weight, muscle and bone rows; the other rows ignore
     * it.
     */
    private int weightUnit;
    private HashMap<Integer, String> itemNameMap;
    /**
     * Read once when the adapter is created, so a later language change is not seen by an existing
     * adapter; it only decides how the type 7 row is shown.
     */
    private String language = SPUtils.getInstance().getString("language");
    /**
     * Used only for its height in the type 20 heart health row.
     */
    private User user;

    public ShareNormalAdapter(Context context, List<WeightInfo> data, WeightInfo leftWeight, WeightInfo rightWeight, int weightUnit,User user) {
        this.context = context;
        this.data = data;
        this.leftWeight = leftWeight;
        this.rightWeight = rightWeight;
        this.weightUnit = weightUnit;
        // Built once here and reused for every bind.
        this.itemNameMap= ViewUtil.getBodyItemName(context);
        this.user =user;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_share_data_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The type is cast to int so it can drive the switch and index itemNameMap.
        int type=(int)data.get(position).getType();
        String name=itemNameMap.get(type);
        switch (type) {
            case 1:
                holder.shareCompareLeftValue.setText( UnitUtil.getDisplayStr(leftWeight, weightUnit, 1, true));
                holder.shareCompareRightValue.setText( UnitUtil.getDisplayStr(rightWeight, weightUnit, 1, true));

                holder.shareCompareName.setText(itemNameMap.get(type));
                // The status sign uses kilograms, so it does not depend on weightUnit. For
                // example, left 70.0 kg and right 68.5 kg give -1.5.
                double cmpWeightRes=rightWeight.getWeight_kg()-leftWeight.getWeight_kg();
                ViewUtil.setViewSatusByCompareResut(cmpWeightRes, holder.shareCompareResultStatus);
                // UnitUtil receives the right record first and the left second, matching the
                // right-minus-left order used for the icon.
                holder.shareCompareResult.setText(UnitUtil.getCompareResultStr(rightWeight, leftWeight, weightUnit, 1, true));
                break;

            case 2:
                holder.shareCompareLeftValue.setText(String.valueOf(DecimalUtil.formatDouble1(leftWeight.getBmi())));
                holder.shareCompareRightValue.setText(String.valueOf(DecimalUtil.formatDouble1(rightWeight.getBmi())));
                holder.shareCompareName.setText(itemNameMap.get(type));
                // For example, left BMI 24.3 and right 23.8 give -0.5, which drives the icon,
                // while the text shows the formatted 0.5.
                double bmiDiff=rightWeight.getBmi()-leftWeight.getBmi();
                ViewUtil.setViewSatusByCompareResut(bmiDiff, holder.shareCompareResultStatus);
                holder.shareCompareResult.setText(String.valueOf(DecimalUtil.formatDouble1(Math.abs(bmiDiff))));
                break;
            case 3:
                // Sides are shown through the percent formatter, but the change text below is
                // plain formatDouble1 output with no percent sign.
                holder.shareCompareLeftValue.setText( CalcUtil.getOnePointPercentValue(leftWeight.getBfr()));
                holder.shareCompareRightValue.setText(CalcUtil.getOnePointPercentValue(rightWeight.getBfr()));
                holder.shareCompareName.setText(itemNameMap.get(type));
                double cmpBfrRes=rightWeight.getBfr()-leftWeight.getBfr();
                ViewUtil.setViewSatusByCompareResut(cmpBfrRes, holder.shareCompareResultStatus);
                holder.shareCompareResult.setText(String.valueOf(DecimalUtil.formatDouble1(Math.abs(cmpBfrRes))));
                break;
            case 10:
                holder.shareCompareLeftValue.setText(CalcUtil.getOnePointPercentValue(leftWeight.getPp()));
                holder.shareCompareRightValue.setText(CalcUtil.getOnePointPercentValue(rightWeight.getPp()));
                holder.shareCompareName.setText(name);
                double cmpPpRes=rightWeight.getPp()-leftWeight.getPp();
                ViewUtil.setViewSatusByCompareResut(cmpPpRes, holder.shareCompareResultStatus);
                holder.shareCompareResult.setText(String.valueOf(DecimalUtil.formatDouble1(Math.abs(cmpPpRes))));
                break;
            case 19:
                // These muscle values serve only to get the sign for the status icon; the texts
                // come from UnitUtil with item code 19.
                double MMleft=CalcWeight.getMm(leftWeight.getWeight_kg(),leftWeight.getRom());
                double MMright=CalcWeight.getMm(rightWeight.getWeight_kg(),rightWeight.getRom());
                holder.shareCompareLeftValue.setText(UnitUtil.getDisplayStr(leftWeight,weightUnit, 19, true));
                holder.shareCompareRightValue.setText(UnitUtil.getDisplayStr(rightWeight,weightUnit, 19, true));
                holder.shareCompareName.setText(name);
                double cmpMmRes = (MMright-MMleft);
                ViewUtil.setViewSatusByCompareResut(cmpMmRes, holder.shareCompareResultStatus);
                // Unlike the weight row, the last argument here is false.
                holder.shareCompareResult.setText(UnitUtil.getCompareResultStr(rightWeight, leftWeight, weightUnit, 19, false));
                break;
            case 12:
                // The int cast truncates. With left 30.6 and right 32.4 the sides show 30 and 32,
                // and the change 1.8 shows as 1.
                holder.shareCompareLeftValue.setText(String.valueOf((int) leftWeight.getBodyage()));
                holder.shareCompareRightValue.setText(String.valueOf((int) rightWeight.getBodyage()));
                holder.shareCompareName.setText(name);
                double ageResut = rightWeight.getBodyage() - leftWeight.getBodyage();
                ViewUtil.setViewSatusByCompareResut(ageResut, holder.shareCompareResultStatus);
                holder.shareCompareResult.setText(String.valueOf((int) Math.abs(ageResut)));
                break;
            case 4:
                int leftHr = leftWeight.getHr();
                int rightHr = rightWeight.getHr();
                holder.shareCompareLeftValue.setText(String.valueOf(leftHr) + "bpm");
                holder.shareCompareRightValue.setText(String.valueOf(rightHr) + "bpm");
                holder.shareCompareName.setText(name);
                // The int difference is widened to double only for the icon call. The bpm suffix
                // is added to the two sides, not to the change.
                double heartRateResut = rightHr - leftHr;
                ViewUtil.setViewSatusByCompareResut(heartRateResut, holder.shareCompareResultStatus);
                holder.shareCompareResult.setText(String.valueOf((int)Math.abs(heartRateResut)));

                break;
            case 7:
                // Any stored language string containing "ko" takes this branch; every other value,
                // and any other language, takes the percentage branch.
                if(language.contains("ko")) {
                    //韩国人的骨骼肌
                    double ROM_value_kg = CalcWeight.getRosm(leftWeight.getBfr(), leftWeight.getRosm()) * leftWeight.getWeight_kg() / 100.0;
                    double ROM_Mbail_value_kg = CalcWeight.getRosm(rightWeight.getBfr(), rightWeight.getRosm()) * rightWeight.getWeight_kg() / 100.0;

                    holder.shareCompareLeftValue.setText(WeightFormatUtil.getDisplayStrWithValue(ROM_value_kg, 2, 0, false) + " kg");
                    holder.shareCompareRightValue.setText(WeightFormatUtil.getDisplayStrWithValue(ROM_Mbail_value_kg, 2, 0, false) + " kg");

                    // This label is fixed text rather than the itemNameMap entry used by the other
                    // rows.
                    holder.shareCompareName.setText("근육량 (수분포함)");

                    double rosmResut = (ROM_Mbail_value_kg - ROM_value_kg);
                    ViewUtil.setViewSatusByCompareResut(rosmResut, holder.shareCompareResultStatus);
                    // Unlike the other rows, the change here is formatted with formatDouble2.
                    holder.shareCompareResult.setText(String.valueOf(DecimalUtil.formatDouble2(Math.abs(rosmResut))));
                }else{
                    // The change is taken from the raw rosm fields, while the two sides show the
                    // values adjusted through CalcWeight.getRosm with bfr.
                    double rosmValueResut = rightWeight.getRosm() - leftWeight.getRosm();
                    holder.shareCompareLeftValue.setText(CalcUtil.getOnePointPercentValue(CalcWeight.getRosm(leftWeight.getBfr(),leftWeight.getRosm())));
                    holder.shareCompareRightValue.setText(CalcUtil.getOnePointPercentValue(CalcWeight.getRosm(rightWeight.getBfr(),rightWeight.getRosm())));
                    holder.shareCompareName.setText(name);
                    ViewUtil.setViewSatusByCompareResut(rosmValueResut, holder.shareCompareResultStatus);
                    holder.shareCompareResult.setText(String.valueOf(DecimalUtil.formatDouble1(Math.abs(rosmValueResut))));
                }
                break;
            case 6:
                holder.shareCompareLeftValue.setText(CalcUtil.getOnePointPercentValue(leftWeight.getVwc()));
                holder.shareCompareRightValue.setText(CalcUtil.getOnePointPercentValue(rightWeight.getVwc()));
                holder.shareCompareName.setText(name);
                double vwcResut = (rightWeight.getVwc() - leftWeight.getVwc());
                ViewUtil.setViewSatusByCompareResut(vwcResut, holder.shareCompareResultStatus);
                holder.shareCompareResult.setText(String.valueOf(DecimalUtil.formatDouble1(Math.abs(vwcResut))));
                break;
            case 5:
                holder.shareCompareLeftValue.setText(String.valueOf(DecimalUtil.formatDouble1(leftWeight.getUvi())));
                holder.shareCompareRightValue.setText(String.valueOf(DecimalUtil.formatDouble1(rightWeight.getUvi())));
                holder.shareCompareName.setText(name);
                double uviResut = rightWeight.getUvi() - leftWeight.getUvi();
                ViewUtil.setViewSatusByCompareResut(uviResut, holder.shareCompareResultStatus);
                holder.shareCompareResult.setText(String.valueOf(DecimalUtil.formatDouble1(Math.abs(uviResut))));

                break;
            case 9:
                holder.shareCompareLeftValue.setText(UnitUtil.getDisplayStr(leftWeight, weightUnit, 9, true));
                holder.shareCompareRightValue.setText(UnitUtil.getDisplayStr(rightWeight, weightUnit, 9, true));
                holder.shareCompareName.setText(name);
                // The icon sign uses the raw bone values, while the change text comes from
                // UnitUtil with code 9 in weightUnit.
                double bmValueResult = rightWeight.getBm() - leftWeight.getBm();
                ViewUtil.setViewSatusByCompareResut(bmValueResult, holder.shareCompareResultStatus);
                holder.shareCompareResult.setText( UnitUtil.getCompareResultStr(rightWeight, leftWeight,weightUnit, 9, false));
                break;
            case 11:
                float leftBmr = leftWeight.getBmr();
                float rightBmr = rightWeight.getBmr();
                // BMR is truncated to an int before kcal is appended. The change is also truncated
                // after taking its absolute value.
                holder.shareCompareLeftValue.setText(String.valueOf((int) leftBmr) + "kcal");
                holder.shareCompareRightValue.setText(String.valueOf((int) rightBmr) + "kcal");
                holder.shareCompareName.setText(name);
                double bmrResut = (rightBmr - leftBmr);
                ViewUtil.setViewSatusByCompareResut(bmrResut, holder.shareCompareResultStatus);
                holder.shareCompareResult.setText(String.valueOf((int)Math.abs(bmrResut)));
                break;
            case 20:
                // Derived from heart rate, the user's height and each record's own weight.
                double leftHeartHealt=NewHealthRange.getHeartHealthValue(leftWeight.getHr(),user.getHeight(),leftWeight.getWeight_kg());
                double rightHeartHealt=NewHealthRange.getHeartHealthValue(rightWeight.getHr(),user.getHeight(),rightWeight.getWeight_kg());
                // Shown with String.valueOf and no rounding, while the change below goes through
                // formatDouble1.
                holder.shareCompareLeftValue.setText(String.valueOf(leftHeartHealt) + "L/Min/M²");
                holder.shareCompareRightValue.setText(String.valueOf(rightHeartHealt) + "L/Min/M²");
                holder.shareCompareName.setText(name);
                double heartHealthRes=rightHeartHealt-leftHeartHealt;
                ViewUtil.setViewSatusByCompareResut(heartHealthRes, holder.shareCompareResultStatus);
                holder.shareCompareResult.setText(String.valueOf(DecimalUtil.formatDouble1(Math.abs(heartHealthRes))));
                break;
            // Types without a case set nothing, so the row keeps whatever text its views already
            // hold.
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // data must not be null here; each entry yields one row.
        return data.size();
    }

    /**
     * Finds the five row views once, when the holder is created, so binding does not search the
     * layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView shareCompareLeftValue;
        private AppCompatTextView shareCompareName;
        private AppCompatTextView shareCompareResult;
        private AppCompatImageView shareCompareResultStatus;
        private AppCompatTextView shareCompareRightValue;

        public ViewHolder(View convertView) {
            super(convertView);
            shareCompareLeftValue = (AppCompatTextView) convertView.findViewById(R.id.share_compare_left_value);
            shareCompareName = (AppCompatTextView) convertView.findViewById(R.id.share_compare_name);
            shareCompareResult = (AppCompatTextView) convertView.findViewById(R.id.share_compare_result);
            shareCompareResultStatus = (AppCompatImageView) convertView.findViewById(R.id.share_compare_result_status);
            shareCompareRightValue = (AppCompatTextView) convertView.findViewById(R.id.share_compare_right_value);
        }
    }

}
