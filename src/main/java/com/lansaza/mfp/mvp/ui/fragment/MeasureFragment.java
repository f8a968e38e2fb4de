/*
 * Drives the home screen from stored records and from the scale. refresh rebuilds every panel from
 * the account, the active member and that member's weighings. The device manager's data callbacks
 * route live weights to the turning clock and final or stored weighings into keepWeighing.
 * keepWeighing picks the owner, saves and uploads the weighing, and may open the claim dialog.
 * Presenter callbacks then mark uploads synchronized and pass the main member's records to linked
 * health services. accountInfo, mUser, isVisitor and balance are shared by all these paths, and
 * the scale handlers return early while accountInfo is still null.
 */
package com.lansaza.mfp.mvp.ui.fragment;

import com.lansaza.mfp.app.constant.AppConstant;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.jess.arms.di.component.AppComponent;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.MessageEvent;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.base.SurperFragment;
import com.lansaza.mfp.app.utils.AccountHelper;
import com.lansaza.mfp.app.utils.DataUtil;
import com.lansaza.mfp.app.utils.DecimalUtil;
import com.lansaza.mfp.app.utils.GsonUtil;
import com.lansaza.mfp.app.utils.ICSamsungUtil;
import com.lansaza.mfp.app.utils.MD5Util;
import com.lansaza.mfp.app.utils.TimeFormatUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.app.utils.manager.ICMWeightManager;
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
import com.lansaza.mfp.devicemgr.WLDeviceMgr;
import com.lansaza.mfp.devicemgr.data.WLWeightData;
import com.lansaza.mfp.mvp.contract.UserContract;
import com.lansaza.mfp.mvp.di.component.DaggerUserComponent;
import com.lansaza.mfp.mvp.di.module.UserModule;
import com.lansaza.mfp.mvp.height.HeightChartActivity;
import com.lansaza.mfp.mvp.model.DeviceExtInfo;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.Balance;
import com.lansaza.mfp.mvp.model.entity.BindInfo;
import com.lansaza.mfp.mvp.model.entity.DeviceInfo;
import com.lansaza.mfp.mvp.model.entity.HeightInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.model.response.RegisterOrLoginResponse;
import com.lansaza.mfp.mvp.model.response.UserOperatingResponse;
import com.lansaza.mfp.mvp.presenter.UserPresenter;
import com.lansaza.mfp.mvp.ui.activity.AddDeviceActivity;
import com.lansaza.mfp.mvp.ui.activity.AddHeightByCmActivity;
import com.lansaza.mfp.mvp.ui.activity.BoundariseConnectListActivity;
import com.lansaza.mfp.mvp.ui.activity.FillUserInfoActivity;
import com.lansaza.mfp.mvp.ui.activity.KeepBabyMeasureModeActivity;
import com.lansaza.mfp.mvp.ui.activity.MainActivity;
import com.lansaza.mfp.mvp.ui.activity.ManualRecordActivity;
import com.lansaza.mfp.mvp.ui.activity.MeasureDetailActivity;
import com.lansaza.mfp.mvp.ui.activity.permission.RequestPermissionManager;
import com.lansaza.mfp.mvp.ui.activity.setting.threepart.ICMHealthConnectUtil;
import com.lansaza.mfp.mvp.ui.adapter.SaveWeightUserAdapter;
import com.lansaza.mfp.mvp.ui.callback.IViewClickListener;
import com.lansaza.mfp.widget.MainUserListPop;
import com.lansaza.mfp.widget.RcyLine;
import com.tencent.mars.xlog.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * The home tab: the active member's latest weighing and body composition. A bound scale's live
 * weight turns the clock; the final weighing is shown, saved as a WeightInfo row of the member it
 * belongs to and uploaded. A weighing far from the active member's last one goes to the only other
 * member it fits, or is offered to be claimed by another member or by a new one.
 */
