/*
 * Connects the ICDeviceManager Bluetooth scale SDK to the app through one lazily created
 * WLDeviceMgr. initWithContext stores the context and registers the manager as the SDK delegate;
 * the SDK then reports the result through onInitFinish. Each SDK callback is converted or filtered
 * and then passed to lists of app listeners, one list per kind of event. The class also keeps some
 * shared state: the set of connected MAC addresses, the last Bluetooth power state, and the
 * timestamps used to drop repeated history records. setUserList and updateUserInfo read user
 * profiles from the local GreenDao store and push them into the SDK, and startScan turns scan hits
 * into DeviceInfo rows.
 */
package com.lansaza.mfp.devicemgr;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.text.TextUtils;

import cn.icomon.icdevicemanager.ICDeviceManager;
import cn.icomon.icdevicemanager.ICDeviceManagerDelegate;
import cn.icomon.icdevicemanager.ICDeviceManagerSettingManager;
import cn.icomon.icdevicemanager.model.data.ICCoordData;
import cn.icomon.icdevicemanager.model.data.ICKitchenScaleData;
import cn.icomon.icdevicemanager.model.data.ICRulerData;
import cn.icomon.icdevicemanager.model.data.ICScaleSoundSettingData;
import cn.icomon.icdevicemanager.model.data.ICSkipData;
import cn.icomon.icdevicemanager.model.data.ICWeightCenterData;
import cn.icomon.icdevicemanager.model.data.ICWeightData;
import cn.icomon.icdevicemanager.model.data.ICWeightHistoryData;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.device.ICDeviceInfo;
import cn.icomon.icdevicemanager.model.device.ICScaleDeviceInfo;
import cn.icomon.icdevicemanager.model.device.ICUserInfo;
import cn.icomon.icdevicemanager.model.other.ICConstant;
import cn.icomon.icdevicemanager.model.other.ICDeviceManagerConfig;

import com.blankj.utilcode.util.SPUtils;
import com.lansaza.mfp.app.utils.GsonUtil;
import com.lansaza.mfp.app.utils.ICALogFileUnit;
import com.lansaza.mfp.app.utils.LogUtil;
import com.lansaza.mfp.app.utils.manager.ICMDeviceManager;
import com.lansaza.mfp.calc.CalcAge;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.devicemgr.data.WLWeightData;
import com.lansaza.mfp.mvp.model.DeviceExtInfo;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.DeviceInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

/**
 * Acts as both the SDK delegate and the callback for unit-setting calls, so it takes every device
 * event and every settings reply. All listener lists are plain ArrayLists that are iterated with
 * no copy, so a listener that registers or unregisters from inside a callback changes the list
 * while it is being iterated.
 */
public class WLDeviceMgr implements ICDeviceManagerDelegate, ICDeviceManagerSettingManager.ICSettingCallback {
    private static final String TAG = "WLDeviceMgr";
    /**
     * Shared static list held for the whole process.
     */
    public static ArrayList<WLDMDevice> addDevices = new ArrayList<>();
    /**
     * Filled in by initWithContext or lazily by getIcDeviceManager, and swappable through
     * setIcDeviceManager.
     */
    private ICDeviceManager icDeviceManager = null;
    /**
     * Set by initWithContext and passed into the SDK config in initSdk, so it must be set before
     * initSdk runs.
     */
    private Context context = null;

    /**
     * Becomes true only after onInitFinish reports success, not when initSdk is called.
     */
    public boolean isInit() {
        return isInit;
    }

    public void setInit(boolean init) {
        isInit = init;
    }

    /**
     * Read by initSdk so it does not initialise the SDK again once onInitFinish has succeeded.
     */
    private boolean isInit = false;

    // 设置单位
    private boolean setUint = false;

    /**
     * 保存已连接设备
     */
    private Set<String> connectedDevices = new HashSet<>();

    /**
     * Holds ruler history timestamps as strings so onReceiveRulerHistoryData can drop a record it
     * has already seen. Lookups scan the whole list, and entries are only ever added.
     */
    private ArrayList<String> timeList = new ArrayList<>();


    /**
     * Listeners for weight, history, device info, measure-step and unit events. Duplicates are
     * rejected by equals().
     */
    private ArrayList<WLDMDataDelegate> dataDelegates = new ArrayList<>();
    private ArrayList<WLDMRulerDataDelegate> rulerData = new ArrayList<>();
    private ArrayList<WLDMInitDelegate> initDelegates = new ArrayList<>();
    private ArrayList<WLDMBleStateDelegate> bleStateDelegates = new ArrayList<>();
    private ArrayList<WLDMConnectStateDelegate> connectStateDelegates = new ArrayList<>();

    /**
     * Only one scan listener at a time. A null value means no scan is running, and startScan and
     * stopScan rely on that.
     */
    private WLScanDelegate scanDelegate = null;
    /**
     * Starts as powered off, so isEnableBle returns false until the SDK's first onBleState
     * callback arrives.
     */
    private ICConstant.ICBleState bleState = ICConstant.ICBleState.ICBleStatePoweredOff;

    /**
     * Maps advertised device names to display names. It is read from preferences on the first
     * startScan and kept after that.
     */
    private HashMap<String, String> configMap;

    /**
     * The users last sent to the SDK by setUserList, in the same order. Position k in this list is
     * SDK userIndex k + 1.
     */
    private List<User> mSdkCacheList;

    private static WLDeviceMgr instance;
    /**
     * Single lock object used for creating the instance and for initSdk.
     */
    private static final Integer LOCK = 1;

