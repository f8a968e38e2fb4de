/*
 * Shows the body-composition results of one weigh-in as a list of expandable items, with an
 * optional comparison header and a share action. initData loads the account and the active user,
 * takes the WeightInfo from the intent extra "value" or else the latest stored record, and then
 * calls generateData, which fills `data` through buildData. `data` and the final `info` are handed
 * to MeasureDetailAdapter, so list building must finish before the adapter is created. A header
 * comparing two records is attached only when the comparison query returns more than one record,
 * and a tip footer is always attached. Tapping the toolbar image leads to
 * ShareMeasureDetailScreenShotActivity with request code 55, and onActivityResult turns the Uri it
 * returns into an image/jpeg share chooser.
 */
package com.lansaza.mfp.mvp.ui.activity;

import com.lansaza.mfp.app.constant.AppConstant;
import android.Manifest;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.MessageEvent;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.AccountHelper;
import com.lansaza.mfp.app.utils.DecimalUtil;
import com.lansaza.mfp.app.utils.PermissionIntentUtil;
import com.lansaza.mfp.app.utils.PermissionUtil;
import com.lansaza.mfp.app.utils.TimeFormatUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.calc.CalcAge;
import com.lansaza.mfp.calc.CalcBfrGrade;
import com.lansaza.mfp.calc.CalcBmiGrade;
import com.lansaza.mfp.calc.CalcUtil;
import com.lansaza.mfp.calc.CalcWeight;
import com.lansaza.mfp.calc.NewHealthRange;
import com.lansaza.mfp.calc.UnitUtil;
import com.lansaza.mfp.calc.WeightFormatUtil;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.MeasureInfo;
import com.lansaza.mfp.mvp.model.entity.MeasureSebitem;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.ui.adapter.MeasureDetailAdapter;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 测量数据明细
 */
