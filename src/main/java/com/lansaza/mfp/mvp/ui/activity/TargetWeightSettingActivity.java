/*
 * Lets the user pick a target weight and saves it through the user presenter. initData loads the
 * account and the local user. It then sets up either a ruler (kg or lb) or two wheels for stone
 * and pound, and places the thumb of the four-band bar from the latest stored weight, or in the
 * middle when there is none. While the screen is open the picked value lives in targetWeight. The
 * confirm button converts it to kilograms in targetWeightKg and sends the whole profile to
 * modifysub; when the presenter reports success, that same targetWeightKg is saved to the local
 * user before the screen closes.
 */
package com.lansaza.mfp.mvp.ui.activity;

import com.lansaza.mfp.app.constant.AppConstant;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.MessageEvent;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.AccountHelper;
import com.lansaza.mfp.app.utils.ICConverUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.calc.CalcUtil;
import com.lansaza.mfp.calc.CalcWeight;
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
import com.lansaza.mfp.widget.CustomSeekBar;
import com.lansaza.mfp.widget.ProgressItem;
import com.lansaza.mfp.widget.RulerView;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class TargetWeightSettingActivity extends SuperActivity<UserPresenter> implements UserContract.View{
    @BindView(R.id.toolbar_title)
    TextView       toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar        toolbar;
    @BindView(R.id.back)
    ImageView      back;
    @BindView(R.id.btn_confirm_target_weight)
    AppCompatButton btnConfirmTargetWeight;
    @BindView(R.id.last_weight)
    AppCompatTextView lastWeight;
    @BindView(R.id.weight_left)
    AppCompatTextView weightLeft;
    @BindView(R.id.weight_mid)
    AppCompatTextView weightMid;
    @BindView(R.id.weight_right)
    AppCompatTextView weightRight;
    @BindView(R.id.bar_standard)
    CustomSeekBar  barStandard;
    @BindView(R.id.rulerView)
    RulerView      rulerView;
    @BindView(R.id.target_result)
    AppCompatTextView targetResult;
    @BindView(R.id.ll_weight_status_standard)
    AppCompatTextView llWeightStatusStandard;
    @BindView(R.id.ll_weight_status_overweight)
    AppCompatTextView llWeightStatusOverweight;
    @BindView(R.id.ll_weight_status_obesity)
    AppCompatTextView llWeightStatusObesity;
    // 定义各段的跨度，占比
    private float       totalSpan     = 1_000;
    /**
     * Each band span is divided by totalSpan in initSeekBar, so four spans of 250 give four bands
     * of 25 percent each, matching the 25-point thresholds used for the thumb colour and in
     * viewScrollToWith4Part.
     */
    private float redSpan = 250;
    private float       blueSpan      = 250;
    private float       greenSpan     = 250;
    private float       yellowSpan    = 250;
    private Window window;
    /**
     * Starting bar position used by initSeekBar; viewScrollToWith4Part overwrites it with its
     * clamped 0 to 100 result.
     */
    private int progress = 25;
    private ProgressItem mProgressItem;
    private ArrayList<ProgressItem> progressItemList;
    /**
     * Unclamped result of viewScrollToWith4Part, kept as a double so the fraction within a band
     * survives until the final cast.
     */
    private double dProgress;
    @BindView(R.id.ll_weight_standard)
    LinearLayout   llWeightStandard;
    @BindView(R.id.ll_weight_status_thin)
    AppCompatTextView llWeightStatusThin;
    @BindView(R.id.ll_weight_status)
    LinearLayout   llWeightStatus;
    @BindView(R.id.wheel_left)
    WheelView      wheelLeft;
    @BindView(R.id.wheel_right)
    WheelView      wheelRight;
    /**
     * Wheel entries as strings: leftData holds 0 to 30 for the st wheel and rightData 0.0 to 13.9
     * for the lb wheel; updateUserTarget reads the selected strings back out of these lists.
     */
    private ArrayList<String> leftData;
    private ArrayList<String> rightData;
    /**
     * Holds kilograms as read from the user, until initData converts it to the display unit for
     * kg/lb users and the ruler listener replaces it; in st:lb mode it stays in kilograms and only
     * seeds the wheels.
     */
    private float targetWeight;
    /**
     * Kilogram value sent by updateUserTarget and written to the local user on success, so it must
     * be set before the response arrives.
     */
    private float targetWeightKg;
    private double normWeight;
    /**
     * Weight unit code from the account: 3 selects the stone wheels, 2 is divided by 2.2046226 to
     * get kilograms, and 0 is labelled kg.
     */
    private int    weightUint;
    private User       user;
    private AccountInfo accountInfo;
    private DecimalFormat onePointFormat;
    /**
     * Decimal places for the boundary labels and the standard-weight text; stays 2 unless a stored
     * weight supplies its own through UnitUtil.getPoint.
     */
    private int pointScale = 2;
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the user component with this activity as the view of UserModule and injects it,
        // which supplies the presenter used by updateUserTarget.
        DaggerUserComponent.builder().
                appComponent(appComponent).
                userModule(new UserModule(this))
                .build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_target_weight_setting;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Log.i(TAG,"initData");
        toolbarTitle.setText(ViewUtil.getTransText("target_weight", this, R.string.target_weight));
        llWeightStatusThin.setText(ViewUtil.getTransText("thin", this, R.string.thin));
        llWeightStatusStandard.setText(ViewUtil.getTransText("standard", this, R.string.standard));
        llWeightStatusOverweight.setText(ViewUtil.getTransText("overweight", this, R.string.overweight));
        llWeightStatusObesity.setText(ViewUtil.getTransText("obesity", this, R.string.obesity));
        // The bar only displays a position; disabling it keeps touches from moving the thumb.
        barStandard.setEnabled(false);
        barStandard.setFocusable(false);
        barStandard.setSelected(false);

        window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//取消状态栏半透明
        //需要设置这个flag才能调用setStatusBarColor来设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.white));//设置状态栏颜色
        accountInfo = AccountHelper.loadAccount();
        // With no account or user there is nothing to edit, so a token-refresh failure event is
        // posted and the rest of setup is skipped.
        if(accountInfo == null){
            EventBus.getDefault().post(new MessageEvent(AppConstant.REFRESH_TOKEN_FAIL, -1L));
            return;
        }
        user = GreenDaoManager.loadUser(accountInfo.getUid(),accountInfo.getActive_suid());
        if(user == null){
            EventBus.getDefault().post(new MessageEvent(AppConstant.REFRESH_TOKEN_FAIL, -1L));
            return;
        }
        // Must exist before initRightWheel, which formats every wheel entry and the target with
        // it.
        onePointFormat = new DecimalFormat("0.0");
        barStandard.setEnabled(false);
        barStandard.setFocusable(false);
        barStandard.setSelected(false);
        weightUint = accountInfo.getWeight_unit();
        targetWeight = user.getTarget_weight();
        // Used below as the standard weight shown when no weight has been recorded.
        normWeight  = CalcWeight.getNormWeight(user.getSex(),user.getHeight());
        WeightInfo weightInfo = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(),accountInfo.getActive_suid());
        if(weightUint == 3){
            // st:lb
            targetResult.setText(CalcUtil.kgToStOnePoint(targetWeight));
            initLeftWheel();
            initRightWheel();
            rulerView.setVisibility(View.GONE);
        }else{
            // kg / lb
            targetResult.setText(CalcUtil.get1pointWeightStrValue(targetWeight,weightUint));
            // The ruler works in the display unit, not in kilograms, and so does targetWeight
            // from here on, as updateUserTarget expects.
            double target = CalcUtil.get1pointWeightValue(targetWeight,accountInfo.getWeight_unit());
            targetWeight = (float) target;
            // Starts the ruler at the converted saved target.
            rulerView.setFirstScale((float) target);
            rulerView.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
                @Override
                public void onEndResult(String result) {
                    // Only the settled value is kept; scrolling just updates the label.
                    targetWeight = Float.parseFloat(result);
                }

                @Override
                public void onScrollResult(String result) {
                    String unit = " kg";
                    // Any unit other than 0 is labelled lb here.
                    if(weightUint != 0){
                        unit = " lb";
                    }
                    targetResult.setText(result + unit);
                }
            });
        }
        if(weightInfo != null){
            // The stored weight decides how many decimals the boundary labels below use.
            pointScale = UnitUtil.getPoint(weightInfo,weightUint);
            String lastWeightStr = UnitUtil.getDisplayStr(weightInfo,accountInfo.getWeight_unit(),1,true);
            lastWeight.setText(ViewUtil.getTransText("last_weight",this,R.string.last_weight).concat(" ").concat(lastWeightStr));
        }else{
            String lastWeightStr = CalcUtil.getWeightValueDisplay(normWeight,weightUint,pointScale);
            lastWeight.setText(ViewUtil.getTransText("standard_weight",this,R.string.standard_weight).concat(" ").concat(lastWeightStr));
        }
        initSeekBar();
        // Labels under the bar for the boundaries at 18.5, 24 and 28, converted to the account
        // unit with the user's height.
        weightLeft.setText(CalcUtil.get2pointHealthStrValue(18.5, accountInfo.getWeight_unit(), user.getHeight(),pointScale));
        weightMid.setText(CalcUtil.get2pointHealthStrValue(24, accountInfo.getWeight_unit(), user.getHeight(),pointScale));
        weightRight.setText(CalcUtil.get2pointHealthStrValue(28, accountInfo.getWeight_unit(), user.getHeight(),pointScale));
        // The same boundaries as numbers, in the same unit as the weight passed to
        // viewScrollToWith4Part, so the two can be compared directly.
        double thin = CalcUtil.get2pointHealthValue(18.5, accountInfo.getWeight_unit(), user.getHeight());
        double standard = CalcUtil.get2pointHealthValue(24, accountInfo.getWeight_unit(), user.getHeight());
        double overweight = CalcUtil.get2pointHealthValue(28, accountInfo.getWeight_unit(), user.getHeight());
        // A zero or missing weight leaves the thumb at 50, the start of the third band.
        if(weightInfo != null && weightInfo.getWeight_kg() > 0){
            double weight = CalcUtil.get2pointWeightValue(weightInfo.getWeight_kg(), accountInfo.getWeight_unit());
            viewScrollToWith4Part(weight, thin, standard, overweight);
        }else{
            barStandard.setProgress(50);
        }
    }

    /**
     * Builds 140 lb entries from 0.0 to 13.9 in steps of 0.1 and preselects the one whose
     * one-decimal text matches the pound part of the target. If none matches, the wheel starts at
     * 0.0. For example, a pound part of 5.04 formats as 5.0 and selects position 50.
     */
    private void initRightWheel() {
        double target = CalcUtil.kgToGetStLb(targetWeight);
        rightData =new ArrayList<>();
        double i = 0;
        int  defaultPosition = 0;
        for (int j = 0; j < 140 ; j++) {
            // Compares formatted text rather than doubles, so the error that builds up in i from
            // repeated float steps does not prevent a match.
            if(onePointFormat.format(i).equals(onePointFormat.format(target))){
                defaultPosition = j;
            }
            String value = onePointFormat.format(i);
            // Locales with a comma decimal separator produce 5,0; the comma becomes a dot so
            // Double.parseDouble in updateUserTarget can read it. The match above runs before this
            // swap, on text formatted the same way on both sides.
            value = value.replaceAll(",", ".");
            rightData.add(value);
            i = i +(double) 0.1f;
        }
        wheelRight.setTextSize(14);
        wheelRight.setDividerType(WheelView.DividerType.WRAP);//线比文字短，根据文字长度显示
        wheelRight.setLabel("lb");//添加文字
        wheelRight.setTextColorCenter(Color.parseColor("#66CCCC"));
        wheelRight.setDividerColor(Color.WHITE);
        wheelRight.setLineSpacingMultiplier(2f);
        wheelRight.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return rightData.size();
            }

            @Override
            public Object getItem(int index) {
                return rightData.get(index);
            }

            @Override
            public int indexOf(Object o) {
                return 0;
            }
        });
        // Moving either wheel rebuilds the label from both current selections as st:lb.
        wheelRight.setOnItemSelectedListener(index -> {
            // wheel_right
            String valueRight = rightData.get(index);
            int currentPosition = wheelLeft.getCurrentItem();
            String valueLeft = leftData.get(currentPosition);
            targetResult.setText(valueLeft.concat(":").concat(valueRight).concat(" st:lb"));
        });
        wheelRight.setCurrentItem(defaultPosition);
    }

    private void initLeftWheel() {
        // Each entry's index equals its value, so the whole-stone count can be used directly as
        // the wheel position.
        leftData =new ArrayList<>();
        for (int i = 0; i < 31 ; i++) {
            leftData.add(String.valueOf(i));
        }

        wheelLeft.setTextSize(14);
        wheelLeft.setDividerType(WheelView.DividerType.WRAP);//线比文字短，根据文字长度显示
        wheelLeft.setLabel("st");//添加文字
        wheelLeft.setTextColorCenter(Color.parseColor("#66CCCC"));
        wheelLeft.setDividerColor(Color.WHITE);
        wheelLeft.setLineSpacingMultiplier(2f);
        wheelLeft.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return leftData.size();
            }

            @Override
            public Object getItem(int index) {
                return leftData.get(index);
            }

            @Override
            public int indexOf(Object o) {
                return 0;
            }
        });
        wheelLeft.setOnItemSelectedListener(index -> {
                    // wheel_left
                    String valueLeft = leftData.get(index);
                    int currentPosition = wheelRight.getCurrentItem();
                    String valueRight = rightData.get(currentPosition);
                    targetResult.setText(valueLeft.concat(":").concat(valueRight).concat(" st:lb"));
        });
        // Whole stones from the target kilograms, used as the position because leftData at index i
        // is i.
        int stlb = CalcUtil.kgToGetSt1(targetWeight);
        wheelLeft.setCurrentItem(stlb);
    }
    /**
     * Gives the custom bar four coloured bands in blue, green, yellow and orange order, each 250 /
     * 1000 × 100 = 25 percent wide. It then sets the starting progress and swaps the thumb
     * drawable to match the band that the progress falls in.
     */
    private void initSeekBar() {
        progressItemList = new ArrayList<ProgressItem>();
        // blue span in percentage
        mProgressItem = new ProgressItem();
        mProgressItem.progressItemPercentage = (blueSpan / totalSpan) * 100;
        mProgressItem.color = R.color.seek_bar_color_blue;
        progressItemList.add(mProgressItem);
        // green span in percentage
        mProgressItem = new ProgressItem();
        mProgressItem.progressItemPercentage = (greenSpan / totalSpan) * 100;
        mProgressItem.color = R.color.seek_bar_color_green;
        progressItemList.add(mProgressItem);
        // yellow span in percentage
        mProgressItem = new ProgressItem();
        mProgressItem.progressItemPercentage = (yellowSpan / totalSpan) * 100;
        mProgressItem.color = R.color.seek_bar_color_yellow;
        progressItemList.add(mProgressItem);
        // orange span in percentage
        mProgressItem = new ProgressItem();
        // The orange band takes the same 250 span as the others.
        mProgressItem.progressItemPercentage = (redSpan / totalSpan) * 100;
        mProgressItem.color = R.color.seek_bar_color_orange;
        progressItemList.add(mProgressItem);
        barStandard.initData(progressItemList);
        barStandard.setProgress(progress);
        barStandard.invalidate();
        barStandard.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Thresholds follow the 25-point bands: for example, 61 falls in 50 to 74 and gets
                // the yellow thumb, and 100 is included in the last band.
                if (progress >= 0 && progress < 25) {
                    seekBar.setThumb(getResources().getDrawable(R.drawable.shape_seekbar_thumb_blue_bg));
                }
                if (progress >= 25 && progress < 50) {
                    seekBar.setThumb(getResources().getDrawable(R.drawable.shape_seekbar_thumb_green_bg));
                }
                if (progress >= 50 && progress < 75) {
                    seekBar.setThumb(getResources().getDrawable(R.drawable.shape_seekbar_thumb_yellow_bg));
                }
                if (progress >= 75 && progress <= 100) {
                    seekBar.setThumb(getResources().getDrawable(R.drawable.shape_seekbar_thumb_orange_bg));
                 }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }
    @Override
    public void killMyself() {}

    @OnClick({R.id.back, R.id.btn_confirm_target_weight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                pop();
                break;
            case R.id.btn_confirm_target_weight:
                updateUserTarget();
                break;
        }
    }

    /**
     * Turns the picked value into kilograms and sends it with every other profile field unchanged
     * from the loaded user. For unit 2 the ruler value is in pounds, so 154.3 becomes 154.3 /
     * 2.2046226 ≈ 70.0 kg. For unit 3 the two wheel texts are parsed and handed to stTokg. Any
     * other unit sends targetWeight as it stands.
     */
    private void updateUserTarget() {
       targetWeightKg = targetWeight;
       if(weightUint == 2){
           // 按照千克单位保存
           targetWeightKg = (float) (targetWeight / 2.2046226);
        }else if(weightUint == 3){
           // The wheel positions index into the string lists, and that text is parsed back into
           // numbers.
           int kg = wheelLeft.getCurrentItem();
           String kgStr = leftData.get(kg);
           int intPound = wheelRight.getCurrentItem();
           String lbStr = rightData.get(intPound);
           targetWeightKg = CalcUtil.stTokg(ICConverUtil.stringToIn(kgStr),Double.parseDouble(lbStr));
       }
        mPresenter.modifysub(user.getSuid(),user.getNickname(),user.getSex(),user.getBirthday(),
                    user.getHeight(),targetWeightKg,user.getPeople_type(),user.getPhoto());
    }

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse response, int action) {
        // 修改用户目标体重
        user.setTarget_weight(targetWeightKg);
        GreenDaoManager.saveOrUpdateUser(user);
        finish();
    }

    @Override
    public void onUploadWeightSuccess(WeightInfo weightInfo, int action) {

    }

    @Override
    public void getDataSuccess(RegisterOrLoginResponse response) {

    }

    @Override
    public void uploadPhotoFailure() {

    }

    @Override
    public void showMessage(@NonNull String message) {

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
    public Activity getActivity() {
        return this;
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    /**
     * Maps a weight onto the bar, where each band between consecutive boundaries covers 25 points.
     * The band above overweight reuses the width overweight − standard, so it reaches 100 one
     * band-width past overweight. With thin 50, standard 65 and overweight 76: a weight of 70
     * gives 50 + 5/11 × 25 ≈ 61, 80 gives 75 + 4/11 × 25 ≈ 84, 90 gives 100, and 40 gives 40 × 25
     * / 50 = 20.
     */
    private void viewScrollToWith4Part(double value, double thin, double standard, double overweight) {
        // 按四段区间把体重映射到进度 0~100，每段占 25
        if (value >= overweight) {
            double delta = value - overweight;
            double stateDelta = overweight - standard;
            if (delta >= stateDelta) {
                dProgress = 100;
            } else {
                dProgress = 75 + ((delta / stateDelta) * 100 * 0.25);
            }
        } else if (value >= standard) {
            double delta = value - standard;
            double stateDelta = overweight - standard;
            dProgress = 50 + ((delta / stateDelta) * 100 * 0.25);
        } else if (value >= thin) {
            double delta = value - thin;
            double stateDelta = standard - thin;
            dProgress = 25 + ((delta / stateDelta) * 100 * 0.25);
        } else {
            // Below thin the scale runs linearly from 0 at zero weight up to 25 at thin.
            dProgress = (value * 25) / thin;
        }
        // The cast truncates toward zero, and the result is then clamped to 0..100 so any value
        // still lands on the bar.
        progress = (int) dProgress;
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 100) {
            progress = 100;
        }
        barStandard.setProgress(progress);
    }
}
