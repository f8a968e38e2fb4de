/*
 * Holds two enums: WLConnectState with two values and WLBleState with three.
 */
package com.lansaza.mfp.devicemgr;

public class WLConstant {
    public enum WLConnectState {
        Connnected,
        Disconnected,
        ;
    }

    public enum WLBleState {
        On,
        Off,
        UnAuth,
        ;
    }
}
