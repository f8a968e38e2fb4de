/*
 * Callback interface whose one method receives a DeviceInfo entity.
 */
package com.lansaza.mfp.devicemgr;

import com.lansaza.mfp.mvp.model.entity.DeviceInfo;

public interface WLScanDelegate {
    void onScanResult(DeviceInfo deviceInfo);
}
