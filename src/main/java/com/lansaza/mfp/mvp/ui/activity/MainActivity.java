/*
 * Runs the main screen: a four-item bottom bar that switches among five preloaded fragments, and
 * the link between the scale device manager, the device presenter and app-wide EventBus events.
 * initData registers the callbacks, loads or restores the fragments, builds the bar and starts the
 * SDK. When the manager reports init or Bluetooth turns on, bound devices from the local database
 * are added by MAC; if none are bound, a scan starts instead. The first scan result is bound
 * through the presenter, and its success callback adds that device. isScan and addList are shared
 * by these callbacks, and onStop, onRestart and onDestroy stop scans, re-upload unsynced data and
 * unregister everything.
 */
package com.lansaza.mfp.mvp.ui.activity;

import com.lansaza.mfp.app.constant.AppConstant;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.icomon.icdevicemanager.model.device.ICDevice;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lansaza.mfp.MainApplication;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.MessageEvent;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.AccountHelper;
import com.lansaza.mfp.app.utils.ICSamsungUtil;
import com.lansaza.mfp.app.utils.SPHelper;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.app.utils.permisson.ICAPermissionRequest;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.devicemgr.WLConstant;
import com.lansaza.mfp.devicemgr.WLDMBleStateDelegate;
import com.lansaza.mfp.devicemgr.WLDMInitDelegate;
import com.lansaza.mfp.devicemgr.WLDeviceMgr;
import com.lansaza.mfp.devicemgr.WLScanDelegate;
import com.lansaza.mfp.mvp.contract.DeviceContract;
import com.lansaza.mfp.mvp.di.component.DaggerDeviceComponent;
import com.lansaza.mfp.mvp.di.module.DeviceModule;
import com.lansaza.mfp.mvp.height.HeightDataFrag;
import com.lansaza.mfp.mvp.height.HeightRulerConnectFragment;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.BindInfo;
import com.lansaza.mfp.mvp.model.entity.DeviceInfo;
import com.lansaza.mfp.mvp.model.entity.HeightInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.model.response.DeviceOperatingResponse;
import com.lansaza.mfp.mvp.model.response.RefrshTokenResp;
import com.lansaza.mfp.mvp.presenter.DevicePresenter;
import com.lansaza.mfp.mvp.ui.callback.SamsungCallBack;
import com.lansaza.mfp.mvp.ui.fragment.ChartFragment;
import com.lansaza.mfp.mvp.ui.fragment.MeasureFragment;
import com.lansaza.mfp.mvp.ui.fragment.MineFragment;
import com.jess.arms.di.component.AppComponent;
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * 首页
 */
public class MainActivity extends SuperActivity<DevicePresenter> implements BottomNavigationBar.OnTabSelectedListener, WLDMInitDelegate,WLDMBleStateDelegate,WLScanDelegate,DeviceContract.View ,SamsungCallBack{

