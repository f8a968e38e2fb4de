/*
 * Shows the body-composition result of one weight measurement as a scrollable list of labelled
 * metric rows, with a toolbar action that shares the result as a JPEG image. initData loads the
 * signed-in account and its active sub-user, takes the measurement passed in the intent or else
 * the newest stored one, and calls generateData, which fills the data list through buildData. Only
 * after that is the list handed to MeasureDetailAdapter, together with the user, measurement and
 * account. Fields set in initData (accountInfo, mUser, info, language, point) are read later by
 * buildData and onClick, so buildData must run only after initData has set them. Sharing runs from
 * onClick to a screenshot activity started with request code 55, and then to onActivityResult,
 * which forwards the returned image Uri to the system share chooser.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * Acts as its own click listener; in initData only the toolbar share icon is registered with it.
 */
public class HistoryDetailActivity extends SuperActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rcy_measure_detail)
    RecyclerView rcyMeasureDetail;
    /**
     * Sub-user profile loaded from the database for the account uid and active sub-user id; its
     * birthday, sex and height drive the age gates and derived values in buildData.
     */
    private User mUser;
    private long uid;
    private long activitySuid;
    private AccountInfo accountInfo;
    private long measured_time;
    private AppCompatImageView ivWeightSatus;
    private AppCompatImageView ivBmiSatus;
    private AppCompatImageView ivBfrSatus;
    private AppCompatTextView measureTime;
    private AppCompatTextView weightCompareResult;
    private AppCompatTextView bmiCompareResult;
    private AppCompatTextView brfCompareResult;
    private AppCompatTextView timeLeftValue;

    private MeasureDetailAdapter measureDetailAdapter;
    /**
     * Row list for the screen; generateData creates a new one each time it runs, and it is passed
     * to the adapter's constructor in initData.
     */
    private ArrayList<MultiItemEntity> data;
    @BindView(R.id.back)
    ImageView back;
    private View mHeadView;
    /**
     * The measurement being shown: the 'value' parcelable extra, else the user's newest stored
     * record, else an empty WeightInfo created by generateData when neither exists.
     */
    private WeightInfo info;
    private View mFootView;
    /**
     * Read from the 'type' int extra, and -1 when the extra is absent.
     */
    private int type;
    private ConstraintLayout root;
    /**
     * Account weight unit, used here only to pick the decimals in point; buildData reads the unit
     * again from accountInfo.
     */
    private int unit;
    /**
     * Decimal places for the standard-weight row; it starts at 2 and is replaced in initData by
     * UnitUtil.getPoint for the measurement and unit.
     */
    private int point = 2;

    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Language setting from SharedPreferences; a value containing 'ko' switches the muscle row to
     * a mass reading, and 'ko' or 'zh_hans' adds the extra rows at the end of buildData.
     */
    private String language;

    /**
     * Sets the screen up in a fixed order: account and sub-user first, then the measurement and
     * its decimals, then toolbar styling, and last the rows and the adapter. If either lookup
     * fails, it posts REFRESH_TOKEN_FAIL with -1 on EventBus and returns early, so no rows are
     * built and the list gets no adapter.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        // Read before generateData, because the Korean check on the muscle row in buildData uses
        // this value.
        language = SPUtils.getInstance().getString("language");
        toolbarTitle.setText(ViewUtil.getTransText("title_measure_detail", this, R.string.title_measure_detail));
        accountInfo = AccountHelper.loadAccount();
        if (accountInfo == null) {
            EventBus.getDefault().post(new MessageEvent(AppConstant.REFRESH_TOKEN_FAIL, -1L));
            return;
        }
        uid = accountInfo.getUid();
        unit = accountInfo.getWeight_unit();
        activitySuid = accountInfo.getActive_suid();
        // Loads the sub-user matching both ids; a null result is handled the same way as a missing
        // account.
        mUser = GreenDaoManager.loadUser(uid, activitySuid);
        if (mUser == null) {
            EventBus.getDefault().post(new MessageEvent(AppConstant.REFRESH_TOKEN_FAIL, -1L));
            return;
        }
        // Both extras come from the launching screen; a missing 'value' leaves info null, and the
        // next step fills it.
        info = getIntent().getParcelableExtra("value");
        type = getIntent().getIntExtra("type", -1);
        if (info == null) {
            // Falls back to the most recent record for this uid and sub-user; this can still be
            // null, and generateData handles that case.
            info = GreenDaoManager.loadCurrentUserLatelyWeightData(uid, activitySuid);
        }
        // Computed before generateData so that the standard-weight row is formatted with these
        // decimals.
        point = UnitUtil.getPoint(info, unit);
        // Gives the toolbar the primary colour and tints the share icon, the title and the back
        // arrow white; the share icon is the only view wired to onClick here.
        mToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        toolBarImg.setImageResource(R.drawable.share_white);
        toolBarImg.setVisibility(View.VISIBLE);
        toolBarImg.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
        toolBarImg.setOnClickListener(this);
        toolbarTitle.setTextColor(getResources().getColor(R.color.white));
        back.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
        // Must run before the adapter is built, because generateData fills data and the adapter
        // receives that list in its constructor.
        generateData();
        // Inflated with no parent; its root view is a text view, hence the cast, and it holds the
        // measurement tip shown below the last row.
        mFootView = LayoutInflater.from(this).inflate(R.layout.footer_measure_detail, null);
        ((AppCompatTextView) mFootView).setText(ViewUtil.getTransText("tips_measure_result", this, R.string.tips_measure_result));
        rcyMeasureDetail.setLayoutManager(new LinearLayoutManager(this));
        measureDetailAdapter = new MeasureDetailAdapter(data, mUser, info, accountInfo);
        rcyMeasureDetail.setAdapter(measureDetailAdapter);
        // Added after setAdapter, so the footer follows every metric row.
        measureDetailAdapter.addFooterView(mFootView);
    }

    private void initHeadView() {
        root = mHeadView.findViewById(R.id.header);
        if (type > 0) {
            root.setVisibility(View.GONE);
            return;
        }
        ivWeightSatus = mHeadView.findViewById(R.id.iv_weight_name_left);
        ivBmiSatus = mHeadView.findViewById(R.id.iv_weight_name_mid);
        ivBfrSatus = mHeadView.findViewById(R.id.iv_weight_name_right);

        measureTime = mHeadView.findViewById(R.id.measure_current_time);
        //体重差值
        weightCompareResult = mHeadView.findViewById(R.id.weight_value_left);
        //bmi差值
        bmiCompareResult = mHeadView.findViewById(R.id.weight_value_mid);
        //体脂率差值
        brfCompareResult = mHeadView.findViewById(R.id.weight_value_right);
        //距离上次的时间
        timeLeftValue = mHeadView.findViewById(R.id.last_time_left_value);

        if (info != null) {
            measured_time = info.getMeasured_time();
            measureTime.setText(TimeFormatUtil.getTime(measured_time));
        }
        List<WeightInfo> weightInfos = GreenDaoManager.loadCompareWeightData(uid, activitySuid, 2);
        if (weightInfos != null && weightInfos.size() >= 2 && weightInfos.get(0).getWeight_kg() > 0 && weightInfos.get(1).getWeight_kg() > 0) {
            WeightInfo current = weightInfos.get(0);
            WeightInfo last = weightInfos.get(1);
            double weight_diff = current.getWeight_kg() - last.getWeight_kg();
            String result = WeightFormatUtil.getCompareResultStr(current, last, accountInfo.getWeight_unit(), 1, false);
            weightCompareResult.setText(result);
            ViewUtil.setCompareIvStatus(weight_diff, ivWeightSatus);
            String timeLeft = TimeFormatUtil.getTime(last.getMeasured_time());
            timeLeftValue.setText(ViewUtil.getTransText("compare_last_time", this, R.string.compare_last_time).concat(" ").concat(timeLeft));
            //bmi   最新的bmi为0  或者相对的上一次的为0，那么不显示
            if (current.getBmi() <= 0 || last.getBmi() <= 0) {
                bmiCompareResult.setText("- -");
            } else {
                double diff = DecimalUtil.formatDouble1(Math.abs(current.getBmi() - last.getBmi()));
                bmiCompareResult.setText(String.valueOf(diff));
                ViewUtil.setCompareIvStatus(diff, ivBmiSatus);
            }
            //bfr
            if (current.getBfr() <= 0 || last.getBfr() <= 0) {
                brfCompareResult.setText("- -");
            } else {
                double bfr_diff = current.getBfr() - last.getBfr();
                brfCompareResult.setText(CalcUtil.getOnePointPercentValue(Math.abs(bfr_diff)));
                ViewUtil.setCompareIvStatus(bfr_diff, ivBfrSatus);
            }

        } else {
            weightCompareResult.setText("- -");
            bmiCompareResult.setText("- -");
            timeLeftValue.setText("- -");
            brfCompareResult.setText("- -");
            root.setVisibility(View.GONE);

        }


    }


    /**
     * Makes sure info is non-null, starts a fresh row list and chooses between the short list and
     * the full list. The full list needs all three of a positive adc reading, a user aged 10 or
     * more and a positive body-fat rate. For example, adc 0 or age 9 each give only the weight,
     * BMI and body-fat rows.
     */
    private void generateData() {
        if (info == null) {
            // A blank measurement keeps the getters below from failing when neither the intent nor
            // the database supplied one; its rows then fall into the zero-value branches.
            info = new WeightInfo();
        }
        data = new ArrayList<>();
        if (info.getAdc() <= 0 || CalcAge.getAge(mUser.getBirthday()) < 10 || info.getBfr() <= 0) {
            buildData(false);
        } else {
            buildData(true);
        }

    }

    /**
     * Appends rows to data. Each MeasureInfo row holds a display name, an icon, a formatted value
     * and one MeasureSebitem, which carries the raw number (suValue), a numeric sub-item type and
     * a tip text. setNoExp(true) is set on rows whose value is zero or missing, and also on rows
     * with no range, such as heart rate and the standard-weight, grade and shape rows. The weight,
     * BMI and body-fat rows are always added; the rest only when hasBfrData is true.
     */
    private void buildData(boolean hasBfrData) {
        //体重
        MeasureInfo weight = new MeasureInfo();
        MeasureSebitem weightSebitem = new MeasureSebitem();
        weight.setName(ViewUtil.getTransText("weight", this, R.string.weight));
        weight.setIconId(R.drawable.icon_kg);
        // The shown string uses the account unit, while suValue below stays in kilograms.
        weight.setValue(WeightFormatUtil.getDisplayStrWithBean(info, accountInfo.getWeight_unit(), 1, true));
        weightSebitem.setSuValue(info.getWeight_kg());
        weightSebitem.setSubItemType(1);
        weightSebitem.setTipId(ViewUtil.getTransText("tips_standard_weight", this, R.string.tips_standard_weight));
        weight.addSubItem(weightSebitem);
        data.add(weight);
        //BMI
        MeasureInfo bmi = new MeasureInfo();
        MeasureSebitem bmiSebitem = new MeasureSebitem();
        bmi.setName(ViewUtil.getTransText("bmi", this, R.string.bmi));
        bmi.setIconId(R.drawable.bmi);
        double bmiValue = DecimalUtil.formatDouble1(info.getBmi());
        // Under age 6 the BMI is forced to 0, which flags the row with setNoExp and shows it as
        // 0.0.
        if (CalcAge.getAge(mUser.getBirthday()) < 6) {
            bmiValue = 0;
        }
        if (bmiValue <= 0) {
            bmi.setNoExp(true);
        }
        bmi.setValue(String.valueOf(bmiValue));
        bmiSebitem.setSuValue(bmiValue);
        bmiSebitem.setSubItemType(2);
        bmiSebitem.setTipId(ViewUtil.getTransText("tips_standard_BMI", this, R.string.tips_standard_BMI));
        bmi.addSubItem(bmiSebitem);
        data.add(bmi);
        //体脂率
        MeasureInfo bfr = new MeasureInfo();
        MeasureSebitem bfrSebitem = new MeasureSebitem();
        bfr.setName(ViewUtil.getTransText("bfr", this, R.string.bfr));
        bfr.setIconId(R.drawable.icon_fatrate);
        // Body fat is blanked under age 10: the percentage text is formatted first, then replaced
        // by '- -' whenever the value is 0 or less. The sub-item below keeps info.getBfr() as
        // stored.
        double bfrValue = info.getBfr();
        if (CalcAge.getAge(mUser.getBirthday()) < 10) {
            bfrValue = 0;
        }
        bfr.setValue(CalcUtil.getOnePointPercentValue(bfrValue));
        if (bfrValue <= 0) {
            bfr.setNoExp(true);
        }

        if (bfrValue <= 0f) {
            bfr.setValue("- -");
        }
        bfrSebitem.setSuValue(info.getBfr());
        bfrSebitem.setSubItemType(3);
        bfrSebitem.setTipId(ViewUtil.getTransText("tips_standard_fat_mass", this, R.string.tips_standard_fat_mass));
        bfr.addSubItem(bfrSebitem);
        data.add(bfr);
        // The short list ends here, with three rows.
        if (!hasBfrData) {
            return;
        }
        if (CalcAge.getAge(mUser.getBirthday()) < 10) {
            return;
        }
        //心率
        MeasureInfo heartRateInfo = new MeasureInfo();
        MeasureSebitem heartRateSebItem = new MeasureSebitem();
        heartRateInfo.setName(ViewUtil.getTransText("heart_rate", this, R.string.heart_rate));
        heartRateInfo.setIconId(R.drawable.red_heart);
        heartRateInfo.setNoExp(true);
        double heart_rate_value = info.getHr();
        heartRateInfo.setValue(heart_rate_value + "bpm");
        heartRateSebItem.setSuValue(heart_rate_value);
        heartRateSebItem.setSubItemType(4);
        heartRateSebItem.setTipId(ViewUtil.getTransText("heart_rate_explain", this, R.string.heart_rate_explain));
        heartRateInfo.addSubItem(heartRateSebItem);
        if (info.getHr() > 0) data.add(heartRateInfo);
        //心脏健康指数
        MeasureInfo newHeartHealthInfo = new MeasureInfo();
        MeasureSebitem newHeartHealthSubItem = new MeasureSebitem();
        newHeartHealthInfo.setName(ViewUtil.getTransText("heart_index", this, R.string.heart_index));
        newHeartHealthInfo.setIconId(R.drawable.icon_hear_status);
        heartRateInfo.setNoExp(true);
        // The heart index combines heart rate, the user's height and the weight in kg; the char
        // cast appends a superscript two to the unit text.
        double health_value = NewHealthRange.getHeartHealthValue(heart_rate_value, mUser.getHeight(), info.getWeight_kg());
        newHeartHealthInfo.setValue(health_value + "L/Min/M" + (char) 0xB2);
        newHeartHealthSubItem.setSuValue(health_value);
        newHeartHealthSubItem.setSubItemType(20);
        newHeartHealthSubItem.setTipId(ViewUtil.getTransText("heart_index_explain", this, R.string.heart_index_explain));
        newHeartHealthInfo.addSubItem(newHeartHealthSubItem);
        if (info.getHr() > 0) data.add(newHeartHealthInfo);
        //内脏脂肪
        MeasureInfo uviInfo = new MeasureInfo();
        MeasureSebitem uviSebitem = new MeasureSebitem();
        uviInfo.setName(ViewUtil.getTransText("uvi", this, R.string.uvi));
        uviInfo.setIconId(R.drawable.icon_vf);
        double uvi = DecimalUtil.formatDouble1(info.getUvi());
        if (uvi <= 0) {
            uviInfo.setNoExp(true);
        }
        uviInfo.setValue(String.valueOf(uvi));
        uviSebitem.setSuValue(uvi);
        uviSebitem.setSubItemType(5);
        uviSebitem.setTipId(ViewUtil.getTransText("tips_standard_uvi", this, R.string.tips_standard_uvi));
        uviInfo.addSubItem(uviSebitem);
        //VWC 水含量
        MeasureInfo vwcInfo = new MeasureInfo();
        MeasureSebitem vwcSebitem = new MeasureSebitem();
        vwcInfo.setName(ViewUtil.getTransText("vwc", this, R.string.vwc));
        vwcInfo.setIconId(R.drawable.icon_bme);
        // Shown as a one-decimal percentage; a vwc of 0 or less flags the row with setNoExp.
        vwcInfo.setValue(CalcUtil.getOnePointPercentValue(info.getVwc()));
        if (info.getVwc() <= 0) {
            vwcInfo.setNoExp(true);
        }

        vwcSebitem.setSuValue(info.getVwc());
        vwcSebitem.setSubItemType(6);
        vwcSebitem.setTipId(ViewUtil.getTransText("tips_standard_vwc", this, R.string.tips_standard_vwc));
        vwcInfo.addSubItem(vwcSebitem);
        //ROSM  肌肉率
        MeasureInfo rosmInfo = new MeasureInfo();
        MeasureSebitem rosmSebitem = new MeasureSebitem();
        rosmInfo.setName(ViewUtil.getTransText("bsr", this, R.string.bsr));
        rosmInfo.setIconId(R.drawable.icon_rskm);
        // For Korean, the muscle row shows a mass instead of a percentage: rosm is a share of body
        // weight, so rosm 40 at 70 kg gives 40 * 70 / 100 = 28 kg for both the text and suValue.
        // The translated name is also replaced by a fixed Korean label.
        if (language.contains("ko")) {
            rosmInfo.setName("근육량 (수분미포함) ");
            rosmInfo.setValue(CalcUtil.get2pointWeightStrValue(info.getRosm() * info.getWeight_kg() / 100, 0));
            rosmSebitem.setSuValue(info.getRosm() * info.getWeight_kg() / 100);
        } else {
            rosmInfo.setValue(CalcUtil.getOnePointPercentValue(info.getRosm()));
            rosmSebitem.setSuValue(info.getRosm());
        }
        if (info.getRosm() <= 0) {
            rosmInfo.setNoExp(true);
        }
        rosmSebitem.setSubItemType(7);
        rosmSebitem.setTipId(ViewUtil.getTransText("tips_standard_bsr", this, R.string.tips_standard_bsr));
        rosmInfo.addSubItem(rosmSebitem);
        //肌肉量
        MeasureInfo romInfo = new MeasureInfo();
        MeasureSebitem romSebitem = new MeasureSebitem();
        romInfo.setName(ViewUtil.getTransText("rom_mass", this, R.string.rom_mass));
        romInfo.setIconId(R.drawable.icon_mm);
        // UnitUtil.getDisplayStr receives the same number as the row's sub-item type (19 here, and
        // 9, 13, 14 and 16 below) plus the account unit. suValue is the muscle mass in kg, e.g. 70
        // kg with rom 45 gives 31.5.
        romInfo.setValue(UnitUtil.getDisplayStr(info, accountInfo.getWeight_unit(), 19, true));
        romSebitem.setSuValue(info.getWeight_kg() * info.getRom() / 100);
        if (info.getRom() <= 0) {
            romInfo.setNoExp(true);
        }

        romSebitem.setSubItemType(19);
        romSebitem.setTipId(ViewUtil.getTransText("tips_standard_rom_mass", this, R.string.tips_standard_rom_mass));
        romInfo.addSubItem(romSebitem);
        //BM 骨量
        MeasureInfo bmInfo = new MeasureInfo();
        MeasureSebitem bmSebitem = new MeasureSebitem();
        bmInfo.setName(ViewUtil.getTransText("bm", this, R.string.bm));
        bmInfo.setIconId(R.drawable.icon_bm);
        bmInfo.setValue(UnitUtil.getDisplayStr(info, accountInfo.getWeight_unit(), 9, true));
        bmSebitem.setSuValue(info.getBm());
        if (info.getBm() <= 0) {
            bmInfo.setNoExp(true);
        }
        bmSebitem.setSubItemType(9);
        bmSebitem.setTipId(ViewUtil.getTransText("tips_standard_bm", this, R.string.tips_standard_bm));
        bmInfo.addSubItem(bmSebitem);

        //PP 蛋白质
        MeasureInfo mPP = new MeasureInfo();
        MeasureSebitem mPPSebitem = new MeasureSebitem();
        mPP.setName(ViewUtil.getTransText("pp_mass", this, R.string.pp_mass));
        mPP.setIconId(R.drawable.icon_protein);
        mPP.setValue(CalcUtil.getOnePointPercentValue(info.getPp()));
        mPPSebitem.setSuValue(info.getPp());
        if (info.getPp() <= 0) {
            mPP.setNoExp(true);
        }
        mPPSebitem.setSubItemType(10);
        mPPSebitem.setTipId(ViewUtil.getTransText("tips_standard_pp", this, R.string.tips_standard_pp));
        mPP.addSubItem(mPPSebitem);
        //MBC 代谢率
        MeasureInfo mmbcInfo = new MeasureInfo();
        MeasureSebitem mmbcSebitem = new MeasureSebitem();
        mmbcInfo.setName(ViewUtil.getTransText("bmr", this, R.string.bmr));
        mmbcInfo.setIconId(R.drawable.icon_mbc);
        // The cast drops the fraction, so a bmr of 1523.8 shows as '1523kcal', while suValue keeps
        // the unrounded bmr.
        int mbc = (int) info.getBmr();
        if (mbc <= 0) {
            mmbcInfo.setNoExp(true);
        }
        mmbcInfo.setValue(String.valueOf(mbc).concat("kcal"));
        mmbcSebitem.setSuValue(info.getBmr());
        mmbcSebitem.setSubItemType(11);
        mmbcSebitem.setTipId(ViewUtil.getTransText("tips_standard_bmr", this, R.string.tips_standard_bmr));
        mmbcInfo.addSubItem(mmbcSebitem);
        //BodyAge 身体年龄
        MeasureInfo mBodyageInfo = new MeasureInfo();
        MeasureSebitem mBodyageSebitem = new MeasureSebitem();
        mBodyageInfo.setName(ViewUtil.getTransText("bodyAge", this, R.string.bodyAge));
        mBodyageInfo.setIconId(R.drawable.icon_body_age);
        // The displayed age is worked out from the birthday and the measured body age; the same
        // int is used for the text and for suValue. The tip comes from getString, not from
        // getTransText.
        int displayAge = CalcAge.getDisplayAge(mUser.getBirthday(), info.getBodyage());
        mBodyageInfo.setValue(String.valueOf(displayAge));
        mBodyageSebitem.setSuValue(displayAge);
        mBodyageSebitem.setSubItemType(12);
        mBodyageSebitem.setTipId(getString(R.string.tips_standard_body_age));
        mBodyageInfo.addSubItem(mBodyageSebitem);

        //    FatMass  脂肪量
        language = SPUtils.getInstance().getString("language");
        MeasureInfo mFatMass = new MeasureInfo();
        MeasureSebitem mFatMassSebitem = new MeasureSebitem();
        mFatMass.setName(ViewUtil.getTransText("fat_mass_key", this, R.string.fat_mass_key));
        mFatMass.setIconId(R.drawable.fatmass);
        mFatMass.setValue(UnitUtil.getDisplayStr(info, accountInfo.getWeight_unit(), 13, true));
        // Fat mass in kg is the weight times the body-fat percentage over 100: 70 kg at 25 gives
        // 17.5.
        mFatMassSebitem.setSuValue(info.getWeight_kg() * info.getBfr() / 100);
        mFatMassSebitem.setSubItemType(13);
        mFatMassSebitem.setTipId(ViewUtil.getTransText("tips_standard_fat_mass", this, R.string.tips_standard_fat_mass));
        mFatMass.addSubItem(mFatMassSebitem);
        //waterContent
        MeasureInfo mWaterContent = new MeasureInfo();
        MeasureSebitem mWaterContentSebitemm = new MeasureSebitem();
        mWaterContent.setName(ViewUtil.getTransText("water_content_key", this, R.string.water_content_key));
        mWaterContent.setIconId(R.drawable.watercontent);
        mWaterContent.setValue(UnitUtil.getDisplayStr(info, accountInfo.getWeight_unit(), 14, true));
        // Water mass uses the same rule with vwc, e.g. 70 kg at 55 gives 38.5.
        mWaterContentSebitemm.setSuValue(info.getWeight_kg() * info.getVwc() / 100);
        mWaterContentSebitemm.setSubItemType(14);
        mWaterContentSebitemm.setTipId(ViewUtil.getTransText("tips_standard_vwc", this, R.string.tips_standard_vwc));
        mWaterContent.addSubItem(mWaterContentSebitemm);
        //sfr
        MeasureInfo mSfr = new MeasureInfo();
        MeasureSebitem mSfrSebitem = new MeasureSebitem();
        mSfr.setName(ViewUtil.getTransText("subcutaneous_fat", this, R.string.subcutaneous_fat));
        mSfr.setIconId(R.drawable.subcutaneousfat);
        // This row has no zero check, so setNoExp stays unset even when sfr is 0.
        mSfr.setValue(CalcUtil.getOnePointPercentValue(info.getSfr()));
        mSfrSebitem.setSuValue(info.getSfr());
        mSfrSebitem.setSubItemType(15);
        mSfrSebitem.setTipId(ViewUtil.getTransText("subcutaneous_fat_tip", this, R.string.subcutaneous_fat_tip));
        mSfr.addSubItem(mSfrSebitem);
        //    PP  蛋白质含量
        MeasureInfo mPPContent = new MeasureInfo();
        MeasureSebitem mPPContentSebitem = new MeasureSebitem();
        mPPContent.setName(ViewUtil.getTransText("protein_content", this, R.string.protein_content));
        mPPContent.setIconId(R.drawable.protein_content);
        mPPContent.setValue(UnitUtil.getDisplayStr(info, accountInfo.getWeight_unit(), 16, true));
        mPPContentSebitem.setSuValue(info.getWeight_kg() * info.getPp() / 100);
        mPPContentSebitem.setSubItemType(16);
        mPPContentSebitem.setTipId(ViewUtil.getTransText("tips_standard_pp", this, R.string.tips_standard_pp));
        mPPContent.addSubItem(mPPContentSebitem);
        //标准体重
        MeasureInfo mWeightStandard = new MeasureInfo();
        MeasureSebitem mWeightStandardSebitem = new MeasureSebitem();
        mWeightStandard.setName(ViewUtil.getTransText("standard_weight", this, R.string.standard_weight));
        mWeightStandard.setNoExp(true);
        mWeightStandard.setIconId(R.drawable.standard_weight);
        mWeightStandard.setValue(CalcUtil.getWeightValueDisplay(CalcWeight.getNormWeight(mUser.getSex(), mUser.getHeight()), accountInfo.getWeight_unit(), point));
        mWeightStandardSebitem.setSubItemType(17);
        mWeightStandard.addSubItem(mWeightStandardSebitem);
        //肥胖等级
        MeasureInfo mWeightGrade = new MeasureInfo();
        MeasureSebitem mWeightGradeSebitem = new MeasureSebitem();
        mWeightGrade.setName(ViewUtil.getTransText("obesity_Grade", this, R.string.obesity_Grade));
        mWeightGrade.setNoExp(true);
        mWeightGrade.setIconId(R.drawable.obesitygrade);
        mWeightGrade.setValue(CalcBmiGrade.getFatGradeString(info.getBmi(), this));
        mWeightGradeSebitem.setSubItemType(17);
        mWeightGrade.addSubItem(mWeightGradeSebitem);
        //体型
        MeasureInfo mBodyType = new MeasureInfo();
        MeasureSebitem mBodyTypeSebitem = new MeasureSebitem();
        mBodyType.setName(ViewUtil.getTransText("shape_key", this, R.string.shape_key));
        mBodyType.setNoExp(true);
        mBodyType.setIconId(R.drawable.shape);
        // Shape is looked up from two grades: a body-fat grade from the account's bfa type, sex,
        // age and bfr, and a muscle grade from sex and rom.
        mBodyType.setValue(CalcBfrGrade.getBodyTypeString(CalcBfrGrade.getBfrGrade(accountInfo.getBfa_type(), mUser.getSex(), CalcAge.getAge(mUser.getBirthday()), info.getBfr()), CalcBfrGrade.getRomGrade(mUser.getSex(), info.getRom()), this));
        mBodyTypeSebitem.setSubItemType(18);
        mBodyType.addSubItem(mBodyTypeSebitem);


        // Rows are appended in this order, so the list runs uvi, vwc, rosm when present, rom, bm,
        // pp, bmr and body age, followed by the language-only rows.
        data.add(uviInfo);
        data.add(vwcInfo);
        // The rosm row is shown only while rosm is below rom; equal values, including both 0,
        // leave it out.
        if (info.getRosm() < info.getRom())
            data.add(rosmInfo);
        data.add(romInfo);
        data.add(bmInfo);
        data.add(mPP);
        data.add(mmbcInfo);
        data.add(mBodyageInfo);
        // The seven extra rows appear only when the language setting contains 'ko' or 'zh_hans'.
        if (language.contains("ko") || language.contains("zh_hans")) {
            data.add(mFatMass);
            data.add(mWaterContent);
            data.add(mSfr);
            data.add(mPPContent);
            data.add(mWeightStandard);
            data.add(mWeightGrade);
            data.add(mBodyType);
        }

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_measure_detail;
    }

    /**
     * Nothing is injected for this screen, so the body is empty.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }


    /**
     * Reacts only to the toolbar share icon. If storage permission is already held, it opens the
     * screenshot screen directly. Otherwise it asks for WRITE_EXTERNAL_STORAGE through
     * rxPermissions and takes the same path once the permission is granted.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tool_bar_img) {
            if (PermissionUtil.checkWriteReadPermission(this)) {
                //已经授权
                Intent intent = new Intent(HistoryDetailActivity.this, ShareMeasureDetailScreenShotActivity.class);
                // Passes the measurement and sub-user as 'value' and 'value2'; request code 55 is
                // matched in onActivityResult.
                intent.putExtra("value", info);
                intent.putExtra("value2", mUser);
                startActivityForResult(intent, 55);
            } else {
                //没有授权,申请权限
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                    if (granted) {
                        Intent intent = new Intent(HistoryDetailActivity.this, ShareMeasureDetailScreenShotActivity.class);
                        intent.putExtra("value", info);
                        intent.putExtra("value2", mUser);
                        startActivityForResult(intent, 55);
                    } else {
                        //没有获取权限，提示
                        ToastUtils.showShort(ViewUtil.getTransText("warn_miss_camera_storage_permission", this, R.string.warn_miss_camera_storage_permission));
                        startActivity(PermissionIntentUtil.buildIntent());
                    }


                });
            }
        }

    }

    /**
     * Handles the screenshot result, ignoring any result that is not OK. For request 55 it reads
     * the 'value' extra as the image Uri and sends it with ACTION_SEND as image/jpeg, through a
     * chooser titled with the translated share text.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 55:
                if (resultCode == RESULT_OK) {
                    Uri shareUri = data.getParcelableExtra("value");

                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/jpeg");
                    share.putExtra(Intent.EXTRA_STREAM, shareUri);
                    startActivity(Intent.createChooser(share, ViewUtil.getTransText("share", this, R.string.share)));
                }

        }
    }

}
