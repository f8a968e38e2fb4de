/*
 * Declares one callback per kind of device event, each given the ICDevice it concerns; an
 * implementer must write every method, since none has a default body.
 */
package cn.icomon.icdevicemanager;

import cn.icomon.icdevicemanager.model.data.ICCoordData;
import cn.icomon.icdevicemanager.model.data.ICKitchenScaleData;
import cn.icomon.icdevicemanager.model.data.ICRulerData;
import cn.icomon.icdevicemanager.model.data.ICSkipData;
import cn.icomon.icdevicemanager.model.data.ICWeightCenterData;
import cn.icomon.icdevicemanager.model.data.ICWeightData;
import cn.icomon.icdevicemanager.model.data.ICWeightHistoryData;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.device.ICDeviceInfo;
import cn.icomon.icdevicemanager.model.device.ICUserInfo;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import java.util.List;

/**
 * Stand-in for the scale SDK's callback interface (cn.icomon.icdevicemanager, which can't be had):
 * the callbacks that the app implements. ICDeviceManager calls them on the main thread.
 */
public interface ICDeviceManagerDelegate {
    void onInitFinish(boolean isSucc);
    void onBleState(ICConstant.ICBleState state);
    void onDeviceConnectionChanged(ICDevice device, ICConstant.ICDeviceConnectState state);
    void onReceiveWeightData(ICDevice device, ICWeightData weightData);
    void onReceiveWeightHistoryData(ICDevice device, ICWeightHistoryData weightHistoryData);
    void onReceiveDeviceInfo(ICDevice device, ICDeviceInfo deviceInfo);
    void onReceiveRulerData(ICDevice device, ICRulerData data);
    void onReceiveRulerHistoryData(ICDevice device, ICRulerData data);
    void onReceiveWeightCenterData(ICDevice device, ICWeightCenterData weightCenterData);
    void onReceiveWeightUnitChanged(ICDevice device, ICConstant.ICWeightUnit unit);
    void onReceiveRulerUnitChanged(ICDevice device, ICConstant.ICRulerUnit unit);
    void onReceiveRulerMeasureModeChanged(ICDevice device, ICConstant.ICRulerMeasureMode measureMode);
    void onReceiveCoordData(ICDevice device, ICCoordData coordData);

    /**
     * data is the ICWeightData of the step.
     */
    void onReceiveMeasureStepData(ICDevice device, ICConstant.ICMeasureStep step, Object data);
    void onReceiveKitchenScaleData(ICDevice icDevice, ICKitchenScaleData icKitchenScaleData);
    void onReceiveKitchenScaleUnitChanged(ICDevice icDevice, ICConstant.ICKitchenScaleUnit icKitchenScaleUnit);
    void onReceiveHistorySkipData(ICDevice device, ICSkipData skipData);
    void onReceiveSkipData(ICDevice device, ICSkipData skipData);
    void onReceiveBattery(ICDevice device, int battery, Object data);
    void onReceiveDebugData(ICDevice device, int type, Object data);
    void onReceiveHR(ICDevice device, int hr);
    void onReceiveRSSI(ICDevice device, int rssi);
    void onReceiveUpgradePercent(ICDevice device, ICConstant.ICUpgradeStatus status, int percent);
    void onNodeConnectionChanged(ICDevice nodeDevice, int mainIndex, ICConstant.ICDeviceConnectState state);
    void onReceiveConfigWifiResult(ICDevice device, ICConstant.ICConfigWifiState state);
    void onReceiveUserInfo(ICDevice device, ICUserInfo info);
    void onReceiveUserInfoList(ICDevice device, List<ICUserInfo> list);
}
