/*
 * Lists one row per entry in data, each showing a label, a formatted value and a rating. All
 * values come from the single weightInfo passed in, not from the listed entries. Each entry's type
 * only selects the label from itemNameMap and which metric of weightInfo to show. Ratings are
 * computed from the user's sex, height or birthday and the account's bfa type. Weight-based values
 * use the account's weight unit.
 */
package com.lansaza.mfp.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.utils.DecimalUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.calc.CalcAge;
import com.lansaza.mfp.calc.CalcBfrGrade;
import com.lansaza.mfp.calc.CalcUtil;
import com.lansaza.mfp.calc.CalcWeight;
import com.lansaza.mfp.calc.NewHealthRange;
import com.lansaza.mfp.calc.WeightFormatUtil;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;

import java.util.HashMap;
import java.util.List;

public class MeasureDataScreenShotlAdapter extends RecyclerView.Adapter<MeasureDataScreenShotlAdapter.ViewHolder> {

    private Context context;
    private List<WeightInfo> data;
    private AccountInfo accountInfo;
    private User user;
    private WeightInfo weightInfo;
    /**
     * Maps type codes to row labels; it is built once from the context in the constructor.
     */
    private HashMap<Integer, String> itemNameMap;
    /**
     * Maps standard codes to rating text; this adapter reads only keys 35 and 38.
     */
    private HashMap<Integer, String> standardNameMap;
    private int weightUnit;
    /**
     * Read once when the adapter is created, so a later language change does not affect this
     * instance.
     */
    private String language = SPUtils.getInstance().getString("language");

