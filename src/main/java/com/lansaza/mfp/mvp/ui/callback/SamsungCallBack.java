/*
 * Callbacks for Samsung Health data connection events: permission results, connection state
 * changes with any HealthConnectionErrorResult, and exceptions.
 */
package com.lansaza.mfp.mvp.ui.callback;

import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;

public interface SamsungCallBack {
    /**
     * Interface fields are implicitly public static final, so these codes are shared constants for
     * implementers and callers.
     */
    int onConnected = 1;
    int onConnectFailed = 2;
    int onDisconnected = 3;


    void onPermissionChange(boolean ok);
    void onConnectChange(int result, HealthConnectionErrorResult hcer);
    void exception(Exception e);
}