public class MeasureFragment extends SurperFragment<UserPresenter> implements UserContract.View, WLDMDataDelegate,
        WLDMConnectStateDelegate, WLDMBleStateDelegate, IViewClickListener {
    /**
     * The view fields are assigned outside this class. refresh, checkBluetoothStatue,
     * onDMConnectState and the scale handlers test one of them for null, so a call made before the
     * views exist does nothing.
     */
    AppCompatImageView mMainAvatar;
    AppCompatTextView mMainUserName;
    AppCompatImageView mShowPop;
    AppCompatImageView mMainClock;
    AppCompatTextView mainCenterWeightResult;
    AppCompatTextView mTipsMeasuring;
    AppCompatTextView mMainTargetWeight;
    AppCompatImageView whiteBall;
    ConstraintLayout btWeightRoot;
    ConstraintLayout btBmiRoot;
    ConstraintLayout btBfrRoot;
    AppCompatTextView mBottomWeightResult;
    AppCompatTextView mMeasureWeightBmi;
    AppCompatTextView mMeasureWeightFp;
    AppCompatTextView mMeasureWeightResultStatus;
    AppCompatTextView mMeasureWeightBmiStatus;
    AppCompatTextView mMeasureWeightFpStatus;
    ConstraintLayout view1;
    ConstraintLayout view2;
    ConstraintLayout view3;
    ConstraintLayout view4;
    LinearLayoutCompat view5;
    AppCompatTextView measureCurrentTime;
    AppCompatTextView weightValueLeft;
    AppCompatTextView weightValueMid;
    AppCompatTextView weightValueRight;
    AppCompatImageView ivWeightNameLeft;
    AppCompatImageView ivWeightNameMid;
    AppCompatImageView ivWeightNameRight;
    AppCompatTextView lastTimeLeft;
    AppCompatTextView weightNameLeft;
    LineChart mLineChart;
    AppCompatTextView leftWeightPercent;
    AppCompatTextView rightWeightPercent;
    AppCompatTextView leftWeight;
    AppCompatTextView rightWeight;
    ConstraintLayout rootBalance;
    AppCompatTextView heightUnit;
    AppCompatTextView heightAgeUnit;
    RelativeLayout rl;
    ConstraintLayout layoutClock;
    LinearLayoutCompat ll;
    LinearLayout llWeightNameLeft;
    AppCompatTextView weightNameMid;
    LinearLayout llWeightNameMid;
    AppCompatTextView weightNameRight;
    LinearLayout llWeightNameRight;
    AppCompatTextView moreData;
    LinearLayoutCompat header;
    CardView compareCardView;
    AppCompatImageView babyChartIv;
    AppCompatImageView babyChartAddHeight;
    AppCompatImageView mainWeightIcon;
    AppCompatTextView weightNameTv;
    AppCompatImageView mainBmiIcon;
    AppCompatTextView bmiNameTv;
    AppCompatImageView mainBfrIcon;
    AppCompatTextView bftNameTv;
    ConstraintLayout heartRoot;
    AppCompatTextView heartTitle;
    AppCompatImageView heartIcon;
    AppCompatTextView heartStatus;
    AppCompatTextView mainHeartValue;
    AppCompatImageView heartMeasuringBg;
    ConstraintLayout heartRootIndex;
    AppCompatTextView heartIndexTitle;
    AppCompatImageView heartIconIndex;
    AppCompatTextView heartStatusIndex;
    AppCompatTextView heartValueIndex;
    AppCompatTextView marqueeTv;
    AppCompatImageView ivConnectNotice;
    LinearLayoutCompat llPermissionState;
    AppCompatTextView tvPermissionCenter;
    AppCompatImageView ivPermissionLeft;
    View center_view;
    View top;
    View line;

    /**
     * The suid that MainUserListPop gives its tourist row.
     */
    private static final long TOURIST_SUID = 1L;

    /**
     * Loaded in refresh, and its units are changed by onReceiveUnit. It is null until the first
     * refresh, which the scale callbacks check before using it.
     */
    private AccountInfo accountInfo;
    /**
     * The active member. refresh loads it from the account's active suid, and userListClick
     * replaces it. Live weighings are worked out for this member and compared against their last
     * one.
     */
    private User mUser;
    /**
     * True after the tourist row was picked: weighings are shown and saved only for the one member
     * they fit, until a member is picked again.
     */
    private boolean isVisitor;
    /**
     * Built on the first open and afterwards only refilled through updateList, so it keeps the
     * suid it was given at creation.
     */
    MainUserListPop userListPop;
    /**
     * A new popup is built on each tap of the menu button. The item listeners dismiss whichever
     * one was built last.
     */
    CustomPopWindow menuPop;
    /**
     * Kept so that onDestroyView can close a dialog that is still showing.
     */
    MaterialDialog claimDialog;
    /**
     * The clock's rotation animator, replaced each time startRotate begins a new measuring phase.
     */
    private ObjectAnimator valueAnimator;
    /**
     * Set by the first live weight and cleared by stopRotate after a final weighing or a
     * disconnect. While it is set, refresh leaves the centre text alone, so the live reading is
     * not replaced by the stored one.
     */
    private boolean isMeasuring;
    /**
     * The time and weight of the last final weighing handled. The device manager hands each
     * weighing on through both of its weight callbacks; the second one is left out.
     */
    private String lastWeighing;
    /**
     * The centre-of-gravity reading of a balance scale, kept for the weighing that follows it.
     */
    private Balance balance;
    /**
     * The weighing that the claim dialog offers, and the member list it offers it to.
     */
    private WeightInfo claimInfo;
    /**
     * Reordered by turnToFirst so that position 0 is the member the weighing was saved for.
     * Adapter positions index straight into this list.
     */
    private List<User> claimUsers;

    /**
     * The fragment takes no arguments. The empty bundle only gives getArguments a non-null value.
     */
    public static MeasureFragment newInstance() {
        Bundle bundle = new Bundle();
        MeasureFragment fragment = new MeasureFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the user component with this view in UserModule and injects this fragment's
        // members.
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_measure, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        // The connect-state and Bluetooth-state delegates stay registered for the view's whole
        // life. The data delegate is registered only while the fragment is resumed.
        WLDeviceMgr.shared().addConnectStateDelegate(this);
        WLDeviceMgr.shared().addBleStateDelegate(this);
        initChart();
        // The menu button sits inside the header layout, so it is looked up there and given its
        // click listener here.
        header.findViewById(R.id.show_menu).setOnClickListener(this::showMenuPop);
        // A marquee TextView scrolls only while it is selected, so the connection text would stay
        // still without this.
        marqueeTv.setSelected(true);
        refresh();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads each time the tab becomes visible, so records saved by other screens, such as a
        // manual record, a claim or a new height, show up.
        refresh();
    }

    /**
     * The tab takes the scale's readings while Main is in front, whichever tab shows (a hidden
     * tab is still resumed), and not while another screen covers Main: baby mode and the voice
     * guide take them themselves.
     */
    @Override
    public void onResume() {
        super.onResume();
        WLDeviceMgr.shared().addDataDelegate(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        WLDeviceMgr.shared().removeDataDelegate(this);
    }

    /**
     * Reloads the account and the active member, and fills every part of the screen from the
     * stored records. Without them the session is over: event 63 logs out.
     */
    private void refresh() {
        // mMainUserName stands for all the views. Until they are set, nothing is loaded or drawn.
        if (mMainUserName == null) {
            return;
        }
        accountInfo = AccountHelper.loadAccount();
        // The active member is the account's active suid. A missing account gives a null mUser and
        // the logout path below.
        mUser = accountInfo == null ? null : GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
        if (mUser == null) {
            EventBus.getDefault().post(new MessageEvent(AppConstant.REFRESH_TOKEN_FAIL, -1L));
            return;
        }
        // The unit setting asks for the scale's user to be sent again.
        if (SPUtils.getInstance().getBoolean("is_need_sync")) {
            // The flag is only read here, so the user info is sent again on every refresh while it
            // stays set.
            WLDeviceMgr.shared().updateUserInfo(mUser, accountInfo);
        }
        fillHeader();
        // latest is used without a null check. A weight of 0 or less is then treated as no
        // weighing.
        WeightInfo latest = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), mUser.getSuid());
        if (!isMeasuring) {
            mainCenterWeightResult.setText(CalcUtil.get2pointWeightStrValue(latest.getWeight_kg(), accountInfo.getWeight_unit()));
            mTipsMeasuring.setText(ViewUtil.getTransText("start_measure", getContext(), R.string.start_measure));
        }
        mMainTargetWeight.setText(ViewUtil.getTransText("target_weight", getContext(), R.string.target_weight)
                .concat(" ").concat(CalcUtil.get2pointWeightStrValue(mUser.getTarget_weight(), accountInfo.getWeight_unit())));
        // Passing null makes fillBtView show dashes when the member has no weighing with a
        // positive weight.
        fillBtView(latest.getWeight_kg() > 0 ? latest : null);
        fillCompareView();
        fillBabyChart();
        // The balance panel shows only while a balance reading is held. keepWeighing clears it
        // after each weighing, so the panel hides at the next refresh.
        rootBalance.setVisibility(balance == null ? View.GONE : View.VISIBLE);
        weightNameTv.setText(ViewUtil.getTransText("weight", getContext(), R.string.weight));
        bmiNameTv.setText(ViewUtil.getTransText("bmi", getContext(), R.string.bmi));
        bftNameTv.setText(ViewUtil.getTransText("bfr", getContext(), R.string.bfr));
        heartTitle.setText(ViewUtil.getTransText("heart_rate", getContext(), R.string.heart_rate));
        heartIndexTitle.setText(ViewUtil.getTransText("heart_index", getContext(), R.string.heart_index));
        moreData.setText(ViewUtil.getTransText("title_measure_detail", getContext(), R.string.title_measure_detail));
        // The device argument is not read by onDMConnectState, so null is passed. The state counts
        // as connected when the manager lists at least one connected device.
        onDMConnectState(null, WLDeviceMgr.shared().getConnectedList().isEmpty()
                ? WLConstant.WLConnectState.Disconnected : WLConstant.WLConnectState.Connnected);
        // Passing true lets the permission notice show whenever something still blocks a
        // connection.
        checkBluetoothStatue(true);
    }

    /**
     * The active member's name and avatar, or the tourist's name on the default avatar.
     */
    private void fillHeader() {
        if (isVisitor) {
            mMainUserName.setText(ViewUtil.getTransText("tourist", getContext(), R.string.tourist));
            mMainAvatar.setImageResource(R.drawable.gray_default_user_bg);
        } else {
            ViewUtil.fillUserNameAndAvatar(mMainUserName, mMainAvatar, mUser, getContext());
        }
    }

    /**
     * The result rows of a weighing, or "- -" without one. BMI is not graded under 6 and body fat
     * not under 10, as the weighing keeps neither; the heart rate shows when the scale measured
     * one.
     */
    private void fillBtView(WeightInfo info) {
        // The age works out from the stored birthday. For example, a member aged 8 sees the BMI
        // row but not the body fat row.
        int age = CalcAge.getAge(mUser.getBirthday());
        btBmiRoot.setVisibility(age < 6 ? View.GONE : View.VISIBLE);
        btBfrRoot.setVisibility(age < 10 ? View.GONE : View.VISIBLE);
        // The heart rate row shows only for a weighing whose hr is above 0. Both heart index views
        // are always hidden here.
        heartRoot.setVisibility(info != null && info.getHr() > 0 ? View.VISIBLE : View.GONE);
        heartRootIndex.setVisibility(View.GONE);
        heartMeasuringBg.setVisibility(View.GONE);
        if (info == null) {
            mBottomWeightResult.setText("- -");
            mMeasureWeightResultStatus.setText("- -");
            mMeasureWeightBmi.setText("- -");
            mMeasureWeightBmiStatus.setText("- -");
            mMeasureWeightFp.setText("- -");
            mMeasureWeightFpStatus.setText("- -");
            return;
        }
        mBottomWeightResult.setText(WeightFormatUtil.getDisplayStrWithBean(info, accountInfo.getWeight_unit(), 1, true));
        mMeasureWeightResultStatus.setText(CalcWeight.getHealthStrRescourId(mUser.getHeight(), info.getWeight_kg(), getContext()));
        mMeasureWeightBmi.setText(String.valueOf(DecimalUtil.formatDouble1(info.getBmi())));
        mMeasureWeightBmiStatus.setText(CalcUtil.getBmiStandardResourceId(info.getBmi(), getContext()));
        // A body fat of 0 or less means the scale measured none, so dashes show instead of 0.0%.
        if (info.getBfr() <= 0) {
            mMeasureWeightFp.setText("- -");
            mMeasureWeightFpStatus.setText("- -");
        } else {
            mMeasureWeightFp.setText(CalcUtil.getOnePointPercentValue(info.getBfr()));
            // The grade depends on the account's bfa_type and on the member's sex and age, as well
            // as on the body fat value.
            mMeasureWeightFpStatus.setText(CalcBfrGrade.getBfrGradeString(getContext(), accountInfo.getBfa_type(), mUser.getSex(), age, info.getBfr()));
        }
        mainHeartValue.setText(String.valueOf(info.getHr()).concat("bpm"));
    }

    /**
     * The last weighing against the one before it, as MeasureDetailActivity's header shows it.
     */
    private void fillCompareView() {
        weightNameLeft.setText(ViewUtil.getTransText("weight", getContext(), R.string.weight));
        weightNameMid.setText(ViewUtil.getTransText("bmi", getContext(), R.string.bmi));
        weightNameRight.setText(ViewUtil.getTransText("bfr", getContext(), R.string.bfr));
        // Asks for two records. list.get(0) is treated as the latest and list.get(1) as the one
        // before it.
        List<WeightInfo> list = GreenDaoManager.loadCompareWeightData(accountInfo.getUid(), mUser.getSuid(), 2);
        // The time shows as soon as one record exists, even though the comparison below needs two.
        measureCurrentTime.setText(list != null && list.size() > 0 ? TimeFormatUtil.getTime(list.get(0).getMeasured_time()) : "- -");
        // Both weighings need a positive weight. Otherwise every value shows dashes.
        if (list == null || list.size() < 2 || list.get(0).getWeight_kg() <= 0 || list.get(1).getWeight_kg() <= 0) {
            weightValueLeft.setText("- -");
            weightValueMid.setText("- -");
            weightValueRight.setText("- -");
            lastTimeLeft.setText("- -");
            return;
        }
        WeightInfo w1 = list.get(0);
        WeightInfo w2 = list.get(1);
        weightValueLeft.setText(WeightFormatUtil.getCompareResultStr(w1, w2, accountInfo.getWeight_unit(), 1, false));
        // The text comes from getCompareResultStr, and only the sign of the kg difference goes to
        // the icon.
        ViewUtil.setCompareIvStatus(w1.getWeight_kg() - w2.getWeight_kg(), ivWeightNameLeft);
        lastTimeLeft.setText(ViewUtil.getTransText("compare_last_time", getContext(), R.string.compare_last_time)
                .concat(" ").concat(TimeFormatUtil.getTime(w2.getMeasured_time())));
        if (w1.getBmi() <= 0 || w2.getBmi() <= 0) {
            weightValueMid.setText("- -");
        } else {
            // The text shows the size of the change and the icon gets its sign. For example, a BMI
            // of 24.1 now against 24.6 before gives 0.5 as text and -0.5 for the icon.
            double bmi = w1.getBmi() - w2.getBmi();
            weightValueMid.setText(String.valueOf(DecimalUtil.formatDouble1(Math.abs(bmi))));
            ViewUtil.setCompareIvStatus(bmi, ivWeightNameMid);
        }
        if (w1.getBfr() <= 0 || w2.getBfr() <= 0) {
            weightValueRight.setText("- -");
        } else {
            // Same as BMI: for example, a body fat of 20.0 against 21.5 gives 1.5 percent as text
            // and -1.5 for the icon.
            double bfr = w1.getBfr() - w2.getBfr();
            weightValueRight.setText(CalcUtil.getOnePointPercentValue(Math.abs(bfr)));
            ViewUtil.setCompareIvStatus(bfr, ivWeightNameRight);
        }
    }

    private void initChart() {
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setDrawGridBackground(false);
        mLineChart.getAxisRight().setEnabled(false);
        mLineChart.getAxisLeft().setDrawGridLines(false);
        // Horizontal pinch zoom is off, and setVisibleXRangeMaximum in fillBabyChart limits how
        // many points fit, so the chart scrolls rather than zooms.
        mLineChart.setScaleXEnabled(false);
        mLineChart.getXAxis().setDrawGridLines(false);
        mLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // A granularity of 1 keeps axis labels on whole x values, and each whole value is an index
        // into the height list.
        mLineChart.getXAxis().setGranularity(1f);
        mLineChart.setNoDataText(ViewUtil.getTransText("no_data", getContext(), R.string.no_data));
    }

    /**
     * A child member (under 16, whose height the app follows) sees the growth of their height, in
     * the account's ruler unit, by the age at each measurement.
     */
    private void fillBabyChart() {
        // Members aged 16 or over get no growth chart, and the card hides.
        if (CalcAge.getAge(mUser.getBirthday()) >= 16) {
            view4.setVisibility(View.GONE);
            return;
        }
        view4.setVisibility(View.VISIBLE);
        // A ruler_unit of 0 means centimetres. Any other value shows inches.
        boolean cm = accountInfo.getRuler_unit() == 0;
        heightUnit.setText(cm ? "(cm)" : "(inch)");
        heightAgeUnit.setText(ViewUtil.getTransText("year", getContext(), R.string.year)
                .concat("/").concat(ViewUtil.getTransText("month", getContext(), R.string.month)));
        List<HeightInfo> heights = GreenDaoManager.loadHeightDataAsc(accountInfo.getUid(), mUser.getSuid());
        // The birthday is parsed as yyyy-MM-dd. It is the starting point for the age on each x
        // label.
        long birth = TimeUtils.string2Millis(mUser.getBirthday(), new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH));
        List<Entry> points = new ArrayList<>();
        for (int i = 0; i < heights.size(); i++) {
            HeightInfo h = heights.get(i);
            // x is the position in the ascending list, not the time. An inch value comes from the
            // stored inches when they are positive, otherwise from cmToIn. For example, a row with
            // 0 inches and 100 cm is drawn at cmToIn(100).
            points.add(new Entry(i, cm ? h.getHeight_cm() : (h.getHeight_inch() > 0 ? h.getHeight_inch() : CalcUtil.cmToIn(h.getHeight_cm()))));
        }
        // Maps an x value back to its height row and labels it with the age at that measurement.
        // measured_time is in seconds, hence the factor of 1000. An index past the end gets an
        // empty label.
        mLineChart.getXAxis().setValueFormatter((value, axis) -> {
            int pos = Math.abs((int) value);
            return pos < heights.size()
                    ? CalcAge.dayCompare(new Date(birth), new Date(heights.get(pos).getMeasured_time() * 1000L), getContext(), false) : "";
        });
        // Without points, clear makes the chart show the no-data text set in initChart, and no
        // data set is built.
        if (points.isEmpty()) {
            mLineChart.clear();
            return;
        }
        LineDataSet set = new LineDataSet(points, "");
        set.setColor(Color.parseColor("#66CCCC"));
        set.setCircleColor(Color.parseColor("#66CCCC"));
        set.setDrawFilled(true);
        set.setFillColor(Color.parseColor("#e5f3f2"));
        set.setDrawValues(false);
        List<ILineDataSet> sets = new ArrayList<>();
        sets.add(set);
        mLineChart.setData(new LineData(sets));
        // At most four measurements fit in view, and older or newer ones are reached by scrolling.
        mLineChart.setVisibleXRangeMaximum(4);
        mLineChart.invalidate();
    }

    @Override
    public void setData(Object data) {
    }

    /**
     * Shows, while the screen may prompt (enable), what still keeps the app from connecting a
     * device; a tap on the notice asks for it. MainActivity checks on every focus change, so the
     * notice follows what the user changed in the system settings.
     */
    public void checkBluetoothStatue(boolean enable) {
        // The permission state comes from the host activity, so the check does nothing under any
        // host that is not a SuperActivity.
        if (llPermissionState == null || !(getActivity() instanceof SuperActivity)) {
            return;
        }
        int state = ((SuperActivity<?>) getActivity()).checkConnectPermission();
        // enable false always hides the notice, whatever the state.
        if (!enable || state == RequestPermissionManager.YOU_CAN_CONNECT) {
            llPermissionState.setVisibility(View.GONE);
            return;
        }
        String tips;
        // The branches follow checkConnectPermission's order. The final else covers
        // NO_BLUETOOTH_OPEN and any other code.
        if (state == RequestPermissionManager.NO_LOCATION_PERMISSION) {
            tips = ViewUtil.getTransText("permission_get_location_title", getContext(), R.string.permission_get_location_title);
        } else if (state == RequestPermissionManager.NO_BLUETOOTH_PERMISSION) {
            tips = ViewUtil.getTransText("permission_get_nearby_title", getContext(), R.string.permission_get_nearby_title);
        } else if (state == RequestPermissionManager.NO_GPS_OPEN) {
            tips = ViewUtil.getTransText("permission_get_open_switch_location", getContext(), R.string.permission_get_open_switch_location);
        } else {
            tips = ViewUtil.getTransText("warn_bluetooth_close", getContext(), R.string.warn_bluetooth_close);
        }
        tvPermissionCenter.setText(tips);
        llPermissionState.setVisibility(View.VISIBLE);
    }

    public void onViewClicked(View view) {
        // Routes taps by view id. Ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.main_avatar:
            case R.id.show_pop:
                showUserListPop();
                break;
            case R.id.view3:
                // The report of the member's last weighing.
                WeightInfo latest = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), mUser.getSuid());
                // The same lookup as refresh. A weight of 0 or less means there is no report to
                // open.
                if (latest.getWeight_kg() <= 0) {
                    ToastUtils.showShort(ViewUtil.getTransText("no_data", getContext(), R.string.no_data));
                    return;
                }
                Intent detail = new Intent(getActivity(), MeasureDetailActivity.class);
                detail.putExtra("value", latest);
                startActivity(detail);
                break;
            case R.id.view4:
                Intent chart = new Intent(getActivity(), HeightChartActivity.class);
                chart.putExtra("user", mUser);
                startActivity(chart);
                break;
            case R.id.baby_chart_add_height:
                startActivity(new Intent(getActivity(), AddHeightByCmActivity.class));
                break;
            case R.id.ll_permission_state:
                // The request is made only when the host is MainActivity. Under any other host the
                // tap does nothing.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).requestPermission(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The account's members with the active one first, then the tourist row; adding a member from
     * it is FillUserInfoActivity type 50.
     */
    private void showUserListPop() {
        // A fresh list is loaded on every open, so members added elsewhere appear.
        List<User> users = GreenDaoManager.loadAccountUserList(accountInfo.getUid());
        // turnToFirst changes users in place before the popup gets it.
        turnToFirst(users, mUser.getSuid());
        if (userListPop == null) {
            userListPop = new MainUserListPop(getContext(), users, mUser.getSuid());
            userListPop.setmCallback(this);
        } else {
            userListPop.updateList(users);
        }
        userListPop.showAsDropDown(header);
    }

    /**
     * The records started from the top bar: a manual record, baby weighing, and the tape ruler's
     * girths (the bound rulers' list, or the add-device screen for rulers, type 62, when none is
     * bound).
     */
    private void showMenuPop(View anchor) {
        // Inflated without a parent, because the popup supplies the window the view goes into.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_measure_menu, null);
        AppCompatTextView manual = contentView.findViewById(R.id.menu_manual_recording);
        AppCompatTextView baby = contentView.findViewById(R.id.menu_keep_baby_mode);
        AppCompatTextView girth = contentView.findViewById(R.id.menu_measure_boundaries);
        manual.setText(ViewUtil.getTransText("manual_recording", getContext(), R.string.manual_recording));
        baby.setText(ViewUtil.getTransText("title_keep_baby_mode", getContext(), R.string.title_keep_baby_mode));
        girth.setText(ViewUtil.getTransText("measure_boundaries", getContext(), R.string.measure_boundaries));
        manual.setOnClickListener(v -> {
            // Each item closes the menu first, then starts its screen.
            menuPop.dissmiss();
            startActivity(new Intent(getActivity(), ManualRecordActivity.class));
        });
        baby.setOnClickListener(v -> {
            menuPop.dissmiss();
            startActivity(new Intent(getActivity(), KeepBabyMeasureModeActivity.class));
        });
        girth.setOnClickListener(v -> {
            menuPop.dissmiss();
            List<BindInfo> rulers = GreenDaoManager.loadRulers(accountInfo.getUid());
            // A null or empty ruler list sends the user to add a device instead.
            if (rulers != null && rulers.size() > 0) {
                Intent list = new Intent(getActivity(), BoundariseConnectListActivity.class);
                // The account uid is sent as a primitive long.
                list.putExtra("value", accountInfo.getUid().longValue());
                startActivity(list);
            } else {
                Intent add = new Intent(getActivity(), AddDeviceActivity.class);
                add.putExtra("type", 62);
                startActivity(add);
            }
        });
        // Focusable and outside-touchable, so a tap outside or the back key closes the menu.
        menuPop = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(contentView)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .enableBackgroundDark(true)
                .setOutsideTouchable(true)
                .create()
                .showAsDropDown(anchor, 0, 0);
    }

    /**
     * Moves the first member with this suid to index 0 and keeps the others in order. For example,
     * [A, B, C] with C's suid becomes [C, A, B]. With no match, the list is left unchanged.
     */
    private static void turnToFirst(List<User> users, long suid) {
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).getSuid() == suid) {
                users.add(0, users.remove(i));
                return;
            }
        }
    }

    /**
     * A row of the member list: the tourist, or another member, who becomes the active one here,
     * for the scale and on the server.
     */
    @Override
    public void userListClick(long suid, int position) {
        // Picking the tourist changes only the flag and the header. The account, mUser and the
        // scale's user stay as they were.
        if (suid == TOURIST_SUID) {
            isVisitor = true;
            fillHeader();
            return;
        }
        isVisitor = false;
        // The new active suid is stored before mUser is reloaded. refresh then reads the same
        // member from the account.
        accountInfo.setActive_suid(suid);
        GreenDaoManager.saveOrUpdateAccount(accountInfo);
        mUser = GreenDaoManager.loadUser(accountInfo.getUid(), suid);
        // Sends the new member to the scale and to the server, then redraws every panel for them.
        WLDeviceMgr.shared().updateUserInfo(mUser, accountInfo);
        mPresenter.activeuser(suid);
        refresh();
    }

    @Override
    public void onViewClickCallBack(View view, int position) {
    }

    @Override
    public void onCheckCallBack(boolean isChecked, int position, HeightInfo currentHeightInfo) {
    }

    // ---- the scale ----

    @Override
    public void onReceiveWeightData(WLDMDevice device, WLWeightData data) {
        // A stabilized reading is the final weighing. Any other reading only moves the live
        // display.
        if (data.isStabilized) {
            onWeighingOver(device.getMac(), data);
        } else {
            showLiveWeight(data);
        }
    }

    @Override
    public void onReceiveMeasureStepData(ICDevice device, ICConstant.ICMeasureStep step, Object data) {
        // Only the weight and measure-over steps are handled here, and other steps are ignored.
        if (step == ICConstant.ICMeasureStep.ICMeasureStepMeasureWeightData) {
            showLiveWeight((ICWeightData) data);
        } else if (step == ICConstant.ICMeasureStep.ICMeasureStepMeasureOver) {
            onWeighingOver(device.getMacAddr(), (ICWeightData) data);
        }
    }

    private void showLiveWeight(ICWeightData data) {
        // A weight of 0 or less is ignored, so an empty scale does not start the clock.
        if (mainCenterWeightResult == null || accountInfo == null || data.weight_kg <= 0) {
            return;
        }
        startRotate();
        // This WeightInfo only carries the scale divisions to UnitUtil.getPoint, which decides how
        // many decimals the live weight shows.
        WeightInfo wt = new WeightInfo();
        wt.setKg_scale_division(data.kg_scale_division);
        wt.setLb_scale_division(data.lb_scale_division);
        int unit = accountInfo.getWeight_unit();
        mainCenterWeightResult.setText(WeightFormatUtil.getDisplayStrWithValue(data.weight_kg, UnitUtil.getPoint(wt, unit), unit, true)
                .concat(WeightFormatUtil.getUnitStr(unit)));
        mTipsMeasuring.setText(ViewUtil.getTransText("tips_wait_data_stabilized", getContext(), R.string.tips_wait_data_stabilized));
    }

    /**
     * The final weighing: shown, then kept for the member it belongs to.
     */
    private void onWeighingOver(String mac, ICWeightData data) {
        // The key joins time and weight. For example, time 1000 with 65.3 kg gives "1000:65.3".
        // The second callback for that weighing is dropped, while a later weighing of the same
        // weight has a new time and passes.
        String weighing = data.time + ":" + data.weight_kg;
        if (mainCenterWeightResult == null || accountInfo == null || data.weight_kg <= 0 || weighing.equals(lastWeighing)) {
            return;
        }
        // The key is stored before any saving, so the same weighing arriving again is rejected
        // even while this one is still being handled.
        lastWeighing = weighing;
        // Stops the clock and clears isMeasuring, so later refreshes can write the centre text
        // again.
        stopRotate();
        WeightInfo info = newWeightInfo(mac, data.time);
        info.setWeight_kg(data.weight_kg);
        info.setWeight_lb(data.weight_lb);
        info.setWeight_g(data.weight_g);
        info.setKg_scale_division(data.kg_scale_division);
        info.setLb_scale_division(data.lb_scale_division);
        info.setBmi(data.bmi);
        info.setBfr(data.bodyFatPercent);
        info.setSfr(data.subcutaneousFatPercent);
        info.setUvi((float) data.visceralFat);
        info.setRom(data.musclePercent);
        info.setBmr(data.bmr);
        info.setBm(data.boneMass);
        info.setVwc(data.moisturePercent);
        info.setBodyage((float) data.physicalAge);
        info.setPp(data.proteinPercent);
        info.setRosm(data.smPercent);
        info.setAdc((float) data.imp);
        info.setHr(data.hr);
        // An electrode value of 8 is kept. Any other value is stored as 4.
        info.setElectrode(data.electrode == 8 ? 8 : 4);
        // The scale's body fat algorithm is used when it sends one. Otherwise the account's is
        // used.
        info.setBfa_type(data.bfa_type != null ? data.bfa_type.getValue() : accountInfo.getBfa_type());
        CalcUtil.setParamsByBirthday(mUser.getBirthday(), info);
        // Links the balance reading that came before this weighing. keepWeighing saves it under
        // the owner only when its id matches.
        if (balance != null) {
            info.setBalance_data_id(balance.getData_id());
        }
        mainCenterWeightResult.setText(WeightFormatUtil.getDisplayStrWithBean(info, accountInfo.getWeight_unit(), 1, true));
        mainCenterWeightResult.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_textview));
        mTipsMeasuring.setText(ViewUtil.getTransText("measure_stable_tip", getContext(), R.string.measure_stable_tip));
        fillBtView(info);
        keepWeighing(info, true);
    }

    /**
     * A weighing that the scale kept while it was not connected: its body composition is worked
     * out for the member it belongs to.
     */
    @Override
    public void onRecHistoryData(ICDevice device, ICWeightHistoryData data) {
        // A stored weighing may arrive before refresh has loaded the account and member. It is
        // then dropped.
        if (accountInfo == null || mUser == null) {
            return;
        }
        WeightInfo info = newWeightInfo(device.getMacAddr(), data.time);
        // DataUtil.initWeight fills the weighing from the history record. keepWeighing is told it
        // is not live, so save recalculates it for its member.
        DataUtil.initWeight(info, data);
        keepWeighing(info, false);
    }

    private WeightInfo newWeightInfo(String mac, long time) {
        WeightInfo info = new WeightInfo();
        info.setUid(accountInfo.getUid());
        info.setMeasured_time(time);
        // 1 marks the record as not yet uploaded. onUploadWeightSuccess sets 0.
        info.setSynchronize(1);
        info.setIs_deleted(0L);
        // data_id is the MD5 of a random UUID. onUploadWeightSuccess later finds the record again
        // by this id.
        info.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
        // device_id is set only when the scale's mac belongs to a bound device.
        BindInfo bindInfo = GreenDaoManager.loadBindInfoByMac(mac);
        if (bindInfo != null) {
            info.setDevice_id(bindInfo.getDevice_id());
        }
        TimeFormatUtil.AddAvgKey(info);
        return info;
    }

    /**
     * Saves and uploads a weighing for the member it belongs to: the active member when it is
     * within 2 kg of their last weight (or they have none), else the only other member it fits.
     * One that fits nobody stays the active member's, and the claim dialog offers it to another
     * member; the tourist's stays unsaved. A live weighing was worked out for the active member
     * already; one from the scale's history is worked out for its member.
     */
    private void keepWeighing(WeightInfo info, boolean live) {
        List<User> users = GreenDaoManager.loadAccountUserList(accountInfo.getUid());
        WeightInfo last = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), mUser.getSuid());
        boolean claimable = false;
        // The tourist skips this branch, so a tourist's weighing always goes through
        // getDataMathCount.
        if (!isVisitor && DataUtil.isCurrentUserData(last, info, mUser)) {
            save(info, mUser, live);
        } else if (DataUtil.getDataMathCount(getContext(), info, users, mUser, 0, isVisitor) != 1) {
            if (isVisitor) {
                // The balance is dropped together with the tourist's unmatched weighing, so it
                // cannot attach to the next one.
                balance = null;
                return;
            }
            // The suid is set before save, so the row is stored under the active member.
            info.setSuid(mUser.getSuid());
            save(info, mUser, live);
            claimable = true;
        }
        // The balance is stored only when this weighing carries its data id, and it goes under the
        // weighing's suid.
        if (balance != null && balance.getData_id().equals(info.getBalance_data_id())) {
            balance.setUid(accountInfo.getUid());
            balance.setSuid(info.getSuid());
            GreenDaoManager.saveOrUpdateBalance(balance);
        }
        // The upload runs in every branch that gets here, and balance may be null.
        mPresenter.uploadweightdata(info, balance);
        // Cleared after each weighing, so one balance reading is never linked to two weighings.
        balance = null;
        fillCompareView();
        if (claimable) {
            showClaimDialog(info, users);
        }
    }

    private static void save(WeightInfo info, User user, boolean live) {
        if (live) {
            // The id returned by the insert is kept on info, so later updates of this object reach
            // the same row.
            info.setId(GreenDaoManager.insertWeightData(info));
        } else {
            // A weighing from the scale's history is recalculated for user and saved by
            // ICMWeightManager instead of being inserted as it is.
            ICMWeightManager.getInstance().reCalcWtAndSave(info, user, 0, null);
        }
    }

    /**
     * Offers a weighing kept for the active member to the member it belongs to: a member of the
     * list (its body composition is worked out again for them, and the record claimed on the
     * server), or a new member (FillUserInfoActivity type 53). Cancel leaves it where it is.
     */
    private void showClaimDialog(WeightInfo info, List<User> users) {
        claimInfo = info;
        claimUsers = users;
        // Row 0 is now the member the weighing was saved for, so a tap at position 0 only closes
        // the dialog.
        turnToFirst(claimUsers, info.getSuid());
        SaveWeightUserAdapter adapter = new SaveWeightUserAdapter(claimUsers);
        adapter.setOnItemClickListener((a, view, position) -> {
            claimDialog.dismiss();
            if (position > 0) {
                claim(claimUsers.get(position));
            }
        });
        claimDialog = new MaterialDialog.Builder(getContext())
                .title(WeightFormatUtil.getDisplayStrWithBean(info, accountInfo.getWeight_unit(), 1, true))
                .content(ViewUtil.getTransText("claim_members_key", getContext(), R.string.claim_members_key))
                .contentGravity(GravityEnum.CENTER)
                .titleGravity(GravityEnum.CENTER)
                .positiveText(ViewUtil.getTransText("create_user", getContext(), R.string.create_user))
                .negativeText(ViewUtil.getTransText("cancel", getContext(), R.string.cancel))
                .adapter(adapter, new LinearLayoutManager(getContext()))
                .onAny((dialog, which) -> {
                    if (which == DialogAction.POSITIVE) {
                        // An account with 24 or more members gets a warning toast, and no new
                        // member is created.
                        if (claimUsers.size() >= 24) {
                            ToastUtils.showShort(ViewUtil.getTransText("warn_24_users_tips", getContext(), R.string.warn_24_users_tips));
                            return;
                        }
                        Intent intent = new Intent(getActivity(), FillUserInfoActivity.class);
                        intent.putExtra("type", 53);
                        // The weighing travels to FillUserInfoActivity, together with its stored
                        // balance when it has one.
                        intent.putExtra("value2", claimInfo);
                        if (!StringUtils.isEmpty(claimInfo.getBalance_data_id())) {
                            intent.putExtra("balance", GreenDaoManager.getBalanceByDataId(claimInfo.getBalance_data_id()));
                        }
                        startActivity(intent);
                    }
                }).show();
        // The dialog's list exists only after show, so the divider is added afterwards.
        claimDialog.getRecyclerView().addItemDecoration(new RcyLine(getContext(), 0));
    }

    /**
     * The weighing becomes member's: worked out again for them, with its balance, and claimed on
     * the server.
     */
    private void claim(User member) {
        // The suid is set before recalculation, so the record is saved under the new member.
        claimInfo.setSuid(member.getSuid());
        ICMWeightManager.getInstance().reCalcWtAndSave(claimInfo, member, 0, null);
        Balance claimed = null;
        if (!StringUtils.isEmpty(claimInfo.getBalance_data_id())) {
            claimed = GreenDaoManager.getBalanceByDataId(claimInfo.getBalance_data_id());
            // A balance id with no stored balance leaves claimed null. The server update then goes
            // without a balance.
            if (claimed != null) {
                claimed.setSuid(member.getSuid());
                GreenDaoManager.saveOrUpdateBalance(claimed);
            }
        }
        // The success callback comes back with function -1, and onUploadWeightSuccess then marks
        // claimInfo synchronized.
        mPresenter.updateWeightData(claimInfo, claimed);
        refresh();
    }

    /**
     * A balance scale's left and right share, kept for the weighing that follows.
     */
    @Override
    public void onReceiveWeightCenterData(ICDevice device, ICWeightCenterData data) {
        // Only stable centre-of-gravity readings are kept. Readings before that are ignored.
        if (rootBalance == null || accountInfo == null || !data.isStabilized) {
            return;
        }
        balance = new Balance();
        // The new data id is what onWeighingOver copies into the next weighing's balance_data_id.
        balance.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
        balance.setLeft_percent(data.leftPercent);
        balance.setRight_percent(data.rightPercent);
        balance.setLeft_weight_kg(data.left_weight_kg);
        balance.setRight_weight_kg(data.right_weight_kg);
        balance.setLeft_weight_lb(data.left_weight_lb);
        balance.setRight_weight_lb(data.right_weight_lb);
        // Grams are derived from kilograms. For example, 32.5 kg gives 32500 g.
        balance.setLeft_weight_g(data.left_weight_kg * 1000);
        balance.setRight_weight_g(data.right_weight_kg * 1000);
        balance.setKg_scale_division(data.kg_scale_division);
        balance.setLb_scale_division(data.lb_scale_division);
        balance.setIs_deleted(0L);
        int unit = accountInfo.getWeight_unit();
        leftWeight.setText(CalcUtil.get2pointWeightStrValue(data.left_weight_kg, unit));
        rightWeight.setText(CalcUtil.get2pointWeightStrValue(data.right_weight_kg, unit));
        leftWeightPercent.setText(CalcUtil.getOnePointPercentValue(data.leftPercent));
        rightWeightPercent.setText(CalcUtil.getOnePointPercentValue(data.rightPercent));
        rootBalance.setVisibility(View.VISIBLE);
    }

    /**
     * The unit set on the scale becomes the account's, here and on the server.
     */
    @Override
    public void onReceiveUnit(ICDevice device, ICConstant.ICWeightUnit unit) {
        if (accountInfo == null) {
            return;
        }
        // Jin becomes 1, St becomes 3 and Lb becomes 2. Any other unit becomes 0.
        if (unit == ICConstant.ICWeightUnit.ICWeightUnitJin) {
            accountInfo.setWeight_unit(1);
        } else if (unit == ICConstant.ICWeightUnit.ICWeightUnitSt) {
            accountInfo.setWeight_unit(3);
        } else if (unit == ICConstant.ICWeightUnit.ICWeightUnitLb) {
            accountInfo.setWeight_unit(2);
        } else {
            accountInfo.setWeight_unit(0);
        }
        GreenDaoManager.saveOrUpdateAccount(accountInfo);
        // The server receives all three of the account's units, with only the weight unit changed.
        mPresenter.setUnit(accountInfo.getWeight_unit(), accountInfo.getRuler_unit(), accountInfo.getKitchen_unit());
        refresh();
    }

    /**
     * A scale's model or versions that changed are kept with the device, here and on the server.
     */
    @Override
    public void onReceiveDeviceInfo(ICDevice device, ICDeviceInfo deviceInfo, DeviceInfo info) {
        // A null result from deviceExtUpdate means nothing is uploaded and info is left unchanged.
        DeviceExtInfo extInfo = DataUtil.deviceExtUpdate(info);
        if (extInfo != null && mPresenter != null) {
            info.setExt_data(GsonUtil.beanToJson(extInfo));
            mPresenter.updateDeviceExt(device.getMacAddr(), info);
        }
    }

    @Override
    public void onDMConnectState(WLDMDevice device, WLConstant.WLConnectState state) {
        if (marqueeTv == null) {
            return;
        }
        // Any state other than Connnected, including connecting states, shows as not connected.
        boolean connected = state == WLConstant.WLConnectState.Connnected;
        marqueeTv.setText(connected ? ViewUtil.getTransText("connected", getContext(), R.string.connected)
                : ViewUtil.getTransText("key_device_not_connected", getContext(), R.string.key_device_not_connected));
        ivConnectNotice.setSelected(connected);
        if (!connected) {
            // A disconnect during a weighing stops the clock and clears isMeasuring, so the next
            // refresh shows the stored weight again.
            stopRotate();
        }
    }

    @Override
    public void onDMBleState(WLConstant.WLBleState state) {
        // Any Bluetooth state change redraws the permission notice from a fresh check.
        checkBluetoothStatue(true);
    }

    /**
     * Turns the white ball round the clock's centre until the weighing is over.
     */
    private void startRotate() {
        // Repeated live weights keep the one running animator instead of starting more.
        if (isMeasuring) {
            return;
        }
        isMeasuring = true;
        valueAnimator = ObjectAnimator.ofFloat(whiteBall, "rotation", 0f, 360f);
        whiteBall.setPivotX(whiteBall.getWidth() / 2f);
        // The pivot's x is the ball's centre. Its y is the clock's centre measured from the ball's
        // top, so the ball circles the clock. For example, a clock at y 100 and 200 tall with the
        // ball at y 50 gives a pivot 150 px below the ball's top.
        whiteBall.setPivotY(mMainClock.getY() + mMainClock.getHeight() / 2f - whiteBall.getY());
        // One turn every 3 s at constant speed, repeated until stopRotate.
        valueAnimator.setDuration(3000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.start();
    }

    private void stopRotate() {
        isMeasuring = false;
        if (valueAnimator != null) {
            // end jumps the rotation to 360 degrees, which looks the same as 0.
            valueAnimator.end();
        }
    }

    // ---- the presenter ----

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse userOperatingResponse, int function) {
    }

    @Override
    public void getDataSuccess(RegisterOrLoginResponse response) {
    }

    /**
     * An upload (0) marks the record synchronized and, for the main member, hands it to the
     * health services the account links; a claim (-1) marks the claimed record.
     */
    @Override
    public void onUploadWeightSuccess(WeightInfo weightData, int function) {
        // A claim (-1) uses the claimInfo held by this fragment. An upload reloads the record by
        // data_id, and a missing object or id returns.
        WeightInfo info = function == -1 ? claimInfo : weightData == null || weightData.getData_id() == null ? null
                : GreenDaoManager.loadWeightByDataId(weightData.getData_id());
        if (info == null) {
            return;
        }
        info.setSynchronize(0);
        GreenDaoManager.UpdateWeightInfo(info);
        // Only uploads of the account's main member (msuid) go on to the health services.
        if (function == -1 || accountInfo == null || info.getSuid() == null || !info.getSuid().equals(accountInfo.getMsuid())) {
            return;
        }
        User user = GreenDaoManager.loadUser(accountInfo.getUid(), info.getSuid());
        // The Samsung sync runs only when its setting is on and the host is MainActivity.
        if (SPUtils.getInstance().getBoolean("SamsungHealth") && getActivity() instanceof MainActivity) {
            ICSamsungUtil.getInstance((MainActivity) getActivity()).saveData(info, user, accountInfo);
        }
        ICMHealthConnectUtil.Companion.getInstance().syncWeightData(info);
        // Fitbit is used only when a non-blank token is stored. measured_time is in seconds, and
        // day and time are formatted in the device's default time zone, whose id is sent along.
        if (!StringUtils.isTrimEmpty(SPUtils.getInstance().getString("FitBitToken"))) {
            Date date = new Date(info.getMeasured_time() * 1000L);
            String day = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date);
            String time = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(date);
            mPresenter.logWeight(info.getWeight_kg(), info.getBfr(), day, time, TimeZone.getDefault().getID());
            // Body fat is logged to Fitbit only when it is above 0.
            if (info.getBfr() > 0) {
                mPresenter.logFitbitFat(info.getBfr(), day, time);
            }
        }
    }

    @Override
    public void uploadPhotoFailure() {
    }

    @Override
    public void onDestroyView() {
        // All three delegates are removed so the manager stops calling into views that are going
        // away. stopRotate ends the animator.
        WLDeviceMgr.shared().removeDataDelegate(this);
        WLDeviceMgr.shared().removeConnectStateDelegate(this);
        WLDeviceMgr.shared().removeBleStateDelegate(this);
        stopRotate();
        // Popups and the dialog are closed so none of them outlives the view it was anchored to.
        if (userListPop != null) {
            userListPop.dismiss();
        }
        if (menuPop != null) {
            menuPop.dissmiss();
        }
        if (claimDialog != null) {
            claimDialog.dismiss();
        }
        super.onDestroyView();
    }
}
