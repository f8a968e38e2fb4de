/*
 * Callback interface with one method taking a boolean named isSuccess.
 */
package com.lansaza.mfp.devicemgr;

public interface WLDMInitDelegate {
    void onDMInit(boolean isSuccess);
}
