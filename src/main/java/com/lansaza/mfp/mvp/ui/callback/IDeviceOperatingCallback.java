/*
 * Listener for successful device delete, bind and remark operations, each handed the affected
 * BindInfo.
 */
package com.lansaza.mfp.mvp.ui.callback;

import com.lansaza.mfp.mvp.model.entity.BindInfo;

public interface IDeviceOperatingCallback {
    void onDelDevSuccess(BindInfo info);
    void onBindDevSuccess(BindInfo info);
    void onRemarkDevSuccess(BindInfo info);
}
