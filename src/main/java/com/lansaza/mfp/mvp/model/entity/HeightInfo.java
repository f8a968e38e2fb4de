/*
 * Holds a record of height values, identifiers, key strings, timestamp strings, a selection flag
 * and a sys int, and carries it between Android components as a Parcelable. Only id is a nullable
 * Long, written behind a presence byte. The other longs are primitives and always occupy a full
 * slot. writeToParcel and the protected Parcel constructor must keep one identical field order.
 * The selection flag has two pairs of accessors that act on the same field.
 */
package com.lansaza.mfp.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HeightInfo implements Parcelable{

    private Long id;
    /**
     * Primitive longs default to 0 rather than null, so an unset uid, suid or is_deleted cannot be
     * told apart from 0; unlike in ElectrodeInfo, is_deleted here is primitive.
     */
    private long uid;
    private long suid;
    private long height;
    /**
     * height, height_cm and height_inch are stored independently; nothing here derives one from
     * another, so each has to be set on its own.
     */
    private float height_cm;
    private float height_inch;
    private String device_id;
    private String data_id;
    private long measured_time;
    private String key;
    private String yearKey;
    private long is_deleted;
    private String created_at;
    private String updated_at;
    private String month;
    /**
     * Parceled as a single byte, and read or written through both isChoose()/setChoose and
     * getIsChoose()/setIsChoose, which all touch this one field.
     */
    private boolean isChoose;
    private int sys;



    public HeightInfo(){}

    /**
     * Assigns all 17 fields in declaration order. Several neighbours share a type (long, float,
     * String), so swapped arguments compile without error.
     */
    public HeightInfo(Long id,
                      long uid,
                      long suid,
                      long height,
                      float height_cm,
                      float height_inch,
                      String device_id,
                      String data_id,
                      long measured_time,
                      String key,
                      String yearKey,
                      long is_deleted,
                      String created_at,
                      String updated_at,
                      String month,
                      boolean isChoose,
                      int sys) {
        this.id = id;
        this.uid = uid;
        this.suid = suid;
        this.height = height;
        this.height_cm = height_cm;
        this.height_inch = height_inch;
        this.device_id = device_id;
        this.data_id = data_id;
        this.measured_time = measured_time;
        this.key = key;
        this.yearKey = yearKey;
        this.is_deleted = is_deleted;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.month = month;
        this.isChoose = isChoose;
        this.sys = sys;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; only id is preceded by a flag
     * byte, and every other value is read unconditionally.
     */
    protected HeightInfo(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        uid = in.readLong();
        suid = in.readLong();
        height = in.readLong();
        height_cm = in.readFloat();
        height_inch = in.readFloat();
        device_id = in.readString();
        data_id = in.readString();
        measured_time = in.readLong();
        key = in.readString();
        yearKey = in.readString();
        is_deleted = in.readLong();
        created_at = in.readString();
        updated_at = in.readString();
        month = in.readString();
        // Any non-zero byte becomes true; writeToParcel only ever writes 1 or 0.
        isChoose = in.readByte() != 0;
        sys = in.readInt();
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

    public long getSuid() {
        return suid;
    }

    public void setSuid(long suid) {
        this.suid = suid;
    }

    public long getHeight() {
        return height;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public float getHeight_cm() {
        return height_cm;
    }

    public void setHeight_cm(float height_cm) {
        this.height_cm = height_cm;
    }

    public float getHeight_inch() {
        return height_inch;
    }

    public void setHeight_inch(float height_inch) {
        this.height_inch = height_inch;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public long getMeasured_time() {
        return measured_time;
    }

    public void setMeasured_time(long measured_time) {
        this.measured_time = measured_time;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getYearKey() {
        return yearKey;
    }

    public void setYearKey(String yearKey) {
        this.yearKey = yearKey;
    }

    public long getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(long is_deleted) {
        this.is_deleted = is_deleted;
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

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public int getSys() {
        return sys;
    }

    public void setSys(int sys) {
        this.sys = sys;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flag byte 1 plus the long for a non-null id, and only byte 0 for null, so the reader
        // knows whether a long follows.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        // Primitive fields need no flag; they are written directly in the order the Parcel
        // constructor expects.
        dest.writeLong(uid);
        dest.writeLong(suid);
        dest.writeLong(height);
        dest.writeFloat(height_cm);
        dest.writeFloat(height_inch);
        dest.writeString(device_id);
        dest.writeString(data_id);
        dest.writeLong(measured_time);
        dest.writeString(key);
        dest.writeString(yearKey);
        dest.writeLong(is_deleted);
        dest.writeString(created_at);
        dest.writeString(updated_at);
        dest.writeString(month);
        // Parcel has no boolean slot here, so the flag is encoded as byte 1 or 0.
        dest.writeByte((byte) (isChoose ? 1 : 0));
        dest.writeInt(sys);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework looks up CREATOR to unparcel instances; createFromParcel delegates to the
     * protected constructor.
     */
    public static final Creator<HeightInfo> CREATOR = new Creator<HeightInfo>() {
        @Override
        public HeightInfo createFromParcel(Parcel in) {
            return new HeightInfo(in);
        }

        @Override
        public HeightInfo[] newArray(int size) {
            return new HeightInfo[size];
        }
    };
    /**
     * A second getter/setter pair for isChoose; it reads and writes the same field as isChoose()
     * and setChoose, so either pair sees the other's changes.
     */
    public boolean getIsChoose() {
        return this.isChoose;
    }
    public void setIsChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null device_id prints as 'null', while
        // primitives print their numeric value, 0 when unset.
        return "HeightInfo{" +
                "id=" + id +
                ", uid=" + uid +
                ", suid=" + suid +
                ", height=" + height +
                ", height_cm=" + height_cm +
                ", height_inch=" + height_inch +
                ", device_id='" + device_id + '\'' +
                ", data_id='" + data_id + '\'' +
                ", measured_time=" + measured_time +
                ", key='" + key + '\'' +
                ", yearKey='" + yearKey + '\'' +
                ", is_deleted=" + is_deleted +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", month='" + month + '\'' +
                ", isChoose=" + isChoose +
                ", sys=" + sys +
                '}';
    }
}
