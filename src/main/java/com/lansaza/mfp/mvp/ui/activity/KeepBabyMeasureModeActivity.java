/*
 * Works out a baby's weight by subtraction on a connected scale: an adult weighs alone, then
 * weighs again holding the baby, and the difference is shown, saved locally and uploaded. Readings
 * come in through two delegate callbacks, one for the app's device manager and one for the vendor
 * step events, and both drive the same `step` counter (0 adult alone, 1 adult with baby, 3
 * finished). `wt1` and `wt2` hold the two accepted readings. The result goes into
 * `weightResultForSave`, which either the measuring callback or the user-picker dialog stores and
 * hands to the presenter. A result more than 2 kg from the user's latest record opens that dialog
 * after a delay instead of saving straight away.
 */
package com.lansaza.mfp.mvp.ui.activity;

import com.lansaza.mfp.app.constant.AppConstant;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;

import butterknife.BindView;

import cn.icomon.icdevicemanager.model.data.ICWeightCenterData;
import cn.icomon.icdevicemanager.model.data.ICWeightData;
import cn.icomon.icdevicemanager.model.data.ICWeightHistoryData;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.device.ICDeviceInfo;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.MessageEvent;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.AccountHelper;
import com.lansaza.mfp.app.utils.MD5Util;
import com.lansaza.mfp.app.utils.StatuBarUtil;
import com.lansaza.mfp.app.utils.TimeFormatUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.calc.CalcBmiGrade;
import com.lansaza.mfp.calc.CalcUtil;
import com.lansaza.mfp.calc.UnitUtil;
import com.lansaza.mfp.calc.WeightFormatUtil;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.devicemgr.WLDMDataDelegate;
import com.lansaza.mfp.devicemgr.WLDMDevice;
import com.lansaza.mfp.devicemgr.WLDeviceMgr;
import com.lansaza.mfp.devicemgr.data.WLWeightData;
import com.lansaza.mfp.mvp.contract.UserContract;
import com.lansaza.mfp.mvp.di.component.DaggerUserComponent;
import com.lansaza.mfp.mvp.di.module.UserModule;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.BabyModeInfo;
import com.lansaza.mfp.mvp.model.entity.BindInfo;
import com.lansaza.mfp.mvp.model.entity.DeviceInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.model.response.RegisterOrLoginResponse;
import com.lansaza.mfp.mvp.model.response.UserOperatingResponse;
import com.lansaza.mfp.mvp.presenter.UserPresenter;
import com.lansaza.mfp.mvp.ui.adapter.BabyModeAdapter;
import com.lansaza.mfp.mvp.ui.adapter.BabyModeWheelAdapter;
import com.lansaza.mfp.mvp.ui.adapter.SaveWeightUserAdapter;
import com.lansaza.mfp.widget.NoScrollRecycleView;
import com.lansaza.mfp.widget.RcyLine;
import com.lansaza.mfp.widget.RecycleViewDivider;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view (only the upload-success callback does real work) and as a scale
 * data delegate registered in initData and removed in onDestroy.
 */
