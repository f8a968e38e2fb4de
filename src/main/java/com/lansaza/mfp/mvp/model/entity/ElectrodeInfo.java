/*
 * Holds one record of numeric readings, with the identifiers id, uid, suid and data_id, and
 * carries it between Android components as a Parcelable. Values come in through the no-argument
 * constructor and setters, or through the all-fields constructor. They go out through getters,
 * toString or writeToParcel. writeToParcel and the protected Parcel constructor are a matched
 * pair: the constructor reads back exactly the sequence writeToParcel writes, so adding, removing
 * or reordering a field must change both the same way. The four Long fields may be null and travel
 * behind a one-byte presence flag, while every double travels as a raw value and has no null
 * state.
 */
package com.lansaza.mfp.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ElectrodeInfo implements Parcelable{

    /**
     * id, uid and suid are boxed so they can be null; the parcel code records null as a 0 flag
     * byte with no long after it, so null survives a round trip.
     */
    private Long id;
    private Long uid;
    private Long suid;
    /**
     * The double fields have no missing state: with the no-argument constructor they stay 0.0
     * until a setter assigns them, and a parcel round trip gives back whatever value they held.
     */
    private double imp;
    private double imp2;
    private double imp3;
    private double imp4;
    private double imp5;
    private double imp_property;
    private double lh_bfr;
    private double rh_bfr;
    private double lf_bfr;
    private double rf_bfr;
    private double torso_bfr;
    private double lh_rom;
    private double rh_rom;
    private double lf_rom;
    private double rf_rom;
    private double torso_rom;
    /**
     * data_id is parceled with writeString, which accepts null, and readString returns null for
     * it, so a null data_id comes back as null.
     */
    private String data_id;
    /**
     * is_deleted is a nullable Long parceled with the same flag-byte scheme as the ids, but in the
     * stream it sits between data_id and the kg fields, not next to the ids.
     */
    private Long is_deleted;
    private double left_arm_kg;
    private double right_arm_kg;
    private double left_leg_kg;
    private double right_leg_kg;
    private double all_body_kg;
    /**
     * Public, unlike the other fields, so callers can read or assign it directly as well as
     * through its getter and setter; the parcel code handles it like the other doubles.
     */
    public double left_arm_muscle_kg;
    private double right_arm_muscle_kg;
    private double left_leg_muscle_kg;
    private double right_leg_muscle_kg;
    private double all_body_muscle_kg;

    /**
     * Leaves every Long and data_id null and every double 0.0; callers fill the record through
     * setters afterwards.
     */
    public ElectrodeInfo(){}

    /**
     * Rebuilds an instance from a Parcel positioned at data that writeToParcel produced. It
     * consumes values strictly in write order, so one read out of step shifts every later field
     * onto the wrong bytes.
     */
    protected ElectrodeInfo(Parcel in) {
        // A flag of 0 means writeToParcel saw null and wrote no long; any other value means a long
        // follows. For id = 42 the stream holds byte 1 then 42, and for a null id it holds only
        // byte 0.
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
        // The five imp values and imp_property follow as plain doubles, then the bfr and rom
        // groups, in the same order as writeToParcel.
        imp = in.readDouble();
        imp2 = in.readDouble();
        imp3 = in.readDouble();
        imp4 = in.readDouble();
        imp5 = in.readDouble();
        imp_property = in.readDouble();
        lh_bfr = in.readDouble();
        rh_bfr = in.readDouble();
        lf_bfr = in.readDouble();
        rf_bfr = in.readDouble();
        torso_bfr = in.readDouble();
        lh_rom = in.readDouble();
        rh_rom = in.readDouble();
        lf_rom = in.readDouble();
        rf_rom = in.readDouble();
        torso_rom = in.readDouble();
        data_id = in.readString();
        // The is_deleted flag is read only after data_id, matching where writeToParcel places it.
        if (in.readByte() == 0) {
            is_deleted = null;
        } else {
            is_deleted = in.readLong();
        }
        // The ten kg doubles close the stream, whole-record values last in each group of five,
        // exactly as written.
        left_arm_kg = in.readDouble();
        right_arm_kg = in.readDouble();
        left_leg_kg = in.readDouble();
        right_leg_kg = in.readDouble();
        all_body_kg = in.readDouble();
        left_arm_muscle_kg = in.readDouble();
        right_arm_muscle_kg = in.readDouble();
        left_leg_muscle_kg = in.readDouble();
        right_leg_muscle_kg = in.readDouble();
        all_body_muscle_kg = in.readDouble();
    }

    /**
     * Assigns all 31 fields at once in declaration order. Many neighbouring parameters are
     * doubles, so two swapped arguments compile without error; call sites must follow this order.
     */
    public ElectrodeInfo(Long id, Long uid, Long suid, double imp, double imp2, double imp3, double imp4, double imp5, double imp_property, double lh_bfr, double rh_bfr, double lf_bfr, double rf_bfr, double torso_bfr, double lh_rom, double rh_rom, double lf_rom, double rf_rom, double torso_rom, String data_id, Long is_deleted, double left_arm_kg, double right_arm_kg, double left_leg_kg, double right_leg_kg, double all_body_kg, double left_arm_muscle_kg, double right_arm_muscle_kg, double left_leg_muscle_kg, double right_leg_muscle_kg, double all_body_muscle_kg) {
        this.id = id;
        this.uid = uid;
        this.suid = suid;
        this.imp = imp;
        this.imp2 = imp2;
        this.imp3 = imp3;
        this.imp4 = imp4;
        this.imp5 = imp5;
        this.imp_property = imp_property;
        this.lh_bfr = lh_bfr;
        this.rh_bfr = rh_bfr;
        this.lf_bfr = lf_bfr;
        this.rf_bfr = rf_bfr;
        this.torso_bfr = torso_bfr;
        this.lh_rom = lh_rom;
        this.rh_rom = rh_rom;
        this.lf_rom = lf_rom;
        this.rf_rom = rf_rom;
        this.torso_rom = torso_rom;
        this.data_id = data_id;
        this.is_deleted = is_deleted;
        this.left_arm_kg = left_arm_kg;
        this.right_arm_kg = right_arm_kg;
        this.left_leg_kg = left_leg_kg;
        this.right_leg_kg = right_leg_kg;
        this.all_body_kg = all_body_kg;
        this.left_arm_muscle_kg = left_arm_muscle_kg;
        this.right_arm_muscle_kg = right_arm_muscle_kg;
        this.left_leg_muscle_kg = left_leg_muscle_kg;
        this.right_leg_muscle_kg = right_leg_muscle_kg;
        this.all_body_muscle_kg = all_body_muscle_kg;
    }

    /**
     * The accessors below each get or set one field with no checks or conversion; the Long setters
     * accept null, and that null is kept through parceling.
     */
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

    public double getImp() {
        return imp;
    }

    public void setImp(double imp) {
        this.imp = imp;
    }

    public double getImp2() {
        return imp2;
    }

    public void setImp2(double imp2) {
        this.imp2 = imp2;
    }

    public double getImp3() {
        return imp3;
    }

    public void setImp3(double imp3) {
        this.imp3 = imp3;
    }

    public double getImp4() {
        return imp4;
    }

    public void setImp4(double imp4) {
        this.imp4 = imp4;
    }

    public double getImp5() {
        return imp5;
    }

    public void setImp5(double imp5) {
        this.imp5 = imp5;
    }

    public double getImp_property() {
        return imp_property;
    }

    public void setImp_property(double imp_property) {
        this.imp_property = imp_property;
    }

    public double getLh_bfr() {
        return lh_bfr;
    }

    public void setLh_bfr(double lh_bfr) {
        this.lh_bfr = lh_bfr;
    }

    public double getRh_bfr() {
        return rh_bfr;
    }

    public void setRh_bfr(double rh_bfr) {
        this.rh_bfr = rh_bfr;
    }

    public double getLf_bfr() {
        return lf_bfr;
    }

    public void setLf_bfr(double lf_bfr) {
        this.lf_bfr = lf_bfr;
    }

    public double getRf_bfr() {
        return rf_bfr;
    }

    public void setRf_bfr(double rf_bfr) {
        this.rf_bfr = rf_bfr;
    }

    public double getTorso_bfr() {
        return torso_bfr;
    }

    public void setTorso_bfr(double torso_bfr) {
        this.torso_bfr = torso_bfr;
    }

    public double getLh_rom() {
        return lh_rom;
    }

    public void setLh_rom(double lh_rom) {
        this.lh_rom = lh_rom;
    }

    public double getRh_rom() {
        return rh_rom;
    }

    public void setRh_rom(double rh_rom) {
        this.rh_rom = rh_rom;
    }

    public double getLf_rom() {
        return lf_rom;
    }

    public void setLf_rom(double lf_rom) {
        this.lf_rom = lf_rom;
    }

    public double getRf_rom() {
        return rf_rom;
    }

    public void setRf_rom(double rf_rom) {
        this.rf_rom = rf_rom;
    }

    public double getTorso_rom() {
        return torso_rom;
    }

    public void setTorso_rom(double torso_rom) {
        this.torso_rom = torso_rom;
    }

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    /**
     * May return null, for example after the no-argument constructor or after setIs_deleted(null).
     */
    public Long getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(Long is_deleted) {
        this.is_deleted = is_deleted;
    }

    public double getLeft_arm_kg() {
        return left_arm_kg;
    }

    public void setLeft_arm_kg(double left_arm_kg) {
        this.left_arm_kg = left_arm_kg;
    }

    public double getRight_arm_kg() {
        return right_arm_kg;
    }

    public void setRight_arm_kg(double right_arm_kg) {
        this.right_arm_kg = right_arm_kg;
    }

    public double getLeft_leg_kg() {
        return left_leg_kg;
    }

    public void setLeft_leg_kg(double left_leg_kg) {
        this.left_leg_kg = left_leg_kg;
    }

    public double getRight_leg_kg() {
        return right_leg_kg;
    }

    public void setRight_leg_kg(double right_leg_kg) {
        this.right_leg_kg = right_leg_kg;
    }

    public double getAll_body_kg() {
        return all_body_kg;
    }

    public void setAll_body_kg(double all_body_kg) {
        this.all_body_kg = all_body_kg;
    }

    public double getLeft_arm_muscle_kg() {
        return left_arm_muscle_kg;
    }

    public void setLeft_arm_muscle_kg(double left_arm_muscle_kg) {
        this.left_arm_muscle_kg = left_arm_muscle_kg;
    }

    public double getRight_arm_muscle_kg() {
        return right_arm_muscle_kg;
    }

    public void setRight_arm_muscle_kg(double right_arm_muscle_kg) {
        this.right_arm_muscle_kg = right_arm_muscle_kg;
    }

    public double getLeft_leg_muscle_kg() {
        return left_leg_muscle_kg;
    }

    public void setLeft_leg_muscle_kg(double left_leg_muscle_kg) {
        this.left_leg_muscle_kg = left_leg_muscle_kg;
    }

    public double getRight_leg_muscle_kg() {
        return right_leg_muscle_kg;
    }

    public void setRight_leg_muscle_kg(double right_leg_muscle_kg) {
        this.right_leg_muscle_kg = right_leg_muscle_kg;
    }

    public double getAll_body_muscle_kg() {
        return all_body_muscle_kg;
    }

    public void setAll_body_muscle_kg(double all_body_muscle_kg) {
        this.all_body_muscle_kg = all_body_muscle_kg;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order for logging. A null Long prints as null, and
        // data_id is wrapped in single quotes, so a null data_id shows as 'null'.
        return "ElectrodeInfo{" +
                "id=" + id +
                ", uid=" + uid +
                ", suid=" + suid +
                ", imp=" + imp +
                ", imp2=" + imp2 +
                ", imp3=" + imp3 +
                ", imp4=" + imp4 +
                ", imp5=" + imp5 +
                ", imp_property=" + imp_property +
                ", lh_bfr=" + lh_bfr +
                ", rh_bfr=" + rh_bfr +
                ", lf_bfr=" + lf_bfr +
                ", rf_bfr=" + rf_bfr +
                ", torso_bfr=" + torso_bfr +
                ", lh_rom=" + lh_rom +
                ", rh_rom=" + rh_rom +
                ", lf_rom=" + lf_rom +
                ", rf_rom=" + rf_rom +
                ", torso_rom=" + torso_rom +
                ", data_id='" + data_id + '\'' +
                ", is_deleted=" + is_deleted +
                ", left_arm_kg=" + left_arm_kg +
                ", right_arm_kg=" + right_arm_kg +
                ", left_leg_kg=" + left_leg_kg +
                ", right_leg_kg=" + right_leg_kg +
                ", all_body_kg=" + all_body_kg +
                ", left_arm_muscle_kg=" + left_arm_muscle_kg +
                ", right_arm_muscle_kg=" + right_arm_muscle_kg +
                ", left_leg_muscle_kg=" + left_leg_muscle_kg +
                ", right_leg_muscle_kg=" + right_leg_muscle_kg +
                ", all_body_muscle_kg=" + all_body_muscle_kg +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 tells the Parcelable framework that the flattened data holds no file descriptors or
        // other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable Long is written as a flag byte, plus the long only when it is non-null;
        // the Parcel constructor reads the flag to decide whether a long follows.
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
        // The doubles are written unconditionally, each taking a fixed slot, in the order the
        // Parcel constructor reads them back.
        dest.writeDouble(imp);
        dest.writeDouble(imp2);
        dest.writeDouble(imp3);
        dest.writeDouble(imp4);
        dest.writeDouble(imp5);
        dest.writeDouble(imp_property);
        dest.writeDouble(lh_bfr);
        dest.writeDouble(rh_bfr);
        dest.writeDouble(lf_bfr);
        dest.writeDouble(rf_bfr);
        dest.writeDouble(torso_bfr);
        dest.writeDouble(lh_rom);
        dest.writeDouble(rh_rom);
        dest.writeDouble(lf_rom);
        dest.writeDouble(rf_rom);
        dest.writeDouble(torso_rom);
        dest.writeString(data_id);
        // is_deleted is flagged the same way as the ids but only after data_id, so that position
        // must stay in step with the reader.
        if (is_deleted == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(is_deleted);
        }
        dest.writeDouble(left_arm_kg);
        dest.writeDouble(right_arm_kg);
        dest.writeDouble(left_leg_kg);
        dest.writeDouble(right_leg_kg);
        dest.writeDouble(all_body_kg);
        dest.writeDouble(left_arm_muscle_kg);
        dest.writeDouble(right_arm_muscle_kg);
        dest.writeDouble(left_leg_muscle_kg);
        dest.writeDouble(right_leg_muscle_kg);
        dest.writeDouble(all_body_muscle_kg);
    }

    /**
     * Android's Parcelable machinery looks up this static CREATOR field to rebuild instances;
     * createFromParcel hands the parcel to the protected constructor.
     */
    public static final Creator<ElectrodeInfo> CREATOR = new Creator<ElectrodeInfo>() {
        @Override
        public ElectrodeInfo createFromParcel(Parcel in) {
            return new ElectrodeInfo(in);
        }

        @Override
        public ElectrodeInfo[] newArray(int size) {
            // Returns an array of the requested size with every slot null, which the framework
            // fills when unparceling arrays of this type.
            return new ElectrodeInfo[size];
        }
    };
}
