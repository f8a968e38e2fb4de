/*
 * Holds a record made of ids, an is_deleted value and the two text values gravity_x and gravity_y,
 * and moves it between Android components as a Parcelable. writeToParcel emits four nullable
 * Longs, each behind a presence byte, then three strings. The protected Parcel constructor reads
 * that same sequence back, so the two must always change together.
 */
package com.lansaza.mfp.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GravityIno implements Parcelable{
    private Long id;
    private Long uid;
    private Long suid;
    private Long is_deleted;
    /**
     * gravity_x and gravity_y are stored as strings, not numbers, and parceled with writeString,
     * so null values survive a round trip.
     */
    private String gravity_x;
    private String gravity_y;
    private String data_id;

    /**
     * Reads four flag-prefixed Longs in the order id, uid, suid, is_deleted, then three strings; a
     * 0 flag leaves the field null and consumes no long.
     */
    protected GravityIno(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        if (in.readByte() == 0) {
            uid = null;
        } else {
            uid = in.readLong();
        }
        if (in.readByte() == 0) {
            suid = null;
        } else {
            suid = in.readLong();
        }
        if (in.readByte() == 0) {
            is_deleted = null;
        } else {
            is_deleted = in.readLong();
        }
        gravity_x = in.readString();
        gravity_y = in.readString();
        data_id = in.readString();
    }

    /**
     * Assigns all seven fields. The four Long parameters share a type, and so do the three String
     * parameters, so swapped arguments of the same type compile silently.
     */
    public GravityIno(Long id, Long uid, Long suid, Long is_deleted, String gravity_x, String gravity_y, String data_id) {
        this.id = id;
        this.uid = uid;
        this.suid = suid;
        this.is_deleted = is_deleted;
        this.gravity_x = gravity_x;
        this.gravity_y = gravity_y;
        this.data_id = data_id;
    }


    /**
     * Leaves every field null until setters fill it.
     */
    public GravityIno() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Long getSuid() {
        return suid;
    }

    public void setSuid(Long suid) {
        this.suid = suid;
    }

    public Long getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(Long is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getGravity_x() {
        return gravity_x;
    }

    public void setGravity_x(String gravity_x) {
        this.gravity_x = gravity_x;
    }

    public String getGravity_y() {
        return gravity_y;
    }

    public void setGravity_y(String gravity_y) {
        this.gravity_y = gravity_y;
    }

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }



    /**
     * For is_deleted = 1 this writes byte 1 then long 1, and for a null is_deleted only byte 0;
     * the strings go last, in reader order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        if (uid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(uid);
        }
        if (suid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(suid);
        }
        if (is_deleted == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(is_deleted);
        }
        dest.writeString(gravity_x);
        dest.writeString(gravity_y);
        dest.writeString(data_id);
    }

    /**
     * 0 means the parceled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework locates CREATOR to unparcel instances; newArray returns a null-filled array of
     * the given size.
     */
    public static final Creator<GravityIno> CREATOR = new Creator<GravityIno>() {
        @Override
        public GravityIno createFromParcel(Parcel in) {
            return new GravityIno(in);
        }

        @Override
        public GravityIno[] newArray(int size) {
            return new GravityIno[size];
        }
    };
}
