/*
 * Holds descriptive data about one device as plain values that are read and written through
 * getters and setters. toString gives a one-line dump for logging. The class implements
 * Serializable, so a whole instance can go through Java serialization, as long as the list held in
 * deviceFunctions can be serialized too.
 */
package com.lansaza.mfp.mvp.model;

import java.io.Serializable;
import java.util.List;

public class DeviceExtInfo implements Serializable{
    /**
     * Every String field stays null until its setter is called, and no setter checks format or
     * emptiness.
     */
    private String model;
    private String broadcast_id;
    private String firmware_ver;
    private String hardware_ver;
    private String software_ver;

    private String sn;
    /**
     * setDeviceFunctions stores the caller's list reference and getDeviceFunctions returns that
     * same list, so any edit made through either side shows up in this object. The field is null
     * until set.
     */
    private List<Integer> deviceFunctions;
    /**
     * This is a primitive, so it reads 0 until setOnlyMeasureWeight is called, and no range is
     * checked here.
     */
    private int onlyMeasureWeight;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getBroadcast_id() {
        return broadcast_id;
    }

    public void setBroadcast_id(String broadcast_id) {
        this.broadcast_id = broadcast_id;
    }

    public String getFirmware_ver() {
        return firmware_ver;
    }

    public void setFirmware_ver(String firmware_ver) {
        this.firmware_ver = firmware_ver;
    }

    public String getHardware_ver() {
        return hardware_ver;
    }

    public void setHardware_ver(String hardware_ver) {
        this.hardware_ver = hardware_ver;
    }

    public String getSoftware_ver() {
        return software_ver;
    }

    public void setSoftware_ver(String software_ver) {
        this.software_ver = software_ver;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public List<Integer> getDeviceFunctions() {
        return deviceFunctions;
    }

    public void setDeviceFunctions(List<Integer> deviceFunctions) {
        this.deviceFunctions = deviceFunctions;
    }


    public int getOnlyMeasureWeight() {
        return onlyMeasureWeight;
    }

    public void setOnlyMeasureWeight(int onlyMeasureWeight) {
        this.onlyMeasureWeight = onlyMeasureWeight;
    }

    @Override
    public String toString() {
        // Each String field is wrapped in single quotes, so a null one prints as 'null'. The list
        // prints through its own toString, for example [1, 2], or as null.
        return "DeviceExtInfo{" +
                "model='" + model + '\'' +
                ", broadcast_id='" + broadcast_id + '\'' +
                ", firmware_ver='" + firmware_ver + '\'' +
                ", hardware_ver='" + hardware_ver + '\'' +
                ", software_ver='" + software_ver + '\'' +
                ", sn='" + sn + '\'' +
                ", deviceFunctions=" + deviceFunctions +
                ", onlyMeasureWeight=" + onlyMeasureWeight +
                '}';
    }
}
