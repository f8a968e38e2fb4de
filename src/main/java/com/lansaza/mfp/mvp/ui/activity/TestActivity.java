/*
 * Shows a live weight measurement from a Bluetooth scale and, once a reading is stable, its
 * weight, BMI and body-fat figures with their health grades. initData registers the activity with
 * the WLDeviceMgr singleton as data, connection, Bluetooth-state and init listener, and pushes the
 * user's profile to ICDeviceManager. It then starts the SDK or reports init as finished. onDMInit
 * and onRestart call addOrScan, which either adds the account's bound scales or scans;
 * onScanResult adds the first usable device found. Readings arrive through onReceiveWeightData or
 * onReceiveMeasureStepData. Unstable ones update the number and start the rotating ball; stable
 * ones stop it and fill the bottom panel through setBottomView. Units come from onReceiveUnit, and
 * every listener is removed in onDestroy.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.icomon.icdevicemanager.ICDeviceManager;
import cn.icomon.icdevicemanager.model.data.ICWeightCenterData;
import cn.icomon.icdevicemanager.model.data.ICWeightData;
import cn.icomon.icdevicemanager.model.data.ICWeightHistoryData;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.device.ICDeviceInfo;
import cn.icomon.icdevicemanager.model.device.ICUserInfo;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lansaza.mfp.MainApplication;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.DecimalUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.calc.CalcAge;
import com.lansaza.mfp.calc.CalcBfrGrade;
import com.lansaza.mfp.calc.CalcUtil;
import com.lansaza.mfp.calc.CalcWeight;
import com.lansaza.mfp.calc.UnitUtil;
import com.lansaza.mfp.calc.WeightFormatUtil;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.devicemgr.WLConstant;
import com.lansaza.mfp.devicemgr.WLDMBleStateDelegate;
import com.lansaza.mfp.devicemgr.WLDMConnectStateDelegate;
import com.lansaza.mfp.devicemgr.WLDMDataDelegate;
import com.lansaza.mfp.devicemgr.WLDMDevice;
import com.lansaza.mfp.devicemgr.WLDMInitDelegate;
import com.lansaza.mfp.devicemgr.WLDeviceMgr;
import com.lansaza.mfp.devicemgr.WLScanDelegate;
import com.lansaza.mfp.devicemgr.data.WLWeightData;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.BindInfo;
import com.lansaza.mfp.mvp.model.entity.DeviceInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class TestActivity extends SuperActivity implements WLDMDataDelegate, WLDMConnectStateDelegate, WLDMBleStateDelegate, WLScanDelegate, WLDMInitDelegate {
    /**
     * Suffix appended to the live reading; onReceiveUnit changes it together with weightUnit, so
     * the two must stay in step.
     */
    private String unitStr = " kg";
    @BindView(R.id.close)
    AppCompatImageView close;
    @BindView(R.id.main_clock)
    AppCompatImageView mainClock;
    @BindView(R.id.white_ball)
    AppCompatImageView whiteBall;
    @BindView(R.id.layout_clock)
    RelativeLayout layoutClock;
    @BindView(R.id.weight_measure_result)
    AppCompatTextView weightMeasureResult;
    @BindView(R.id.tips_measuring)
    AppCompatTextView tipsMeasuring;
    @BindView(R.id.top_root)
    ConstraintLayout topRoot;
    @BindView(R.id.measure_weight_result)
    AppCompatTextView measureWeightResult;
    @BindView(R.id.measure_weight_bmi)
    AppCompatTextView measureWeightBmi;
    @BindView(R.id.measure_weight_fp)
    AppCompatTextView measureWeightFp;
    @BindView(R.id.measure_weight_result_status)
    AppCompatTextView measureWeightResultStatus;
    @BindView(R.id.measure_weight_bmi_status)
    AppCompatTextView measureWeightBmiStatus;
    @BindView(R.id.measure_weight_fp_status)
    AppCompatTextView measureWeightFpStatus;
    @BindView(R.id.main_bottom_root)
    ConstraintLayout mainBottomRoot;
    @BindView(R.id.center_view)
    View center_view;
    /**
     * The one rotation animator. It is created by startRotate and ended on a stable reading, in
     * onStop and when Bluetooth is not On.
     */
    private ObjectAnimator valueAnimator;
    /**
     * Snapshot of the latest stable reading, built anew for each one and passed to setBottomView.
     */
    private WeightInfo weightResultForSave;
    /**
     * Set by the first stable reading and never cleared here; it makes the bottom panel's click
     * show its toast.
     */
    private boolean isStabilized;
    /**
     * Guard for startRotate, so repeated readings do not stack new animators. It is cleared on a
     * stable reading, in onStop and when Bluetooth is not On.
     */
    private boolean isMeasureing;
    private boolean applyBluePermisson;
    private MaterialDialog permissDialog;
    private int intentType;
    private User user;
    private AccountInfo accountInfo;
    private boolean isConnect;
    private int refuseCount;
    /**
     * Scratch object that holds only the scale divisions of the latest live reading, so
     * UnitUtil.getPoint can pick how many decimals to show.
     */
    private WeightInfo wt;
    /**
     * Unit code used for display: 0 kg, 2 lb, 3 st:lb, as set in onReceiveUnit. It starts at 0, so
     * readings show in kg until the scale reports a unit.
     */
    private int weightUnit;
    private MainApplication application;
    /**
     * Copied from accountInfo in updateUser and passed to CalcBfrGrade when grading body fat.
     */
    private int bfaType;


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_test;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // wt must exist before the first reading, because both reading callbacks write scale
        // divisions into it.
        wt = new WeightInfo();
        // AccountInfo is a new object here, not a loaded one. bfa_type 1 makes updateUser keep the
        // WLA02 analysis type and sets bfaType to 1.
        accountInfo = new AccountInfo();
        accountInfo.setBfa_type(1);
        application = (MainApplication) getApplication();

        Log.i(TAG, "initData");
        // The User must come as the Parcelable extra "value". updateUser and setBottomView read it
        // without a null check.
        user = getIntent().getParcelableExtra("value");
        intentType = getIntent().getIntExtra("type", 0);
        // These four registrations come before the init check below, so this activity is already a
        // listener when onDMInit fires. onDestroy removes each of them.
        WLDeviceMgr.shared().addDataDelegate(this);
        WLDeviceMgr.shared().addConnectStateDelegate(this);
        WLDeviceMgr.shared().addBleStateDelegate(this);
        WLDeviceMgr.shared().addInitDelegate(this);
        //更新用户UserInfo
        updateUser();
        // onDMInit connects or scans once the SDK has started; one started already reports again.
        if (WLDeviceMgr.shared().isInit()) {
            WLDeviceMgr.shared().onInitFinish(true);
        } else {
            initSdk();
        }


    }

    /**
     * Maps the User and accountInfo into the SDK profile: sex 0 is male and any other value
     * female; people_type 0 is normal and any other sportsman. bfa_type 0 gives WLA01, anything
     * else WLA02. ruler_unit 1 gives inches, else cm.
     */
    private void updateUser() {
        ICUserInfo userInfo = new ICUserInfo();
        userInfo.sex = user.getSex() == 0 ? ICConstant.ICSexType.ICSexTypeMale : ICConstant.ICSexType.ICSexTypeFemal;
        if (user.getPeople_type() == 0) {
            userInfo.peopleType = ICConstant.ICPeopleType.ICPeopleTypeNormal;
        } else {
            userInfo.peopleType = ICConstant.ICPeopleType.ICPeopleTypeSportman;
        }
        userInfo.bfaType = ICConstant.ICBFAType.ICBFATypeWLA02;
        if (accountInfo != null) {
            bfaType = accountInfo.getBfa_type();
            if (accountInfo.getBfa_type() == 0) {
                userInfo.bfaType = ICConstant.ICBFAType.ICBFATypeWLA01;
            }
        }
        userInfo.height = user.getHeight();
        // The SDK gets an age in years, derived from the stored birthday.
        userInfo.age = CalcAge.getAge(user.getBirthday());
        userInfo.rulerUnit = ICConstant.ICRulerUnit.ICRulerUnitCM;
        //检尺仪单位
        if (accountInfo != null && accountInfo.getRuler_unit() == 1) {
            userInfo.rulerUnit = ICConstant.ICRulerUnit.ICRulerUnitInch;
        }
        //厨房秤单位
        userInfo.kitchenUnit = ICConstant.ICKitchenScaleUnit.ICKitchenScaleUnitG;

        //体脂秤单位
        userInfo.weightUnit = ICConstant.ICWeightUnit.ICWeightUnitKg;
        if (accountInfo != null) {
            // Weight-unit codes 0 kg, 1 jin, 2 lb and 3 st; any other code keeps the kg default
            // set just above.
            switch (accountInfo.getWeight_unit()) {
                case 1:
                    userInfo.weightUnit = ICConstant.ICWeightUnit.ICWeightUnitJin;
                    break;
                case 0:
                    userInfo.weightUnit = ICConstant.ICWeightUnit.ICWeightUnitKg;
                    break;
                case 2:
                    userInfo.weightUnit = ICConstant.ICWeightUnit.ICWeightUnitLb;
                    break;
                case 3:
                    userInfo.weightUnit = ICConstant.ICWeightUnit.ICWeightUnitSt;
                    break;


            }
        }
        Log.i(TAG, userInfo.toString());
        // The profile goes straight to the SDK singleton, not through WLDeviceMgr.
        ICDeviceManager.shared().updateUserInfo(userInfo);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Timber.e("onRestart ");
        // Each restart runs addOrScan again, re-adding bound devices or starting a new scan.
        addOrScan();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }


    @Override
    public void onReceiveWeightCenterData(ICDevice device, ICWeightCenterData data) {

    }

    @Override
    public void onReceiveWeightData(WLDMDevice bleDevice, WLWeightData data) {
        // Path for readings delivered as WLWeightData; onReceiveMeasureStepData handles the same
        // two cases for SDK step data.
        isConnect = true;
        // Safe to call on every reading: startRotate returns at once while isMeasureing is set.
        startRotate();
        wt.setLb_scale_division(data.lb_scale_division);
        wt.setKg_scale_division(data.kg_scale_division);
        // The decimal count depends on both the scale's divisions and the current unit. The live
        // text then gets unitStr appended, for example a value followed by " kg".
        int unitDecimal = UnitUtil.getPoint(wt, this.weightUnit);
        weightMeasureResult.setText(WeightFormatUtil.getDisplayStrWithValue(data.weight_kg, unitDecimal, this.weightUnit, true).concat(unitStr));
        tipsMeasuring.setText(ViewUtil.getTransText("tips_wait_data_stabilized", this, R.string.tips_wait_data_stabilized));
        // On a stable reading, the animation is stopped and the guard cleared, so a later unstable
        // reading restarts the rotation.
        if (data.isStabilized) {
            isStabilized = true;
            isMeasureing = false;
            if (valueAnimator != null) {
                valueAnimator.end();
            }
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.anim_textview);//加载动画资源文件
            weightMeasureResult.startAnimation(shake);
            weightResultForSave = new WeightInfo();
            weightResultForSave.setWeight_kg((data.weight_kg));
            weightResultForSave.setBmi(data.bmi);
            weightResultForSave.setBfr(data.bodyFatPercent);
            weightResultForSave.setWeight_lb(data.weight_lb);
            weightResultForSave.setKg_scale_division(data.kg_scale_division);
            weightResultForSave.setLb_scale_division(data.lb_scale_division);
            tipsMeasuring.setText(ViewUtil.getTransText("measure_stable_tip", this, R.string.measure_stable_tip));
            // Replaces the live text set above with the value formatted from the snapshot, using 1
            // as the decimal argument instead of the division-based count.
            weightMeasureResult.setText(WeightFormatUtil.getDisplayStrWithBean(weightResultForSave, this.weightUnit, 1, true));
            measureWeightResult.setText(WeightFormatUtil.getDisplayStrWithBean(weightResultForSave, this.weightUnit, 1, true));
            double bmi = DecimalUtil.formatDouble1(weightResultForSave.getBmi());
            measureWeightBmi.setText(String.valueOf(bmi));
            double bfr = weightResultForSave.getBfr();
            measureWeightFp.setText(CalcUtil.getOnePointPercentValue(bfr));
            setBottomView(weightResultForSave);
        }

    }


    /**
     * Fills the three figures and their grades. The weight grade uses height and weight, the BMI
     * grade uses BMI, and the body-fat grade uses bfaType, sex, age from the birthday and the fat
     * percentage.
     */
    private void setBottomView(WeightInfo weightInfo) {
        double bmi = DecimalUtil.formatDouble1(weightInfo.getBmi());
        measureWeightBmi.setText(String.valueOf(bmi));
        double bfr = weightInfo.getBfr();
        measureWeightFp.setText(CalcUtil.getOnePointPercentValue(bfr));
        measureWeightResultStatus.setText(CalcWeight.getHealthStrRescourId(user.getHeight(), weightInfo.getWeight_kg(), this));
        measureWeightBmiStatus.setText(CalcUtil.getBmiStandardResourceId(weightInfo.getBmi(), this));
        //获取体脂的评价标准
        measureWeightFpStatus.setText(CalcBfrGrade.getBfrGradeString(this, bfaType, user.getSex(), CalcAge.getAge(user.getBirthday()), weightInfo.getBfr()));

    }

    @Override
    public void onRecHistoryData(ICDevice device, ICWeightHistoryData data) {

    }

    @Override
    public void onReceiveDeviceInfo(ICDevice device, ICDeviceInfo deviceInfo, DeviceInfo deviceInfo1) {

    }

    @Override
    public void onReceiveUnit(ICDevice device, ICConstant.ICWeightUnit unit) {
        // A stored language of "ko" leaves unitStr and weightUnit unchanged whatever the scale
        // reports. Any other value maps St to 3, Lb to 2 and every other unit to 0 (kg).
        String language = SPUtils.getInstance().getString("language");
        switch (language) {
            case "ko":
                break;
            default:
                if (unit == ICConstant.ICWeightUnit.ICWeightUnitSt) {
                    this.unitStr = " st:lb";
                    weightUnit = 3;
                } else if (unit == ICConstant.ICWeightUnit.ICWeightUnitLb) {
                    this.unitStr = " lb";
                    weightUnit = 2;

                } else {
                    this.unitStr = " kg";
                    weightUnit = 0;

                }
                break;
        }
    }

    @Override
    public void onReceiveMeasureStepData(ICDevice device, ICConstant.ICMeasureStep step, Object data) {
        isConnect = true;
        if (step.equals(ICConstant.ICMeasureStep.ICMeasureStepMeasureWeightData)) {
            ICWeightData weightData = (ICWeightData) data;
            startRotate();
            wt.setLb_scale_division(weightData.lb_scale_division);
            wt.setKg_scale_division(weightData.kg_scale_division);
            int unitDecimal = UnitUtil.getPoint(wt, this.weightUnit);
            weightMeasureResult.setText(WeightFormatUtil.getDisplayStrWithValue(weightData.weight_kg, unitDecimal, this.weightUnit, true).concat(unitStr));
            tipsMeasuring.setText(ViewUtil.getTransText("tips_wait_data_stabilized", this, R.string.tips_wait_data_stabilized));

        } else if (step.equals(ICConstant.ICMeasureStep.ICMeasureStepMeasureOver)) {
            ICWeightData weightData = (ICWeightData) data;
            isStabilized = true;
            isMeasureing = false;
            if (valueAnimator != null) {
                valueAnimator.end();
            }
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.anim_textview);//加载动画资源文件
            weightMeasureResult.startAnimation(shake);

            weightResultForSave = new WeightInfo();
            weightResultForSave.setWeight_kg((weightData.weight_kg));
            weightResultForSave.setBmi(weightData.bmi);
            weightResultForSave.setBfr(weightData.bodyFatPercent);
            weightResultForSave.setWeight_lb(weightData.weight_lb);
            weightResultForSave.setKg_scale_division(weightData.kg_scale_division);
            weightResultForSave.setLb_scale_division(weightData.lb_scale_division);
            tipsMeasuring.setText(ViewUtil.getTransText("measure_stable_tip", this, R.string.measure_stable_tip));
            weightMeasureResult.setText(WeightFormatUtil.getDisplayStrWithBean(weightResultForSave, this.weightUnit, 1, true));
            measureWeightResult.setText(WeightFormatUtil.getDisplayStrWithBean(weightResultForSave, this.weightUnit, 1, true));
            double bmi = DecimalUtil.formatDouble1(weightResultForSave.getBmi());
            measureWeightBmi.setText(String.valueOf(bmi));
            double bfr = weightResultForSave.getBfr();
            measureWeightFp.setText(CalcUtil.getOnePointPercentValue(bfr));
            setBottomView(weightResultForSave);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

        // Clearing the guard here lets the next reading after the user returns start a fresh
        // animator.
        isMeasureing = false;
        if (valueAnimator != null) {
            valueAnimator.end();
        }
    }

    @OnClick({R.id.close, R.id.top_root, R.id.main_bottom_root})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.top_root:
                break;
            case R.id.main_bottom_root:
                if (isStabilized) {
                    ToastUtils.showShort(ViewUtil.getTransText("warn_tourist_limit_tips", this, R.string.warn_tourist_limit_tips));
                }
                break;
        }
    }


    /**
     * Runs at most once per measurement. The isMeasureing guard stops repeated readings from
     * creating new animators until a stable reading, onStop or Bluetooth-off clears it.
     */
    private void startRotate() {
        if (isMeasureing)
            return;
        isMeasureing = true;
        int[] location = new int[2];
        whiteBall.getLocationInWindow(location);
        valueAnimator = ObjectAnimator.ofFloat(whiteBall, "rotation", 0f, 360f);
        // The width is halved in int arithmetic before widening, so a width of 25 px gives a pivot
        // of 12, not 12.5.
        float whiteWith = whiteBall.getWidth() / 2;
        // Pivot values are in whiteBall's own coordinates. This y is center_view's middle in its
        // parent: for example, y 200 and height 40 give 220, measured from whiteBall's top edge.
        float centerViewHeight = center_view.getY() + (center_view.getHeight() / 2);
        whiteBall.setPivotX(whiteWith);
        whiteBall.setPivotY(centerViewHeight);

        // One full turn every 3000 ms at constant speed, repeated until end() is called, with a 50
        // ms delay before the first turn.
        valueAnimator.setDuration(3000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE); //无限循环旋转
        valueAnimator.setStartDelay(50);
        valueAnimator.start();
    }

    @Override
    public void onDMConnectState(WLDMDevice device, WLConstant.WLConnectState connectState) {
        // Any state other than Connnected counts as not connected.
        isConnect = connectState.equals(WLConstant.WLConnectState.Connnected);
    }

    @Override
    public void onDMBleState(WLConstant.WLBleState bleState) {
        // Every Bluetooth-state change clears isConnect. A state other than On also stops the
        // animation and any scan in progress.
        isConnect = false;
        if (bleState != WLConstant.WLBleState.On) {
            isMeasureing = false;
            if (valueAnimator != null) {
                valueAnimator.end();
            }
            //停止扫描
            WLDeviceMgr.shared().stopScan();

        }
    }

    public void addOrScan() {
        // A logged-in user with bound devices gets those MACs added directly, and no scan is
        // started. Logged-out users, or users with no bindings, get a scan instead, and the first
        // acceptable result is picked in onScanResult.
        if (SPUtils.getInstance().getBoolean("isLogin")) {
            // Bound devices are loaded from the local database for the uid stored in SPUtils.
            List<BindInfo> bindInfos = GreenDaoManager.loadAccountBindDevices(SPUtils.getInstance().getLong("uid"));
            if (bindInfos != null && bindInfos.size() > 0) {
                ArrayList<ICDevice> icDeviceArrayList = new ArrayList<>();
                for (BindInfo bindInfo : bindInfos
                ) {
                    ICDevice device = new ICDevice();
                    device.setMacAddr(bindInfo.getMac());
                    icDeviceArrayList.add(device);
                }
                WLDeviceMgr.shared().addDevices(icDeviceArrayList);
            } else {
                WLDeviceMgr.shared().startScan(this);
            }
        } else {
            WLDeviceMgr.shared().startScan(this);
        }

    }


    @Override
    protected void onDestroy() {
        // Mirrors the four registrations in initData, so the singleton manager no longer calls
        // back into this destroyed activity.
        WLDeviceMgr.shared().removeInitDelegate(this);
        WLDeviceMgr.shared().removeBleStateDelegate(this);
        WLDeviceMgr.shared().removeConnectStateDelegate(this);
        WLDeviceMgr.shared().removeDataDelegate(this);
        if (permissDialog != null) {
            permissDialog = null;
        }
        this.isConnect = false;
        super.onDestroy();
    }

    @Override
    public void onScanResult(DeviceInfo deviceInfo) {
        // Results with device type 4 or 7 are skipped and scanning goes on.
        if (deviceInfo.getDevice_type() == 4 || deviceInfo.getDevice_type() == 7)
            return;
        ICDevice icDevice = new ICDevice();
        icDevice.setMacAddr(deviceInfo.getMac());
        // The first accepted device is added by MAC and scanning stops, so one scan yields at most
        // one device added here.
        WLDeviceMgr.shared().addDevice(icDevice);
        WLDeviceMgr.shared().stopScan();
    }

    @Override
    public void onDMInit(boolean isSuccess) {
        // A failed init does nothing, with no retry and no message.
        if (isSuccess) {
            application.setInitSucces(true);
            addOrScan();

        }
    }
}
