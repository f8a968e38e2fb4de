package com.lansaza.mfp.devicemgr;

/**
 * The device that WLDeviceMgr hands to its delegates, named by its mac address.
 */
public class WLDMDevice {
    private String mac;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