    /**
     * Lazy singleton. Creation happens under LOCK, but the field is read outside the lock on
     * return.
     */
    public static WLDeviceMgr shared() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new WLDeviceMgr();
            }
        }
        return instance;
    }

    /**
     * Falls back to the SDK's shared manager if nothing was injected or initialised yet.
     */
    public ICDeviceManager getIcDeviceManager() {
        if (icDeviceManager == null) {
            icDeviceManager = ICDeviceManager.shared();
        }

        return icDeviceManager;
    }

    public void setIcDeviceManager(ICDeviceManager icDeviceManager) {
        this.icDeviceManager = icDeviceManager;
    }

    /**
     * The SDK delegate is registered inside initSdk, so no device callbacks arrive before this
     * method is called.
     */
    public void initWithContext(Context context) {
        this.context = context;
        icDeviceManager = ICDeviceManager.shared();

        // 初始化SDK
        initSdk();
    }

    /**
     * Based only on the last state pushed through onBleState, not on a live query of the adapter.
     */
    public boolean isEnableBle() {
        if (bleState == ICConstant.ICBleState.ICBleStatePoweredOn) {
            return true;
        }
        return false;
    }

    public boolean isSupportBLE(Context context) {
        return ICDeviceManager.shared().isSupportBLE(context);
    }

    /**
     * The SDK replies asynchronously through onInitFinish, which sets isInit.
     */
    private void initSdk() {
        Log.i(TAG, "初始化SDK ");

        // If isInit is already true, the SDK is left alone and no new onInitFinish callback will
        // come.
        synchronized (LOCK) {
            if (!isInit) { // sdk未初始化
                ICDeviceManagerConfig config = new ICDeviceManagerConfig();
                config.context = context;
                icDeviceManager.setDelegate(this);
                icDeviceManager.initMgrWithConfig(config);
            }

        }
    }

    /**
     * Returns a copy, so callers cannot change the internal set.
     */
    public List<String> getConnectedList() {
        return new ArrayList<>(connectedDevices);
    }

    public List<User> getmSdkCacheList() {
        return mSdkCacheList;
    }

    public void setmSdkCacheList(List<User> mSdkCacheList) {
        this.mSdkCacheList = mSdkCacheList;
    }

    /**
     * Replaces the SDK's user list with at most the first eight users of the account, in the order
     * GreenDao returns them. Each user is sent with their latest stored weight.
     */
    public void setUserList(AccountInfo loginInfo) {
        ICDeviceManager mg = shared().getIcDeviceManager();

        List<User> tmpUserList = GreenDaoManager.loadAccountUserListAse(loginInfo.getUid());
        List<ICUserInfo> sdkLists = new ArrayList<>();
        mSdkCacheList = new ArrayList<>();

        // Example: an account with 10 users sends users 0 to 7 with userIndex 1 to 8 and caches
        // the same eight. Users 8 and 9 are dropped.
        for (int i = 0; i < tmpUserList.size(); i++) {
            // Keeps the loop to list positions 0 to 7.
            if (i <= 7) {
                WeightInfo wi = GreenDaoManager.loadCurrentUserLatelyWeightData(loginInfo.getUid(), tmpUserList.get(i).getSuid());
                // mSdkCacheList is appended in the same step, so the two lists stay aligned by
                // position.
                sdkLists.add(getSdkUer(tmpUserList.get(i), wi, loginInfo, i + 1));
                mSdkCacheList.add(tmpUserList.get(i));
            } else {
                break;
            }
        }
        // Called even when the account has no users, which sends an empty list.
        mg.setUserList(sdkLists);
    }

    /**
     * Sends one user profile to the SDK as userIndex 1, then clears the "is_need_sync" preference
     * flag. If user is null, nothing is sent and the flag is left unchanged.
     */
    public void updateUserInfo(User user, AccountInfo loginInfo) {
        if (user == null) {
            return;
        }
        //查询user 体重
        WeightInfo wi = GreenDaoManager.loadCurrentUserLatelyWeightData(loginInfo.getUid(), loginInfo.getActive_suid());
        // Weight comes from the account's active sub-user (getActive_suid), not from the user
        // argument. It falls back to 70 kg when that sub-user has no stored weight.
        double weight = 70;
        if (wi != null) {
            weight = wi.getWeight_kg();
        }

        ICUserInfo userInfo = new ICUserInfo();

        userInfo.userIndex = 1;
        // Sex code 0 means male. Any other code means female.
        userInfo.sex = user.getSex() == 0 ? ICConstant.ICSexType.ICSexTypeMale : ICConstant.ICSexType.ICSexTypeFemal;
        // People-type 0 means normal. Any other value means sportsman, which is broader than
        // getSdkUer, where only 1 means sportsman.
        if (user.getPeople_type() == 0) {
            userInfo.peopleType = ICConstant.ICPeopleType.ICPeopleTypeNormal;
        } else {
            userInfo.peopleType = ICConstant.ICPeopleType.ICPeopleTypeSportman;
        }
        userInfo.bfaType = ICConstant.ICBFAType.valueOf(loginInfo.getBfa_type());
        userInfo.height = user.getHeight();
        userInfo.weight = weight;
        userInfo.age = CalcAge.getAge(user.getBirthday());
        userInfo.rulerUnit = ICConstant.ICRulerUnit.ICRulerUnitCM;

        // Stays kg when the account's weight-unit code is not 0 to 3.
        ICConstant.ICWeightUnit weightUnit = ICConstant.ICWeightUnit.ICWeightUnitKg;
        // Ruler code 0 gives cm and 1 gives inch. Any other code keeps the cm set just above.
        switch (loginInfo.getRuler_unit()) {
            case 0:
                userInfo.rulerUnit = ICConstant.ICRulerUnit.ICRulerUnitCM;
                break;
            case 1:
                userInfo.rulerUnit = ICConstant.ICRulerUnit.ICRulerUnitInch;
                break;
        }

        userInfo.kitchenUnit = ICConstant.ICKitchenScaleUnit.ICKitchenScaleUnitG;
        switch (loginInfo.getWeight_unit()) {
            case 0:
                weightUnit = ICConstant.ICWeightUnit.ICWeightUnitKg;
                break;
            case 1:
                weightUnit = ICConstant.ICWeightUnit.ICWeightUnitJin;
                break;
            case 2:
                weightUnit = ICConstant.ICWeightUnit.ICWeightUnitLb;
                break;
            case 3:
                weightUnit = ICConstant.ICWeightUnit.ICWeightUnitSt;
                break;
        }
        userInfo.weightUnit = weightUnit;
        Timber.e("userInfo: " + userInfo.toString());
        Log.i("wlmgr", userInfo.toString());
        ICDeviceManager.shared().updateUserInfo(userInfo);
        // Only reached after the SDK call, so the flag is cleared only when a profile was actually
        // sent.
        SPUtils.getInstance().put("is_need_sync", false);
    }

    /**
     * 添加设备
     *
     * @param device
     */
    public void addDevice(ICDevice device) {
        // Wraps the single device in a list so it uses the same path as addDevices.
        ArrayList<ICDevice> devices = new ArrayList<ICDevice>();
        devices.add(device);
        addDevices(devices);
    }

    /**
     * 添加设备
     *
     * @param devices
     */
    public void addDevices(List<ICDevice> devices) {
        Log.i(TAG, "添加设备 ");
        // Does nothing for a null or empty list, so no SDK call is made.
        if (devices == null || devices.size() == 0) return;
        // The per-device result is only logged. Callers get no success or failure signal.
        getIcDeviceManager().addDevices(devices, (device, code) -> {
            if (device != null) {
                Log.i(TAG, "添加设备 " + device.getMacAddr() + " code=" + String.valueOf(code));
            }

        });
    }


    /**
     * 删除设备
     *
     * @param device
     */
    public void removeDevice(ICDevice device) {
        // Wraps the single device in a list and delegates to removeDevices.
        ArrayList<ICDevice> devices = new ArrayList<>();
        devices.add(device);
        removeDevices(devices);
    }


    public void removeDevices(List<ICDevice> devices) {
        Log.i(TAG, "删除设备 ");
        // Does nothing for a null or empty list.
        if (devices == null || devices.size() == 0) return;
        for (ICDevice device : devices) {
            // The MACs are dropped from the connected set before the SDK call, so getConnectedList
            // stops listing them right away, whatever the SDK reports back.
            connectedDevices.remove(device.macAddr);
        }

        getIcDeviceManager().removeDevices(devices, (device, code) -> Log.i(TAG, "删除设备 " + device.getMacAddr() + " code=" + String.valueOf(code)));
    }

    /**
     * Adds the listener only if no registered listener is equal to it, so registering twice still
     * gives one callback per event.
     */
    public void addDataDelegate(WLDMDataDelegate dataDelegate) {
        boolean containFlag = false;
        for (WLDMDataDelegate delegate : dataDelegates) {
            if (delegate.equals(dataDelegate)) {
                containFlag = true;
                break;
            }
        }
        if (!containFlag) {
            dataDelegates.add(dataDelegate);
        }
    }

    /**
     * Same rule for ruler listeners: adding one that is already registered does nothing.
     */
    public void addRulerData(WLDMRulerDataDelegate dataDelegate) {
        boolean containFlag = false;
        for (WLDMRulerDataDelegate delegate : rulerData) {
            if (delegate.equals(dataDelegate)) {
                containFlag = true;
                break;
            }
        }
        if (!containFlag) {
            rulerData.add(dataDelegate);
        }
    }

    /**
     * Removing a ruler listener that is not registered does nothing.
     */
    public void removeRulerData(WLDMRulerDataDelegate dataDelegate) {
        boolean containFlag = false;
        for (WLDMRulerDataDelegate delegate : rulerData) {
            if (delegate.equals(dataDelegate)) {
                containFlag = true;
                break;
            }
        }
        if (containFlag) {
            rulerData.remove(dataDelegate);
        }
    }


    /**
     * 移除数据代理
     *
     * @param dataDelegate
     */
    public void removeDataDelegate(WLDMDataDelegate dataDelegate) {
        // Removing a data listener that is not registered does nothing.
        boolean containFlag = false;
        for (WLDMDataDelegate delegate : dataDelegates) {
            if (delegate.equals(dataDelegate)) {
                containFlag = true;
                break;
            }
        }
        if (containFlag) {
            dataDelegates.remove(dataDelegate);
        }
    }

    /**
     * 添加状态代理
     *
     * @param bleStateDelegate
     */
    public void addBleStateDelegate(WLDMBleStateDelegate bleStateDelegate) {
        // Bluetooth-state listeners follow the same no-duplicate rule.
        boolean containFlag = false;
        for (WLDMBleStateDelegate delegate : bleStateDelegates) {
            if (delegate.equals(bleStateDelegate)) {
                containFlag = true;
                break;
            }
        }
        if (!containFlag) {
            bleStateDelegates.add(bleStateDelegate);
        }
    }

    /**
     * 移除状态代理
     *
     * @param bleStateDelegate
     */
    public void removeBleStateDelegate(WLDMBleStateDelegate bleStateDelegate) {
        boolean containFlag = false;
        for (WLDMBleStateDelegate delegate : bleStateDelegates) {
            if (delegate.equals(bleStateDelegate)) {
                containFlag = true;
                break;
            }
        }
        if (containFlag) {
            bleStateDelegates.remove(bleStateDelegate);
        }
    }

    /**
     * 添加设备连接状态代理
     *
     * @param connectStateDelegate
     */
    public void addConnectStateDelegate(WLDMConnectStateDelegate connectStateDelegate) {
        // Connection listeners follow the same no-duplicate rule.
        boolean containFlag = false;
        for (WLDMConnectStateDelegate delegate : connectStateDelegates) {
            if (delegate.equals(connectStateDelegate)) {
                containFlag = true;
                break;
            }
        }
        if (!containFlag) {
            connectStateDelegates.add(connectStateDelegate);
        }
    }

    /**
     * 移除设备连接状态代理
     *
     * @param connectStateDelegate
     */
    public void removeConnectStateDelegate(WLDMConnectStateDelegate connectStateDelegate) {
        boolean containFlag = false;
        for (WLDMConnectStateDelegate delegate : connectStateDelegates) {
            if (delegate.equals(connectStateDelegate)) {
                containFlag = true;
                break;
            }
        }
        if (containFlag) {
            connectStateDelegates.remove(connectStateDelegate);
        }
    }

    /**
     * 添加初始化代理
     *
     * @param initDelegate
     */
    public void addInitDelegate(WLDMInitDelegate initDelegate) {
        // Init listeners follow the same no-duplicate rule. A listener added after onInitFinish
        // has fired does not get the earlier result.
        boolean containFlag = false;
        for (WLDMInitDelegate delegate : initDelegates) {
            if (delegate.equals(initDelegate)) {
                containFlag = true;
                break;
            }
        }
        if (!containFlag) {
            initDelegates.add(initDelegate);
        }
    }

    /**
     * 移除初始化代理
     *
     * @param initDelegate
     */
    public void removeInitDelegate(WLDMInitDelegate initDelegate) {
        boolean containFlag = false;
        for (WLDMInitDelegate delegate : initDelegates) {
            if (delegate.equals(initDelegate)) {
                containFlag = true;
                break;
            }
        }
        if (containFlag) {
            initDelegates.remove(initDelegate);
        }
    }


    /**
     * init
     *
     * @param isSucc 是否成功
     */
    @Override
    public void onInitFinish(boolean isSucc) {
        // A failed init leaves isInit false, so a later initSdk call tries again.
        isInit = isSucc;
        if (isSucc) {
            // The SDK log path is set up only after a successful init.
            ICALogFileUnit.initSDKLogPath();
        }
        String version = WLDeviceMgr.shared().getIcDeviceManager().version();
        Log.i(TAG, "SDK初始化：" + version);

        Timber.e("SDK初始化结果：。。" + isSucc);

        // Every init listener is told the result, whether it succeeded or failed.
        for (WLDMInitDelegate delegate : initDelegates) {
            delegate.onDMInit(isSucc);
        }
    }

    /**
     * 蓝牙状态改变回调
     *
     * @param state
     */
    @Override
    public void onBleState(ICConstant.ICBleState state) {

        Log.i(TAG, "蓝牙状态" + state.toString());
        Timber.e(TAG + "蓝牙状态" + state.toString());
        // Stored so that isEnableBle reflects the latest state.
        bleState = state;
        WLConstant.WLBleState wlState;
        if (state == ICConstant.ICBleState.ICBleStatePoweredOn) {
            wlState = WLConstant.WLBleState.On;
        } else if (state == ICConstant.ICBleState.ICBleStatePoweredOff) {
            wlState = WLConstant.WLBleState.Off;
            // When Bluetooth powers off, the connected set is replaced with an empty one, because
            // no device can still be connected.
            connectedDevices = new LinkedHashSet<>();
        } else {
            // Any state other than on or off is reported as UnAuth, and the connected set is kept.
            wlState = WLConstant.WLBleState.UnAuth;
        }

        // Listeners receive the mapped app state, not the SDK enum.
        for (WLDMBleStateDelegate delegate : bleStateDelegates) {
            delegate.onDMBleState(wlState);
        }
    }

    /**
     * 设备连接状态改变回调
     *
     * @param device
     * @param state
     */
    @Override
    public void onDeviceConnectionChanged(ICDevice device, ICConstant.ICDeviceConnectState state) {
        // Calls device.getMacAddr() without a null check, so the SDK must always pass a device.
        Log.i(TAG, "设备 " + device.getMacAddr() + " 状态: " + state);
        Timber.e("设备 " + state.toString());
        // Any state other than Connected is treated as disconnected.
        WLConstant.WLConnectState wlState = WLConstant.WLConnectState.Disconnected;
        if (state == ICConstant.ICDeviceConnectState.ICDeviceConnectStateConnected) {
            wlState = WLConstant.WLConnectState.Connnected;
            // Keeps connectedDevices in step with the SDK so getConnectedList is current.
            connectedDevices.add(device.macAddr);
        } else {
            connectedDevices.remove(device.macAddr);
        }
        // Listeners get a new WLDMDevice that carries only the MAC address.
        WLDMDevice wld = new WLDMDevice();
        wld.setMac(device.getMacAddr());
        for (WLDMConnectStateDelegate delegate : connectStateDelegates) {
            delegate.onDMConnectState(wld, wlState);
        }
    }

    @Override
    public void onReceiveWeightData(ICDevice device, ICWeightData weightData) {
        Log.i(TAG, "设备 " + device.getMacAddr() + " 收到体重数据: " + weightData.weight_kg + " 阻抗" + weightData.imp + "  是否稳定:" + weightData.isStabilized);
        Timber.e(TAG + "  阻抗   " + weightData.isStabilized + " onReceiveWeightData：");
        // Any scale that sends weight data is counted as connected, even if no connection callback
        // arrived, which covers broadcast scales.
        connectedDevices.add(device.macAddr);
        WLDMDevice wld = new WLDMDevice();
        wld.setMac(device.getMacAddr());
        // Copies the SDK record field by field into the app's own type, so listeners never see the
        // SDK object. A field added to ICWeightData is not passed on unless it is copied here.
        WLWeightData wlData = new WLWeightData();
        wlData.bmi = weightData.bmi;
        wlData.data_calc_type = weightData.data_calc_type;
        wlData.bmr = weightData.bmr;
        wlData.bodyFatPercent = weightData.bodyFatPercent;
        wlData.boneMass = weightData.boneMass;
        wlData.imp = weightData.imp;
        wlData.moisturePercent = weightData.moisturePercent;
        wlData.musclePercent = weightData.musclePercent;
        wlData.physicalAge = weightData.physicalAge;
        wlData.proteinPercent = weightData.proteinPercent;
        wlData.subcutaneousFatPercent = weightData.subcutaneousFatPercent;
        wlData.visceralFat = weightData.visceralFat;
        wlData.weight_kg = weightData.weight_kg;
        wlData.weight_lb = weightData.weight_lb;
        wlData.weight_g = weightData.weight_g;
        wlData.smPercent = weightData.smPercent;
        wlData.kg_scale_division = weightData.kg_scale_division;
        wlData.lb_scale_division = weightData.lb_scale_division;
        wlData.temperature = weightData.temperature;
        wlData.time = weightData.time;
        wlData.isStabilized = weightData.isStabilized;
        wlData.bfa_type = weightData.bfa_type;
        // Each live reading is passed on as is, with no duplicate filter and no impedance check.
        for (WLDMDataDelegate delegate : dataDelegates) {
            delegate.onReceiveWeightData(wld, wlData);
        }
    }


    /**
     * History record times already passed to listeners. Only the exact same time value is treated
     * as a repeat, and entries are never removed.
     */
    private final HashSet<Integer> times = new HashSet<>();

    @Override
    public void onReceiveWeightHistoryData(ICDevice device, ICWeightHistoryData weightHistoryData) {

        LogUtil.logV(TAG, "onReceiveWeightHistoryData() mac:" + device.macAddr + " weight_kg:" + weightHistoryData.weight_kg + " time:" + weightHistoryData.time + " imp:" + weightHistoryData.imp);
        // Current time in seconds, to match the unit of the record timestamps.
        long curTimeLong = System.currentTimeMillis() / 1000;
        // Drops records stamped more than one hour in the future or older than the fixed lower
        // bound. Example: with now = 1,700,000,000, a record at 1,700,003,601 is dropped and one
        // at 1,700,003,600 is kept.
        if (weightHistoryData.getTime() > curTimeLong + 60 * 60 || weightHistoryData.getTime() < 1483200000) {  //1483200000  20170101
            LogUtil.logV(TAG, "onReceiveWeightHistoryData() time out of range   time:" + weightHistoryData.time);
            return;
        }

        // Changes the SDK's record in place, so listeners see imp 0 for any impedance of 2000 or
        // more. The other body-composition fields are not cleared here, unlike in checkImp.
        if (weightHistoryData.imp >= 2000) {
            weightHistoryData.imp = 0;
        }

        // Records with a weight of 0.01 kg or less, or with a time already in the times set, are
        // dropped without being logged.
        if (dataDelegates != null && weightHistoryData.weight_kg > 0.01d && !times.contains(weightHistoryData.time)) {
            // The time is recorded before the listeners run, so the same record arriving again
            // during dispatch is still filtered out.
            times.add(weightHistoryData.time);
            for (WLDMDataDelegate delegate : dataDelegates) {
                delegate.onRecHistoryData(device, weightHistoryData);
            }
        }

    }

    //收到设备信息数据
    @Override
    public void onReceiveDeviceInfo(ICDevice device, ICDeviceInfo deviceInfo) {
        // Reads the model first, but the sound settings below are saved even when the model is
        // empty.
        String strModel = deviceInfo.getModel();

        // Only scale device info can carry sound settings, and they are kept only when at least
        // one language is listed.
        if (deviceInfo instanceof ICScaleDeviceInfo) {
            ICScaleDeviceInfo info = (ICScaleDeviceInfo) deviceInfo;
            if (info.icScaleSoundSettingData != null &&
                    info.icScaleSoundSettingData.getListSoundSupportLanguage().size() > 0) {
                LogUtil.logV(TAG, "SDK回调保存语音配置" + info.icScaleSoundSettingData.toString());
                //SDK回调保存语音配置
                ICMDeviceManager.getInstance().putScaleSoundData(device.macAddr, info.icScaleSoundSettingData);
            }
        }

        // From here on, device info without a model, MAC, firmware or hardware version is ignored
        // and never reaches listeners.
        if (TextUtils.isEmpty(strModel)) {
            return;
        }
        LogUtil.logV(TAG, "onReceiveDeviceInfo()  +strModel: " + strModel);
        if (TextUtils.isEmpty(device.getMacAddr()) || TextUtils.isEmpty(device.getMacAddr()) || TextUtils.isEmpty(deviceInfo.getFirmwareVer())
                || TextUtils.isEmpty(deviceInfo.getHardwareVer())) {
            //没有拿到固件的设备为过滤设备 不处理

            return;
        }
        // Uses the platform's default charset. A firmware string that begins with a zero byte is
        // treated as invalid and skipped.
        byte[] firmwareBytes = deviceInfo.getFirmwareVer().getBytes();
        if (firmwareBytes != null && firmwareBytes.length > 0 && firmwareBytes[0] == 0) {
            return;
        }
        // Only devices already stored in the local database are updated. Info for an unknown MAC
        // is dropped.
        DeviceInfo deviceInfoTemp = GreenDaoManager.loadDeviceByMac(device.getMacAddr());
        if (deviceInfoTemp == null) {
            return;
        }

        // The stored row gets the reported model and versions, is saved, and then goes to
        // listeners with the SDK info.
        deviceInfoTemp.setModel(strModel);
        deviceInfoTemp.setFirmware_ver(deviceInfo.getFirmwareVer());
        deviceInfoTemp.setHardware_ver(deviceInfo.getHardwareVer());
        GreenDaoManager.saveOrUpdateDevice(deviceInfoTemp);
        for (WLDMDataDelegate delegate : dataDelegates) {
            delegate.onReceiveDeviceInfo(device, deviceInfo, deviceInfoTemp);
        }
    }

    @Override
    public void onReceiveRulerData(ICDevice device, ICRulerData data) {
        // Live ruler readings are passed on without time or duplicate filtering.
        for (WLDMRulerDataDelegate delegate : rulerData) {
            delegate.onReceiveRulerData(device, data);
        }
    }

    @Override
    public void onReceiveRulerHistoryData(ICDevice device, ICRulerData data) {
        Timber.e("onReceiveRulerHistoryData " + data.distance_cm + "时间 " + data.time);
        // Same time window as for weight history: no later than one hour ahead and no earlier than
        // the fixed lower bound.
        long curTimeLong = System.currentTimeMillis() / 1000;

        if (data.getTime() > curTimeLong + 60 * 60 || data.getTime() < 1483200000) {  //1483200000  20170101
            return;
        }
        // The list is created again if missing, so the check below never runs on null.
        if (timeList == null) {
            timeList = new ArrayList<>();
        }
        // A ruler history record whose time matches one already passed on is ignored.
        if (timeList.contains(String.valueOf(data.time))) {
            return;
        }
        timeList.add(String.valueOf(data.time));

        for (WLDMRulerDataDelegate delegate : rulerData) {
            delegate.onReceiveRulerHistoryData(device, data);
        }

    }

    @Override
    public void onReceiveWeightCenterData(ICDevice device, ICWeightCenterData weightCenterData) {
        Log.i(TAG, "  onReceiveWeightCenterData  ");
        Timber.e(TAG + "  onReceiveWeightCenterData");
        // Centre-of-gravity data is passed to the weight listeners without filtering.
        for (WLDMDataDelegate delegate : dataDelegates) {
            delegate.onReceiveWeightCenterData(device, weightCenterData);
        }
    }

    @Override
    public void onReceiveWeightUnitChanged(ICDevice device, ICConstant.ICWeightUnit unit) {
        // A null unit is still passed to listeners. Only the log line is skipped.
        if (unit != null) {
            Log.i(TAG, unit.getValue() + "  onReceiveWeightUnitChanged  ");
        }
        for (WLDMDataDelegate delegate : dataDelegates) {
            // When the stored language is "ko", no listener is told about scale unit changes. The
            // preference is read again for each listener.
            if (!"ko".equals(SPUtils.getInstance().getString("language"))) {
                delegate.onReceiveUnit(device, unit);
            }
        }
    }

    @Override
    public void onReceiveRulerUnitChanged(ICDevice device, ICConstant.ICRulerUnit unit) {
        Log.i(TAG, "收到围度单位变化-->" + device.getMacAddr() + " ->" + unit);
        // Read once before the loop. As with weight units, a "ko" language setting blocks ruler
        // unit updates for every listener.
        String lang = SPUtils.getInstance().getString("language");
        for (WLDMRulerDataDelegate delegate : rulerData) {
            if (!"ko".equals(lang)) {
                delegate.onReceiveRulerUnitChanged(device, unit);
            }
        }
    }

    @Override
    public void onReceiveRulerMeasureModeChanged(ICDevice device, ICConstant.ICRulerMeasureMode measureMode) {
        // Measure-mode changes go to every ruler listener without filtering.
        for (WLDMRulerDataDelegate delegate : rulerData) {
            delegate.onReceiveRulerMeasureModeChanged(device, measureMode);
        }
    }

    @Override
    public void onReceiveCoordData(ICDevice device, ICCoordData coordData) {

    }

    @Override
    public void onReceiveMeasureStepData(ICDevice device, ICConstant.ICMeasureStep step, Object data) {
        // Any null argument stops the event before it reaches listeners or the connected set.
        if (device == null || step == null || data == null) {
            return;
        }

        LogUtil.logV(TAG, "onReceiveMeasureStepData()  mac:" + device.getMacAddr() + " ICMeasureStep" + step.name());
        // The detailed log applies only to weight payloads. Other payload types are passed on
        // without it.
        if (data instanceof ICWeightData) {
            ICWeightData weightData = (ICWeightData) data;
            LogUtil.logV(TAG, "onReceiveMeasureStepData() mac:" + device.getMacAddr()
                    + " time:" + weightData.getTime() + " weight_kg:" + weightData.getWeight_kg() + " Bfa:" + weightData.getBfa_type() + " Electrode:" + weightData.getElectrode()  //电极阻抗
                    + " BMI:" + weightData.getBmi() + " BFR:" + weightData.getBodyFatPercent()
                    + " imp:" + weightData.getImp() + " 是否稳定:" + weightData.isStabilized);
        }

        // A device that sends measurement steps is counted as connected.
        connectedDevices.add(device.macAddr);

        // At the final step the payload is cast to ICWeightData and cleaned in place before any
        // listener sees it.
        if (step.equals(ICConstant.ICMeasureStep.ICMeasureStepMeasureOver)) {
            checkImp((ICWeightData) data);
        }

        // Every data listener receives the step and payload, including the cleaned final reading.
        for (WLDMDataDelegate delegate : dataDelegates) {
            delegate.onReceiveMeasureStepData(device, step, data);
        }
    }

    /**
     * Clears the body-composition results of a stable reading whose impedance is 2000 or more, and
     * keeps the weight itself. Example: a stable reading with imp 2500 and 22% body fat reaches
     * listeners with bodyFatPercent 0, imp 0 and its weight unchanged.
     */
    private void checkImp(ICWeightData data) {
        // Unstable readings and readings with impedance below 2000 are left untouched.
        if (!data.isStabilized || data.imp < 2000) {
            return;
        }
        data.bmr = 0;
        data.bodyFatPercent = 0;
        data.boneMass = 0;
        data.imp = 0;
        data.hr = 0;
        data.moisturePercent = 0;
        data.musclePercent = 0;
        data.physicalAge = 0;
        data.proteinPercent = 0;
        data.subcutaneousFatPercent = 0;
        data.visceralFat = 0;
        data.smPercent = 0;
    }

    /**
     * Kitchen scale and skip-rope events are accepted and dropped, so listeners never hear about
     * them.
     */
    @Override
    public void onReceiveKitchenScaleData(ICDevice icDevice, ICKitchenScaleData icKitchenScaleData) {

    }

    @Override
    public void onReceiveKitchenScaleUnitChanged(ICDevice icDevice, ICConstant.ICKitchenScaleUnit icKitchenScaleUnit) {

    }

    @Override
    public void onReceiveHistorySkipData(ICDevice device, ICSkipData skipData) {

    }

    @Override
    public void onReceiveSkipData(ICDevice device, ICSkipData skipData) {

    }


    /**
     * Battery, debug, heart-rate, RSSI, upgrade, node, Wi-Fi and user-info callbacks are also
     * ignored here.
     */
    @Override
    public void onReceiveBattery(ICDevice device, int battery, Object data) {
    }

    @Override
    public void onReceiveDebugData(ICDevice device, int type, Object data) {
    }

    @Override
    public void onReceiveHR(ICDevice device, int hr) {

    }

    @Override
    public void onReceiveRSSI(ICDevice device, int rssi) {

    }

    @Override
    public void onReceiveUpgradePercent(ICDevice device, ICConstant.ICUpgradeStatus status, int percent) {

    }

    @Override
    public void onNodeConnectionChanged(ICDevice nodeDevice, int mainIndex, ICConstant.ICDeviceConnectState state) {

    }

    @Override
    public void onReceiveConfigWifiResult(ICDevice device, ICConstant.ICConfigWifiState state) {

    }


    @Override
    public void onReceiveUserInfo(ICDevice device, ICUserInfo info) {

    }

    @Override
    public void onReceiveUserInfoList(ICDevice device, List<ICUserInfo> list) {

    }


    /**
     * 扫描设备
     *
     * @param scanDelegate
     */
    public void startScan(WLScanDelegate scanDelegate) {

        // Loads the name-mapping JSON from preferences only once. If the first load gives null, it
        // is tried again on the next scan.
        if (configMap == null) {
            configMap = GsonUtil.jsonToStrMap(SPUtils.getInstance().getString("configMap"));
        }
        // A scan that is already running is stopped first, so only the newest listener gets
        // results.
        if (this.scanDelegate != null) { // 已在扫描先停止扫描
            stopScan();
        }
        // Returns without scanning when the adapter is off or missing, leaving scanDelegate
        // unchanged.
        if (!isBluetoothAvailable()) { // 蓝牙不可用
            return;
        }

        Timber.e("开始扫描。。");
        // Set before the SDK scan starts, so results from this scan go to this listener.
        this.scanDelegate = scanDelegate;
        Log.i(TAG, "开始扫描");
        // Each hit is turned into a new DeviceInfo, not yet saved, with a display name, MAC, RSSI,
        // numeric communication and device types, and a JSON extension that lists the device's
        // functions.
        getIcDeviceManager().scanDevice(info -> {
            DeviceInfo tmp_deviceInfo = new DeviceInfo();
            tmp_deviceInfo.setName("Body scale");
            // An advertised name found in configMap replaces the default "Body scale" label.
            if (null != configMap && configMap.keySet().contains(info.getName())) {
                tmp_deviceInfo.setName(configMap.get(info.getName()));
            }
            Log.i(TAG, "-扫描到" + info.getMacAddr());
            Timber.e("-扫描到" + info.getMacAddr());
            tmp_deviceInfo.setMac(info.getMacAddr());
            tmp_deviceInfo.setRssi(info.getRssi());

            // Connect and any unknown communication type map to 1. Only broadcast maps to 0.
            switch (info.getCommunicationType()) {
                case ICDeviceCommunicationTypeConnect:
                    tmp_deviceInfo.setCommunication_type(1);
                    break;
                case ICDeviceCommunicationTypeBroadcast:
                    tmp_deviceInfo.setCommunication_type(0);
                    break;
                default:
                    tmp_deviceInfo.setCommunication_type(1);
            }

            // SDK device types map to stored codes: unknown -1, weight 0, fat 2, fat with
            // temperature 3, ruler 4, balance 5, kitchen 6, height ruler 7. Types not listed leave
            // the device type unset.
            switch (info.getType()) {
                case ICDeviceTypeUnKnown:
                    tmp_deviceInfo.setDevice_type(-1);
                    break;
                case ICDeviceTypeWeightScale:
                    tmp_deviceInfo.setDevice_type(0);
                    break;
                case ICDeviceTypeFatScale:
                    tmp_deviceInfo.setDevice_type(2);
                    break;
                case ICDeviceTypeFatScaleWithTemperature:
                    tmp_deviceInfo.setDevice_type(3);
                    break;
                case ICDeviceTypeKitchenScale:
                    tmp_deviceInfo.setDevice_type(6);
                    break;
                // Rulers always use their advertised name, which overrides any configMap label.
                case ICDeviceTypeRuler:
                    tmp_deviceInfo.setName(info.getName());
                    if (info.getSubType() == ICConstant.ICDeviceSubType.ICDeviceSubTypeHeight) {
                        tmp_deviceInfo.setDevice_type(7);
                    } else {
                        tmp_deviceInfo.setDevice_type(4);
                    }
                    break;
                case ICDeviceTypeBalance:
                    tmp_deviceInfo.setDevice_type(5);
                    break;
            }
            // Function flags go through ICMDeviceManager and are stored as JSON in ext_data.
            DeviceExtInfo ext_dev = new DeviceExtInfo();
            ext_dev.setDeviceFunctions(ICMDeviceManager.getInstance().getDeviceFunctionsIntArray(info.getDeviceFunctions()));
            tmp_deviceInfo.setExt_data(GsonUtil.beanToJson(ext_dev));
            Log.e(TAG, info.getMacAddr());
            // Hits that arrive after stopScan has cleared the listener are dropped.
            if (this.scanDelegate != null) {
                this.scanDelegate.onScanResult(tmp_deviceInfo);
            }
        });

    }


    /**
     * 停止扫描设备
     */
    public void stopScan() {
        // Does nothing when no scan is running.
        if (scanDelegate == null) { // 没有扫描无需停止
            return;
        }
        // When Bluetooth is unavailable the SDK is not told to stop, and scanDelegate stays set.
        // The next startScan then calls stopScan again.
        if (isBluetoothAvailable()) {
            Log.i(TAG, "stopLeScan: 停止扫描");
            getIcDeviceManager().stopScan();
            scanDelegate = null;
        }
    }

    // 设置单位
    public void setWeightUint(String mac, int unit) {
        Log.i("setWeightUint", "setWeightUint");
        // Builds a bare ICDevice that carries only the MAC address, so the device does not need to
        // be looked up first.
        ICDevice ic = new ICDevice();
        ic.setMacAddr(mac);

        // Unit codes are the same as the account's weight-unit codes: 0 kg, 1 jin, 2 lb, 3 st. Any
        // other code sets kg.
        switch (unit) {
            case 0:
                Log.i("AicareBleConfig", "设置单位kg");
                WLDeviceMgr.shared().getIcDeviceManager().getSettingManager().setScaleUnit(ic, ICConstant.ICWeightUnit.ICWeightUnitKg, this);
                break;
            case 1:
                Log.i("AicareBleConfig", "设置单位jin");
                WLDeviceMgr.shared().getIcDeviceManager().getSettingManager().setScaleUnit(ic, ICConstant.ICWeightUnit.ICWeightUnitJin, this);
                break;
            case 2:
                Log.i("AicareBleConfig", "设置单位lb");
                WLDeviceMgr.shared().getIcDeviceManager().getSettingManager().setScaleUnit(ic, ICConstant.ICWeightUnit.ICWeightUnitLb, this);
                break;
            case 3:
                Log.i("AicareBleConfig", "设置单位st");
                WLDeviceMgr.shared().getIcDeviceManager().getSettingManager().setScaleUnit(ic, ICConstant.ICWeightUnit.ICWeightUnitSt, this);

                break;
            default:
                WLDeviceMgr.shared().getIcDeviceManager().getSettingManager().setScaleUnit(ic, ICConstant.ICWeightUnit.ICWeightUnitKg, this);
                break;
        }
    }

    /**
     * The result of each unit change from setWeightUint is logged and not passed on to anyone.
     */
    @Override
    public void onCallBack(ICConstant.ICSettingCallBackCode code) {
        Log.i("更新", code.toString());
    }

    /**
     * Asks the system adapter directly instead of using the cached bleState, so it is correct even
     * before the SDK's first onBleState callback.
     */
    public static boolean isBluetoothAvailable() {
        Timber.e("isBluetoothAvailable。。");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Returns false when there is no adapter, when the adapter is disabled, or when its state
        // is not fully on.
        if (adapter == null || !adapter.isEnabled() || adapter.getState() != BluetoothAdapter.STATE_ON) {
            return false;
        }
        return true;
    }

    /**
     * Builds one SDK user entry for setUserList, with the given userIndex.
     */
    private ICUserInfo getSdkUer(User user, WeightInfo wi, AccountInfo mAccountInfo, int index) {

        ICUserInfo userInfo = new ICUserInfo();

        userInfo.userIndex = index;
        // Defaults to female, and only sex code 0 switches it to male.
        userInfo.sex = ICConstant.ICSexType.ICSexTypeFemal;
        if (user.getSex() == 0) {
            userInfo.sex = ICConstant.ICSexType.ICSexTypeMale;
        }
        // Defaults to normal, and only people-type 1 switches it to sportsman.
        userInfo.peopleType = ICConstant.ICPeopleType.ICPeopleTypeNormal;
        if (user.getPeople_type() == 1) {
            userInfo.peopleType = ICConstant.ICPeopleType.ICPeopleTypeSportman;
        }

        userInfo.bfaType = ICConstant.ICBFAType.valueOf(mAccountInfo.getBfa_type());
        userInfo.height = user.getHeight();
        // Users with no stored weight are sent with weight 0, not with the 70 kg used by
        // updateUserInfo.
        if (wi != null) {
            userInfo.weight = wi.getWeight_kg();
        } else {
            userInfo.weight = 0;
        }

        userInfo.age = CalcAge.getAge(user.getBirthday());

        // Ruler code 1 gives inch. Any other code keeps cm.
        userInfo.rulerUnit = ICConstant.ICRulerUnit.ICRulerUnitCM;
        if (mAccountInfo.getRuler_unit() == 1) {
            userInfo.rulerUnit = ICConstant.ICRulerUnit.ICRulerUnitInch;
        }
        userInfo.kitchenUnit = ICConstant.ICKitchenScaleUnit.ICKitchenScaleUnitG;

        // Only codes 0 to 3 set a weight unit here. For any other code, weightUnit keeps
        // whatever ICUserInfo starts with.
        switch (mAccountInfo.getWeight_unit()) {
            case 0:
                userInfo.weightUnit = ICConstant.ICWeightUnit.ICWeightUnitKg;
                break;
            case 1:
                userInfo.weightUnit = ICConstant.ICWeightUnit.ICWeightUnitJin;
                break;
            case 2:
                userInfo.weightUnit = ICConstant.ICWeightUnit.ICWeightUnitLb;
                break;
            case 3:
                userInfo.weightUnit = ICConstant.ICWeightUnit.ICWeightUnitSt;
                break;
            default:
        }

        return userInfo;

    }


    /**
     * 设置语音配置
     *
     * @param mac
     * @param data
     */
    public void setScaleSoundsSetting(String mac, ICScaleSoundSettingData data) {
        // If the MAC or the data is null, nothing is sent.
        if (mac != null && data != null) {
            ICDevice ic = new ICDevice();
            ic.setMacAddr(mac);
            LogUtil.logV(TAG, "setScaleSoundsSetting " + data);
            // The settings result is only logged through an anonymous callback, so callers get no
            // success or failure signal.
            WLDeviceMgr.shared().getIcDeviceManager().getSettingManager().setScaleSoundSetting(ic, data, new ICDeviceManagerSettingManager.ICSettingCallback() {
                @Override
                public void onCallBack(ICConstant.ICSettingCallBackCode code) {
                    LogUtil.logV(TAG, "setScaleSoundsSetting " + code.name());
                }
            });
        }

    }


}
