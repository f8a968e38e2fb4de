/*
 * Holds one record of body girth measurements with its ids, timestamps, source, unit and precision
 * settings, and carries it across Android Parcels. writeToParcel and the private Parcel
 * constructor walk the same fields in the same order, so a parcel written by one is read back by
 * the other. The public constructors build instances directly instead. Three ids are boxed Longs
 * that may be null, so each carries a presence byte in the parcel. Every other field is a
 * primitive or a String and is written as it is.
 */
package com.lansaza.mfp.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Mutable holder with plain getters and setters. Nothing checks ranges or ties fields together, so
 * any int or long, negatives included, is stored and parcelled unchanged.
 */
public class BustInfo implements Parcelable {
    /**
     * Boxed so it can be null, as it is after the no-arg constructor. That is why the parcel
     * format puts a flag before it.
     */
    private Long girthId;
    private Long suid;
    private Long uid;
    private long createTime;
    private long uploadTime;

    /**
     * Writes the fields in a fixed order that the private Parcel constructor must mirror exactly.
     * Adding, removing or reordering a field here without the same change there shifts every later
     * read. Each nullable Long is written as a flag byte and then the value: girthId null gives a
     * single byte 0, while girthId 42 gives byte 1 followed by the long 42.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (girthId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(this.girthId);
        }
        if (suid == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(this.suid);
        }
        if (uid == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(this.uid);
        }
        // From here on no null flags are written. Primitives go in directly, and Strings rely on
        // Parcel.writeString, which accepts null and reads back as null.
        dest.writeLong(this.createTime);
        dest.writeLong(this.uploadTime);
        dest.writeInt(this.shoudler);
        dest.writeInt(this.upperarmgirth);
        dest.writeInt(this.bust);
        dest.writeInt(this.waistline);
        dest.writeInt(this.hipline);
        dest.writeInt(this.thighgirth);
        dest.writeInt(this.calfgirth);
        dest.writeInt(this.neckgirth);
        dest.writeString(this.fromDevice);
        dest.writeString(this.appVersion);
        dest.writeString(this.data_id);
        dest.writeString(this.device_id);
        dest.writeLong(this.measured_time);
        dest.writeInt(this.unit);

        // is_deleted is a long, so it must stay writeLong here and readLong on the reading side.
        // Switching either one to an int would misalign every field after it.
        dest.writeLong(this.is_deleted);
        dest.writeInt(this.measure_mode);
        dest.writeInt(this.precision_cm);
        dest.writeInt(this.precision_in);
        dest.writeString(this.ext_data);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves the three ids null, the numeric fields at 0 and the Strings null until setters fill
     * them.
     */
    public BustInfo() {
    }

    /**
     * Rebuilds an instance by reading in exactly the order writeToParcel wrote. A flag byte of 0
     * means null and no long follows, so the long read is skipped; any other flag value counts as
     * present. Reading a long after a 0 flag would consume the next field's bytes.
     */
    private BustInfo(Parcel in) {
        if (in.readByte() == 0) {
            this.girthId = null;
        } else {
            this.girthId = in.readLong();
        }
        if (in.readByte() == 0) {
            this.suid = null;
        } else {
            this.suid = in.readLong();
        }
        if (in.readByte() == 0) {
            this.uid = null;
        } else {
            this.uid = in.readLong();
        }
        // After the three flagged ids every read is unconditional, matching the unconditional
        // writes.
        this.createTime = in.readLong();
        this.uploadTime = in.readLong();
        this.shoudler = in.readInt();
        this.upperarmgirth = in.readInt();
        this.bust = in.readInt();
        this.waistline = in.readInt();
        this.hipline = in.readInt();
        this.thighgirth = in.readInt();
        this.calfgirth = in.readInt();
        this.neckgirth = in.readInt();
        this.fromDevice = in.readString();
        this.appVersion = in.readString();
        this.data_id = in.readString();
        this.device_id = in.readString();
        this.measured_time = in.readLong();
        this.unit = in.readInt();

        this.is_deleted = in.readLong();

        this.measure_mode = in.readInt();
        this.precision_cm = in.readInt();
        this.precision_in = in.readInt();
        this.ext_data = in.readString();
    }

