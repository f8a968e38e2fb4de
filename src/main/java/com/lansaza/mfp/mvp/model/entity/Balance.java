/*
 * Holds one left/right split reading, made of two percentages and each side's weight in three
 * units, together with identifying fields, and makes it Parcelable so Android components can pass
 * it between them. Each unit's weight is a separate field, and no member converts between units or
 * checks that the two percentages add up to 100, so callers must keep these values consistent. The
 * four boxed Long fields can be null, and both the Parcel constructor and writeToParcel guard each
 * of them with a presence byte. Both methods must list the fields in the same order.
 */
package com.lansaza.mfp.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Balance implements Parcelable {
    private Long id;

    private String data_id;

    private double left_percent;

    private double right_percent;

    private double left_weight_kg;

    private double right_weight_kg;

    private double left_weight_lb;

    private double right_weight_lb;

    private double left_weight_g;

    private double right_weight_g;

    /**
     * Boxed like id, so uid, suid and is_deleted can each be null, and each costs a presence byte
     * in the Parcel format.
     */
    private Long uid;

    private Long suid;

    private Long is_deleted;

    /**
     * Plain ints, so they default to 0 and are parcelled without a presence byte; nothing here
     * checks their range.
     */
    private int kg_scale_division;

    private int lb_scale_division;

    /**
     * Arguments follow the declaration order, which is also the Parcel order. Six double weight
     * parameters sit side by side, so a swapped pair, such as a kg value passed as lb, compiles
     * without a warning.
     */
    public Balance(Long id, String data_id, double left_percent,
            double right_percent, double left_weight_kg, double right_weight_kg,
            double left_weight_lb, double right_weight_lb, double left_weight_g,
            double right_weight_g, Long uid, Long suid, Long is_deleted,
            int kg_scale_division, int lb_scale_division) {
        this.id = id;
        this.data_id = data_id;
        this.left_percent = left_percent;
        this.right_percent = right_percent;
        this.left_weight_kg = left_weight_kg;
        this.right_weight_kg = right_weight_kg;
        this.left_weight_lb = left_weight_lb;
        this.right_weight_lb = right_weight_lb;
        this.left_weight_g = left_weight_g;
        this.right_weight_g = right_weight_g;
        this.uid = uid;
        this.suid = suid;
        this.is_deleted = is_deleted;
        this.kg_scale_division = kg_scale_division;
        this.lb_scale_division = lb_scale_division;
    }

    /**
     * Leaves the four Long fields null, so writeToParcel writes four 0 presence bytes for a
     * freshly built Balance.
     */
    public Balance() {
    }

    /**
     * Reads in the exact order writeToParcel writes. For example, with id 7 and uid null, the data
     * starts with byte 1, then 7, then data_id and the eight doubles, then byte 0 for uid with no
     * long after it.
     */
    protected Balance(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        data_id = in.readString();
        left_percent = in.readDouble();
        right_percent = in.readDouble();
        left_weight_kg = in.readDouble();
        right_weight_kg = in.readDouble();
        left_weight_lb = in.readDouble();
        right_weight_lb = in.readDouble();
        left_weight_g = in.readDouble();
        right_weight_g = in.readDouble();
        // The same presence-byte pattern repeats for uid, suid and is_deleted. Dropping a readByte
        // here misaligns every following read, including the two ints at the end.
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
        kg_scale_division = in.readInt();
        lb_scale_division = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(data_id);
        dest.writeDouble(left_percent);
        dest.writeDouble(right_percent);
        dest.writeDouble(left_weight_kg);
        dest.writeDouble(right_weight_kg);
        dest.writeDouble(left_weight_lb);
        dest.writeDouble(right_weight_lb);
        dest.writeDouble(left_weight_g);
        dest.writeDouble(right_weight_g);
        // A null uid writes only the 0 byte and no long, so the reader must skip its readLong, as
        // the Parcel constructor does.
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
        dest.writeInt(kg_scale_division);
        dest.writeInt(lb_scale_division);
    }

    /**
     * Android looks this field up by the name CREATOR to rebuild a Balance through the protected
     * Parcel constructor, so it must stay public, static and named this way.
     */
    public static final Creator<Balance> CREATOR = new Creator<Balance>() {
        @Override
        public Balance createFromParcel(Parcel in) {
            return new Balance(in);
        }

        @Override
        public Balance[] newArray(int size) {
            return new Balance[size];
        }
    };


    public Long getId() {
        return id;
    }


    public void setId(Long id) {
        this.id = id;
    }


    public String getData_id() {
        return data_id;
    }


    public void setData_id(String data_id) {
        this.data_id = data_id;
    }


    public double getLeft_percent() {
        return left_percent;
    }


    public void setLeft_percent(double left_percent) {
        this.left_percent = left_percent;
    }


    public double getRight_percent() {
        return right_percent;
    }


    public void setRight_percent(double right_percent) {
        this.right_percent = right_percent;
    }


    public double getLeft_weight_kg() {
        return left_weight_kg;
    }


    public void setLeft_weight_kg(double left_weight_kg) {
        this.left_weight_kg = left_weight_kg;
    }


    public double getRight_weight_kg() {
        return right_weight_kg;
    }


    public void setRight_weight_kg(double right_weight_kg) {
        this.right_weight_kg = right_weight_kg;
    }


    public double getLeft_weight_lb() {
        return left_weight_lb;
    }


    public void setLeft_weight_lb(double left_weight_lb) {
        this.left_weight_lb = left_weight_lb;
    }


    public double getRight_weight_lb() {
        return right_weight_lb;
    }


    public void setRight_weight_lb(double right_weight_lb) {
        this.right_weight_lb = right_weight_lb;
    }


    public double getLeft_weight_g() {
        return left_weight_g;
    }


    public void setLeft_weight_g(double left_weight_g) {
        this.left_weight_g = left_weight_g;
    }


    public double getRight_weight_g() {
        return right_weight_g;
    }


    public void setRight_weight_g(double right_weight_g) {
        this.right_weight_g = right_weight_g;
    }


    /**
     * Returns the boxed value, so unboxing it into a long while the field is null throws a
     * NullPointerException; the same holds for getSuid and getIs_deleted.
     */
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


    public int getKg_scale_division() {
        return kg_scale_division;
    }


    public void setKg_scale_division(int kg_scale_division) {
        this.kg_scale_division = kg_scale_division;
    }


    public int getLb_scale_division() {
        return lb_scale_division;
    }


    public void setLb_scale_division(int lb_scale_division) {
        this.lb_scale_division = lb_scale_division;
    }

    @Override
    public String toString() {
        // The Long fields print as null when unset, and data_id is wrapped in quotes, so an empty
        // id shows as '' rather than disappearing.
        return "Balance{" +
                "id=" + id +
                ", data_id='" + data_id + '\'' +
                ", left_percent=" + left_percent +
                ", right_percent=" + right_percent +
                ", left_weight_kg=" + left_weight_kg +
                ", right_weight_kg=" + right_weight_kg +
                ", left_weight_lb=" + left_weight_lb +
                ", right_weight_lb=" + right_weight_lb +
                ", left_weight_g=" + left_weight_g +
                ", right_weight_g=" + right_weight_g +
                ", uid=" + uid +
                ", suid=" + suid +
                ", is_deleted=" + is_deleted +
                ", kg_scale_division=" + kg_scale_division +
                ", lb_scale_division=" + lb_scale_division +
                '}';
    }
}
