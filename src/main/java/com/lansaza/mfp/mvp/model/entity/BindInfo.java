/*
 * Carries a device bound to the account between the local database, screens and other Android
 * components. Its twelve fields are filled by the all-field constructor, by setters, or by the
 * Parcel constructor, and writeToParcel writes them back in the same order. A Parcel holds no
 * field names, so each read takes whatever value was written next, and the two methods must stay
 * in step. keyId is the only boxed field, so it alone is preceded by a presence byte.
 */
package com.lansaza.mfp.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A device bound to an account. keyId is the local key; id is the server's bind id. mac is unique,
 * and type tells the kind of device (4 tape ruler, 7 height ruler, other values scales).
 */
public class BindInfo implements Parcelable {

    /**
     * Boxed so that a record not yet stored can have no key. In a Parcel, null costs a single 0
     * byte with no long after it.
     */
    private Long keyId;
    private String device_id;
    private long uid;
    private String remark_name;
    private long id;
    private String created_at;
    private String updated_at;
    private String name;
    /**
     * Kept as an int flag rather than a boolean; this class stores and copies it but never reads
     * it.
     */
    private int is_deleted;
    private int type;
    private int communicationType;
    private String mac;

    /**
     * Leaves keyId and every string null and every number 0, for callers that fill the record
     * through setters.
     */
    public BindInfo() {
    }

    /**
     * Arguments follow field order. uid and id are both long, and is_deleted, type and
     * communicationType are three ints in a row, so a swapped pair still compiles and stores the
     * wrong values.
     */
    public BindInfo(Long keyId, String device_id, long uid, String remark_name, long id, String created_at, String updated_at, String name, int is_deleted, int type, int communicationType, String mac) {
        this.keyId = keyId;
        this.device_id = device_id;
        this.uid = uid;
        this.remark_name = remark_name;
        this.id = id;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.name = name;
        this.is_deleted = is_deleted;
        this.type = type;
        this.communicationType = communicationType;
        this.mac = mac;
    }

    protected BindInfo(Parcel in) {
        // Reads the presence byte that writeToParcel wrote: 0 gives null and reads no long, and
        // any other value reads the long that follows. If any later read breaks the write order,
        // every field from there on takes its neighbour's bytes.
        keyId = in.readByte() == 0 ? null : in.readLong();
        device_id = in.readString();
        uid = in.readLong();
        remark_name = in.readString();
        id = in.readLong();
        created_at = in.readString();
        updated_at = in.readString();
        name = in.readString();
        is_deleted = in.readInt();
        type = in.readInt();
        communicationType = in.readInt();
        mac = in.readString();
    }

    public Long getKeyId() {
        return keyId;
    }

    public void setKeyId(Long keyId) {
        this.keyId = keyId;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCommunicationType() {
        return communicationType;
    }

    public void setCommunicationType(int communicationType) {
        this.communicationType = communicationType;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The null check must come first, because passing a null Long to writeLong unboxes it and
        // throws NullPointerException.
        if (keyId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(keyId);
        }
        dest.writeString(device_id);
        dest.writeLong(uid);
        dest.writeString(remark_name);
        dest.writeLong(id);
        dest.writeString(created_at);
        dest.writeString(updated_at);
        dest.writeString(name);
        dest.writeInt(is_deleted);
        dest.writeInt(type);
        dest.writeInt(communicationType);
        dest.writeString(mac);
    }

    /**
     * Returning 0 tells Android that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild a BindInfo from a Parcel; newArray
     * lets it create typed arrays of the right size.
     */
    public static final Creator<BindInfo> CREATOR = new Creator<BindInfo>() {
        @Override
        public BindInfo createFromParcel(Parcel in) {
            return new BindInfo(in);
        }

        @Override
        public BindInfo[] newArray(int size) {
            return new BindInfo[size];
        }
    };

    /**
     * Each string is wrapped in quotes, so a null field prints as 'null' and can't be told apart
     * from the text null.
     */
    @Override
    public String toString() {
        return "BindInfo{" +
                "keyId=" + keyId +
                ", device_id='" + device_id + '\'' +
                ", uid=" + uid +
                ", remark_name='" + remark_name + '\'' +
                ", id=" + id +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", name='" + name + '\'' +
                ", is_deleted=" + is_deleted +
                ", type=" + type +
                ", communicationType=" + communicationType +
                ", mac='" + mac + '\'' +
                '}';
    }
}