public class MeasureDetailActivity extends SuperActivity implements View.OnClickListener {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rcy_measure_detail)
    RecyclerView rcyMeasureDetail;

    /**
     * The measurement on display: the intent extra if present, otherwise the latest stored record,
     * otherwise an empty WeightInfo created in generateData.
     */
    private WeightInfo info;
    /**
     * Top-level list rows, each a MeasureInfo holding exactly one MeasureSebitem; created fresh by
     * generateData and passed to the adapter.
     */
    private ArrayList<MultiItemEntity> data;
    private MeasureDetailAdapter measureDetailAdapter;
    /**
     * Set only by initHeadView, and only when the header's comparison views are built.
     */
    private long measured_time;
    private AppCompatTextView measureTime;
    private AppCompatTextView weightCompareResult, bmiCompareResult, brfCompareResult;
    private AppCompatTextView weightNameTv, bmiNameTv, bfrNameTv;
    private AppCompatImageView ivWeightSatus, ivBmiSatus, ivBfrSatus;
    private View mHeadView;
    private AppCompatTextView timeLeftValue;
    private AccountInfo accountInfo;
    /**
     * unit is the account weight unit; type comes from intent extra "type" with -1 as the default,
     * and a positive type hides the header content.
     */
    private int unit, type;
    /**
     * Account uid and active sub-user id, the key for every GreenDaoManager query here.
     */
    private long uid, activitySuid;
    private ConstraintLayout root;
    private User mUser;
    private View mFootView;
    /**
     * Preference value "language", checked with contains("ko") and contains("zh_hans") to choose
     * the label and unit of the bsr row and whether the extra rows are shown.
     */
    private String language;
    /**
     * Decimal places for the standard-weight row, taken from UnitUtil.getPoint in initData; 2 is
     * kept only if initData returns early.
     */
    private int point = 2;

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        // Read here because buildData calls language.contains while generateData runs later in
        // this method.
        language=SPUtils.getInstance().getString("language");
        toolbarTitle.setText(ViewUtil.getTransText("title_measure_detail",this,R.string.title_measure_detail));
        accountInfo = AccountHelper.loadAccount();
        // Without an account the screen posts REFRESH_TOKEN_FAIL with -1L and stops, so the list,
        // adapter and toolbar styling are never set up.
        if (accountInfo == null) {
            EventBus.getDefault().post(new MessageEvent(AppConstant.REFRESH_TOKEN_FAIL, -1L));
            return;
        }
        uid = accountInfo.getUid();
        unit = accountInfo.getWeight_unit();

        activitySuid = accountInfo.getActive_suid();
        // The user record supplies birthday, height and sex for the age gates and derived values
        // in buildData.
        mUser = GreenDaoManager.loadUser(uid, activitySuid);
        if (mUser == null) {
            EventBus.getDefault().post(new MessageEvent(AppConstant.REFRESH_TOKEN_FAIL, -1L));
            return;
        }
        info = getIntent().getParcelableExtra("value");
        type = getIntent().getIntExtra("type", -1);
        // When the caller passes no record, the user's most recent stored weight is shown instead;
        // that can still be null, and generateData handles that case.
        if (info == null) {
            info = GreenDaoManager.loadCurrentUserLatelyWeightData(uid, activitySuid);
        }

        // Computed from info and the account unit before generateData runs, so it sees the info
        // chosen just above.
        point = UnitUtil.getPoint(info, unit);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        toolBarImg.setImageResource(R.drawable.share_white);
        toolBarImg.setVisibility(View.VISIBLE);
        toolBarImg.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
        toolBarImg.setOnClickListener(this);
        toolbarTitle.setTextColor(getResources().getColor(R.color.white));
        back.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
        // Inflated without a parent so it can be attached later through addHeaderView.
        mHeadView = LayoutInflater.from(this).inflate(R.layout.header_measure_detail, null);
        // This result only decides whether the header is attached; initHeadView runs the same
        // query again to fill it.
        List<WeightInfo> weightInfos = GreenDaoManager.loadCompareWeightData(uid, activitySuid, 2);
        // Must run before the adapter is built: the adapter receives `data` and `info`, and
        // generateData may swap a null info for an empty one.
        generateData();
        mFootView = LayoutInflater.from(this).inflate(R.layout.footer_measure_detail, null);
        ((AppCompatTextView)mFootView).setText(ViewUtil.getTransText("tips_measure_result",this,R.string.tips_measure_result));
        rcyMeasureDetail.setLayoutManager(new LinearLayoutManager(this));
        measureDetailAdapter = new MeasureDetailAdapter(data, mUser, info, accountInfo);
        rcyMeasureDetail.setAdapter(measureDetailAdapter);
        // Only with more than one record is there something to compare, so a single record or none
        // leaves the list without a header.
        if (weightInfos != null) {
            if (weightInfos.size() > 1) {
                initHeadView();
                measureDetailAdapter.addHeaderView(mHeadView);
            }
        }
        // The footer tip is attached in every case that gets past the account and user checks.
        measureDetailAdapter.addFooterView(mFootView);
    }

    /**
     * Fills the comparison header; element 0 of the query is compared against element 1, and
     * element 1's time is shown as the previous measurement.
     */
    private void initHeadView() {
        root = mHeadView.findViewById(R.id.header);
        // A positive `type` extra hides the header body, though the header view stays attached to
        // the adapter.
        if (type > 0) {
            root.setVisibility(View.GONE);
        } else {
            ivWeightSatus = mHeadView.findViewById(R.id.iv_weight_name_left);
            ivBmiSatus = mHeadView.findViewById(R.id.iv_weight_name_mid);
            ivBfrSatus = mHeadView.findViewById(R.id.iv_weight_name_right);
            measureTime = mHeadView.findViewById(R.id.measure_current_time);
            weightCompareResult = mHeadView.findViewById(R.id.weight_value_left);
            bmiCompareResult = mHeadView.findViewById(R.id.weight_value_mid);
            brfCompareResult = mHeadView.findViewById(R.id.weight_value_right);
            timeLeftValue = mHeadView.findViewById(R.id.last_time_left_value);
            weightNameTv = mHeadView.findViewById(R.id.weight_name_left);
            bmiNameTv = mHeadView.findViewById(R.id.weight_name_mid);
            bfrNameTv = mHeadView.findViewById(R.id.weight_name_right);
            weightNameTv.setText(ViewUtil.getTransText("weight", this, R.string.weight));
            bmiNameTv.setText(ViewUtil.getTransText("bmi", this, R.string.bmi));
            bfrNameTv.setText(ViewUtil.getTransText("bfr", this, R.string.bfr));

            // The time shown is that of the displayed record, which need not be element 0 of the
            // comparison query.
            if (info != null) {
                measured_time = info.getMeasured_time();
                measureTime.setText(TimeFormatUtil.getTime(measured_time));
            }
            List<WeightInfo> weightInfos = GreenDaoManager.loadCompareWeightData(uid, activitySuid, 2);
            // If either weight is missing or non-positive, every value shows "- -" and the header
            // is hidden. A list shorter than two can only occur if the two queries disagree.
            if (weightInfos == null || weightInfos.size() < 2 || weightInfos.get(0).getWeight_kg() <= 0 || weightInfos.get(1).getWeight_kg() <= 0) {
                weightCompareResult.setText("- -");
                bmiCompareResult.setText("- -");
                timeLeftValue.setText("- -");
                brfCompareResult.setText("- -");
                root.setVisibility(View.GONE);
            } else {
                WeightInfo weightInfo = weightInfos.get(0);
                WeightInfo weightInfo2 = weightInfos.get(1);
                // The signed difference only sets the up or down arrow; the text comes from
                // WeightFormatUtil in the account unit.
                double weight = weightInfo.getWeight_kg() - weightInfo2.getWeight_kg();

                String compareResultStr = WeightFormatUtil.getCompareResultStr(weightInfo, weightInfo2, accountInfo.getWeight_unit(), 1, false);
                weightCompareResult.setText(compareResultStr);
                ViewUtil.setCompareIvStatus(weight, ivWeightSatus);

                long lastMeasuredTime = weightInfo2.getMeasured_time();
                String time2 = TimeFormatUtil.getTime(lastMeasuredTime);
                // Label text plus a space plus the formatted time of the older record.
                timeLeftValue.setText(ViewUtil.getTransText("compare_last_time",this,R.string.compare_last_time).concat(" ").concat(time2));

                // Example: 22.4 minus 23.1 gives -0.7; the text shows the absolute value 0.7,
                // while the sign goes to setCompareIvStatus for the arrow.
                double bmi = weightInfo.getBmi() - weightInfo2.getBmi();
                // BMI is compared only when both records have a positive value; otherwise "- -"
                // appears and the arrow is not set.
                if (weightInfo.getBmi() <= 0 || weightInfo2.getBmi() <= 0) {
                    bmiCompareResult.setText("- -");
                } else {
                    double format = DecimalUtil.formatDouble1(Math.abs(bmi));
                    bmiCompareResult.setText(String.valueOf(format));
                    ViewUtil.setCompareIvStatus(bmi, ivBmiSatus);
                }

                // Same pattern as BMI: the absolute difference goes through
                // CalcUtil.getOnePointPercentValue, and the signed difference drives the arrow.
                double bfr = (weightInfo.getBfr() - weightInfo2.getBfr());
                if (weightInfo.getBfr() <= 0 || weightInfo2.getBfr() <= 0) {
                    brfCompareResult.setText("- -");
                } else {
                    brfCompareResult.setText(CalcUtil.getOnePointPercentValue(Math.abs(bfr)));
                    ViewUtil.setCompareIvStatus(bfr, ivBfrSatus);
                }
            }
        }
    }


    private void generateData() {
        // An empty WeightInfo stands in for a missing record so that buildData can read fields
        // without null checks.
        if (info == null) {
            info = new WeightInfo();
        }
        data = new ArrayList<>();
        // The full list requires adc > 0, age of at least 10 and bfr > 0. Example: adc 500, age
        // 30, bfr 22.5 gives the full list; adc 0 or age 9 gives only weight, BMI and fat rate.
        boolean isNormal = !(info.getAdc() <= 0) && CalcAge.getAge(mUser.getBirthday()) >= 10 && !(info.getBfr() <= 0);
        if (!isNormal) {
            buildData(false);
        } else {
            buildData(true);
        }
    }

    /**
     * Builds rows in display order. Weight, BMI and fat rate are always added; the remaining rows
     * need isGolden and age ≥ 10. Each row carries a name, icon, display text and noExp flag, plus
     * one sub-item holding the raw value (suValue), a numeric subItemType and tip text.
     */
    private void buildData(boolean isGolden) {
        //体重
        MeasureInfo weight = new MeasureInfo();
        // The sub-item keeps raw kilograms, while the row text is formatted in the account unit
        // with WeightFormatUtil.
        MeasureSebitem sub_weight = new MeasureSebitem();
        weight.setName(ViewUtil.getTransText("weight", this, R.string.weight));
        weight.setIconId(R.drawable.icon_kg);
        weight.setValue(WeightFormatUtil.getDisplayStrWithBean(info, accountInfo.getWeight_unit(), 1, true));
        sub_weight.setSuValue(info.getWeight_kg());
        sub_weight.setSubItemType(1);
        sub_weight.setTipId(ViewUtil.getTransText("tips_standard_weight",this,R.string.tips_standard_weight));
        weight.addSubItem(sub_weight);
        data.add(weight);
        //bmi
        MeasureInfo bmi = new MeasureInfo();
        // BMI is formatted with DecimalUtil.formatDouble1 before being shown and stored.
        MeasureSebitem sub_bmi = new MeasureSebitem();
        bmi.setName(ViewUtil.getTransText("bmi", this, R.string.bmi));
        bmi.setIconId(R.drawable.bmi);
        double bmi_value = DecimalUtil.formatDouble1(info.getBmi());
        // Under age 6, BMI is forced to 0, so the row is flagged noExp and shows "0.0", because
        // String.valueOf of a double 0 gives that text.
        if (CalcAge.getAge(mUser.getBirthday()) < 6) {//6岁以下不显示BMI
            bmi_value = 0;
        }
        if (bmi_value <= 0) {
            bmi.setNoExp(true);
        }
        bmi.setValue(String.valueOf(bmi_value));
        sub_bmi.setSuValue(bmi_value);
        sub_bmi.setSubItemType(2);
        sub_bmi.setTipId(ViewUtil.getTransText("tips_standard_BMI",this,R.string.tips_standard_BMI));
        bmi.addSubItem(sub_bmi);
        data.add(bmi);
        //脂肪率
        MeasureInfo fat = new MeasureInfo();
        // Fat rate below age 10 is zeroed for display only; the sub-item still receives the raw
        // info.getBfr().
        MeasureSebitem sub_fat = new MeasureSebitem();
        fat.setName(ViewUtil.getTransText("bfr", this, R.string.bfr));
        fat.setIconId(R.drawable.icon_fatrate);
        double bfr = info.getBfr();
        if (CalcAge.getAge(mUser.getBirthday()) < 10) {//10岁以下不显示BFR
            bfr = 0;
        }
        // This text is overwritten by "- -" whenever bfr is zero or negative, either from the age
        // rule or from the record.
        fat.setValue(CalcUtil.getOnePointPercentValue(bfr));
        if (bfr <= 0) {
            fat.setNoExp(true);
        }
        if (bfr <= 0) {
            fat.setValue("- -");
        }
        sub_fat.setSuValue(info.getBfr());
        sub_fat.setSubItemType(3);
        sub_fat.setTipId(ViewUtil.getTransText("tips_standard_fat_mass",this,R.string.tips_standard_fat_mass));
        fat.addSubItem(sub_fat);
        data.add(fat);
        // Without the full condition the list ends after the three basic rows.
        if (!isGolden) {
            return;
        }
        //10岁以下不显示以下数据
        if (CalcAge.getAge(mUser.getBirthday()) < 10) {
            // When called from generateData with isGolden true, the age is already at least 10, so
            // this return only matters for other callers.
            return;
        }
        //心率
        MeasureInfo heart = new MeasureInfo();
        // hr is a double, so 72 shows as "72.0bpm". The row is built in every case but added only
        // when hr > 0.
        MeasureSebitem sub_heart = new MeasureSebitem();
        heart.setName(ViewUtil.getTransText("heart_rate",this,R.string.heart_rate));
        heart.setIconId(R.drawable.red_heart);
        heart.setNoExp(false);
        double hr = info.getHr();
        heart.setValue(hr + "bpm");
        sub_heart.setSuValue(hr);
        sub_heart.setSubItemType(4);
        sub_heart.setTipId(ViewUtil.getTransText("heart_rate_explain",this,R.string.heart_rate_explain));
        heart.addSubItem(sub_heart);
        if (info.getHr() > 0) {
            data.add(heart);
        }

        //心脏健康指数
        MeasureInfo heartHealth = new MeasureInfo();
        // The index is derived from heart rate, user height and weight by NewHealthRange, and is
        // shown only when hr > 0. It uses subItemType 20, out of the numeric order of the others.
        MeasureSebitem sub_heartHealth = new MeasureSebitem();
        heartHealth.setName(ViewUtil.getTransText("heart_index",this,R.string.heart_index));
        heartHealth.setIconId(R.drawable.icon_hear_status);
        heartHealth.setNoExp(false);
        double heartHealthValue = NewHealthRange.getHeartHealthValue(hr, mUser.getHeight(), info.getWeight_kg());
        heartHealth.setValue(heartHealthValue + "L/Min/M²");
        sub_heartHealth.setSuValue(heartHealthValue);
        sub_heartHealth.setSubItemType(20);
        sub_heartHealth.setTipId(ViewUtil.getTransText("heart_index_explain",this,R.string.heart_index_explain));
        heartHealth.addSubItem(sub_heartHealth);
        if (info.getHr() > 0) {
            data.add(heartHealth);
        }

        //uvi
        MeasureInfo uvi = new MeasureInfo();
        // Rows from here on are built first and appended later in a fixed order near the end of
        // the method.
        MeasureSebitem sub_uvi = new MeasureSebitem();
        uvi.setName(ViewUtil.getTransText("uvi", this, R.string.uvi));
        uvi.setIconId(R.drawable.icon_vf);
        double uviV = info.getUvi();
        uviV = DecimalUtil.formatDouble1(uviV);
        if (uviV <= 0) {
            uvi.setNoExp(true);
        }
        uvi.setValue(String.valueOf(uviV));
        sub_uvi.setSuValue(uviV);
        sub_uvi.setSubItemType(5);
        sub_uvi.setTipId(ViewUtil.getTransText("tips_standard_uvi",this,R.string.tips_standard_uvi));
        uvi.addSubItem(sub_uvi);
        //vwc
        MeasureInfo vwc = new MeasureInfo();
        // Shown as a percentage; the sub-item holds the raw percentage.
        MeasureSebitem sub_vwc = new MeasureSebitem();
        vwc.setName(ViewUtil.getTransText("vwc", this, R.string.vwc));
        vwc.setIconId(R.drawable.icon_bme);
        vwc.setValue(CalcUtil.getOnePointPercentValue(info.getVwc()));
        if (info.getVwc() <= 0) {
            vwc.setNoExp(true);
        }
        sub_vwc.setSuValue(info.getVwc());
        sub_vwc.setSubItemType(6);
        sub_vwc.setTipId(ViewUtil.getTransText("tips_standard_vwc",this,R.string.tips_standard_vwc));
        vwc.addSubItem(sub_vwc);
        //bsr
        MeasureInfo bsr = new MeasureInfo();
        // For Korean, the row is relabelled and shows a mass: rosm% × weight / 100, for example 40
        // × 70 / 100 = 28.0 kg, passed to get2pointWeightStrValue with 0. Otherwise the percentage
        // is shown. The sub-item value follows the same choice.
        MeasureSebitem sub_bsr = new MeasureSebitem();
        bsr.setName(ViewUtil.getTransText("bsr", this, R.string.bsr));
        bsr.setIconId(R.drawable.icon_rskm);
        if(language.contains("ko")){
            bsr.setName("근육량 (수분미포함) ");
            bsr.setValue(CalcUtil.get2pointWeightStrValue(info.getRosm()*info.getWeight_kg()/100,0));
            sub_bsr.setSuValue(info.getRosm()*info.getWeight_kg()/100);

        }else{
            bsr.setValue(CalcUtil.getOnePointPercentValue(info.getRosm()));
            sub_bsr.setSuValue(info.getRosm());
        }
       
        if (info.getRosm() <= 0) {
            bsr.setNoExp(true);
        }
        
        sub_bsr.setSubItemType(7);
        sub_bsr.setTipId(ViewUtil.getTransText("tips_standard_bsr",this,R.string.tips_standard_bsr));
        
        bsr.addSubItem(sub_bsr);
        //rom mass
        MeasureInfo romMass = new MeasureInfo();
        // The text comes from UnitUtil.getDisplayStr with code 19, matching the subItemType. The
        // sub-item holds kg × rom / 100, for example 70 × 45 / 100 = 31.5.
        MeasureSebitem sub_romMass = new MeasureSebitem();
        romMass.setName(ViewUtil.getTransText("rom_mass", this, R.string.rom_mass));
        romMass.setIconId(R.drawable.icon_mm);
        romMass.setValue(UnitUtil.getDisplayStr(info, accountInfo.getWeight_unit(), 19, true));
        sub_romMass.setSuValue(info.getWeight_kg() * info.getRom() / 100.0);
        if (info.getRom() <= 0) {
            romMass.setNoExp(true);
        }
        sub_romMass.setSubItemType(19);
        sub_romMass.setTipId(ViewUtil.getTransText("tips_standard_rom_mass",this,R.string.tips_standard_rom_mass));
        romMass.addSubItem(sub_romMass);
        //bm
        MeasureInfo bm = new MeasureInfo();
        // The text uses display code 9 in the account unit, while the sub-item keeps the raw bm
        // value.
        MeasureSebitem sub_bm = new MeasureSebitem();
        bm.setName(ViewUtil.getTransText("bm", this, R.string.bm));
        bm.setIconId(R.drawable.icon_bm);
        bm.setValue(UnitUtil.getDisplayStr(info, accountInfo.getWeight_unit(), 9, true));
        sub_bm.setSuValue(info.getBm());
        if (info.getBm() <= 0) {
            bm.setNoExp(true);
        }
        sub_bm.setSubItemType(9);
        sub_bm.setTipId(ViewUtil.getTransText("tips_standard_bm",this,R.string.tips_standard_bm));
        bm.addSubItem(sub_bm);
        //pp mass
        MeasureInfo ppMass = new MeasureInfo();
        MeasureSebitem sub_ppMass = new MeasureSebitem();
        ppMass.setName(ViewUtil.getTransText("pp_mass", this, R.string.pp_mass));
        ppMass.setIconId(R.drawable.icon_protein);
        ppMass.setValue(CalcUtil.getOnePointPercentValue(info.getPp()));
        sub_ppMass.setSuValue(info.getPp());
        if (info.getPp() <= 0) {
            ppMass.setNoExp(true);
        }
        sub_ppMass.setSubItemType(10);
        sub_ppMass.setTipId(ViewUtil.getTransText("tips_standard_pp",this,R.string.tips_standard_pp));
        ppMass.addSubItem(sub_ppMass);
        //bmr

        MeasureInfo bmr = new MeasureInfo();
        // Casting to int truncates the text only: 1523.8 shows as "1523kcal", while the sub-item
        // keeps 1523.8.
        MeasureSebitem sub_bmr = new MeasureSebitem();
        bmr.setName(ViewUtil.getTransText("bmr",this,R.string.bmr));
        bmr.setIconId(R.drawable.icon_mbc);
        int bmrV = (int) info.getBmr();
        if (bmrV <= 0) {
            bmr.setNoExp(true);
        }
        bmr.setValue(String.valueOf(bmrV).concat("kcal"));
        sub_bmr.setSuValue(info.getBmr());
        sub_bmr.setSubItemType(11);
        sub_bmr.setTipId(ViewUtil.getTransText("tips_standard_bmr",this,R.string.tips_standard_bmr));
        bmr.addSubItem(sub_bmr);
        //body age
        MeasureInfo bodyAge = new MeasureInfo();
        // The displayed age is derived by CalcAge.getDisplayAge from the birthday and the measured
        // body age. Its tip comes from getString, not from the translated-text lookup used
        // elsewhere.
        MeasureSebitem sub_bodyAge = new MeasureSebitem();
        bodyAge.setName(ViewUtil.getTransText("bodyAge",this,R.string.bodyAge));
        bodyAge.setIconId(R.drawable.icon_body_age);
        int displayAge = CalcAge.getDisplayAge(mUser.getBirthday(), info.getBodyage());
        bodyAge.setValue(String.valueOf(displayAge));
        sub_bodyAge.setSuValue(displayAge);
        sub_bodyAge.setSubItemType(12);
        sub_bodyAge.setTipId(getString(R.string.tips_standard_body_age));
        bodyAge.addSubItem(sub_bodyAge);
        // Reads the language preference again, so the language checks below use the current stored
        // value.
        language=SPUtils.getInstance().getString("language");

        //增加 脂肪量, 水分，皮下脂肪，蛋白质，标准体重, 肥胖等级，体型测试
        //脂肪量
        MeasureInfo fatMass = new MeasureInfo();
        // Fat mass in kg, for example 70 × 22.5 / 100 = 15.75. The text comes from UnitUtil code
        // 13, and the row is added only for the languages checked at the end.
        MeasureSebitem sub_fatMass = new MeasureSebitem();
        fatMass.setName(ViewUtil.getTransText("fat_mass_key",this,R.string.fat_mass_key));
        fatMass.setIconId(R.drawable.fatmass);
        double fat_mass = info.getWeight_kg() * info.getBfr() / 100.0;
        fatMass.setValue(UnitUtil.getDisplayStr(info, accountInfo.getWeight_unit(), 13, true));
        sub_fatMass.setSuValue(fat_mass);
        sub_fatMass.setSubItemType(13);
        sub_fatMass.setTipId(ViewUtil.getTransText("tips_standard_fat_mass",this,R.string.tips_standard_fat_mass));
        fatMass.addSubItem(sub_fatMass);
        //水分
        MeasureInfo water = new MeasureInfo();
        // Water mass is weight × vwc / 100 for the sub-item, with the text from display code 14.
        MeasureSebitem sub_water = new MeasureSebitem();
        water.setName(ViewUtil.getTransText("water_content_key",this,R.string.water_content_key));
        water.setIconId(R.drawable.watercontent);
        double water_mass = info.getWeight_kg() * info.getVwc() / 100.0;
        water.setValue(UnitUtil.getDisplayStr(info, accountInfo.getWeight_unit(), 14, true));
        sub_water.setSuValue(water_mass);
        sub_water.setSubItemType(14);
        sub_water.setTipId(ViewUtil.getTransText("tips_standard_vwc",this,R.string.tips_standard_vwc));
        water.addSubItem(sub_water);
        //皮下脂肪
        MeasureInfo subcutaneousFat = new MeasureInfo();
        // Subcutaneous fat is shown as a percentage of sfr with no noExp check, so a zero value
        // still shows as a percentage.
        MeasureSebitem sub_subcutaneousFat = new MeasureSebitem();
        subcutaneousFat.setName(ViewUtil.getTransText("subcutaneous_fat",this,R.string.subcutaneous_fat));
        subcutaneousFat.setIconId(R.drawable.subcutaneousfat);
        subcutaneousFat.setValue(CalcUtil.getOnePointPercentValue(info.getSfr()));
        sub_subcutaneousFat.setSuValue(info.getSfr());
        sub_subcutaneousFat.setSubItemType(15);
        sub_subcutaneousFat.setTipId(ViewUtil.getTransText("subcutaneous_fat_tip",this,R.string.subcutaneous_fat_tip));
        subcutaneousFat.addSubItem(sub_subcutaneousFat);
        //蛋白质
        MeasureInfo proteinContent = new MeasureInfo();
        // Protein mass is weight × pp / 100, with the text from display code 16.
        MeasureSebitem sub_proteinContent = new MeasureSebitem();
        proteinContent.setName(ViewUtil.getTransText("protein_content",this,R.string.protein_content));
        proteinContent.setIconId(R.drawable.protein_content);
        double pp_mass = info.getWeight_kg() * info.getPp() / 100.0;
        proteinContent.setValue(UnitUtil.getDisplayStr(info, accountInfo.getWeight_unit(), 16, true));
        sub_proteinContent.setSuValue(pp_mass);
        sub_proteinContent.setSubItemType(16);
        sub_proteinContent.setTipId(ViewUtil.getTransText("tips_standard_pp",this,R.string.tips_standard_pp));
        proteinContent.addSubItem(sub_proteinContent);
        //标准体重
        MeasureInfo standardWeight = new MeasureInfo();
        // Standard weight comes from sex and height only and is shown in the account unit with
        // `point` decimals. Its sub-item gets no suValue and uses type 17.
        MeasureSebitem sub_standardWeight = new MeasureSebitem();
        standardWeight.setName(ViewUtil.getTransText("standard_weight",this,R.string.standard_weight));
        standardWeight.setNoExp(true);
        standardWeight.setIconId(R.drawable.standard_weight);
        standardWeight.setValue(CalcUtil.getWeightValueDisplay(CalcWeight.getNormWeight(mUser.getSex(), mUser.getHeight()), accountInfo.getWeight_unit(), point));
        sub_standardWeight.setSubItemType(17);
        standardWeight.addSubItem(sub_standardWeight);
        //肥胖等级
        MeasureInfo fatGrade = new MeasureInfo();
        // The obesity grade is a text derived from the record's BMI. It shares subItemType 17 with
        // standard weight and has no suValue.
        MeasureSebitem sub_fatGrade = new MeasureSebitem();
        fatGrade.setName(ViewUtil.getTransText("obesity_Grade",this,R.string.obesity_Grade));
        fatGrade.setNoExp(true);
        fatGrade.setIconId(R.drawable.obesitygrade);
        fatGrade.setValue(CalcBmiGrade.getFatGradeString(info.getBmi(),this));
        sub_fatGrade.setSubItemType(17);
        fatGrade.addSubItem(sub_fatGrade);
        //体型测试
        MeasureInfo bodyTypeTest = new MeasureInfo();
        // The body type combines a fat-rate grade (from account bfa_type, sex, age and bfr) with a
        // grade from sex and rom, turned into text by CalcBfrGrade.
        MeasureSebitem sub_bodyTypeTest = new MeasureSebitem();
        bodyTypeTest.setName(ViewUtil.getTransText("shape_key",this,R.string.shape_key));
        bodyTypeTest.setNoExp(true);
        bodyTypeTest.setIconId(R.drawable.shape);
        bodyTypeTest.setValue(CalcBfrGrade.getBodyTypeString(CalcBfrGrade.getBfrGrade(accountInfo.getBfa_type(), mUser.getSex(),
                CalcAge.getAge(mUser
                        .getBirthday()), info.getBfr()), CalcBfrGrade.getRomGrade(mUser.getSex(), info.getRom()),this));
        sub_bodyTypeTest.setSubItemType(18);
        bodyTypeTest.addSubItem(sub_bodyTypeTest);

        // Append order fixes the list order: uvi, vwc, bsr only when rosm < rom, then romMass, bm,
        // ppMass, bmr and body age. The seven extra rows built above follow only when the language
        // contains "ko" or "zh_hans"; for any other language they are built but never added.
        data.add(uvi);
        data.add(vwc);
        if(info.getRosm()<info.getRom()){
            data.add(bsr);
        }
        data.add(romMass);
        data.add(bm);
        data.add(ppMass);
        data.add(bmr);
        data.add(bodyAge);

        //增加 脂肪量, 水分，皮下脂肪，蛋白质，标准体重, 肥胖等级，体型测试
        if(language.contains("ko")||language.contains("zh_hans")){
            //脂肪量
            data.add(fatMass);
            //水分
            data.add(water);
            //皮下脂肪
            data.add(subcutaneousFat);
            //蛋白质
            data.add(proteinContent);
            //标准体重
            data.add(standardWeight);
            //肥胖等级
            data.add(fatGrade);
            //体型测试
            data.add(bodyTypeTest);
        }

    }


    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout resource for this screen; the bound views above come from it.
        return R.layout.act_measure_detail;
    }

    /**
     * Left empty; this screen sets up its state directly in initData instead of through the
     * component.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tool_bar_img:
                // With storage permission, the screenshot screen opens at once. Without it,
                // WRITE_EXTERNAL_STORAGE is requested and the same intent is started only if
                // permission is granted.
                if (PermissionUtil.checkWriteReadPermission(this)) {
                    Intent intent = new Intent(this, ShareMeasureDetailScreenShotActivity.class);
                    intent.putExtra("value", info);
                    intent.putExtra("value2", mUser);
                    // Request code 55 must match the case in onActivityResult, or the share
                    // chooser never appears. The record and user are passed as "value" and
                    // "value2".
                    startActivityForResult(intent, 55);
                } else {
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if (granted) {
                                    Intent intent = new Intent(MeasureDetailActivity.this, ShareMeasureDetailScreenShotActivity.class);
                                    intent.putExtra("value", info);
                                    intent.putExtra("value2", mUser);
                                    startActivityForResult(intent, 55);
                                } else {
                                    // On denial, a toast explains the missing permission and the
                                    // intent from PermissionIntentUtil.buildIntent is started.
                                    ToastUtils.showShort(ViewUtil.getTransText("warn_miss_camera_storage_permission",MeasureDetailActivity.this,R.string.warn_miss_camera_storage_permission));
                                    startActivity(PermissionIntentUtil.buildIntent());
                                }
                            });
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful return is handled; cancelled results and other request codes are
        // ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 55:
                    // The screenshot activity returns the image Uri under the same "value" key
                    // used for the record on the way in.
                    Uri uri = intent.getParcelableExtra("value");


                    Intent share_intent = new Intent();
                    share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
                    share_intent.setType("image/jpeg");//设置分享内容的类型
                    share_intent.putExtra(Intent.EXTRA_STREAM, uri);//添加分享内容
                    //创建分享的Dialog
                    share_intent = Intent.createChooser(share_intent, ViewUtil.getTransText("share",this,R.string.share));
                    // Starts the chooser built around the image/jpeg share intent, titled with the
                    // translated "share" text.
                    startActivity(share_intent);

                    break;
                default:
                    break;
            }
        }
    }
}
