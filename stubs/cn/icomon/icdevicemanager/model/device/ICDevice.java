package cn.icomon.icdevicemanager.model.device;

/**
 * Stand-in for the scale SDK's device handle (cn.icomon.icdevicemanager, which can't be had): a
 * device is named by its mac address alone.
 */
public class ICDevice {
    public String macAddr;

    public String getMacAddr() {
        return macAddr;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }
}
