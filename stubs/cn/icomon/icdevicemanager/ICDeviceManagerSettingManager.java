package cn.icomon.icdevicemanager;

import cn.icomon.icdevicemanager.model.data.ICScaleSoundSettingData;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.other.ICConstant;

/**
 * Stand-in for the settings part of the scale SDK (cn.icomon.icdevicemanager), which can't be had:
 * it sets units, the tape ruler's body part and a speaking scale's sound settings on a connected
 * simulated device, and answers on the main thread whether it could.
 */
public class ICDeviceManagerSettingManager {

    public interface ICSettingCallback {
        void onCallBack(ICConstant.ICSettingCallBackCode code);
    }

    private static final ICConstant.ICSettingCallBackCode SUCCESS = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess;
    private static final ICConstant.ICSettingCallBackCode NOT_CONNECTED = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeDeviceNotConnected;
    private static final ICConstant.ICSettingCallBackCode NOT_SUPPORTED = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFunctionIsNotSupport;

    private final ICDeviceManager manager;

    ICDeviceManagerSettingManager(ICDeviceManager manager) {
        this.manager = manager;
    }

    public void setScaleUnit(ICDevice device, ICConstant.ICWeightUnit unit, ICSettingCallback callback) {
        ICDeviceSimulator.Device target = manager.connectedDevice(device);
        if (target != null) {
            target.weightUnit = unit;
        }
        answer(target == null ? NOT_CONNECTED : SUCCESS, callback);
    }

    public void setRulerUnit(ICDevice device, ICConstant.ICRulerUnit unit, ICSettingCallback callback) {
        ICDeviceSimulator.Device target = manager.connectedDevice(device);
        if (target != null) {
            target.rulerUnit = unit;
        }
        answer(target == null ? NOT_CONNECTED : SUCCESS, callback);
    }

    public void setRulerBodyPartsType(ICDevice device, ICConstant.ICRulerBodyPartsType type, ICSettingCallback callback) {
        ICDeviceSimulator.Device target = manager.connectedDevice(device);
        if (target != null) {
            target.partsType = type;
        }
        answer(target == null ? NOT_CONNECTED : SUCCESS, callback);
    }

    /**
     * Sets the language, volume and switches of a speaking scale; the languages it speaks stay its own.
     */
    public void setScaleSoundSetting(ICDevice device, ICScaleSoundSettingData data, ICSettingCallback callback) {
        ICDeviceSimulator.Device target = manager.connectedDevice(device);
        if (target != null && target.sound != null) {
            target.sound.soundLanguageCode = data.soundLanguageCode;
            target.sound.soundVolume = data.soundVolume;
            target.sound.soundBroadcastOn = data.soundBroadcastOn;
            target.sound.soundEffectsOn = data.soundEffectsOn;
        }
        answer(target == null ? NOT_CONNECTED : target.sound == null ? NOT_SUPPORTED : SUCCESS, callback);
    }

    private void answer(ICConstant.ICSettingCallBackCode code, ICSettingCallback callback) {
        manager.post(() -> callback.onCallBack(code));
    }
}