public class KeepBabyMeasureModeActivity extends SuperActivity<UserPresenter> implements UserContract.View, WLDMDataDelegate {
    /**
     * Accepted stable readings: the adult alone first, then the adult holding the baby; the baby
     * weight is the difference between them.
     */
    WLWeightData first_data;
    WLWeightData second_data;
    /**
     * Baby weight in kg and in lb, each taken as a difference of the matching unit fields of the
     * two readings rather than converted from one another.
     */
    private double babyWeight;
    private double babyWeightLb;
    /**
     * Measuring state, set only to 0, 1 or 3 here; readings are ignored once it reaches 3, and it
     * drops back to 0 when the computed difference is not positive.
     */
    int step = 0;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.rcy)
    NoScrollRecycleView rcy;
    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.tool_right_tv)
    TextView toolRightTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_weight)
    AppCompatTextView tvWeight;
    @BindView(R.id.weight_tips)
    AppCompatTextView weightTips;
    private BabyModeAdapter modeAdapter;
    private BabyModeWheelAdapter wheelAdapte;
    private List<BabyModeInfo> list;
    private LinearSmoothScroller mScroller;
    /**
     * Main-thread handler that delays the user-picker dialog; onDestroy removes the pending
     * callback.
     */
    private Handler mHandler = new Handler();
    private AccountInfo accountInfo;
    private WeightInfo wt;
    private WeightInfo wt1;
    private WeightInfo wt2;
    private String unitStr;
    private int currentPos = -1;
    /**
     * Decimal places for the weight display; it defaults to 2 and is replaced from the latest
     * stored record or the live reading.
     */
    private int point = 2;
    private SaveWeightUserAdapter saveWeightUserAdapter;
    private WeightInfo weightResultForSave;
    /**
     * Cleared in onDestroy so the device-manager path and the live-weight branch stop touching
     * views after the screen closes.
     */
    private boolean isShow;
    /**
     * MAC of the scale that last sent data; the dialog's item click uses it to look up the bound
     * device id.
     */
    private String mac;
    private RingtoneManager ringtoneManager;
    private boolean isNeedShowComparView;
    private String compareResultStr;
    private boolean setUnit;
    private List<User> shareUserList;
    private User user;

    /**
     * Time of the last accepted final reading, used to ignore final readings that arrive less than
     * 3000 ms later.
     */
    private long lastMeasureTime;
    /**
     * Posted 3 s after a result that differs by more than 2 kg from the user's last record, so the
     * result stays visible before the dialog covers it.
     */
    private Runnable showCompareDialog = () -> {
        showShareDialog();
    };

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Dagger builds the user component with this activity as the view and injects mPresenter,
        // which the save paths use.
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_keep_baby_mode;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Log.i(TAG,"initData");
        wt = new WeightInfo();
        wt1 = new WeightInfo();
        wt2 = new WeightInfo();
        ringtoneManager = new RingtoneManager(this);
        WLDeviceMgr.shared().addDataDelegate(this);
        toolbarTitle.setText(ViewUtil.getTransText("title_keep_baby_mode", this, R.string.title_keep_baby_mode));
        isShow = true;
        StatuBarUtil.setStatuBarColor(this, R.color.white);
        // Without a stored account it posts a token-failure event and skips the rest of setup, so
        // no step list, user list or dialog adapter is built.
        accountInfo = AccountHelper.loadAccount();
        if (accountInfo == null) {
            EventBus.getDefault().post(new MessageEvent(AppConstant.REFRESH_TOKEN_FAIL, -1L));
            return;
        }
        // Takes the display precision from the active user's latest record when one exists;
        // otherwise the default of 2 stays.
        WeightInfo weightInfo = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), accountInfo.getActive_suid());
        if (weightInfo != null) {
            point = UnitUtil.getPoint(weightInfo, accountInfo.getWeight_unit());
        }
        unitStr = WeightFormatUtil.getUnitStr(accountInfo.getWeight_unit());
        user = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
        // Passes the active user and account to the device manager before any reading arrives.
        WLDeviceMgr.shared().updateUserInfo(user, accountInfo);
        // Shows zero in the account's unit until the first reading comes in.
        updateWeight(0D);
        shareUserList = GreenDaoManager.loadAccountUserList(accountInfo.getUid());
        // With more than one user on the account, the active user is moved to the front so the
        // picker dialog lists them first.
        if (shareUserList.size() > 1) {
            turnToFirst(user.getSuid());
        }
        weightTips.setText(ViewUtil.getTransText("adult_weight",this,R.string.adult_weight));
        saveWeightUserAdapter = new SaveWeightUserAdapter(shareUserList);
        // Picking a user in the dialog reassigns the pending result to that user, then saves and
        // uploads it.
        saveWeightUserAdapter.setOnItemClickListener((adapter, view, position) -> {
            user  = saveWeightUserAdapter.getItem(position);
            currentPos = position;
            // BMI is recomputed from the chosen user's height, because the result was first built
            // for the active user.
            weightResultForSave.setBmi(CalcBmiGrade.getBmi(user.getHeight(), weightResultForSave.getWeight_kg()));
            weightResultForSave.setSuid(user.getSuid());
            CalcUtil.setParamsByBirthday(user.getBirthday(), weightResultForSave);
            BindInfo bindInfo = GreenDaoManager.loadBindInfoByMac(mac);
            if (bindInfo != null) {
                weightResultForSave.setDevice_id(bindInfo.getDevice_id());
            }
            // The local row id is kept only when the insert returns a non-negative id; the upload
            // still goes ahead either way.
            long result = GreenDaoManager.insertWeightData(weightResultForSave);
            if (result >= 0) {
                weightResultForSave.setId(result);
            }
            shareDialog.dismiss();
            mPresenter.uploadweightdata(weightResultForSave, null);
        });
        // Three step cards; their list indexes 0, 1 and 2 are the positions that setTargetPosition
        // highlights and scrolls to.
        list = new ArrayList<>();
        BabyModeInfo babyModeInfo1 = new BabyModeInfo();
        babyModeInfo1.setSelected(true);
        babyModeInfo1.setDrawableId(R.drawable.selector_baby_measure_step1);
        babyModeInfo1.setTips(ViewUtil.getTransText("body_measure_mode_tips1", this, R.string.body_measure_mode_tips1));
        BabyModeInfo babyModeInfo2 = new BabyModeInfo();
        babyModeInfo2.setDrawableId(R.drawable.selector_baby_measure_step2);
        babyModeInfo2.setTips(ViewUtil.getTransText("body_measure_mode_tips3", this, R.string.body_measure_mode_tips3));
        BabyModeInfo babyModeInfo3 = new BabyModeInfo();
        babyModeInfo3.setDrawableId(R.drawable.selector_baby_measure_step3);
        babyModeInfo3.setTips(ViewUtil.getTransText("body_measure_mode_tips2", this, R.string.body_measure_mode_tips2));
        list.add(babyModeInfo1);
        list.add(babyModeInfo2);
        list.add(babyModeInfo3);

        modeAdapter = new BabyModeAdapter(list);
        rcy.setLayoutManager(new LinearLayoutManager(this));
        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, SizeUtils.dp2px(15), getResources().getColor(R.color.white));
        rcy.addItemDecoration(recycleViewDivider);
        rcy.setAdapter(modeAdapter);
        // Slower scrolling, measured in milliseconds per pixel: on a screen of density 2.0 that is
        // 1.5 ms per pixel, so a 200 px move takes about 300 ms, and it snaps the target card to
        // the top.
        mScroller = new LinearSmoothScroller(this) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 3 / displayMetrics.density;
            }

            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }

        };
        // Starts with the first step highlighted.
        setTargetPosition(0);
    }
    /**
     * Moves the user whose suid matches to index 0 of the shared list, which the dialog adapter
     * also shows, and keeps the order of the others.
     */
    private void turnToFirst(long suid){
        int realPos = -1;
        for (int i = 0; i < shareUserList.size(); i++) {
            if (shareUserList.get(i).getSuid() == suid) {
                realPos = i;
                break;
            }
        }
        User first = shareUserList.remove(realPos);
        shareUserList.add(0, first);
    }
    @Override
    public void onReceiveWeightData(WLDMDevice device, WLWeightData data) {
        mac = device.getMac();
        // Returns early after finishing, after the screen closes, or on zero or negative weight;
        // the MAC is recorded before this check.
        if (step == 3 || !isShow || data.weight_kg <= 0) {

            return;
        }
        wt.setWeight_g(data.weight_g);
        wt.setWeight_kg(data.weight_kg);
        wt.setWeight_lb(data.weight_lb);
        wt.setKg_scale_division(data.kg_scale_division);
        wt.setLb_scale_division(data.lb_scale_division);
        tvWeight.setText(UnitUtil.getDisplayStr(wt, accountInfo.getWeight_unit(), 1, false));
        // Unstable readings only refresh the display.
        if(!data.isStabilized){
            return ;
        }
        // Example: a reading accepted at 10000 ms blocks another at 12500 ms (2500 < 3000), while
        // one at 13100 ms is accepted.
        if ((System.currentTimeMillis() - lastMeasureTime) < 3000) {
            return;
        }
        lastMeasureTime = System.currentTimeMillis();
        // First accepted reading: stores the adult-only weight in first_data and wt1 and moves to
        // the second step.
        if(step==0){
            Log.i(TAG,"" + data.isStabilized + " step=0 " + data.weight_kg);
            weightTips.setText(ViewUtil.getTransText("adult_weight  ",this,R.string.adult_weight));
            tvWeight.setText(UnitUtil.getDisplayStr(wt, accountInfo.getWeight_unit(), 1, false));
            first_data=data;
            step =1;
            setTargetPosition(1);
            wt1.setWeight_g(data.weight_g);
            wt1.setWeight_kg(data.weight_kg);
            wt1.setWeight_lb(data.weight_lb);
            wt1.setKg_scale_division(data.kg_scale_division);
            wt1.setLb_scale_division(data.lb_scale_division);
            weightTips.setText(ViewUtil.getTransText("adult_baby_weight ",this,R.string.adult_baby_weight));
        }else{
            if(step==1){
                Log.i(TAG,"" + data.isStabilized + " step=1 " + data.weight_kg);

                tvWeight.setText(UnitUtil.getDisplayStr(wt, accountInfo.getWeight_unit(), 1, false));
                // In this path the second reading must be heavier than the first; a lighter or
                // equal reading is ignored and the step stays at 1.
                if(data.weight_kg<=first_data.weight_kg){
                    return;
                }else{
                    wt2.setWeight_g(data.weight_g);
                    wt2.setWeight_kg(data.weight_kg);
                    wt2.setWeight_lb(data.weight_lb);
                    wt2.setKg_scale_division(data.kg_scale_division);
                    wt2.setLb_scale_division(data.lb_scale_division);
                    second_data = data;
                    // Example: 62.40 kg alone and 66.15 kg holding the baby give a baby weight of
                    // 3.75 kg.
                    babyWeight= second_data.weight_kg-first_data.weight_kg;
                    babyWeightLb=second_data.weight_lb-first_data.weight_lb;
                    if(babyWeight<=0){
                        step =0;
                        setTargetPosition(0);
                        return;
                    }
                }
                // Step moves to 3 after a result, so later readings no longer produce another
                // comparison or another record against the same adult weight.
                step = 3;
                weightTips.setText(ViewUtil.getTransText("baby_weight",this,R.string.baby_weight));
                setTargetPosition(2);
                playSounds();
                // Precision is taken from the live reading so the saved result and its display
                // agree.
                point = UnitUtil.getPoint(wt, accountInfo.getWeight_unit());
                // The text shown compares the two readings wt1 and wt2 in the account's unit; the
                // dialog reuses it as its title.
                compareResultStr = UnitUtil.getCompareResultStr(wt1, wt2, accountInfo.getWeight_unit(), 1, true);
                tvWeight.setText(compareResultStr);
                weightResultForSave = new WeightInfo();
                BindInfo bindInfo = GreenDaoManager.loadBindInfoByMac(device.getMac());
                if(bindInfo != null){
                    weightResultForSave.setDevice_id(bindInfo.getDevice_id());
                }
                weightResultForSave.setBfa_type(data.bfa_type.getValue());
                // Grams are derived from the kg difference, so 3.75 kg is stored as 3750 g.
                weightResultForSave.setWeight_g(babyWeight*1000);
                weightResultForSave.setElectrode(4);
                weightResultForSave.setWeight_kg(babyWeight);
                weightResultForSave.setWeight_lb(babyWeightLb);
                weightResultForSave.setKg_scale_division(data.kg_scale_division);
                weightResultForSave.setLb_scale_division(data.lb_scale_division);
                CalcUtil.setParamsByBirthday(user.getBirthday(), weightResultForSave);
                weightResultForSave.setMeasured_time(data.time);
                // The uid comes from shared preferences, while the suid belongs to the active user
                // at the time of measuring.
                weightResultForSave.setUid(SPUtils.getInstance().getLong("uid"));
                weightResultForSave.setSuid(user.getSuid());
                // Marked 1 before upload; onUploadWeightSuccess sets it to 0 and updates the
                // stored row.
                weightResultForSave.setSynchronize(1);
                TimeFormatUtil.AddAvgKey(weightResultForSave);
                // Each result gets a new id made from the MD5 of a random UUID, so two
                // measurements never share an id.
                weightResultForSave.setData_id( MD5Util.getMD5String( UUID.randomUUID().toString()) );
                Animation animation=AnimationUtils.loadAnimation(this, R.anim.anim_textview);
                tvWeight.startAnimation(animation);
                // Compares against the user's latest stored record. Example: a last record of 5.0
                // kg and a result of 3.75 kg differ by 1.25 kg and save at once, while a last
                // record of 60 kg would open the picker.
                WeightInfo lastWeightInfo = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), user.getSuid());
                if (lastWeightInfo != null && lastWeightInfo.getWeight_kg() > 0) {
                    //与上一次相差超过2kg时弹出是否需要保存dialog
                    if (Math.abs(weightResultForSave.getWeight_kg() - lastWeightInfo.getWeight_kg()) > 2) {
                        mHandler.postDelayed(showCompareDialog, 3000);
                    } else {
                        long result = GreenDaoManager.insertWeightData(weightResultForSave);
                        if (result >= 0) {
                            weightResultForSave.setId(result);
                        }
                        currentPos = 0;
                        mPresenter.uploadweightdata(weightResultForSave, null);
                    }
                } else {
                    long result = GreenDaoManager.insertWeightData(weightResultForSave);
                    if (result >= 0) {
                        weightResultForSave.setId(result);
                    }
                    currentPos = 0;
                    mPresenter.uploadweightdata(weightResultForSave, null);
                }

            }
        }
    }

    /**
     * Gives feedback on a finished result: a 500 ms vibration at amplitude 10 and the default
     * notification sound, with any failure ignored so the result still gets saved.
     */
    private void playSounds() {
        try {
            Vibrator vibrator = (Vibrator) Objects.requireNonNull(getSystemService(Context.VIBRATOR_SERVICE));
            vibrator.vibrate(VibrationEffect.createOneShot(500, 10));
            Uri notfy = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            MediaPlayer player = MediaPlayer.create(getApplicationContext(), notfy);
            if (player != null) {
                // The player releases itself when playback ends, so nothing else keeps a reference
                // to it.
                player.setOnCompletionListener(MediaPlayer::release);
                player.start();
            }
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onReceiveWeightCenterData(ICDevice device, ICWeightCenterData data) {

    }

    @Override
    public void onRecHistoryData(ICDevice device, ICWeightHistoryData data) {

    }

    @Override
    public void onReceiveUnit(ICDevice device, ICConstant.ICWeightUnit data) {
        if (data == ICConstant.ICWeightUnit.ICWeightUnitJin) {
            accountInfo.setWeight_unit(1);
        } else if (data == ICConstant.ICWeightUnit.ICWeightUnitSt) {
            accountInfo.setWeight_unit(3);
        } else if (data == ICConstant.ICWeightUnit.ICWeightUnitLb) {
            accountInfo.setWeight_unit(2);
        } else {
            accountInfo.setWeight_unit(0);
        }
        GreenDaoManager.saveOrUpdateAccount(accountInfo);
        // The unit label is refreshed here, so later displays use the new unit.
        unitStr = WeightFormatUtil.getUnitStr(accountInfo.getWeight_unit());
        mPresenter.setUnit(accountInfo.getWeight_unit(),accountInfo.getRuler_unit(),accountInfo.getKitchen_unit());
    }

    @Override
    public void onReceiveDeviceInfo(ICDevice device, ICDeviceInfo info, DeviceInfo deviceInfo) {

    }

    @Override
    public void onReceiveMeasureStepData(ICDevice device, ICConstant.ICMeasureStep step, Object data) {
        mac = device.getMacAddr();
        // Live readings are skipped once finished, after the screen closes, or on zero or negative
        // weight.
        if (step.equals(ICConstant.ICMeasureStep.ICMeasureStepMeasureWeightData)) {
            ICWeightData d = (ICWeightData) data;
            if(this.step==3 || !isShow || d.weight_kg <= 0){
                return;
            }
            wt.setWeight_g(d.weight_g);
            wt.setWeight_kg(d.weight_kg);
            wt.setWeight_lb(d.weight_lb);
            wt.setKg_scale_division(d.kg_scale_division);
            wt.setLb_scale_division(d.lb_scale_division);
            tvWeight.setText(UnitUtil.getDisplayStr(wt, accountInfo.getWeight_unit(), 1, false));

        } else if (step.equals(ICConstant.ICMeasureStep.ICMeasureStepMeasureOver)) {
            ICWeightData d = (ICWeightData) data;
            if ((System.currentTimeMillis() - lastMeasureTime) < 3000) {
                return;
            }
            lastMeasureTime = System.currentTimeMillis();
            if(this.step==0){
                Log.i(TAG,"" + d.isStabilized + " step=0 " + d.weight_kg);
                weightTips.setText(ViewUtil.getTransText("adult_weight  ",this,R.string.adult_weight));
                tvWeight.setText(UnitUtil.getDisplayStr(wt, accountInfo.getWeight_unit(), 1, false));
                // The vendor data is wrapped in a WLWeightData so both paths share the first_data
                // and second_data fields.
                first_data=new WLWeightData(d);
                this.step =1;
                setTargetPosition(1);
                wt1.setWeight_g(d.weight_g);
                wt1.setWeight_kg(d.weight_kg);
                wt1.setWeight_lb(d.weight_lb);
                wt1.setKg_scale_division(d.kg_scale_division);
                wt1.setLb_scale_division(d.lb_scale_division);
                weightTips.setText(ViewUtil.getTransText("adult_baby_weight ",this,R.string.adult_baby_weight));
            }else{
                if(this.step==1){
                    Log.i(TAG,"" + d.isStabilized + " step=1 " + d.weight_kg);

                    tvWeight.setText(UnitUtil.getDisplayStr(wt, accountInfo.getWeight_unit(), 1, false));
                    // Both branches store the second reading in the same way and take absolute
                    // differences. A second reading of 60.0 kg after 63.5 kg still gives 3.5 kg,
                    // so only equal readings fall into the reset below.
                    if(d.weight_kg - first_data.weight_kg<=0){
                        wt2.setWeight_g(d.weight_g);
                        wt2.setWeight_kg(d.weight_kg);
                        wt2.setWeight_lb(d.weight_lb);
                        wt2.setKg_scale_division(d.kg_scale_division);
                        wt2.setLb_scale_division(d.lb_scale_division);
                        second_data=new WLWeightData(d);
                        babyWeight= Math.abs(second_data.weight_kg-first_data.weight_kg);
                        babyWeightLb=Math.abs(second_data.weight_lb-first_data.weight_lb);
                    }else{
                        wt2.setWeight_g(d.weight_g);
                        wt2.setWeight_kg(d.weight_kg);
                        wt2.setWeight_lb(d.weight_lb);
                        wt2.setKg_scale_division(d.kg_scale_division);
                        wt2.setLb_scale_division(d.lb_scale_division);
                        second_data=new WLWeightData(d);
                        babyWeight= Math.abs(second_data.weight_kg-first_data.weight_kg);
                        babyWeightLb=Math.abs(second_data.weight_lb-first_data.weight_lb);
                    }
                    // A zero difference sends the flow back to the first step so the adult can
                    // weigh alone again.
                    if(babyWeight<=0){
                        this.step =0;
                        setTargetPosition(0);
                        return;
                    }
                    this.step = 3;
                    weightTips.setText(ViewUtil.getTransText("baby_weight",this,R.string.baby_weight));
                    setTargetPosition(2);
                    playSounds();
                    point = UnitUtil.getPoint(wt, accountInfo.getWeight_unit());
                    compareResultStr = UnitUtil.getCompareResultStr(wt1, wt2, accountInfo.getWeight_unit(), 1, true);
                    tvWeight.setText(compareResultStr);
                    weightResultForSave = new WeightInfo();
                    BindInfo bindInfo = GreenDaoManager.loadBindInfoByMac(device.getMacAddr());
                    if(bindInfo != null){
                        weightResultForSave.setDevice_id(bindInfo.getDevice_id());
                    }
                    weightResultForSave.setBfa_type(d.bfa_type.getValue());
                    weightResultForSave.setWeight_g(babyWeight*1000);   //store in g
                    weightResultForSave.setElectrode(4);
                    weightResultForSave.setWeight_kg(babyWeight);
                    weightResultForSave.setWeight_lb(babyWeightLb);
                    weightResultForSave.setKg_scale_division(d.kg_scale_division);
                    weightResultForSave.setLb_scale_division(d.lb_scale_division);
                    CalcUtil.setParamsByBirthday(user.getBirthday(), weightResultForSave);
                    weightResultForSave.setMeasured_time(d.time);
                    weightResultForSave.setUid(SPUtils.getInstance().getLong("uid"));
                    weightResultForSave.setSuid(user.getSuid());
                    weightResultForSave.setSynchronize(1);
                    TimeFormatUtil.AddAvgKey(weightResultForSave);
                    weightResultForSave.setData_id( MD5Util.getMD5String( UUID.randomUUID().toString()) );
                    Animation animation=AnimationUtils.loadAnimation(this, R.anim.anim_textview);
                    tvWeight.startAnimation(animation);
                    WeightInfo lastWeightInfo = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), user.getSuid());
                    if (lastWeightInfo != null && lastWeightInfo.getWeight_kg() > 0) {
                        //与上一次相差超过2kg时弹出是否需要保存dialog
                        if (Math.abs(weightResultForSave.getWeight_kg() - lastWeightInfo.getWeight_kg()) > 2) {
                            mHandler.postDelayed(showCompareDialog, 3000);
                        } else {
                            //无需弹窗，直接保存
                            long result = GreenDaoManager.insertWeightData(weightResultForSave);
                            if (result >= 0) {
                                weightResultForSave.setId(result);
                            }
                            currentPos = 0;
                            mPresenter.uploadweightdata(weightResultForSave, null);
                        }
                    } else {
                        //无需弹窗，直接保存
                        long result = GreenDaoManager.insertWeightData(weightResultForSave);
                        if (result >= 0) {
                            weightResultForSave.setId(result);
                        }
                        currentPos = 0;
                        mPresenter.uploadweightdata(weightResultForSave, null);
                    }

                }
            }
        }
    }

    /**
     * Formats a value with the current precision and account unit and appends the unit label; only
     * called with zero here.
     */
    private void updateWeight(double g) {
        tvWeight.setText(WeightFormatUtil.getDisplayStrWithValue(g, point, accountInfo.getWeight_unit(), false)
                .concat(unitStr));
    }

    @Override
    public void onUploadWeightSuccess(WeightInfo data, int position) {
        weightResultForSave.setSynchronize(0);
        GreenDaoManager.UpdateWeightInfo(weightResultForSave);
    }


    @Override
    protected void onDestroy() {
        isShow = false;
        mHandler.removeCallbacks(showCompareDialog);
        WLDeviceMgr.shared().removeDataDelegate(this);
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
        shareDialog = null;
        super.onDestroy();
    }

    private MaterialDialog shareDialog;

    /**
     * Shows the comparison text with the account's users listed; tapping a user saves the result
     * for them through the adapter listener set in initData, while the positive button opens user
     * creation.
     */
    private void showShareDialog() {
        android.util.Log.e(TAG, "showShareDialog");
        shareDialog = new MaterialDialog.Builder(this)
                .title(compareResultStr)
                .content(ViewUtil.getTransText("share_dialog_content_tips", this, R.string.share_dialog_content_tips))
                .contentGravity(GravityEnum.CENTER)
                .titleGravity(GravityEnum.CENTER)
                .positiveText(ViewUtil.getTransText("create_user", this, R.string.create_user))
                .negativeText(ViewUtil.getTransText("cancel", this, R.string.cancel))
                .adapter(saveWeightUserAdapter, new LinearLayoutManager(this))
                .onAny((dialog, which) -> {
                    if (which == DialogAction.POSITIVE) {
                        // An account that already has 24 or more users gets a warning toast and no
                        // creation screen.
                        if (shareUserList != null && shareUserList.size() >= 24) {
                            ToastUtils.showShort(ViewUtil.getTransText("warn_24_users_tips", this, R.string.warn_24_users_tips));
                            return;
                        }
                        Intent FillUserInfoIntent = new Intent(this, FillUserInfoActivity.class);
                        // Passes the pending result to the user-creation screen, with type 54 as
                        // the marker for this case.
                        FillUserInfoIntent.putExtra("type", 54);
                        FillUserInfoIntent.putExtra("value2", weightResultForSave);
                        startActivity(FillUserInfoIntent);
                    }
                }).show();
        //默认显示所有分隔线
        shareDialog.getRecyclerView().addItemDecoration(new RcyLine(this, 0));

    }

    /**
     * Highlights one step card and clears the other two, scrolls to it, then redraws the whole
     * list; any position other than 0 or 1 is treated as the third card.
     */
    private void setTargetPosition(int targetPosition) {
        modeAdapter.getItem(targetPosition).setSelected(true);
        mScroller.setTargetPosition(targetPosition);
        rcy.getLayoutManager().startSmoothScroll(mScroller);
        if (targetPosition == 0) {
            modeAdapter.getItem(1).setSelected(false);
            modeAdapter.getItem(2).setSelected(false);
        } else if (targetPosition == 1) {
            modeAdapter.getItem(0).setSelected(false);
            modeAdapter.getItem(2).setSelected(false);
        } else {
            modeAdapter.getItem(0).setSelected(false);
            modeAdapter.getItem(1).setSelected(false);
        }
        modeAdapter.notifyDataSetChanged();
    }

    /**
     * The loading, message, navigation and response callbacks from the view contract do nothing on
     * this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    /**
     * Returns this activity to the presenter whenever it needs a context.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse response, int type) {

    }

    @Override
    public void getDataSuccess(RegisterOrLoginResponse response) {

    }

    @Override
    public void uploadPhotoFailure() {

    }
}
