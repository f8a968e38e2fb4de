package cn.icomon.icdevicemanager.model.device;

import cn.icomon.icdevicemanager.model.data.ICScaleSoundSettingData;

/**
 * Stand-in for the scale SDK's scale information (cn.icomon.icdevicemanager, which can't be had):
 * a scale that speaks also reports its sound settings.
 */
public class ICScaleDeviceInfo extends ICDeviceInfo {
    public ICScaleSoundSettingData icScaleSoundSettingData;
}
