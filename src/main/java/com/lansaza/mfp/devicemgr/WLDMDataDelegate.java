/*
 * Callback interface through which implementers receive device info, measure-step data, unit,
 * weight-center, weight and history data. Most methods take the library's ICDevice, but
 * onReceiveWeightData takes the app's WLDMDevice with a WLWeightData, the subclass that copies an
 * ICWeightData.
 */
package com.lansaza.mfp.devicemgr;

import cn.icomon.icdevicemanager.model.data.ICWeightCenterData;
import cn.icomon.icdevicemanager.model.data.ICWeightHistoryData;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.device.ICDeviceInfo;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import com.lansaza.mfp.devicemgr.data.WLWeightData;
import com.lansaza.mfp.mvp.model.entity.DeviceInfo;

public interface WLDMDataDelegate {

    void onReceiveDeviceInfo(ICDevice device, ICDeviceInfo deviceInfo,DeviceInfo info );
    /**
     * data is declared Object, so an implementer has to cast it; nothing in this interface ties a
     * type to each step.
     */
    void onReceiveMeasureStepData(ICDevice device, ICConstant.ICMeasureStep step, Object data);
    void onReceiveUnit(ICDevice device, ICConstant.ICWeightUnit unit);

    void onReceiveWeightCenterData(ICDevice device, ICWeightCenterData data);

    void onReceiveWeightData(WLDMDevice device, WLWeightData data);

    void onRecHistoryData(ICDevice device, ICWeightHistoryData data);

}