    public MeasureDataScreenShotlAdapter(Context context, List<WeightInfo> data, AccountInfo accountInfo, User user, WeightInfo weightInfo) {
        this.context = context;
        this.data = data;
        this.weightInfo = weightInfo;
        this.accountInfo = accountInfo;
        this.user = user;
        this.weightUnit = accountInfo.getWeight_unit();
        itemNameMap = ViewUtil.getBodyItemName(context);
        standardNameMap = ViewUtil.getStandardItemName(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_share_data_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The type, cast to int, picks both the label and the switch case. A type with no case
        // sets only the label and leaves the middle and right texts as they were.
        int type = (int) data.get(position).getType();
        String name = itemNameMap.get(type);
        holder.itemTvLeft.setText(name);
        switch (type) {
            case 19:
                // The value is formatted by WeightFormatUtil in the account's weight unit, and the
                // rating comes from the user's sex and rom.
                holder.itemTvMid.setText(WeightFormatUtil.getDisplayStrWithBean(weightInfo, accountInfo.getWeight_unit(), 19, true));
                holder.itemTvRight.setText(CalcUtil.getRomStandardResourceId(user.getSex(), weightInfo.getRom(), context));
                break;
            case 4:
                holder.itemTvMid.setText(weightInfo.getHr() + "bpm");
                // Rated by heart rate alone; case 20 reuses the same status text.
                holder.itemTvRight.setText(NewHealthRange.getHeartStatus(weightInfo.getHr(), context));
                break;
            case 20:
                // Computed from heart rate, the user's height and weight in kg, but rated by heart
                // rate only, the same way as case 4.
                double heartHealthValue = NewHealthRange.getHeartHealthValue(weightInfo.getHr(), user.getHeight(), weightInfo.getWeight_kg());
                holder.itemTvMid.setText(heartHealthValue + "L/Min/M²");
                holder.itemTvRight.setText(NewHealthRange.getHeartStatus(weightInfo.getHr(), context));
                break;
            case 1:
                holder.itemTvMid.setText(WeightFormatUtil.getDisplayStrWithBean(weightInfo, weightUnit, 1, true));
                holder.itemTvRight.setText(CalcWeight.getHealthStrRescourId(user.getHeight(), weightInfo.getWeight_kg(), context));
                break;
            case 2:
                holder.itemTvMid.setText(String.valueOf(DecimalUtil.formatDouble1(weightInfo.getBmi())));
                holder.itemTvRight.setText(CalcUtil.getBmiStandardResourceId(weightInfo.getBmi(), context));
                // A non-positive BMI replaces the rating just set with a placeholder, while the
                // value column still shows the formatted number.
                if (weightInfo.getBmi() <= 0) {
                    holder.itemTvRight.setText("- -");
                }
                break;
            case 3:
                // A non-positive body-fat value shows placeholders in both columns, and no grade
                // is computed.
                if (weightInfo.getBfr() <= 0) {
                    holder.itemTvMid.setText("- -");
                    holder.itemTvRight.setText("- -");
                } else {
                    holder.itemTvMid.setText(CalcUtil.getOnePointPercentValue(weightInfo.getBfr()));
                    // The grade depends on bfa type, sex, age derived from the birthday, and the
                    // bfr value.
                    holder.itemTvRight.setText(CalcBfrGrade.getBfrGradeString(context, accountInfo.getBfa_type(), user.getSex(), CalcAge.getAge(user.getBirthday()), weightInfo.getBfr()));
                }
                break;
            case 7:
                // The rating stays percentage-based in both branches.
                holder.itemTvRight.setText(CalcUtil.getRosmStandardResource(accountInfo.getBfa_type(), user.getSex(), weightInfo.getRosm(), context));
                // For Korean settings, the row is relabelled and shows a mass instead of a
                // percentage. For example, rosm 40 at 70 kg gives 40 × 70 / 100 = 28 kg.
                if (language.contains("ko")) {
                    holder.itemTvLeft.setText("근육량 (수분포함)");
                    double muscleMass = weightInfo.getRosm() * weightInfo.getWeight_kg() / 100;
                    holder.itemTvMid.setText(WeightFormatUtil.getDisplayStrWithValue(muscleMass, 2, 0, false) + " kg");
                } else {
                    holder.itemTvMid.setText(CalcUtil.getOnePointPercentValue(weightInfo.getRosm()));
                }
                break;
            case 10:
                holder.itemTvMid.setText(CalcUtil.getOnePointPercentValue(weightInfo.getPp()));
                holder.itemTvRight.setText(CalcUtil.getPpStandardResource(accountInfo.getBfa_type(), user.getSex(), weightInfo.getPp(), context));
                break;
            case 6:
                holder.itemTvMid.setText(CalcUtil.getOnePointPercentValue(weightInfo.getVwc()));
                holder.itemTvRight.setText(CalcUtil.geVwcStandardResourceId(accountInfo.getBfa_type(), user.getSex(), weightInfo.getVwc(), context));
                break;
            case 5:
                holder.itemTvMid.setText(String.valueOf(DecimalUtil.formatDouble1(weightInfo.getUvi())));
                holder.itemTvRight.setText(CalcUtil.geUviStandardResourceId(accountInfo.getBfa_type(), weightInfo.getUvi(), context));
                break;
            case 11:
                // The absolute value is truncated to an int, so -1500.7 shows as "1500 kcal". The
                // rating still receives the raw bmr.
                int calcBmr = (int) Math.abs(weightInfo.getBmr());
                holder.itemTvMid.setText(String.valueOf(calcBmr).concat(" kcal"));
                holder.itemTvRight.setText(CalcUtil.getBmrResource(weightInfo.getWeight_kg(), CalcAge.getAge(user.getBirthday()), user.getSex(), weightInfo.getBmr(), context));
                break;
            case 9:
                holder.itemTvMid.setText(WeightFormatUtil.getDisplayStrWithBean(weightInfo, accountInfo.getWeight_unit(), 9, true));
                holder.itemTvRight.setText(CalcUtil.getBmResource(accountInfo.getBfa_type(), weightInfo.getWeight_kg(), user.getSex(), weightInfo.getBm(), context));
                break;
            case 12:
                // The displayed age comes from the birthday and bodyage. If it is above the real
                // age, the rating shows standard 35; if it is equal or lower, standard 38.
                int calcAge = CalcAge.getDisplayAge(user.getBirthday(), weightInfo.getBodyage());
                holder.itemTvMid.setText(String.valueOf(calcAge));

                if (calcAge > CalcAge.getAge(user.getBirthday())) {
                    holder.itemTvRight.setText(standardNameMap.get(35));
                } else {
                    holder.itemTvRight.setText(standardNameMap.get(38));
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows data, even though the row contents come from weightInfo.
        return data.size();
    }

    /**
     * Holds the three text views of a row so onBindViewHolder does not look them up again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView itemTvLeft;
        private AppCompatTextView itemTvMid;
        private AppCompatTextView itemTvRight;

        public ViewHolder(View itemView) {
            super(itemView);
            itemTvLeft = itemView.findViewById(R.id.item_tv_left);
            itemTvMid = itemView.findViewById(R.id.item_tv_mid);
            itemTvRight = itemView.findViewById(R.id.item_tv_right);
        }
    }
}
