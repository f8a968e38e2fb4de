/*
 * Callback interface for ruler events tied to the library's ICDevice. Two methods take ICRulerData
 * (onReceiveRulerData and onReceiveRulerHistoryData), and two take an ICRulerUnit or an
 * ICRulerMeasureMode from ICConstant.
 */
package com.lansaza.mfp.devicemgr;

import cn.icomon.icdevicemanager.model.data.ICRulerData;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.other.ICConstant;

public interface WLDMRulerDataDelegate {

    void onReceiveRulerData(ICDevice device, ICRulerData data);

    void onReceiveRulerHistoryData(ICDevice device, ICRulerData data);

    void onReceiveRulerUnitChanged(ICDevice device, ICConstant.ICRulerUnit unit);

    void onReceiveRulerMeasureModeChanged(ICDevice device, ICConstant.ICRulerMeasureMode mode);
}