    /**
     * Bound by ButterKnife from activity_main; initData adds four items and makes this activity
     * its tab listener.
     */
    @BindView(R.id.home_bottom_bar)
    BottomNavigationBar mHomeBottomBar;
    @BindView(R.id.home_content_fl)
    FrameLayout mHomeContentFl;
    /**
     * Indexes into mFragments. FIRST and SECOND also equal bar positions, while bar positions
     * THIRD and FORTH show the fragments stored at FORTH and FIVE (see onTabSelected).
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FORTH = 3;
    public static final int FIVE = 4;
    //记录处于第几个界面
    private int currentPostion = -1;
    private BottomNavigationItem item1;
    private BottomNavigationItem item2;
    private BottomNavigationItem item3;
    private BottomNavigationItem item4;
    /**
     * Cached in initData so onTabSelected can change the status bar color.
     */
    private Window window;
    /**
     * Cast from getApplication in initData; onDMInit records a successful SDK init on it.
     */
    private MainApplication application;
    private MaterialDialog openGpsDialog;
    /**
     * Five slots for four tabs: slot SECOND holds the height data page and slot THIRD the
     * height-ruler connect page, and the second tab shows one of them.
     */
    private SupportFragment[] mFragments = new SupportFragment[5];
    /**
     * Set when this activity starts a scan; onDMBleState checks it so a Bluetooth-on event does
     * not start a second scan, and onStop clears it after stopping the scan.
     */
    private boolean isScan = false;
    /**
     * MAC-only devices last handed to the device manager by addOrScanDev or onDMBleState;
     * onDestroy removes them again.
     */
    private List<ICDevice> addList;
    /**
     * Unsynced weight records loaded in onRestart; onUploadWeightSuccess marks every entry of this
     * list as synced.
     */
    private List<WeightInfo> weightInfoList;
    private List<BindInfo> deviceInfos;
    /**
     * Unsynced height records loaded in onRestart and passed to the presenter for upload.
     */
    private List<HeightInfo> hts;
    boolean isRequestPermission = false;
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with a DeviceModule bound to this view and injects this
        // activity; the presenter reaches mPresenter through MainActivity_MembersInjector.
        DaggerDeviceComponent
                .builder()
                .appComponent(appComponent)
                .deviceModule(new DeviceModule(this))
                .build()
                .inject(this);
    }
    /**
     * Time of the last back press in milliseconds; starting at 0 makes the first press always fall
     * into the toast branch.
     */
    private long mExitTime = 0;
    /**
     * Kept so onDestroy can dismiss the help dialog if it is still open.
     */
    private Dialog dialog;
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    /**
     * Builds and shows the first-run help dialog with translated texts; its start button only
     * dismisses it.
     */
    private void showHelpDialog() {
        dialog = new Dialog(this);
        Window dialogWindow = dialog.getWindow();
        // Transparent window background, so only the inflated layout itself is drawn.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_help, null);
        AppCompatTextView help_tip1 = view.findViewById(R.id.help_tip1);
        AppCompatTextView help_tip2 = view.findViewById(R.id.help_tip2);
        AppCompatTextView help_tip3 = view.findViewById(R.id.help_tip3);
        help_tip1.setText(ViewUtil.getTransText("first_help_tip1", this, R.string.first_help_tip1));
        help_tip2.setText(ViewUtil.getTransText("first_help_tip2", this, R.string.first_help_tip2));
        help_tip3.setText(ViewUtil.getTransText("first_help_tip3", this, R.string.first_help_tip3));
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);  //点击外部是否可关闭
        dialog.getWindow().setWindowAnimations(R.style.style_dialog);
        AppCompatButton btn_start = view.findViewById(R.id.btn_start);
        btn_start.setText(ViewUtil.getTransText("start_measure", this, R.string.start_measure));
        btn_start.setOnClickListener(view1 -> dialog.dismiss());
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Width is 85% of the screen, e.g. a 1080 px wide screen gives (int) 918.0 = 918 px; the
        // height wraps the content.
        lp.width = (int) (ScreenUtils.getScreenWidth() * 0.85);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Keeps the screen on while this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        application = (MainApplication) getApplication();
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Log.i(TAG, "initData");
        // These delegates deliver onDMInit and onDMBleState; onDestroy removes them again.
        WLDeviceMgr.shared().addInitDelegate(this);
        WLDeviceMgr.shared().addBleStateDelegate(this);
        // The "logined" flag limits the help dialog to the first launch, because it is stored as
        // true right after the dialog is shown.
        if(!SPUtils.getInstance().getBoolean("logined")) {
            showHelpDialog();
            SPUtils.getInstance().put("logined", true);
        }
        // A null result means a fresh start, so all five fragments are created and loaded with
        // FIRST visible; after a restore they already exist and are only looked up.
        SupportFragment firstFragment = findFragment(MeasureFragment.class);
        if (firstFragment == null) {
            mFragments[FIRST] = MeasureFragment.newInstance();
            mFragments[SECOND] = HeightDataFrag.newInstance();
            mFragments[THIRD] = HeightRulerConnectFragment.newInstance();
            mFragments[FORTH] = ChartFragment.newInstance();
            mFragments[FIVE] = MineFragment.newInstance();
            //加载各个页面
            loadMultipleRootFragment(R.id.home_content_fl, FIRST, mFragments[FIRST], mFragments[SECOND], mFragments[THIRD], mFragments[FORTH], mFragments[FIVE]);
        } else {
            // 这里库已经做了Fragment恢复,所有不需要额外的处理了, 这里我们只是给Fragment做下相关的引用
            mFragments[FIRST] = firstFragment;
            mFragments[SECOND] = findFragment(HeightDataFrag.class);
            mFragments[THIRD] = findFragment(HeightRulerConnectFragment.class);
            mFragments[FORTH] = findFragment(ChartFragment.class);
            mFragments[FIVE] = findFragment(MineFragment.class);
        }

        window = getWindow();
        currentPostion = FIRST;
        // setStatusBarColor in onTabSelected only takes effect when the translucent-status flag is
        // cleared and the window draws system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // Only four items are added, so bar positions run from 0 to 3 while mFragments has five
        // slots.
        item1 = new BottomNavigationItem(R.drawable.main_menu_measure_active, ViewUtil.getTransText("measure", this, R.string.measure))
                .setInactiveIconResource(R.drawable.main_menu_measure_normal);

        item2 = new BottomNavigationItem(R.drawable.main_menu_height_select, ViewUtil.getTransText("your_height", this, R.string.your_height))
                        .setInactiveIconResource(R.drawable.main_menu_height);

        item3 = new BottomNavigationItem(R.drawable.main_menu_chart_active, ViewUtil.getTransText("chart", this, R.string.chart))
                .setInactiveIconResource(R.drawable.main_menu_chart_normal);

        item4 = new BottomNavigationItem(R.drawable.main_menu_mine_active, ViewUtil.getTransText("mine", this, R.string.mine))
                .setInactiveIconResource(R.drawable.main_menu_mine_normal);


        mHomeBottomBar.setMode(BottomNavigationBar.MODE_FIXED)
                .setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC)
                .setActiveColor(R.color.app_color)
                .setInActiveColor(R.color.gray_main_menu)
                .setBarBackgroundColor(R.color.white)
                .addItem(item1)
                .addItem(item2)
                .addItem(item3)
                .addItem(item4)
                .setFirstSelectedPosition(currentPostion)
                .initialise();
        mHomeBottomBar.setTabSelectedListener(this);
        // Passing false runs only the SDK init path; the connect-condition request is skipped.
        requestPermission(false);
        // When the account has Fitbit bound but no Fitbit token is stored (empty or whitespace
        // only), the presenter is asked for settings through getsetting.
        String fitbitToken = SPUtils.getInstance().getString("FitBitToken");
        if(GreenDaoManager.loadAccountInfo(SPUtils.getInstance().getLong("uid")).isFitbitBound() && StringUtils.isTrimEmpty(fitbitToken)){
            mPresenter.getsetting();
        }

        mPresenter.getConfigs(this);
        // Samsung Health is connected only if the user bound it; its callbacks come back to this
        // activity through SamsungCallBack.
        if(SPHelper.getSamsungHealthSBind()) {
            ICSamsungUtil.getInstance(this).setListener(this).connect(this);
        }
    }
    /**
     * Starts the device SDK when isCanInitSdk accepts the connect-permission check. With startScan
     * true, any check result other than 200 also requests the connect conditions.
     */
    public void requestPermission(boolean startScan){
        int checkConnectPermission = checkConnectPermission();
        if(isCanInitSdk(checkConnectPermission)) {
            // An already initialized manager is not initialized again; onInitFinish(true) is
            // called on it instead.
            if (WLDeviceMgr.shared().isInit()) {
                WLDeviceMgr.shared().onInitFinish(true);
            } else {
                initSdk();
            }
        }
        if(!startScan) return;
        if(checkConnectPermission != 200) {
            ICAPermissionRequest.getInstance().requestConnectCondition(this, (permission, result) -> "FUNCTION_CONNECT".equals(permission));
        }
    }

    @Override
    public void onTabSelected(int position) {
        // Maps bar position to fragment: 0 shows mFragments[FIRST]; 1 shows the height data page
        // if the user has a bound height ruler, else the ruler connect page; 2 shows
        // mFragments[FORTH]; 3 shows mFragments[FIVE]. Each case also sets the status bar color.
        switch (position) {
            case FIRST:
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                showHideFragment(mFragments[position]);
                break;
            case SECOND:
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                // Example: one bound ruler gives size 1, so the height data page is shown; a null
                // or empty list shows the connect page.
                List<BindInfo> rs = GreenDaoManager.loadHeightRulers(SPUtils.getInstance().getLong("uid"));
                if (rs != null && rs.size() > 0) {
                    showHideFragment(mFragments[SECOND]);
                } else {
                    showHideFragment(mFragments[THIRD]);
                }
                break;
            case THIRD:
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
                showHideFragment(mFragments[FORTH]);
                break;
            case FORTH:
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.gray_line));
                showHideFragment(mFragments[FIVE]);
                break;
            default:
                break;
        }
        Timber.e("position "+position);
    }

    @Override
    public void onTabUnselected(int position) {

    }


    @Override
    public void onTabReselected(int position) {

    }

    /**
     * With no bound devices, a scan is started and isScan is set. Otherwise each bound device is
     * wrapped as an ICDevice holding only its MAC, the active sub-user's profile is given to the
     * manager first, and then the list is added.
     */
    private void addOrScanDev() {
        List<BindInfo> bindInfos = GreenDaoManager.loadDevices(SPUtils.getInstance().getLong("uid"));
        if (bindInfos == null || bindInfos.size() == 0) {
            Timber.e(TAG + "addOrScanDev" + " 。开始扫描。");
            isScan = true;
            WLDeviceMgr.shared().startScan(this);
        } else {
            addList = new ArrayList<>();
            ICDevice addInfo;
            for (BindInfo deviceInfo : bindInfos) {
                addInfo = new ICDevice();
                addInfo.setMacAddr(deviceInfo.getMac());
                addList.add(addInfo);
            }//获取绑定的体重脂肪秤，用户信息，并添加
            AccountInfo info = AccountHelper.loadAccount();
            User loadBleUser = GreenDaoManager.loadUser(info.getUid(), info.getActive_suid());
            WLDeviceMgr.shared().updateUserInfo(loadBleUser, info);
            WLDeviceMgr.shared().addDevices(addList);
        }
    }

    /**
     * 初始化完成时回调
     *
     * @param success 是否成功
     */
    @Override
    public void onDMInit(boolean success) {
        // A failed init is ignored here; this method does not retry it.
        if(success) {
            application.setInitSucces(true);
            addOrScanDev();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 蓝牙状态
     */
    @Override
    public void onDMBleState(WLConstant.WLBleState wlBleState) {
        // Bluetooth on: bound devices are added again, by MAC only and without a user-info update.
        // With none bound, a scan starts unless isScan shows one is already running.
        if(wlBleState == WLConstant.WLBleState.On) {
                List<BindInfo> bindInfos = GreenDaoManager.loadDevices(SPUtils.getInstance().getLong("uid"));
                if (bindInfos == null || bindInfos.size() == 0) {
                    if(!isScan) {
                        isScan = true;
                        Timber.e(TAG + "onDMBleState" + " 。开始扫描。");
                        WLDeviceMgr.shared().startScan(this);
                    }
                } else {
                    addList = new ArrayList<>();
                    ICDevice addInfo;
                    for (BindInfo deviceInfo : bindInfos) {
                        addInfo = new ICDevice();
                        addInfo.setMacAddr(deviceInfo.getMac());
                        addList.add(addInfo);
                    }//获取绑定的体重脂肪秤并添加
                    WLDeviceMgr.shared().addDevices(addList);
                }
        } else {
            // Any other Bluetooth state stops a scan started here; isScan keeps its value.
            if(isScan) {
                WLDeviceMgr.shared().stopScan();
            }
        }
    }

    @Override
    public void onScanResult(DeviceInfo device) {
        // The first device found is sent with the stored token to the presenter for binding, and
        // scanning stops; the bind result arrives in onOperationSuccess.
        if(mPresenter != null) {
            mPresenter.binddevice(SPUtils.getInstance().getString("token"),device);
        }
        WLDeviceMgr.shared().stopScan();
    }

    /**
     * 刷新token / 退出登录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // TOKEN_UNABLE: with no stored refresh token the user is sent to LauncherScrollActivity;
        // otherwise the presenter refreshes using both tokens. REFRESH_TOKEN_FAIL: the stored uid
        // is overwritten with 0L before leaving for LauncherScrollActivity.
        switch (event.getEventCode()) {
            case AppConstant.TOKEN_UNABLE: //刷新token
                if(StringUtils.isEmpty(SPUtils.getInstance().getString("refresh_token"))){
                    ActivityUtils.startActivity(LauncherScrollActivity.class);
                    finish();
                }else{
                    mPresenter.refreshtoken(SPUtils.getInstance().getString("token"),SPUtils.getInstance().getString("refresh_token"));
                }
                break;
            case AppConstant.REFRESH_TOKEN_FAIL: //退出登录
                SPUtils.getInstance().put("uid", 0L);
                ActivityUtils.startActivity(LauncherScrollActivity.class);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onStop() {
        // Stops a scan when the activity leaves the foreground and clears isScan, so a later
        // Bluetooth-on event or init can start a new one.
        if(isScan) {
            WLDeviceMgr.shared().stopScan();
            isScan = false;
        }
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Timber.e("onRestart");
        // On return, unsynced weight and height records of the active sub-user are loaded and
        // uploaded if any exist, Samsung Health is reconnected if bound, and the SDK init path of
        // requestPermission(false) runs again.
        long id = SPUtils.getInstance().getLong("uid");
        AccountInfo accountInfo = GreenDaoManager.loadAccountInfo(id);
        weightInfoList = GreenDaoManager.loadWeightDataNotSyn(id, accountInfo.getActive_suid());
        hts = GreenDaoManager.loadHtDataNotSyn(id, accountInfo.getActive_suid());
        if(SPHelper.getSamsungHealthSBind()) {
            ICSamsungUtil.getInstance(this).setListener(this).connect(this);
        }
        if (weightInfoList != null && weightInfoList.size() > 0)
            mPresenter.uploadweightList(SPUtils.getInstance().getString("token"),weightInfoList);
        if (hts != null && hts.size() > 0)
            mPresenter.uploadHeightData(hts);
        int checkConnectPermission = checkConnectPermission();
        if(isCanInitSdk(checkConnectPermission)) {
            if (WLDeviceMgr.shared().isInit()) {
                WLDeviceMgr.shared().onInitFinish(true);
            } else {
                initSdk();
            }
        }
    }

    /**
     * Selects the second bar item and shows HeightDataFrag directly, without the bound-ruler check
     * in onTabSelected.
     */
    public void swiFrag() {
        mHomeBottomBar.selectTab(SECOND);
        showHideFragment(mFragments[SECOND]);
    }

    /**
     * 点击两次退出
     */
    @Override
    public void onBackPressedSupport() {
        // Example: a press at 10 000 ms shows the toast and stores 10 000. A press at 11 500 ms is
        // 1 500 ms later, not over 2000, so all activities finish and the process is killed. A
        // press more than 2000 ms later only shows the toast again.
        if (System.currentTimeMillis() - mExitTime > 2000) {//System.currentTimeMillis()无论何时调用，肯定大于2000
            ToastUtils.showShort(ViewUtil.getTransText("warn_click_again_log_out", this, R.string.warn_click_again_log_out));
        } else {
            ActivityUtils.finishAllActivities();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
        // Updated on every press, including one that only shows the toast.
        mExitTime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        // Teardown order: manager delegates, devices in addList, EventBus, help dialog, then all
        // account-bound devices, then the xlog appender, with super.onDestroy last.
        WLDeviceMgr.shared().removeBleStateDelegate(this);
        WLDeviceMgr.shared().removeInitDelegate(this);
        if(addList != null)
            WLDeviceMgr.shared().removeDevices(addList);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        // This pass also covers bound devices that were never placed in addList; entries with a
        // null MAC are skipped, and removeDevices runs only for a non-empty list.
        List<BindInfo> bindInfos = GreenDaoManager.loadAccountBindDevices(SPUtils.getInstance().getLong("uid"));
        if (bindInfos != null ) {
            ArrayList<ICDevice> addList = new ArrayList<>();
            ICDevice addInfo;
            for (BindInfo deviceInfo : bindInfos) {
                if(deviceInfo.getMac() != null) {
                    addInfo = new ICDevice();
                    addInfo.setMacAddr(deviceInfo.getMac());
                    addList.add(addInfo);
                }
            }//移除账号绑定的设备
            if(addList.size()>0) WLDeviceMgr.shared().removeDevices(addList);
        }
        Log.appenderClose();
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // On every window focus change, MeasureFragment is asked to check the Bluetooth state; the
        // instanceof test also guards against a null slot.
        if (mFragments!=null && mFragments.length>0 ){
            SupportFragment fragment = mFragments[FIRST];
            if(fragment instanceof MeasureFragment) {
                ((MeasureFragment)fragment).checkBluetoothStatue(true);
            }
        }
    }

    @Override
    public void refreshTokenSuccess(RefrshTokenResp response,int off) {
    }

    @Override
    public void onUploadWeightSuccess(WeightInfo bean, int off) {
        // Every record of the batch loaded in onRestart is set to synchronize 0 and saved; the
        // bean argument is not read.
        for (WeightInfo weightInfo : weightInfoList) {
            weightInfo.setSynchronize(0);
            GreenDaoManager.UpdateWeightInfo(weightInfo);
        }
    }

    @Override
    public void onOperationSuccess(DeviceOperatingResponse device, int id) {
        // After a successful bind, event 64 is posted with -1L and the new device's MAC is added
        // to the SDK, after the active sub-user's info has been passed to it, as addOrScanDev does.
        if(device != null && device.getDevices() != null) {
            EventBus.getDefault().post(new MessageEvent(AppConstant.BindDevFromMain, -1L));
            DeviceInfo deviceInfo = device.getDevices();
            ICDevice addInfo = new ICDevice();
            addInfo.setMacAddr(deviceInfo.getMac());
            AccountInfo info = AccountHelper.loadAccount();
            WLDeviceMgr.shared().updateUserInfo(GreenDaoManager.loadUser(info.getUid(), info.getActive_suid()), info);
            WLDeviceMgr.shared().addDevice(addInfo);
        }
    }

    @Override
    public void exception(Exception e) {

    }

    @Override
    public void onConnectChange(int i, HealthConnectionErrorResult healthConnectionErrorResult) {

    }

    @Override
    public void onPermissionChange(boolean result) {
    }
}
