/*
 * Moves a scale or ruler's identity, versions and signal strength between screens through
 * Android's Parcel. The Parcel constructor reads thirteen values in exactly the order
 * writeToParcel writes them. id is the only nullable value and is guarded by a presence byte.
 * Otherwise the all-field constructor or the setters fill the object. Nothing here checks or
 * converts a value, so ext_data stays raw text until a caller parses it.
 */
package com.lansaza.mfp.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A scale or ruler known to the account, as the server lists it or a scan finds it. ext_data holds
 * a DeviceExtInfo as JSON; device_type and communication_type come from the device kind.
 */
public class DeviceInfo implements Parcelable {

    /**
     * Boxed so that a device not yet stored can carry null; the Parcel code writes a presence byte
     * for it.
     */
    private Long id;
    private long uid;
    private String device_id;
    private String mac;
    private String name;
    private String model;
    private String sn;
    private String firmware_ver;
    private String hardware_ver;
    private String ext_data;
    /**
     * Stored as a plain int. A record whose rssi is never set keeps 0.
     */
    private int rssi;
    private int device_type;
    private int communication_type;

    /**
     * Leaves id and every string null and every int 0, for callers that fill the device through
     * setters.
     */
    public DeviceInfo() {
    }

    /**
     * Thirteen positional arguments in field order. name, model, sn, firmware_ver, hardware_ver
     * and ext_data are runs of Strings, so a swapped pair compiles and quietly mixes up the
     * version fields.
     */
    public DeviceInfo(Long id, long uid, String device_id, String mac, String name, String model, String sn, String firmware_ver, String hardware_ver, String ext_data, int rssi, int device_type, int communication_type) {
        this.id = id;
        this.uid = uid;
        this.device_id = device_id;
        this.mac = mac;
        this.name = name;
        this.model = model;
        this.sn = sn;
        this.firmware_ver = firmware_ver;
        this.hardware_ver = hardware_ver;
        this.ext_data = ext_data;
        this.rssi = rssi;
        this.device_type = device_type;
        this.communication_type = communication_type;
    }

    protected DeviceInfo(Parcel in) {
        // A 0 byte means id was null and no long follows; any other byte means the next eight
        // bytes are the id. Every later read depends on this step consuming exactly what
        // writeToParcel wrote.
        id = in.readByte() == 0 ? null : in.readLong();
        uid = in.readLong();
        device_id = in.readString();
        mac = in.readString();
        name = in.readString();
        model = in.readString();
        sn = in.readString();
        firmware_ver = in.readString();
        hardware_ver = in.readString();
        // ext_data is read back as plain text; its JSON is not parsed or checked here.
        ext_data = in.readString();
        // The three ints come last, in the same order as in writeToParcel; reordering either side
        // would swap rssi, device_type and communication_type.
        rssi = in.readInt();
        device_type = in.readInt();
        communication_type = in.readInt();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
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

    public String getExt_data() {
        return ext_data;
    }

    public void setExt_data(String ext_data) {
        this.ext_data = ext_data;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public int getDevice_type() {
        return device_type;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    public int getCommunication_type() {
        return communication_type;
    }

    public void setCommunication_type(int communication_type) {
        this.communication_type = communication_type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Checked before writing, because writeLong on a null Long would unbox it and throw
        // NullPointerException.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeLong(uid);
        dest.writeString(device_id);
        dest.writeString(mac);
        dest.writeString(name);
        dest.writeString(model);
        dest.writeString(sn);
        dest.writeString(firmware_ver);
        dest.writeString(hardware_ver);
        // Written as a plain string, so a malformed JSON value passes through the Parcel
        // unchanged.
        dest.writeString(ext_data);
        dest.writeInt(rssi);
        dest.writeInt(device_type);
        dest.writeInt(communication_type);
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android needs a static field with this name to recreate DeviceInfo objects and arrays from a
     * Parcel.
     */
    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel in) {
            return new DeviceInfo(in);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };

    /**
     * Prints every field, ext_data in full, with strings quoted, so a null string shows as 'null'.
     */
    @Override
    public String toString() {
        return "DeviceInfo{" +
                "id=" + id +
                ", uid=" + uid +
                ", device_id='" + device_id + '\'' +
                ", mac='" + mac + '\'' +
                ", name='" + name + '\'' +
                ", model='" + model + '\'' +
                ", sn='" + sn + '\'' +
                ", firmware_ver='" + firmware_ver + '\'' +
                ", hardware_ver='" + hardware_ver + '\'' +
                ", ext_data='" + ext_data + '\'' +
                ", rssi=" + rssi +
                ", device_type=" + device_type +
                ", communication_type=" + communication_type +
                '}';
    }
}
