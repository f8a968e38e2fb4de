/*
 * Runs a body-circumference measuring screen fed by a connected ruler device whose address arrives
 * in the intent extra "value". Eight body parts are indexed 0 to 7 in the order neck, shoulder,
 * upper arm, bust, waist, hip, thigh, shank; nowPostion picks the part that the next stabilized
 * reading is stored into. Each stabilized reading advances that index, and a part button can be
 * clicked to jump back to it. Device callbacks update the ruler view and labels, and unit changes
 * from the device are saved to the account. The confirm button hands the collected BustInfo to the
 * presenter for upload.
 */
package com.lansaza.mfp.mvp.ui.activity;

import com.lansaza.mfp.app.constant.AppConstant;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.icomon.icdevicemanager.ICDeviceManagerSettingManager;
import cn.icomon.icdevicemanager.model.data.ICRulerData;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.MessageEvent;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.AccountHelper;
import com.lansaza.mfp.app.utils.DecimalUtil;
import com.lansaza.mfp.app.utils.MD5Util;
import com.lansaza.mfp.app.utils.StatuBarUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.calc.CalcUtil;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.devicemgr.WLConstant;
import com.lansaza.mfp.devicemgr.WLDMConnectStateDelegate;
import com.lansaza.mfp.devicemgr.WLDMDevice;
import com.lansaza.mfp.devicemgr.WLDMRulerDataDelegate;
import com.lansaza.mfp.devicemgr.WLDeviceMgr;
import com.lansaza.mfp.mvp.contract.UserContract;
import com.lansaza.mfp.mvp.di.component.DaggerUserComponent;
import com.lansaza.mfp.mvp.di.module.UserModule;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.BindInfo;
import com.lansaza.mfp.mvp.model.entity.BustInfo;
import com.lansaza.mfp.mvp.model.entity.MeasueBoundariesInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.model.response.RegisterOrLoginResponse;
import com.lansaza.mfp.mvp.model.response.UserOperatingResponse;
import com.lansaza.mfp.mvp.presenter.UserPresenter;
import com.lansaza.mfp.widget.RulerView;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * Listens for ruler readings, connection states and setting results; the ruler and connection
 * delegates are registered in initData and removed in onDestroy.
 */
