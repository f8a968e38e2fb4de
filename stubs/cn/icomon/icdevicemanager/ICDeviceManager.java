/*
 * Keeps two sets of MAC addresses, the devices the app has added and those now connected, and ties
 * them to the simulator's devices in range. The simulator calls the package-private hooks
 * (deviceInRange, deviceGone, weigh, measure and the unit changes), which connect a device, report
 * it to a scan or store history for later. Every delegate and callback call goes through post onto
 * the main looper, so results arrive after the method that caused them has returned.
 */
package cn.icomon.icdevicemanager;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import cn.icomon.icdevicemanager.model.data.ICRulerData;
import cn.icomon.icdevicemanager.model.data.ICScaleSoundSettingData;
import cn.icomon.icdevicemanager.model.data.ICWeightData;
import cn.icomon.icdevicemanager.model.data.ICWeightHistoryData;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.device.ICDeviceInfo;
import cn.icomon.icdevicemanager.model.device.ICScaleDeviceInfo;
import cn.icomon.icdevicemanager.model.device.ICScanDeviceInfo;
import cn.icomon.icdevicemanager.model.device.ICUserInfo;
import cn.icomon.icdevicemanager.model.other.ICConstant;
import cn.icomon.icdevicemanager.model.other.ICDeviceManagerConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Stand-in for the device manager of the scale SDK (cn.icomon.icdevicemanager), which can't be
 * had. Instead of the Bluetooth radio it works with the simulated devices of ICDeviceSimulator:
 * a scan finds those in range that are not connected, an added device connects while it is in
 * range, and what is done with a connected device is reported to the delegate, on the main
 * thread, in the order that a real device sends it: connection, device information (with the
 * sound settings of a speaking scale), history kept while it was away, then live data.
 */
public class ICDeviceManager {

    public interface ScanCallBack {
        void onScanResult(ICScanDeviceInfo info);
    }

    public interface AddDeviceCallBack {
        void onCallBack(ICDevice device, ICConstant.ICAddDeviceCallBackCode code);
    }

    public interface RemoveDeviceCallBack {
        void onCallBack(ICDevice device, ICConstant.ICRemoveDeviceCallBackCode code);
    }

    private static ICDeviceManager instance;

    private ICDeviceManagerDelegate delegate;
    private ScanCallBack scanCallBack;
    private final Set<String> added = new LinkedHashSet<>();
    private final Set<String> connected = new LinkedHashSet<>();
    private ICUserInfo userInfo;
    private List<ICUserInfo> userList = Collections.emptyList();
    private final ICDeviceManagerSettingManager settingManager = new ICDeviceManagerSettingManager(this);
    private final ICBodyFatAlgorithmsManager bodyFatAlgorithmsManager = new ICBodyFatAlgorithmsManager();

    public static synchronized ICDeviceManager shared() {
        if (instance == null) {
            instance = new ICDeviceManager();
        }
        return instance;
    }

