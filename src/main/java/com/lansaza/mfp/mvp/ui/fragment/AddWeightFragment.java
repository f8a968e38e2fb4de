/*
 * Lets the user enter a weight by hand. It loads the signed-in account and its active sub-user,
 * then fills either a kg/lb ruler or two st:lb wheels. The starting value is the latest stored
 * weight, or the user's target weight when there is none. A disabled four-band bar shows where
 * that value falls. Pressing confirm builds a WeightInfo, inserts it locally marked unsynchronized
 * and uploads it through the injected presenter. On success the row is marked synchronized,
 * optionally pushed to external health stores, and the host activity is closed.
 */
package com.lansaza.mfp.mvp.ui.fragment;

import com.lansaza.mfp.app.constant.AppConstant;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.MessageEvent;
import com.lansaza.mfp.app.base.SurperFragment;
import com.lansaza.mfp.app.utils.AccountHelper;
import com.lansaza.mfp.app.utils.ICConverUtil;
import com.lansaza.mfp.app.utils.ICSamsungUtil;
import com.lansaza.mfp.app.utils.MD5Util;
import com.lansaza.mfp.app.utils.TimeFormatUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.calc.CalcAge;
import com.lansaza.mfp.calc.CalcBmiGrade;
import com.lansaza.mfp.calc.CalcUtil;
import com.lansaza.mfp.calc.UnitUtil;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.contract.UserContract;
import com.lansaza.mfp.mvp.di.component.DaggerUserComponent;
import com.lansaza.mfp.mvp.di.module.UserModule;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.model.response.RegisterOrLoginResponse;
import com.lansaza.mfp.mvp.model.response.UserOperatingResponse;
import com.lansaza.mfp.mvp.presenter.UserPresenter;
import com.lansaza.mfp.mvp.ui.activity.ManualRecordActivity;
import com.lansaza.mfp.mvp.ui.activity.setting.threepart.ICMHealthConnectUtil;
import com.lansaza.mfp.widget.CustomSeekBar;
import com.lansaza.mfp.widget.ProgressItem;
import com.lansaza.mfp.widget.RulerView;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class AddWeightFragment extends SurperFragment<UserPresenter> implements UserContract.View, BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.rulerView)
    RulerView rulerView;
    @BindView(R.id.weight_left)
    AppCompatTextView weightLeft;
    @BindView(R.id.weight_mid)
    AppCompatTextView weightMid;
    @BindView(R.id.weight_right)
    AppCompatTextView weightRight;
    @BindView(R.id.btn_confirm_target_weight)
    AppCompatButton btnConfirmTargetWeight;
    @BindView(R.id.last_weight)
    AppCompatTextView lastWeight;
    @BindView(R.id.ll_weight_standard)
    LinearLayout llWeightStandard;
    @BindView(R.id.ll_weight_status_thin)
    AppCompatTextView llWeightStatusThin;
    @BindView(R.id.ll_weight_status_standard)
    AppCompatTextView llWeightStatusStandard;
    @BindView(R.id.ll_weight_status_overweight)
    AppCompatTextView llWeightStatusOverweight;
    @BindView(R.id.ll_weight_status_obesity)
    AppCompatTextView llWeightStatusObesity;


    /**
     * Segment widths for the status bar. Each span is 250 of 1000, so initSeekBar gives every band
     * 25 percent, which matches the 25/50/75 cut points used for thumb colours and by
     * viewScrollToWith4Part.
     */
    private float totalSpan = 1000;

    private float blueSpan = 250, greenSpan = 250, yellowSpan = 250, darkGreySpan = 250;

    /**
     * Starting bar position applied in initSeekBar. viewScrollToWith4Part then recalculates it
     * from displayValue and clamps it to 0..100.
     */
    private int progress = 25;

    @BindView(R.id.target_result)
    AppCompatTextView targetResult;
    @BindView(R.id.ll_weight_status)
    LinearLayout llWeightStatus;
    private ArrayList<ProgressItem> progressItemList;
    private ProgressItem mProgressItem;



    @BindView(R.id.wheel_left)
    WheelView wheelLeft;
    @BindView(R.id.wheel_right)
    WheelView wheelRight;
    @BindView(R.id.bar_standard)
    CustomSeekBar barStandard;
    private ArrayList<String> leftData;
    private ArrayList<String> rightData;
    /**
     * Decimal places used when formatting weights. It defaults to 2 and is replaced from the
     * latest stored record through UnitUtil.getPoint.
     */
    private int point = 2;
    /**
     * Filled from the ruler's current scale at confirm time. For unit 2 it holds pounds and is
     * divided by 2.2046226 to get kg.
     */
    private double weight = 50.01f;
    /**
     * Scale divisions written onto the new record. They default to 2 and are copied from the
     * latest stored weight when one exists.
     */
    private int kgScale = 2;
    private int lbScale = 2;
    /**
     * Record built by uploadWeight and kept so onUploadWeightSuccess can update the same row after
     * the upload.
     */
    private WeightInfo info;
    /**
     * Most recent stored weight for the active sub-user, or null when there is none.
     */
    private WeightInfo weightInfo;
    private User user;
    private AccountInfo accountInfo;
    /**
     * Account weight unit code. 0 shows the ruler in kg, 3 replaces the ruler with st:lb wheels,
     * and any other value shows the ruler with an lb suffix.
     */
    private int weightUint;
    private DecimalFormat onePointFormat;
    /**
     * Value the ruler, the wheels and the bar start from. onEndResult keeps it in kg by dividing
     * lb readings by 2.2046226.
     */
    private double displayValue;
    /**
     * Unclamped bar position before it is cut to the 0..100 range.
     */
    private double dProgress;


    /**
     * Creates the fragment with an empty argument bundle; everything it shows comes from stored
     * account data in initData.
     */
    public static AddWeightFragment newInstance() {
        AddWeightFragment fragment = new AddWeightFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the user component with this fragment as the contract view, which injects the
        // mPresenter that uploadWeight calls.
        DaggerUserComponent.builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_weight, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        gatherData();
        // gatherData leaves accountInfo or user null after posting a token-failure event;
        // returning here leaves every view unpopulated.
        if (accountInfo == null || user == null) {
            return;
        }

        // The bar only displays a position, so it is disabled and unfocusable to stop the user
        // dragging it.
        barStandard.setEnabled(false);
        barStandard.setFocusable(false);
        barStandard.setSelected(false);
        llWeightStatusThin.setText(ViewUtil.getTransText("thin", getContext(), R.string.thin));
        llWeightStatusStandard.setText(ViewUtil.getTransText("standard", getContext(), R.string.standard));
        llWeightStatusOverweight.setText(ViewUtil.getTransText("overweight", getContext(), R.string.overweight));
        llWeightStatusObesity.setText(ViewUtil.getTransText("obesity", getContext(), R.string.obesity));
        weightInfo = GreenDaoManager.loadCurrentUserLatelyWeightData( accountInfo.getUid(), accountInfo.getActive_suid());

        // With no previous weight, or a non-positive one, the screen starts from the user's target
        // weight and labels it as the standard weight.
        if (weightInfo == null || weightInfo.getWeight_kg() <= 0) {
            displayValue = user.getTarget_weight();
            String weight_data = CalcUtil.getWeightValueDisplay(user.getTarget_weight(), weightUint, point);
            String lastWeightStr = ViewUtil.getTransText("standard_weight", getContext(), R.string.standard_weight);
            lastWeight.setText(lastWeightStr.concat(" ").concat(weight_data));
            targetResult.setText(weight_data);
        } else {
            // Otherwise it starts from the last measurement, takes over its scale divisions and
            // decimal precision, and labels it as the last weight.
            displayValue = weightInfo.getWeight_kg();
            kgScale = weightInfo.getKg_scale_division();
            lbScale = weightInfo.getLb_scale_division();
            point = UnitUtil.getPoint(weightInfo, weightUint);
            String weight_data = UnitUtil.getDisplayStr(weightInfo, weightUint, 1, true);
            String lastWeightStr = ViewUtil.getTransText("last_weight", getContext(), R.string.last_weight);
            lastWeight.setText(lastWeightStr.concat(" ").concat(weight_data));
            targetResult.setText(weight_data);
        }

        // Both wheel builders read displayValue, so they must run after it is set above; the ruler
        // is hidden because the wheels replace it.
        if (weightUint == 3) {
            initLeftWheel();
            initRightWheel();

            rulerView.setVisibility(View.GONE);

        } else {
            // The ruler's first scale is displayValue converted to the account unit at one
            // decimal.
            double scale = CalcUtil.get1pointWeightValue(displayValue, accountInfo.getWeight_unit());
            rulerView.setFirstScale((float) scale);

            rulerView.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
                @Override
                public void onScrollResult(String result) {
                    // While scrolling, only the text changes. Any unit other than 0 gets an lb
                    // suffix.
                    String unit = weightUint == 0 ? " kg" : " lb";

                    targetResult.setText(result.concat(unit));
                }

                @Override
                public void onEndResult(String result) {

                    // Only the final reading updates displayValue. Pound readings are converted to
                    // kg, so 110.2 lb becomes about 49.99.
                    if (weightUint == 0) {
                        displayValue = Float.parseFloat(result);
                    } else {
                        displayValue = Float.parseFloat(result) / 2.2046226;
                    }
                }
            });
        }

        // initSeekBar positions the bar using thresholds in the account unit. The second call
        // further down repositions it and is the one left on screen.
        initSeekBar();

        // Labels under the bar: the boundaries for 18.5, 24 and 28 at the user's height, in the
        // account unit and formatted to point decimals.
        String field1 = CalcUtil.get2pointHealthStrValue(18.5, accountInfo.getWeight_unit(), user.getHeight(), point);
        String field2 = CalcUtil.get2pointHealthStrValue(24, accountInfo.getWeight_unit(), user.getHeight(), point);
        String field3 = CalcUtil.get2pointHealthStrValue(28, accountInfo.getWeight_unit(), user.getHeight(), point);

        weightLeft.setText(field1);
        weightMid.setText(field2);
        weightRight.setText(field3);


        // The same boundaries requested with unit 0, to match displayValue's kg readings for the
        // final bar position.
        double valueOne = CalcUtil.get2pointHealthValue(18.5, 0, user.getHeight());
        double valueTwo = CalcUtil.get2pointHealthValue(24, 0, user.getHeight());
        double valueThree = CalcUtil.get2pointHealthValue(28, 0, user.getHeight());

        // A non-positive value centres the bar at 50 instead of mapping it, which also avoids the
        // division in the lowest band.
        if (displayValue <= 0) {
            barStandard.setProgress(50);
        } else {
            viewScrollToWith4Part(displayValue, valueOne, valueTwo, valueThree);
        }


    }

    /**
     * Loads the account and the user for its active sub-user. If either is missing it posts
     * REFRESH_TOKEN_FAIL and returns early, leaving weightUint unset and the missing field null
     * for initData to check.
     */
    private void gatherData() {
        onePointFormat = new DecimalFormat("0.0");
        accountInfo = AccountHelper.loadAccount();
        if (accountInfo == null) {
            EventBus.getDefault().post(new MessageEvent(AppConstant.REFRESH_TOKEN_FAIL, -1L));
            return;
        }
        user = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
        if (user == null) {
            EventBus.getDefault().post(new MessageEvent(AppConstant.REFRESH_TOKEN_FAIL, -1L));
            return;
        }

        weightUint = accountInfo.getWeight_unit();
    }

    /**
     * Fills the stone wheel with 0 to 30 and preselects the whole-stone part of displayValue given
     * by CalcUtil.kgToGetSt1.
     */
    private void initLeftWheel() {

        leftData = new ArrayList<>();
        for (int i = 0; i < 31; i++) {
            leftData.add(String.valueOf(i));
        }
        wheelLeft.setTextSize(14);

        wheelLeft.setDividerType(WheelView.DividerType.WRAP);
        wheelLeft.setLabel("st");
        wheelLeft.setTextColorCenter(Color.parseColor("#66CCCC"));
        wheelLeft.setDividerColor(Color.WHITE);
        wheelLeft.setLineSpacingMultiplier(2);

        wheelLeft.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {

                return leftData.size();
            }

            @Override
            public Object getItem(int i) {
                return leftData.get(i);
            }

            @Override
            public int indexOf(Object o) {
                return 0;
            }
        });

        // Either wheel's selection rebuilds the "st:lb" text from both current items, so rightData
        // must exist before the user scrolls; initData builds it right after this wheel.
        wheelLeft.setOnItemSelectedListener(index -> {
            String left = leftData.get(index);
            int rightSelect = wheelRight.getCurrentItem();
            String right = rightData.get(rightSelect);
            targetResult.setText(left.concat(":").concat(right).concat(" st:lb"));
        });


        int leftIndex = CalcUtil.kgToGetSt1(this.displayValue);
        wheelLeft.setCurrentItem(leftIndex);
    }

    /**
     * Builds 140 pound entries, 0.0 to 13.9 in 0.1 steps. It preselects the entry whose
     * one-decimal text equals the pound remainder of displayValue; with no match the index stays
     * 0.
     */
    private void initRightWheel() {
        double stLb = CalcUtil.kgToGetStLb(displayValue);
        double init = 0;
        int j = 0;
        rightData = new ArrayList<>();
        for (int i = 0; i < 140; i++) {
            // Comparing formatted text instead of doubles absorbs the drift from adding 0.1f
            // repeatedly. Thirty additions land slightly above 3.0, yet both sides format to
            // "3.0".
            String currentStLbStr = onePointFormat.format(init);
            String currentStrFormat = onePointFormat.format(stLb);
            if (currentStLbStr.equals(currentStrFormat)) {
                j = i;
            }
            String replace = onePointFormat.format(init);
            // A locale that formats with a decimal comma would produce "3,0". The stored entries
            // use a dot so that Double.parseDouble in uploadWeight can read them.
            replace=  replace.replaceAll(",",".");
            rightData.add(replace);
            init += 0.1f;
        }
        wheelRight.setTextSize(14);
        wheelRight.setDividerType(WheelView.DividerType.WRAP);
        wheelRight.setLabel("lb");
        wheelRight.setTextColorCenter(Color.parseColor("#66CCCC"));
        wheelRight.setDividerColor(Color.WHITE);
        wheelRight.setLineSpacingMultiplier(2);
        wheelRight.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return rightData.size();
            }

            @Override
            public Object getItem(int i) {
                return rightData.get(i);
            }

            @Override
            public int indexOf(Object o) {
                return 0;
            }
        });
        wheelRight.setOnItemSelectedListener(index -> {
            String right = rightData.get(index);
            int leftSelect = wheelLeft.getCurrentItem();
            String left = leftData.get(leftSelect);
            targetResult.setText(left.concat(":").concat(right).concat(" st:lb"));
        });
        wheelRight.setCurrentItem(j);
    }

    /**
     * Draws four equal coloured segments, attaches the thumb-colour listener and places the thumb
     * for displayValue using thresholds in the account unit.
     */
    private void initSeekBar() {

        double valueOne = CalcUtil.get2pointHealthValue(18.5, accountInfo.getWeight_unit(), user.getHeight());
        double valueTwo = CalcUtil.get2pointHealthValue(24, accountInfo.getWeight_unit(), user.getHeight());
        double valueThree = CalcUtil.get2pointHealthValue(28, accountInfo.getWeight_unit(), user.getHeight());

        progressItemList = new ArrayList<>();

        // blue span
        mProgressItem = new ProgressItem();
        mProgressItem.progressItemPercentage = (blueSpan / totalSpan) * 100;
        mProgressItem.color = R.color.seek_bar_color_blue;
        progressItemList.add(mProgressItem);

        // green span
        mProgressItem = new ProgressItem();
        mProgressItem.progressItemPercentage = (greenSpan / totalSpan) * 100;
        mProgressItem.color = R.color.seek_bar_color_green;
        progressItemList.add(mProgressItem);


        // yellow span
        mProgressItem = new ProgressItem();
        mProgressItem.progressItemPercentage = (yellowSpan / totalSpan) * 100;
        mProgressItem.color = R.color.seek_bar_color_yellow;
        progressItemList.add(mProgressItem);

        // orange span
        mProgressItem = new ProgressItem();
        mProgressItem.progressItemPercentage =  (darkGreySpan / totalSpan) * 100;
        mProgressItem.color = R.color.seek_bar_color_orange;
        progressItemList.add(mProgressItem);

        barStandard.initData(progressItemList);
        barStandard.setProgress(progress);
        barStandard.invalidate();

        barStandard.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // The thumb colour follows the quarter holding the progress: below 25 blue, below
                // 50 green, below 75 yellow, 75 to 100 orange, matching the segment order.
                if (progress >= 0 && progress < 25) {
                    seekBar.setThumb(getResources().getDrawable(R.drawable.shape_seekbar_thumb_blue_bg)); //blue
                }
                if (progress >= 25 && progress < 50) {
                    seekBar.setThumb(getResources().getDrawable(R.drawable.shape_seekbar_thumb_green_bg)); //green
                }
                if (progress >= 50 && progress < 75) {
                    seekBar.setThumb(getResources().getDrawable(R.drawable.shape_seekbar_thumb_yellow_bg)); //yellow
                }
                if (progress >= 75 && progress <= 100) {
                    seekBar.setThumb(getResources().getDrawable(R.drawable.shape_seekbar_thumb_orange_bg)); //orange
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        viewScrollToWith4Part(displayValue, valueOne, valueTwo, valueThree);
    }


    @OnClick({R.id.btn_confirm_target_weight})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_confirm_target_weight) {
            uploadWeight();
        }
    }

    /**
     * Builds a new measurement from the current input, inserts it locally with synchronize set to
     * 1, then asks the presenter to upload it. The outcome arrives in onUploadWeightSuccess.
     */
    private void uploadWeight() {
        weight = rulerView.currentScale;

        info = new WeightInfo();


        info.setSuid(accountInfo.getActive_suid());
        info.setUid(accountInfo.getUid());
        info.setKg_scale_division(kgScale);
        info.setLb_scale_division(lbScale);
        info.setDevice_id("123");
        // Measured time is stored in whole seconds since the epoch.
        info.setMeasured_time(System.currentTimeMillis() / 1000);

        TimeFormatUtil.AddAvgKey(info);

        info.setSynchronize(1);
        info.setBfa_type(1);

        // The data id is the MD5 of a random UUID, so each manual entry gets a fresh identifier.
        String id = UUID.randomUUID().toString();
        info.setData_id(MD5Util.getMD5String(id));


        // Unit 0 reads the ruler as kg and unit 2 reads it as lb (110.23 lb gives about 50.0 kg);
        // unit 3 combines both wheels through CalcUtil.stTokg. No case sets the weights or BMI for
        // other unit codes.
        switch (accountInfo.getWeight_unit()) {
            case 0:
                info.setWeight_kg(weight);
                info.setWeight_lb(weight * 2.2046226);
                info.setBmi(CalcBmiGrade.getBmi(user.getHeight(), weight));

                break;
            case 2:
                info.setWeight_lb(rulerView.currentScale);
                info.setWeight_kg(weight / 2.2046226);
                info.setBmi(CalcBmiGrade.getBmi(user.getHeight(), weight / 2.2046226));
                break;

            case 3:
                int leftSelect = wheelLeft.getCurrentItem();
                String left = leftData.get(leftSelect);
                int rightSelect = wheelRight.getCurrentItem();
                String right = rightData.get(rightSelect);
                double g = CalcUtil.stTokg(ICConverUtil.stringToIn(left), Double.parseDouble(right));
                info.setWeight_kg(g);
                info.setWeight_lb(g * 2.2046226);
                info.setBmi(CalcBmiGrade.getBmi(user.getHeight(), g));
                break;
        }
        // BMI is zeroed for users younger than six years.
        long years = CalcAge.getAge(user.getBirthday());
        if (years < 6) {
            info.setBmi(0);
        }
        // Only a non-negative id returned by the insert is copied onto the record.
        long id_data = GreenDaoManager.insertWeightData(info);
        if (id_data >= 0) {
            info.setId(id_data);
        }


        info.setSuid(accountInfo.getActive_suid());
        // weight_g is derived from the final kg value just before the upload.
        info.setWeight_g(info.getWeight_kg() * 1000);
        Log.i(TAG, "uploadWt");
        mPresenter.uploadweightdata(info, null);
    }

    /**
     * Maps a weight onto the four 25-point quarters of the bar. Between two thresholds it
     * interpolates linearly within that quarter. For example, with mid 65 and max 76, a weight of
     * 70 gives 5/11*25+50, about 61.
     */
    private void viewScrollToWith4Part(double weight, double targetMin, double targetMid, double targetMax) {
        if (weight >= targetMax) {

            double hightS = weight - targetMax;
            double hightT = targetMax - targetMid;

            if (hightS >= hightT) {
                dProgress = 100;
            } else {
                // Above targetMax the overshoot is scaled by the width of the band below it, and
                // overshooting by that width or more pins the bar to 100. With mid 65 and max 76,
                // a weight of 80 gives 4/11*25+75, about 84.
                dProgress = (hightS / hightT) * 100 * 0.25 + 75;
            }

        } else if (weight >= targetMid) {
            dProgress = (weight - targetMid) / (targetMax - targetMid) * 100 * 0.25 + 50;

        } else if (weight >= targetMin) {
            dProgress = (weight - targetMin) / (targetMid - targetMin) * 100 * 0.25 + 25;

        } else {
            // Below targetMin the value is scaled from zero: 40 with targetMin 50 gives 20.
            dProgress = weight * 25 / targetMin;
        }

        // Truncates to an int and clamps it to 0..100 before moving the thumb.
        progress = (int) dProgress;
        if (dProgress < 0) {
            progress = 0;
        }
        if (dProgress > 100) {
            progress = 100;
        }

        barStandard.setProgress(progress);
    }


    @Override
    public void uploadPhotoFailure() {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo data,int status) {
        // Marks the stored row synchronized using the record kept from uploadWeight, not the
        // returned data.
        info.setSynchronize(0);
        GreenDaoManager.UpdateWeightInfo(info);
        ToastUtils.showShort(ViewUtil.getTransText("save_success", getContext(), R.string.save_success));
        // External sync only happens for the account's main sub-user (msuid). The first store also
        // needs a stored boolean preference set; the Health Connect sync does not.
        if(info.getSuid()!= null){
            if(info.getSuid().equals(accountInfo.getMsuid())){
                if(SPUtils.getInstance().getBoolean("SamsungHealth")){
                    ICSamsungUtil mICSamsungUtil = ICSamsungUtil.getInstance(getActivity());
                    mICSamsungUtil.saveData(info, user, accountInfo);
                }
                ICMHealthConnectUtil.Companion.getInstance().syncWeightData(info);
            }

        }

        // Expects the host activity to be ManualRecordActivity, which is closed once the entry is
        // saved.
        ManualRecordActivity avtivity = (ManualRecordActivity) getActivity();
        if(avtivity!= null){
            avtivity.finish();
        }
    }

    @Override
    public void getDataSuccess(RegisterOrLoginResponse bodyData) {

    }

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse data, int status) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void showLoading() {
        setLoading();
    }

    @Override
    public void hideLoading() {
        setLoadingComplete();
    }

    @Override
    public void showMessage(String message) {


    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void setData(Object data) {

    }




}
