package cn.icomon.icdevicemanager.model.device;

/**
 * Stand-in for the scale SDK's device information (cn.icomon.icdevicemanager, which can't be
 * had), which a device reports once connected.
 */
public class ICDeviceInfo {
    public String model;
    public String firmwareVer;
    public String hardwareVer;

    public String getModel() {
        return model;
    }

    public String getFirmwareVer() {
        return firmwareVer;
    }

    public String getHardwareVer() {
        return hardwareVer;
    }
}