    public void setDelegate(ICDeviceManagerDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Reports the start-up as done, then the phone's Bluetooth state, now and on each change.
     */
    public void initMgrWithConfig(ICDeviceManagerConfig config) {
        if (config.context != null) {
            config.context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    tell(d -> d.onBleState(bleState()));
                }
            }, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        }
        tell(d -> d.onInitFinish(true));
        tell(d -> d.onBleState(bleState()));
    }

    public boolean isSupportBLE(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public String version() {
        // This gives a fixed word where the SDK gives its version number.
        return "stand-in";
    }

    /**
     * The stand-in keeps no log of its own.
     */
    public String getLogPath() {
        return "";
    }

    public ICDeviceManagerSettingManager getSettingManager() {
        return settingManager;
    }

    public ICBodyFatAlgorithmsManager getBodyFatAlgorithmsManager() {
        return bodyFatAlgorithmsManager;
    }

    /**
     * The user whose body composition the scales compute.
     */
    public void updateUserInfo(ICUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * The account's users; the first one is used until updateUserInfo names one.
     */
    public void setUserList(List<ICUserInfo> userList) {
        this.userList = new ArrayList<>(userList);
    }

    public void scanDevice(ScanCallBack callBack) {
        scanCallBack = callBack;
        for (ICDeviceSimulator.Device device : ICDeviceSimulator.inRange.values()) {
            if (!connected.contains(device.mac)) {
                report(device);
            }
        }
    }

    public void stopScan() {
        scanCallBack = null;
    }

    public void addDevices(List<ICDevice> devices, AddDeviceCallBack callBack) {
        for (ICDevice device : devices) {
            boolean isNew = added.add(device.macAddr);
            post(() -> callBack.onCallBack(device, isNew ? ICConstant.ICAddDeviceCallBackCode.ICAddDeviceCallBackCodeSuccess
                    : ICConstant.ICAddDeviceCallBackCode.ICAddDeviceCallBackCodeFailedAndExist));
            ICDeviceSimulator.Device inRange = ICDeviceSimulator.inRange.get(device.macAddr);
            if (inRange != null && !connected.contains(device.macAddr)) {
                connect(inRange);
            }
        }
    }

    public void removeDevices(List<ICDevice> devices, RemoveDeviceCallBack callBack) {
        for (ICDevice device : devices) {
            boolean known = added.remove(device.macAddr);
            if (connected.remove(device.macAddr)) {
                tell(d -> d.onDeviceConnectionChanged(device, ICConstant.ICDeviceConnectState.ICDeviceConnectStateDisconnected));
            }
            post(() -> callBack.onCallBack(device, known ? ICConstant.ICRemoveDeviceCallBackCode.ICRemoveDeviceCallBackCodeSuccess
                    : ICConstant.ICRemoveDeviceCallBackCode.ICRemoveDeviceCallBackCodeFailedAndNotExist));
        }
    }

    void deviceInRange(ICDeviceSimulator.Device device) {
        connected.remove(device.mac);
        if (added.contains(device.mac)) {
            connect(device);
        } else if (scanCallBack != null) {
            report(device);
        }
    }

    void deviceGone(ICDeviceSimulator.Device device) {
        if (connected.remove(device.mac)) {
            tell(d -> d.onDeviceConnectionChanged(icDevice(device), ICConstant.ICDeviceConnectState.ICDeviceConnectStateDisconnected));
        }
    }

    void weigh(ICDeviceSimulator.Device device, double kg, double imp) {
        long time = System.currentTimeMillis() / 1000;
        if (!connected.contains(device.mac)) {
            ICWeightHistoryData history = new ICWeightHistoryData();
            history.time = (int) time;
            history.weight_kg = kg;
            history.weight_lb = kg * 2.2046226;
            history.weight_g = (int) Math.round(kg * 1000);
            history.kg_scale_division = 10;
            history.lb_scale_division = 20;
            history.imp = imp;
            history.electrode = 4;
            history.bfa_type = user().bfaType;
            device.weightHistory.add(history);
            return;
        }
        ICDevice icDevice = icDevice(device);
        // The live readings climb to the weight while it settles.
        for (double part : new double[]{0.5, 0.9, 1.0}) {
            ICWeightData live = weightData(kg * part, time);
            tell(d -> d.onReceiveWeightData(icDevice, live));
            tell(d -> d.onReceiveMeasureStepData(icDevice, ICConstant.ICMeasureStep.ICMeasureStepMeasureWeightData, live));
        }
        ICWeightData stable = weightData(kg, time);
        stable.isStabilized = true;
        stable.imp = imp;
        ICWeightData result = bodyFatAlgorithmsManager.reCalcBodyFatWithWeightData(stable, user());
        tell(d -> d.onReceiveWeightData(icDevice, result));
        tell(d -> d.onReceiveMeasureStepData(icDevice, ICConstant.ICMeasureStep.ICMeasureStepMeasureOver, result));
    }

    void measure(ICDeviceSimulator.Device device, double cm) {
        ICRulerData data = new ICRulerData();
        data.isStabilized = true;
        data.time = System.currentTimeMillis() / 1000;
        data.distance = (int) Math.round(cm * 100);
        data.distance_cm = Math.round(cm * 10) / 10.0;
        data.distance_in = Math.round(cm / 2.54 * 10) / 10.0;
        data.precision_cm = 1;
        data.precision_in = 1;
        if (device.kind == ICDeviceSimulator.Kind.RULER) {
            data.mode = ICConstant.ICRulerMeasureMode.ICRulerMeasureModeGirth;
            data.partsType = device.partsType;
        } else {
            data.mode = ICConstant.ICRulerMeasureMode.ICRulerMeasureModeLength;
        }
        if (connected.contains(device.mac)) {
            tell(d -> d.onReceiveRulerData(icDevice(device), data));
        } else {
            device.rulerHistory.add(data);
        }
    }

    void weightUnitChanged(ICDeviceSimulator.Device device) {
        ICConstant.ICWeightUnit unit = device.weightUnit;
        if (connected.contains(device.mac)) {
            tell(d -> d.onReceiveWeightUnitChanged(icDevice(device), unit));
        }
    }

    void rulerUnitChanged(ICDeviceSimulator.Device device) {
        ICConstant.ICRulerUnit unit = device.rulerUnit;
        if (connected.contains(device.mac)) {
            tell(d -> d.onReceiveRulerUnitChanged(icDevice(device), unit));
        }
    }

    /**
     * The simulated device behind a handle, when it is connected.
     */
    ICDeviceSimulator.Device connectedDevice(ICDevice device) {
        return connected.contains(device.macAddr) ? ICDeviceSimulator.inRange.get(device.macAddr) : null;
    }

    void reset() {
        scanCallBack = null;
        added.clear();
        connected.clear();
        userInfo = null;
        userList = Collections.emptyList();
    }

    void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private void tell(Consumer<ICDeviceManagerDelegate> call) {
        post(() -> {
            if (delegate != null) {
                call.accept(delegate);
            }
        });
    }

    private void connect(ICDeviceSimulator.Device device) {
        connected.add(device.mac);
        ICDevice icDevice = icDevice(device);
        ICDeviceInfo info;
        if (device.kind == ICDeviceSimulator.Kind.SCALE) {
            ICScaleDeviceInfo scaleInfo = new ICScaleDeviceInfo();
            if (device.sound != null) {
                scaleInfo.icScaleSoundSettingData = copy(device.sound);
            }
            info = scaleInfo;
        } else {
            info = new ICDeviceInfo();
        }
        info.model = device.name;
        // The firmware and hardware versions are fixed strings here, whereas the SDK reports the
        // versions read from the device.
        info.firmwareVer = "1.0.0";
        info.hardwareVer = "1.0";
        tell(d -> d.onDeviceConnectionChanged(icDevice, ICConstant.ICDeviceConnectState.ICDeviceConnectStateConnected));
        tell(d -> d.onReceiveDeviceInfo(icDevice, info));
        for (ICWeightHistoryData history : device.weightHistory) {
            tell(d -> d.onReceiveWeightHistoryData(icDevice, history));
        }
        for (ICRulerData history : device.rulerHistory) {
            tell(d -> d.onReceiveRulerHistoryData(icDevice, history));
        }
        device.weightHistory.clear();
        device.rulerHistory.clear();
    }

    private void report(ICDeviceSimulator.Device device) {
        ScanCallBack callBack = scanCallBack;
        ICScanDeviceInfo info = new ICScanDeviceInfo();
        info.name = device.name;
        info.macAddr = device.mac;
        // The signal strength is always -60 here, whereas the SDK reports the strength measured
        // for each advertisement it receives.
        info.rssi = -60;
        info.communicationType = ICConstant.ICDeviceCommunicationType.ICDeviceCommunicationTypeConnect;
        info.type = device.kind == ICDeviceSimulator.Kind.SCALE ? ICConstant.ICDeviceType.ICDeviceTypeFatScale
                : ICConstant.ICDeviceType.ICDeviceTypeRuler;
        info.subType = device.kind == ICDeviceSimulator.Kind.HEIGHT_RULER ? ICConstant.ICDeviceSubType.ICDeviceSubTypeHeight
                : ICConstant.ICDeviceSubType.ICDeviceSubTypeDefault;
        info.deviceFunctions = new ArrayList<>();
        if (device.sound != null) {
            info.deviceFunctions.add(ICConstant.ICDeviceFunction.ICDeviceFunctionVoice);
        }
        // A result still on its way when the scan stops is dropped.
        post(() -> {
            if (scanCallBack == callBack) {
                callBack.onScanResult(info);
            }
        });
    }

    private ICUserInfo user() {
        if (userInfo != null) {
            return userInfo;
        }
        return userList.isEmpty() ? new ICUserInfo() : userList.get(0);
    }

    private static ICWeightData weightData(double kg, long time) {
        ICWeightData data = new ICWeightData();
        data.time = time;
        data.weight_kg = kg;
        data.weight_lb = kg * 2.2046226;
        data.weight_g = (int) Math.round(kg * 1000);
        data.kg_scale_division = 10;
        data.lb_scale_division = 20;
        data.electrode = 4;
        return data;
    }

    private static ICDevice icDevice(ICDeviceSimulator.Device device) {
        ICDevice icDevice = new ICDevice();
        icDevice.macAddr = device.mac;
        return icDevice;
    }

    private static ICScaleSoundSettingData copy(ICScaleSoundSettingData sound) {
        ICScaleSoundSettingData copy = new ICScaleSoundSettingData();
        copy.soundLanguageCode = sound.soundLanguageCode;
        copy.soundVolume = sound.soundVolume;
        copy.soundBroadcastOn = sound.soundBroadcastOn;
        copy.soundEffectsOn = sound.soundEffectsOn;
        copy.listSoundSupportLanguage = new ArrayList<>(sound.listSoundSupportLanguage);
        return copy;
    }

    private static ICConstant.ICBleState bleState() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled() ? ICConstant.ICBleState.ICBleStatePoweredOn
                : ICConstant.ICBleState.ICBleStatePoweredOff;
    }
}
