/*
 * Keeps what one scanned device advertises in public fields, each with a plain getter and no
 * setter.
 */
package cn.icomon.icdevicemanager.model.device;

import cn.icomon.icdevicemanager.model.other.ICConstant;

import java.util.List;

/**
 * Stand-in for a scan result of the scale SDK (cn.icomon.icdevicemanager, which can't be had):
 * what a device in range advertises.
 */
public class ICScanDeviceInfo {
    public String name;
    public String macAddr;
    public int rssi;
    public ICConstant.ICDeviceType type;
    public ICConstant.ICDeviceSubType subType;
    public ICConstant.ICDeviceCommunicationType communicationType;
    public List<ICConstant.ICDeviceFunction> deviceFunctions;

    public String getName() {
        return name;
    }

    public String getMacAddr() {
        return macAddr;
    }

    public int getRssi() {
        return rssi;
    }

    public ICConstant.ICDeviceType getType() {
        return type;
    }

    public ICConstant.ICDeviceSubType getSubType() {
        return subType;
    }

    public ICConstant.ICDeviceCommunicationType getCommunicationType() {
        return communicationType;
    }

    public List<ICConstant.ICDeviceFunction> getDeviceFunctions() {
        return deviceFunctions;
    }
}
