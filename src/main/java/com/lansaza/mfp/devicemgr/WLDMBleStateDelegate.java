/*
 * Callback interface whose one method receives a WLBleState value.
 */
package com.lansaza.mfp.devicemgr;

public interface WLDMBleStateDelegate {

    void onDMBleState(WLConstant.WLBleState state);

}