    /**
     * Assigns every field from its argument without checks. The arguments follow the parcel order,
     * with is_deleted as a long between unit and measure_mode.
     */
    public BustInfo(Long girthId, Long suid, Long uid, long createTime, long uploadTime, int shoudler, int upperarmgirth, int bust, int waistline, int hipline, int thighgirth, int calfgirth, int neckgirth, String fromDevice, String appVersion, String data_id, String device_id, long measured_time, int unit, long is_deleted, int measure_mode, int precision_cm, int precision_in, String ext_data) {
        this.girthId = girthId;
        this.suid = suid;
        this.uid = uid;
        this.createTime = createTime;
        this.uploadTime = uploadTime;
        this.shoudler = shoudler;
        this.upperarmgirth = upperarmgirth;
        this.bust = bust;
        this.waistline = waistline;
        this.hipline = hipline;
        this.thighgirth = thighgirth;
        this.calfgirth = calfgirth;
        this.neckgirth = neckgirth;
        this.fromDevice = fromDevice;
        this.appVersion = appVersion;
        this.data_id = data_id;
        this.device_id = device_id;
        this.measured_time = measured_time;
        this.unit = unit;

        this.is_deleted = is_deleted;
        this.measure_mode = measure_mode;
        this.precision_cm = precision_cm;
        this.precision_in = precision_in;
        this.ext_data = ext_data;
    }

    public Long getGirthId() {
        return this.girthId;
    }

    public void setGirthId(Long girthId) {
        this.girthId = girthId;
    }

    public Long getSuid() {
        return this.suid;
    }

    public void setSuid(Long suid) {
        this.suid = suid;
    }

    public Long getUid() {
        return this.uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUploadTime() {
        return this.uploadTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public int getShoudler() {
        return this.shoudler;
    }

    public void setShoudler(int shoudler) {
        this.shoudler = shoudler;
    }

    public int getUpperarmgirth() {
        return this.upperarmgirth;
    }

    public void setUpperarmgirth(int upperarmgirth) {
        this.upperarmgirth = upperarmgirth;
    }

    public int getBust() {
        return this.bust;
    }

    public void setBust(int bust) {
        this.bust = bust;
    }

    public int getWaistline() {
        return this.waistline;
    }

    public void setWaistline(int waistline) {
        this.waistline = waistline;
    }

    public int getHipline() {
        return this.hipline;
    }

    public void setHipline(int hipline) {
        this.hipline = hipline;
    }

    public int getThighgirth() {
        return this.thighgirth;
    }

    public void setThighgirth(int thighgirth) {
        this.thighgirth = thighgirth;
    }

    public int getCalfgirth() {
        return this.calfgirth;
    }

    public void setCalfgirth(int calfgirth) {
        this.calfgirth = calfgirth;
    }

    public int getNeckgirth() {
        return this.neckgirth;
    }

    public void setNeckgirth(int neckgirth) {
        this.neckgirth = neckgirth;
    }

    public String getFromDevice() {
        return this.fromDevice;
    }

    public void setFromDevice(String fromDevice) {
        this.fromDevice = fromDevice;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getData_id() {
        return this.data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public String getDevice_id() {
        return this.device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public long getMeasured_time() {
        return this.measured_time;
    }

    public void setMeasured_time(long measured_time) {
        this.measured_time = measured_time;
    }

    public int getUnit() {
        return this.unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public long getIs_deleted() {
        return this.is_deleted;
    }

    public void setIs_deleted(long is_deleted) {
        this.is_deleted = is_deleted;
    }

    public int getMeasure_mode() {
        return this.measure_mode;
    }

    public void setMeasure_mode(int measure_mode) {
        this.measure_mode = measure_mode;
    }

    public int getPrecision_cm() {
        return this.precision_cm;
    }

    public void setPrecision_cm(int precision_cm) {
        this.precision_cm = precision_cm;
    }

    public int getPrecision_in() {
        return this.precision_in;
    }

    public void setPrecision_in(int precision_in) {
        this.precision_in = precision_in;
    }

    public String getExt_data() {
        return this.ext_data;
    }

    public void setExt_data(String ext_data) {
        this.ext_data = ext_data;
    }

    /**
     * These fields sit below the accessors but belong to the same record. Their declaration order
     * has no effect on the parcel layout, which writeToParcel alone sets.
     */
    private int shoudler;
    private int upperarmgirth;
    private int bust;
    private int waistline;
    private int hipline;
    private int thighgirth;
    private int calfgirth;
    private int neckgirth;
    private String fromDevice;
    private String appVersion;
    private String data_id;

    private String device_id;
    private long measured_time;
    private int unit;

    private long is_deleted;

    /**
     * Required by Parcelable for unparcelling. createFromParcel hands the source to the private
     * constructor, and newArray returns an array of the given size with every slot null.
     */
    public static final Creator<BustInfo> CREATOR = new Creator<BustInfo>() {
        @Override
        public BustInfo createFromParcel(Parcel source) {
            return new BustInfo(source);
        }

        @Override
        public BustInfo[] newArray(int size) {
            return new BustInfo[size];
        }
    };

    private int measure_mode;
    private int precision_cm;
    private int precision_in;
    private String ext_data;
}
