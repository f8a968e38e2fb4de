/*
 * Callback interface receiving a WLDMDevice together with a WLConnectState value.
 */
package com.lansaza.mfp.devicemgr;

public interface WLDMConnectStateDelegate {

    void onDMConnectState(WLDMDevice device, WLConstant.WLConnectState state);

}