public class RulerMeasureActivity extends SuperActivity<UserPresenter> implements UserContract.View,
        WLDMRulerDataDelegate, WLDMConnectStateDelegate, ICDeviceManagerSettingManager.ICSettingCallback {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_right_tv)
    TextView toolRightTv;
    @BindView(R.id.body)
    AppCompatImageView body;  //人体外观图
    /**
     * Label suffix for the unit, either "cm" or "inch", chosen from the account's ruler_unit in
     * initData and switched in onReceiveRulerUnitChanged.
     */
    private String unitStr;
    @BindView(R.id.ruler_unit)
    AppCompatTextView ruler_unit;
    @BindView(R.id.rule_curse)
    AppCompatImageView ruleCurse;
    @BindView(R.id.rulerView)
    RulerView rulerView;
    /**
     * preButon, preTv and preLine always describe the same part: the one highlighted last, which
     * setPreViewStatus restores before another part takes over.
     */
    private AppCompatButton preButon;
    private AppCompatTextView preTv;
    private View preLine;
    @BindView(R.id.confirm_measure_boundaries)
    AppCompatButton confirmMeasureBoundaries;
    /**
     * Once true, onReceiveRulerData ignores every reading; it is set after a stabilized reading
     * arrives with all eight parts already taken, and cleared in onStop and onDestroy.
     */
    private boolean stopMove;
    /**
     * Measurements collected on this screen; initData seeds it with the stored values, so parts
     * that are not measured again keep their old value in the upload.
     */
    private BustInfo mBustInfo;
    /**
     * Index of the part the next stabilized reading fills: 0 to 7 follow the order of itemNameId,
     * and 8 means all parts are done.
     */
    private int nowPostion;
    private AccountInfo accountInfo;
    private User user;
    private float[] normalGirth;
    private ArrayList<MeasueBoundariesInfo> mData;
    private ICDeviceManagerSettingManager settingManager;
    /**
     * Ruler address from the intent; readings and unit changes from other devices are dropped by
     * comparing against it.
     */
    private String mac = "";
    /**
     * Built with only the address set, and used to tell the setting manager which ruler should
     * switch units.
     */
    private ICDevice icDevice;
    @BindView(R.id.btn_neck)
    AppCompatButton btnNeck;  //颈围
    @BindView(R.id.neck_line)
    View neckLine;
    @BindView(R.id.tv_neck)
    AppCompatTextView tvNeck;
    @BindView(R.id.btn_shoulder)
    AppCompatButton btnShoulder;  //肩宽
    @BindView(R.id.shoulder_line)
    View shoulderLine;
    @BindView(R.id.tv_shoulder)
    AppCompatTextView tvShoulder;
    @BindView(R.id.btn_arm)
    AppCompatButton btnArm;  //上臂围
    @BindView(R.id.arm_line)
    View armLine;
    @BindView(R.id.tv_arm)
    AppCompatTextView tvArm;
    @BindView(R.id.btn_chest)
    AppCompatButton btnChest;  //胸围
    @BindView(R.id.chest_line)
    View chestLine;
    @BindView(R.id.tv_chest)
    AppCompatTextView tvChest;
    @BindView(R.id.btn_waist)
    AppCompatButton btnWaist;  //腰围
    @BindView(R.id.waist_line)
    View waistLine;
    @BindView(R.id.tv_waist)
    AppCompatTextView tvWaist;
    @BindView(R.id.btn_hip)
    AppCompatButton btnHip; //臀围
    @BindView(R.id.hip_line)
    View hipLine;
    @BindView(R.id.tv_hip)
    AppCompatTextView tvHip;
    @BindView(R.id.btn_leg)
    AppCompatButton btnLeg;  //小腿围
    @BindView(R.id.leg_line)
    View legLine;
    @BindView(R.id.tv_leg)
    AppCompatTextView tvLeg;
    @BindView(R.id.btn_shank)
    AppCompatButton btnShank; //大腿围
    @BindView(R.id.thigh_line)
    View thighLine;
    @BindView(R.id.tv_thigh)
    AppCompatTextView tvThigh;
    private MaterialDialog helpDialog;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_measure_boundaries;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reopens the reading flow when the screen is left, so stopMove does not stay set once the
        // activity is stopped.
        stopMove = false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Consumes every touch on the ruler, so it can't be dragged by hand; it moves only through
        // computeScrollTo calls driven by the device.
        rulerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });
        // Neck, index 0, starts highlighted and becomes the previous triple, matching nowPostion =
        // 0 set further down.
        setBtnStatus(1, btnNeck, tvNeck, neckLine);
        preButon = btnNeck;
        preTv = tvNeck;
        preLine = neckLine;
        mac = getIntent().getStringExtra("value");
        Log.i(TAG, "initData");
        icDevice = new ICDevice();
        icDevice.setMacAddr(mac);
        mBustInfo = new BustInfo();
        // Registers for connection and ruler callbacks; the same delegates are removed in
        // onDestroy.
        WLDeviceMgr.shared().addConnectStateDelegate(this);
        WLDeviceMgr.shared().addRulerData(this);
        // The help content is inflated once here and reused as the custom view each time the help
        // dialog opens.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_fargment_measure_tips, null);
        vp = (ViewPager) view.findViewById(R.id.navigation_vp);
        toolbarTitle.setText(ViewUtil.getTransText("measure_boundaries", this, R.string.measure_boundaries));
        mViewPoints = (LinearLayout) view.findViewById(R.id.viewPoints);
        // setViewPager must run before addPoints, because addPoints sizes the dot array from
        // vList, which setViewPager fills.
        setViewPager();
        addPoints();
        setAdapterForViewPager();
        this.accountInfo = AccountHelper.loadAccount();
        // Without an account the rest of the setup is skipped, leaving user, units and mData
        // unset, and a token-failure event is posted instead.
        if (accountInfo == null) {
            EventBus.getDefault().post(new MessageEvent(AppConstant.REFRESH_TOKEN_FAIL, -1L));
            return;
        }
        BustInfo bustInfo = GreenDaoManager.loadCurrentRulerData(this.accountInfo.getUid(), this.accountInfo.getActive_suid());
        // Copies each stored girth field by field into the new BustInfo rather than reusing the
        // loaded object.
        if (bustInfo != null) {
            mBustInfo.setShoudler(bustInfo.getShoudler());
            mBustInfo.setNeckgirth(bustInfo.getNeckgirth());
            mBustInfo.setCalfgirth(bustInfo.getCalfgirth());
            //股围
            mBustInfo.setThighgirth(bustInfo.getThighgirth());
            //腰围
            mBustInfo.setWaistline(bustInfo.getWaistline());
            //臀围
            mBustInfo.setHipline(bustInfo.getHipline());
            //胸围
            mBustInfo.setBust(bustInfo.getBust());
            //上臂围
            mBustInfo.setUpperarmgirth(bustInfo.getUpperarmgirth());
        }
        this.user = GreenDaoManager.loadUser(this.accountInfo.getUid(), this.accountInfo.getActive_suid());
        // A missing user also posts the token-failure event and stops setup before the body image,
        // unit and help button are set up.
        if (user == null) {
            EventBus.getDefault().post(new MessageEvent(AppConstant.REFRESH_TOKEN_FAIL, -1L));
            return;
        }
        // Sex 0 shows the male body outline; any other value shows the female one.
        if (this.user.getSex() == 0) {
            body.setBackgroundResource(R.drawable.body_male);
        } else {
            body.setBackgroundResource(R.drawable.body_female);
        }
        this.normalGirth = CalcUtil.getBodyNormalValue(this.user.getSex(), this.user.getHeight());
        ICConstant.ICRulerUnit rulerUnit = ICConstant.ICRulerUnit.ICRulerUnitCM;
        settingManager = WLDeviceMgr.shared().getIcDeviceManager().getSettingManager();
        // ruler_unit 0 means centimetres; any other value is treated as inches.
        if (accountInfo.getRuler_unit() == 0) {
            unitStr = "cm";
        } else {
            unitStr = "inch";
            rulerUnit = ICConstant.ICRulerUnit.ICRulerUnitInch;
        }
        // Pushes the account's unit to the ruler so device readings match the labels; the result
        // arrives in onCallBack.
        settingManager.setRulerUnit(icDevice, rulerUnit, this);
        StatuBarUtil.setStatuBarColor(this, R.color.white);
        toolRightTv.setText(ViewUtil.getTransText("help", this, R.string.help));
        toolRightTv.setOnClickListener(v -> {
            helpDialog = new MaterialDialog.Builder(this).
                    customView(view, false).show();
            int screenHeight = ScreenUtils.getScreenHeight();
            int screenWidth = ScreenUtils.getScreenWidth();
            WindowManager.LayoutParams layoutParams = helpDialog.getWindow().getAttributes();
            // The dialog is sized after show() from screen size, for example a 1080 by 2340 screen
            // gives 972 by 1521 pixels.
            layoutParams.width = (int) (screenWidth * 0.9);
            layoutParams.height = (int) (screenHeight * 0.650);
            helpDialog.getWindow().setAttributes(layoutParams);
        });
        toolRightTv.setVisibility(View.VISIBLE);
        mData = new ArrayList<MeasueBoundariesInfo>();
        MeasueBoundariesInfo weightInfo = null;
        // Builds one list entry per part from the parallel arrays, with only the first marked as
        // chosen.
        for (int i = 0; i < itemNameId.length; i++) {
            weightInfo = new MeasueBoundariesInfo();
            if (i == 0) {
                weightInfo.setChoose(true);
                nowPostion = 0;
            }
            weightInfo.setName(getString(itemNameId[i]));
            weightInfo.setBackgroupId(selectedIconIds[i]);
            weightInfo.setBigBackgroupId(iconIds[i]);
            mData.add(weightInfo);
        }
    }

    private void setAdapterForViewPager() {
        //页卡切换时更新底部圆点
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Repaints every dot gray, then the selected page's dot green, so exactly one dot
                // is green after each page change.
                for (int i = 0; i < pointImgViews.length; i++) {
                    pointImgViews[i].setImageDrawable(getResources().getDrawable(R.drawable.shape_gray_point));
                    if (position == i) {
                        pointImgViews[i].setImageDrawable(getResources().getDrawable(R.drawable.shape_green_point));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    private ViewPager vp;
    /**
     * These six arrays are parallel and indexed by part position 0 to 7, in the same order as the
     * nowPostion switch cases; each needs at least eight entries because setViewPager always
     * builds eight pages.
     */
    private int[] itemNameId = new int[]{
            R.string.neck_short,
            R.string.shoulder_short,
            R.string.upper_arm_short,
            R.string.bust_short,
            R.string.waist_short,
            R.string.hipline_short,
            R.string.thigh_short,
            R.string.shank_short
    };

    private int[] titleIds = new int[]{
            R.string.neck,
            R.string.shoulder,
            R.string.upper_arm,
            R.string.bust,
            R.string.waistline,
            R.string.hipline,
            R.string.thigh,
            R.string.shank
    };
    private int[] iconIds = new int[]{
            R.drawable.neck_measure_explanation, R.drawable.shoulder_measure_explanation,
            R.drawable.arm_measure_explanation, R.drawable.chest_measure_explanation,
            R.drawable.waist_measure_explanation, R.drawable.hip_measure_explanation,
            R.drawable.thigh_measure_explanation, R.drawable.leg_measure_explanation};
    private int[] selectedIconIds = new int[]{
            R.drawable.selector_neck_measure, R.drawable.selector_shoudler_measure,
            R.drawable.selector_arm_measure, R.drawable.selector_chest_measure,
            R.drawable.selector_waist_measure, R.drawable.selector_hip_measure,
            R.drawable.selector_thigh_measure, R.drawable.selector_leg_measure};
    private int[] prepairIds = new int[]{
            R.string.neck_measure_preparation_tips,
            R.string.shoulder_measure_preparation_tips,
            R.string.arm_measure_preparation_tips,
            R.string.chest_measure_preparation_tips,
            R.string.waist_measure_preparation_tips,
            R.string.hip_measure_preparation_tips,
            R.string.thigh_measure_preparation_tips,
            R.string.leg_measure_preparation_tips
    };
    private int[] methodIds = new int[]{
            R.string.neck_measure_method_tips,
            R.string.shoulder_measure_method_tips,
            R.string.arm_measure_method_tips,
            R.string.chest_measure_method_tips,
            R.string.waist_measure_method_tips,
            R.string.hip_measure_method_tips,
            R.string.thigh_measure_method_tips,
            R.string.leg_measure_method_tips
    };
    private ArrayList<View> vList;
    private LinearLayout mViewPoints;
    private ImageView[] pointImgViews;

    private void setViewPager() {
        LayoutInflater mLi = getLayoutInflater();
        vList = new ArrayList<View>();
        View view;
        // Eight help pages are inflated up front and kept in vList; the adapter reuses these same
        // views instead of inflating on demand.
        for (int i = 0; i < 8; i++) {
            view = mLi.inflate(R.layout.vp_item_measure_boundaries_help, null);
            vList.add(view);
        }
        PagerAdapter mPagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return vList.size();
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // instantiateItem returns the page view itself, so an identity check is enough to
                // match a page with its view.
                return arg0 == arg1;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only detaches the page from the pager; the view stays in vList and is added
                // again by instantiateItem.
                container.removeView(vList.get(position));

            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Text and image are set again each time the page is attached, from the arrays at
                // the same position.
                View view = vList.get(position);
                AppCompatTextView title = (AppCompatTextView) view.findViewById(R.id.vp_title);
                AppCompatImageView icon = (AppCompatImageView) view.findViewById(R.id.vp_icon);
                AppCompatTextView prepare = (AppCompatTextView) view.findViewById(R.id.vp_prepare_tips);
                AppCompatTextView method = (AppCompatTextView) view.findViewById(R.id.vp_measure_method_tips);
                title.setText(titleIds[position]);
                icon.setImageResource(iconIds[position]);
                prepare.setText(prepairIds[position]);
                method.setText(methodIds[position]);
                container.addView(vList.get(position));
                return vList.get(position);
            }
        };
        vp.setAdapter(mPagerAdapter);//给ViewPager设置适配器
    }

    /**
     * 加载底部圆点
     */
    private void addPoints() {
        // One dot per help page, with the first green to match the page shown first.
        pointImgViews = new ImageView[vList.size()];
        for (int i = 0; i < vList.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setPadding(10, 0, 10, 0);
            pointImgViews[i] = imageView;
            if (i == 0) {
                //默认选中第一页
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.shape_green_point));
            } else {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.shape_gray_point));
            }
            mViewPoints.addView(pointImgViews[i]);
        }
    }

    private void saveRulerData() {
        // If no girth is above zero there is nothing to upload, so the screen just closes.
        if (mBustInfo.getWaistline() <= 0 &&
                mBustInfo.getHipline() <= 0 &&
                mBustInfo.getCalfgirth() <= 0 &&
                mBustInfo.getThighgirth() <= 0 &&
                mBustInfo.getShoudler() <= 0 &&
                mBustInfo.getUpperarmgirth() <= 0 &&
                mBustInfo.getBust() <= 0 &&
                mBustInfo.getNeckgirth() <= 0) {
            finish();
            return;
        }
        List<BindInfo> deviceList = GreenDaoManager.loadDeviceByMac(accountInfo.getUid(), mac);
        // Measurement time is stored in seconds, not milliseconds.
        mBustInfo.setMeasured_time(System.currentTimeMillis() / 1000);
        // The first stored binding for this address gives the device id; when the lookup returns
        // null, the record's creation time is used as the id instead.
        if (deviceList != null) {
            mBustInfo.setDevice_id(deviceList.get(0).getDevice_id());
        } else {
            mBustInfo.setDevice_id(String.valueOf(mBustInfo.getCreateTime()));
        }
        // The record's unit is always set to 0 here, whatever unit the account uses for display.
        mBustInfo.setUnit(0);
        mBustInfo.setUid(accountInfo.getUid());
        mBustInfo.setSuid(accountInfo.getActive_suid());
        // Each upload gets a fresh id: the MD5 of a random UUID string.
        mBustInfo.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
        // The presenter's result comes back through the UserContract.View callbacks, such as
        // onUserOperatingResponseSuccess.
        mPresenter.uploadRulersData(mBustInfo);//上传测量数据到服务器
    }


    @Override
    public void onReceiveRulerUnitChanged(ICDevice device, ICConstant.ICRulerUnit unit) {
        Log.e(TAG, "收到围度单位-->" + device.getMacAddr() + " ->" + unit);
        // Unit changes from any ruler other than the one this screen was opened for are ignored.
        if (!mac.equals(device.getMacAddr())) {//不是同一台设备
            return;
        }
        if (accountInfo == null) {
            return;
        }
        // Once the last part is reached, unit switches from the device are no longer applied.
        if (nowPostion >= 7) { //已在测量最后一个数据了
            return;
        }
        // Acts only when the device's new unit differs from the saved one, so a repeated report of
        // the same unit changes nothing.
        if (unit == ICConstant.ICRulerUnit.ICRulerUnitCM && accountInfo.getRuler_unit() != 0) {
            unitStr = "cm";
            accountInfo.setRuler_unit(0);
            // Converts the ruler's current position from inches to centimetres, for example 10
            // inches gives 25.4 cm, before moving the ruler and label.
            double cmValue1 = rulerView.currentScale * 2.54;
            double value2 = DecimalUtil.formatDouble1(cmValue1);
            ruler_unit.setText(String.valueOf(value2).concat(unitStr));
            GreenDaoManager.saveOrUpdateAccount(accountInfo);
            rulerView.computeScrollTo((float) (value2));
            //上传服务器
            mPresenter.setUnit(accountInfo.getWeight_unit(), accountInfo.getRuler_unit(), 0);
        } else if (unit == ICConstant.ICRulerUnit.ICRulerUnitInch && accountInfo.getRuler_unit() != 1) {
            accountInfo.setRuler_unit(1);
            unitStr = "inch";
            GreenDaoManager.saveOrUpdateAccount(accountInfo);
            // Converts centimetres to inches, for example 25.4 cm times 0.3937008 gives about 10.0
            // inches after formatting.
            double intchValue2 = (double) rulerView.currentScale * 0.3937008;
            intchValue2 = DecimalUtil.formatDouble1(intchValue2);
            rulerView.computeScrollTo((float) (intchValue2));
            ruler_unit.setText(String.valueOf(intchValue2).concat(unitStr));
            mPresenter.setUnit(accountInfo.getWeight_unit(), accountInfo.getRuler_unit(), 0);
        }
    }

    @Override
    public void onReceiveRulerData(ICDevice device, ICRulerData data) {
        double value;
        // Readings are dropped after stopMove is set or when no account was loaded.
        if (stopMove || accountInfo == null) return;
        // Accepted only if the stored address contains the device's address.
        if (!mac.contains(device.getMacAddr())) {
            return;
        }
        if (accountInfo.getRuler_unit() == 0) { //公制
            // Rounds the reading to the device's decimal precision, half up, falling back to one
            // place when the precision is zero or less; for example 35.26 cm at precision 1 shows
            // 35.3.
            int precis = data.precision_cm > 0 ? data.precision_cm : 1;
            BigDecimal bigDecimal = new BigDecimal(data.distance_cm);
            value = bigDecimal.setScale(precis, BigDecimal.ROUND_HALF_UP).doubleValue();
            ruler_unit.setText(String.valueOf(value).concat(" ").concat(unitStr));
            // preTv belongs to the highlighted part, so the live value appears beside the part
            // being measured.
            preTv.setText(String.valueOf(value));
        } else {//英制
            int precis = data.precision_in > 0 ? data.precision_in : 1;
            BigDecimal bigDecimal = new BigDecimal(data.distance_in);
            value = bigDecimal.setScale(precis, BigDecimal.ROUND_HALF_UP).doubleValue();
            preTv.setText(String.valueOf(value));
            ruler_unit.setText(String.valueOf(value).concat(" ").concat(unitStr));
        }
        // Every reading, stable or not, moves the ruler; only stabilized ones are stored.
        rulerView.computeScrollTo((float) value);
        // A stabilized reading records mode and both precisions on the record, then stores the raw
        // distance into the current part.
        if (data.isStabilized) {
            mBustInfo.setMeasure_mode(data.mode.getValue());
            mBustInfo.setPrecision_cm(data.precision_cm);
            mBustInfo.setPrecision_in(data.precision_in);
            // After the eighth part nowPostion is 8, so the next stabilized reading only sets
            // stopMove and stores nothing.
            if (nowPostion > 7) { //所有部位已测量完毕
                stopMove = true;
                return;
            }
            // The parts type comes from the index before it is incremented below, and is later
            // sent back to the device.
            data.partsType = ICConstant.ICRulerBodyPartsType.valueOf(nowPostion);
            switch (nowPostion) {
                case 0:
                    // Each case stores the distance, marks the finished part as measured (selected
                    // and gray), and highlights the next part; for status -1 setPreViewStatus
                    // changes nothing on a previous part that is not selected.
                    mBustInfo.setNeckgirth(data.distance);
                    setBtnStatus(2, btnNeck, tvNeck, neckLine);
                    setPreViewStatus(-1, btnShoulder, tvShoulder, shoulderLine);
                    setBtnStatus(1, btnShoulder, tvShoulder, shoulderLine);
                    break;
                case 1:
                    mBustInfo.setShoudler(data.distance);
                    setBtnStatus(2, btnShoulder, tvShoulder, shoulderLine);
                    setBtnStatus(1, btnArm, tvArm, armLine);
                    // Here the next part is highlighted before setPreViewStatus runs, which is
                    // harmless because the previous part was just marked measured and stays gray.
                    setPreViewStatus(-1, btnArm, tvArm, armLine);
                    break;
                case 2:
                    mBustInfo.setUpperarmgirth(data.distance);
                    setBtnStatus(2, btnArm, tvArm, armLine);
                    setBtnStatus(1, btnChest, tvChest, chestLine);
                    setPreViewStatus(-1, btnChest, tvChest, chestLine);
                    break;
                case 3:
                    mBustInfo.setBust(data.distance);
                    setBtnStatus(2, btnChest, tvChest, chestLine);
                    setBtnStatus(1, btnWaist, tvWaist, waistLine);
                    setPreViewStatus(-1, btnWaist, tvWaist, waistLine);
                    break;
                case 4:
                    mBustInfo.setWaistline(data.distance);
                    setBtnStatus(2, btnWaist, tvWaist, waistLine);
                    setBtnStatus(1, btnHip, tvHip, hipLine);
                    setPreViewStatus(-1, btnHip, tvHip, hipLine);
                    break;
                case 5:
                    mBustInfo.setHipline(data.distance);
                    setBtnStatus(2, btnHip, tvHip, hipLine);
                    // Index 6 uses btnShank with the thigh label and line.
                    setBtnStatus(1, btnShank, tvThigh, thighLine);
                    setPreViewStatus(-1, btnShank, tvThigh, thighLine);
                    break;
                case 6:
                    mBustInfo.setThighgirth(data.distance);
                    setBtnStatus(2, btnShank, tvThigh, thighLine);
                    setBtnStatus(1, btnLeg, tvLeg, legLine);
                    setPreViewStatus(-1, btnLeg, tvLeg, legLine);
                    break;
                case 7:
                    mBustInfo.setCalfgirth(data.distance);
                    setBtnStatus(2, btnLeg, tvLeg, legLine);
                    // The last part has no next part, so the neck-to-hip pattern of highlighting
                    // another button stops here and the leg triple stays as previous.
                    setPreViewStatus(-1, btnLeg, tvLeg, legLine);
                    break;

            }
            // Moves to the next part; reaching 8 means every part has been filled once.
            nowPostion++;

            // settingManager can be null here after onDestroy clears it or if initData returned
            // early.
            if (settingManager == null) {
                settingManager = WLDeviceMgr.shared().getIcDeviceManager().getSettingManager();
            }

            // If the index has no matching parts type, the shoulder type is sent instead of null.
            if (data.partsType == null) {
                data.partsType = ICConstant.ICRulerBodyPartsType.ICRulerPartsTypeShoulder;
            }
            // Tells the device which part was just measured; the result is logged by onCallBack.
            settingManager.setRulerBodyPartsType(device, data.partsType, this);
        }
    }


    @Override
    public void onReceiveRulerHistoryData(ICDevice device, ICRulerData data) {
    }

    @Override
    public void onReceiveRulerMeasureModeChanged(ICDevice device, ICConstant.ICRulerMeasureMode mode) {
    }

    @Override
    public void onCallBack(ICConstant.ICSettingCallBackCode code) {
        // Setting results, from both the unit and the parts-type calls, are only logged.
        LogUtils.e(code.toString());
    }

    @Override
    public void onDMConnectState(WLDMDevice device, WLConstant.WLConnectState connectState) {

    }

    @Override
    protected void onDestroy() {
        // Builds a temporary device with just the address so the manager can remove this ruler
        // before the delegates are unregistered.
        ArrayList<ICDevice> arrayList = new ArrayList<>();
        ICDevice device = new ICDevice();
        device.setMacAddr(mac);
        arrayList.add(device);
        WLDeviceMgr.shared().removeDevices(arrayList);
        WLDeviceMgr.shared().removeConnectStateDelegate(this);
        WLDeviceMgr.shared().removeRulerData(this);
        settingManager = null;
        stopMove = false;
        mBustInfo = null;
        super.onDestroy();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse userOperatingResponse, int operationType) {
        // Closes the screen only for operationType -1; other results leave it open.
        if (operationType == -1) {
            finish();
        }
    }

    @Override
    public void onUploadWeightSuccess(WeightInfo bustInfo, int operationType) {

    }

    @Override
    public void uploadPhotoFailure() {

    }


    @Override
    public void getDataSuccess(RegisterOrLoginResponse user) {

    }


    @OnClick({R.id.btn_neck, R.id.btn_shoulder, R.id.btn_arm, R.id.btn_chest, R.id.btn_waist,
            R.id.btn_hip, R.id.btn_leg, R.id.btn_shank, R.id.confirm_measure_boundaries})
    public void onViewClicked(View view) {

        // Each part button sets nowPostion to its index, restores the previous part as initial
        // (white, hidden label) unless it was measured, then highlights the clicked part; clicking
        // the part already current does nothing.
        switch (view.getId()) {

            case R.id.btn_neck:
                if (nowPostion == 0) {//当前已在测量该项，不进行操作
                    return;
                }
                // Going back to an earlier part makes the following stabilized readings continue
                // from that index onward.
                nowPostion = 0;
                setPreViewStatus(0, btnNeck, tvNeck, neckLine);
                setBtnStatus(1, btnNeck, tvNeck, neckLine);
                break;
            case R.id.btn_shoulder:
                if (nowPostion == 1) {//当前已在测量该项，不进行操作
                    return;
                }
                nowPostion = 1;
                setPreViewStatus(0, btnShoulder, tvShoulder, shoulderLine);
                setBtnStatus(1, btnShoulder, tvShoulder, shoulderLine);
                break;
            case R.id.btn_arm:
                if (nowPostion == 2) {//当前已在测量该项，不进行操作
                    return;
                }
                nowPostion = 2;
                setPreViewStatus(0, btnArm, tvArm, armLine);
                setBtnStatus(1, btnArm, tvArm, armLine);
                break;
            case R.id.btn_chest:
                if (nowPostion == 3) {//当前已在测量该项，不进行操作
                    return;
                }
                nowPostion = 3;
                setPreViewStatus(0, btnChest, tvChest, chestLine);
                setBtnStatus(1, btnChest, tvChest, chestLine);
                break;
            case R.id.btn_waist:
                if (nowPostion == 4) {//当前已在测量该项，不进行操作
                    return;
                }
                nowPostion = 4;
                setPreViewStatus(0, btnWaist, tvWaist, waistLine);
                setBtnStatus(1, btnWaist, tvWaist, waistLine);
                break;
            case R.id.btn_hip:
                if (nowPostion == 5) {//当前已在测量该项，不进行操作
                    return;
                }
                nowPostion = 5;
                setPreViewStatus(0, btnHip, tvHip, hipLine);
                setBtnStatus(1, btnHip, tvHip, hipLine);
                break;
            // btnLeg maps to index 7 and btnShank to index 6, matching the switch in
            // onReceiveRulerData.
            case R.id.btn_leg:
                if (nowPostion == 7) {//当前已在测量该项，不进行操作
                    return;
                }
                nowPostion = 7;
                setPreViewStatus(0, btnLeg, tvLeg, legLine);
                setBtnStatus(1, btnLeg, tvLeg, legLine);
                break;
            case R.id.btn_shank:
                if (nowPostion == 6) {//当前已在测量该项，不进行操作
                    return;
                }
                nowPostion = 6;
                setPreViewStatus(0, btnShank, tvThigh, thighLine);
                setBtnStatus(1, btnShank, tvThigh, thighLine);
                break;
            // Upload or close, depending on whether any girth was collected; see saveRulerData.
            case R.id.confirm_measure_boundaries:
                //上传数据
                saveRulerData();
                break;
        }
    }

    private void setPreViewStatus(int status, AppCompatButton btn, AppCompatTextView tv, View line) {
        // A part already marked measured (selected) is shown as measured again, whatever status
        // was asked for.
        if (preButon.isSelected()) {//已测量的项，保持已测量状态
            setBtnStatus(2, preButon, preTv, preLine);
        } else {
            setBtnStatus(status, preButon, preTv, preLine);

        }
        // The given part becomes the new previous triple, so the next restore acts on it.
        preButon = btn;
        preTv = tv;
        preLine = line;
    }

    /**
     * @param status 初始=0，普通=1，已测量=2
     */
    private void setBtnStatus(int status, AppCompatButton btn, AppCompatTextView tv, View line) {
        // Statuses other than 0, 1 or 2, such as the -1 passed by onReceiveRulerData, fall through
        // the switch and leave the views unchanged.
        switch (status) {
            case 0: //初始化
                tv.setVisibility(View.INVISIBLE);
                line.setVisibility(View.INVISIBLE);
                btn.setBackgroundResource(R.drawable.shape_ruler_white);
                break;
            case 1://普通状态
                tv.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                btn.setBackgroundResource(R.drawable.shape_ruler_green);
                break;
            // Only status 2 sets selected, and nothing shown clears it, so setPreViewStatus keeps
            // treating the part as measured even after it is re-chosen.
            case 2://已测量，不可修改
                tv.setVisibility(View.INVISIBLE);
                line.setVisibility(View.INVISIBLE);
                btn.setSelected(true);
                btn.setBackgroundResource(R.drawable.shape_ruler_gray);
                break;
        }

    }
}
