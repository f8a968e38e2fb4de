/*
 * Carries one weighing record between the local database, screens and other Android components.
 * Its 56 fields are filled by the all-field constructor, by setters, or by the Parcel constructor,
 * which reads them back in exactly the order writeToParcel writes them. Five fields are boxed (id,
 * suid, uid, synchronize, is_deleted) and travel behind a presence byte, and isChoose travels as a
 * single byte. Four values are floats and the other numbers are doubles, ints or longs. The class
 * only stores values: no method converts units, computes an average or checks a range, so keeping
 * related fields consistent is up to the callers.
 */
package com.lansaza.mfp.mvp.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One weighing of a member (uid, suid): weight, the body-composition values the scale reports, and
 * the period averages. measured_time is in seconds; data_id is unique across records.
 */
public class WeightInfo implements Parcelable {

    /**
     * Boxed so that an unsaved record can hold null. In a Parcel it costs a presence byte, plus a
     * long only when it is set.
     */
    private Long id;
    /**
     * Boxed like id, so a record not tied to a member may carry null; User looks up its weight
     * records by its own suid.
     */
    private Long suid;
    /**
     * The gram, kilogram and pound weights are three independent fields, and no setter or
     * constructor converts between them. They agree only if the caller sets all three from the
     * same reading, for example 70000 g, 70.0 kg and about 154.3 lb.
     */
    private double weight_g;
    private double weight_kg;
    private double weight_lb;
    private double bmi;
    private double bfr;
    private double sfr;
    /**
     * uvi, bmr, bodyage and adc are the only float fields. The Parcel code uses writeFloat and
     * readFloat for them, and reading a double where a float was written would take eight bytes
     * instead of four and misalign everything after it.
     */
    private float uvi;
    private double rom;
    private float bmr;
    private double bm;
    private double vwc;
    private float bodyage;
    private double pp;
    private float adc;
    private long measured_time;
    private String device_id;
    private String data_id;
    /**
     * A boxed Long here, while User and BindInfo keep uid as a primitive long, so this record can
     * be parceled with no account and come back with null.
     */
    private Long uid;
    /**
     * This field has two accessor pairs, getIsChoose/setIsChoose and isChoose/setChoose, and all
     * four read or write this same field.
     */
    private boolean isChoose;
    /**
     * A nullable Integer. The Parcel keeps null and 0 apart through a presence byte.
     */
    private Integer synchronize;
    /**
     * A nullable Long, unlike the int is_deleted of BindInfo and User, and parceled behind its own
     * presence byte.
     */
    private Long is_deleted;
    /**
     * The six avg_ values are stored as given; nothing in this class computes them from other
     * records.
     */
    private double avg_bmr;
    private double avg_vwc;
    private double avg_bmsr;
    private double avg_bmi;
    private double avg_weight;
    private double avg_bfr;
    private String key;
    /**
     * A long, so the Parcel code uses writeLong and readLong for it; changing its type means
     * changing both sides together.
     */
    private long type;
    private double rosm;
    /**
     * week, month and year are text stored as given; this class does not derive them from
     * measured_time.
     */
    private String week;
    private String month;
    private String year;
    /**
     * The two scale divisions are plain ints copied as given, and are 0 when never set.
     */
    private int kg_scale_division;
    private int lb_scale_division;
    private String balance_data_id;
    private String imp_data_id;
    private String gravity_data_id;
    private int electrode;
    private int hr;
    private int bfa_type;
    /**
     * Kept as one string; this class neither splits it nor checks it.
     */
    private String adc_list;
    private String app_ver;
    /**
     * Free text, carried through the Parcel as a string without parsing.
     */
    private String ext_data;
    private int bodyType;
    private String ext_support;
    /**
     * bfrKg, rosmKg, vwcKg and ppKg sit beside bfr, rosm, vwc and pp as separate fields; nothing
     * here keeps each pair in step with the weight.
     */
    private double bfrKg;
    private double healthWeight;
    private double rosmKg;
    private double vwcKg;
    private double ppKg;
    private double whr;
    private double mt;
    private double bodyTypeValue;

    /**
     * Leaves the five boxed fields and every string null, isChoose false and every number 0, for
     * callers that fill the record through setters.
     */
    public WeightInfo() {
    }

    /**
     * Takes all 56 values positionally in field order. There are long runs of double parameters,
     * such as avg_bmr through avg_bfr and bfrKg through bodyTypeValue, so a swapped pair still
     * compiles and silently stores the wrong values. A new field must be added here, in the field
     * list, and at the same position in both Parcel methods.
     */
    public WeightInfo(Long id, Long suid, double weight_g, double weight_kg, double weight_lb, double bmi, double bfr, double sfr, float uvi, double rom, float bmr, double bm, double vwc, float bodyage, double pp, float adc, long measured_time, String device_id, String data_id, Long uid, boolean isChoose, Integer synchronize, Long is_deleted, double avg_bmr, double avg_vwc, double avg_bmsr, double avg_bmi, double avg_weight, double avg_bfr, String key, long type, double rosm, String week, String month, String year, int kg_scale_division, int lb_scale_division, String balance_data_id, String imp_data_id, String gravity_data_id, int electrode, int hr, int bfa_type, String adc_list, String app_ver, String ext_data, int bodyType, String ext_support, double bfrKg, double healthWeight, double rosmKg, double vwcKg, double ppKg, double whr, double mt, double bodyTypeValue) {
        this.id = id;
        this.suid = suid;
        this.weight_g = weight_g;
        this.weight_kg = weight_kg;
        this.weight_lb = weight_lb;
        this.bmi = bmi;
        this.bfr = bfr;
        this.sfr = sfr;
        this.uvi = uvi;
        this.rom = rom;
        this.bmr = bmr;
        this.bm = bm;
        this.vwc = vwc;
        this.bodyage = bodyage;
        this.pp = pp;
        this.adc = adc;
        this.measured_time = measured_time;
        this.device_id = device_id;
        this.data_id = data_id;
        this.uid = uid;
        this.isChoose = isChoose;
        this.synchronize = synchronize;
        this.is_deleted = is_deleted;
        this.avg_bmr = avg_bmr;
        this.avg_vwc = avg_vwc;
        this.avg_bmsr = avg_bmsr;
        this.avg_bmi = avg_bmi;
        this.avg_weight = avg_weight;
        this.avg_bfr = avg_bfr;
        this.key = key;
        this.type = type;
        this.rosm = rosm;
        this.week = week;
        this.month = month;
        this.year = year;
        this.kg_scale_division = kg_scale_division;
        this.lb_scale_division = lb_scale_division;
        this.balance_data_id = balance_data_id;
        this.imp_data_id = imp_data_id;
        this.gravity_data_id = gravity_data_id;
        this.electrode = electrode;
        this.hr = hr;
        this.bfa_type = bfa_type;
        this.adc_list = adc_list;
        this.app_ver = app_ver;
        this.ext_data = ext_data;
        this.bodyType = bodyType;
        this.ext_support = ext_support;
        this.bfrKg = bfrKg;
        this.healthWeight = healthWeight;
        this.rosmKg = rosmKg;
        this.vwcKg = vwcKg;
        this.ppKg = ppKg;
        this.whr = whr;
        this.mt = mt;
        this.bodyTypeValue = bodyTypeValue;
    }

    protected WeightInfo(Parcel in) {
        // Each boxed field is read as a presence byte (0 for null), followed by its value only
        // when the byte is nonzero. This matches writeToParcel: for example, id null and suid 5
        // read as byte 0, byte 1, then the long 5.
        id = in.readByte() == 0 ? null : in.readLong();
        suid = in.readByte() == 0 ? null : in.readLong();
        weight_g = in.readDouble();
        weight_kg = in.readDouble();
        weight_lb = in.readDouble();
        bmi = in.readDouble();
        bfr = in.readDouble();
        sfr = in.readDouble();
        // readFloat here pairs with writeFloat in writeToParcel; the same holds for bmr, bodyage
        // and adc below.
        uvi = in.readFloat();
        rom = in.readDouble();
        bmr = in.readFloat();
        bm = in.readDouble();
        vwc = in.readDouble();
        bodyage = in.readFloat();
        pp = in.readDouble();
        adc = in.readFloat();
        measured_time = in.readLong();
        device_id = in.readString();
        data_id = in.readString();
        uid = in.readByte() == 0 ? null : in.readLong();
        // Any nonzero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        isChoose = in.readByte() != 0;
        // A presence byte and then an int, because synchronize is an Integer; is_deleted on the
        // next line is a Long and takes a long.
        synchronize = in.readByte() == 0 ? null : in.readInt();
        is_deleted = in.readByte() == 0 ? null : in.readLong();
        avg_bmr = in.readDouble();
        avg_vwc = in.readDouble();
        avg_bmsr = in.readDouble();
        avg_bmi = in.readDouble();
        avg_weight = in.readDouble();
        avg_bfr = in.readDouble();
        key = in.readString();
        // Read as a long to match writeLong; reading an int here would leave four bytes behind for
        // rosm.
        type = in.readLong();
        rosm = in.readDouble();
        week = in.readString();
        month = in.readString();
        year = in.readString();
        kg_scale_division = in.readInt();
        lb_scale_division = in.readInt();
        balance_data_id = in.readString();
        imp_data_id = in.readString();
        gravity_data_id = in.readString();
        electrode = in.readInt();
        hr = in.readInt();
        bfa_type = in.readInt();
        adc_list = in.readString();
        app_ver = in.readString();
        ext_data = in.readString();
        bodyType = in.readInt();
        ext_support = in.readString();
        bfrKg = in.readDouble();
        healthWeight = in.readDouble();
        rosmKg = in.readDouble();
        vwcKg = in.readDouble();
        ppKg = in.readDouble();
        whr = in.readDouble();
        mt = in.readDouble();
        // The last value read must be the last one written; a field added to the class goes at the
        // same position in both methods.
        bodyTypeValue = in.readDouble();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSuid() {
        return suid;
    }

    public void setSuid(Long suid) {
        this.suid = suid;
    }

    public double getWeight_g() {
        return weight_g;
    }

    public void setWeight_g(double weight_g) {
        this.weight_g = weight_g;
    }

    public double getWeight_kg() {
        return weight_kg;
    }

    public void setWeight_kg(double weight_kg) {
        this.weight_kg = weight_kg;
    }

    public double getWeight_lb() {
        return weight_lb;
    }

    public void setWeight_lb(double weight_lb) {
        this.weight_lb = weight_lb;
    }

    public double getBmi() {
        return bmi;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public double getBfr() {
        return bfr;
    }

    public void setBfr(double bfr) {
        this.bfr = bfr;
    }

    public double getSfr() {
        return sfr;
    }

    public void setSfr(double sfr) {
        this.sfr = sfr;
    }

    public float getUvi() {
        return uvi;
    }

    public void setUvi(float uvi) {
        this.uvi = uvi;
    }

    public double getRom() {
        return rom;
    }

    public void setRom(double rom) {
        this.rom = rom;
    }

    public float getBmr() {
        return bmr;
    }

    public void setBmr(float bmr) {
        this.bmr = bmr;
    }

    public double getBm() {
        return bm;
    }

    public void setBm(double bm) {
        this.bm = bm;
    }

    public double getVwc() {
        return vwc;
    }

    public void setVwc(double vwc) {
        this.vwc = vwc;
    }

    public float getBodyage() {
        return bodyage;
    }

    public void setBodyage(float bodyage) {
        this.bodyage = bodyage;
    }

    public double getPp() {
        return pp;
    }

    public void setPp(double pp) {
        this.pp = pp;
    }

    public float getAdc() {
        return adc;
    }

    public void setAdc(float adc) {
        this.adc = adc;
    }

    public long getMeasured_time() {
        return measured_time;
    }

    public void setMeasured_time(long measured_time) {
        this.measured_time = measured_time;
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

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    /**
     * Reads the same field as isChoose() further down, so either name returns the same value.
     */
    public boolean getIsChoose() {
        return isChoose;
    }

    public void setIsChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }

    public Integer getSynchronize() {
        return synchronize;
    }

    public void setSynchronize(Integer synchronize) {
        this.synchronize = synchronize;
    }

    public Long getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(Long is_deleted) {
        this.is_deleted = is_deleted;
    }

    public double getAvg_bmr() {
        return avg_bmr;
    }

    public void setAvg_bmr(double avg_bmr) {
        this.avg_bmr = avg_bmr;
    }

    public double getAvg_vwc() {
        return avg_vwc;
    }

    public void setAvg_vwc(double avg_vwc) {
        this.avg_vwc = avg_vwc;
    }

    public double getAvg_bmsr() {
        return avg_bmsr;
    }

    public void setAvg_bmsr(double avg_bmsr) {
        this.avg_bmsr = avg_bmsr;
    }

    public double getAvg_bmi() {
        return avg_bmi;
    }

    public void setAvg_bmi(double avg_bmi) {
        this.avg_bmi = avg_bmi;
    }

    public double getAvg_weight() {
        return avg_weight;
    }

    public void setAvg_weight(double avg_weight) {
        this.avg_weight = avg_weight;
    }

    public double getAvg_bfr() {
        return avg_bfr;
    }

    public void setAvg_bfr(double avg_bfr) {
        this.avg_bfr = avg_bfr;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public double getRosm() {
        return rosm;
    }

    public void setRosm(double rosm) {
        this.rosm = rosm;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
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

    public String getBalance_data_id() {
        return balance_data_id;
    }

    public void setBalance_data_id(String balance_data_id) {
        this.balance_data_id = balance_data_id;
    }

    public String getImp_data_id() {
        return imp_data_id;
    }

    public void setImp_data_id(String imp_data_id) {
        this.imp_data_id = imp_data_id;
    }

    public String getGravity_data_id() {
        return gravity_data_id;
    }

    public void setGravity_data_id(String gravity_data_id) {
        this.gravity_data_id = gravity_data_id;
    }

    public int getElectrode() {
        return electrode;
    }

    public void setElectrode(int electrode) {
        this.electrode = electrode;
    }

    public int getHr() {
        return hr;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

    public int getBfa_type() {
        return bfa_type;
    }

    public void setBfa_type(int bfa_type) {
        this.bfa_type = bfa_type;
    }

    public String getAdc_list() {
        return adc_list;
    }

    public void setAdc_list(String adc_list) {
        this.adc_list = adc_list;
    }

    public String getApp_ver() {
        return app_ver;
    }

    public void setApp_ver(String app_ver) {
        this.app_ver = app_ver;
    }

    public String getExt_data() {
        return ext_data;
    }

    public void setExt_data(String ext_data) {
        this.ext_data = ext_data;
    }

    public int getBodyType() {
        return bodyType;
    }

    public void setBodyType(int bodyType) {
        this.bodyType = bodyType;
    }

    public String getExt_support() {
        return ext_support;
    }

    public void setExt_support(String ext_support) {
        this.ext_support = ext_support;
    }

    public double getBfrKg() {
        return bfrKg;
    }

    public void setBfrKg(double bfrKg) {
        this.bfrKg = bfrKg;
    }

    public double getHealthWeight() {
        return healthWeight;
    }

    public void setHealthWeight(double healthWeight) {
        this.healthWeight = healthWeight;
    }

    public double getRosmKg() {
        return rosmKg;
    }

    public void setRosmKg(double rosmKg) {
        this.rosmKg = rosmKg;
    }

    public double getVwcKg() {
        return vwcKg;
    }

    public void setVwcKg(double vwcKg) {
        this.vwcKg = vwcKg;
    }

    public double getPpKg() {
        return ppKg;
    }

    public void setPpKg(double ppKg) {
        this.ppKg = ppKg;
    }

    public double getWhr() {
        return whr;
    }

    public void setWhr(double whr) {
        this.whr = whr;
    }

    public double getMt() {
        return mt;
    }

    public void setMt(double mt) {
        this.mt = mt;
    }

    public double getBodyTypeValue() {
        return bodyTypeValue;
    }

    public void setBodyTypeValue(double bodyTypeValue) {
        this.bodyTypeValue = bodyTypeValue;
    }

    /**
     * Returns the same field as getIsChoose().
     */
    public boolean isChoose() {
        return isChoose;
    }

    /**
     * Writes the same field as setIsChoose, so a call to either one is seen by both getters.
     */
    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Checked first, because writeLong on a null Long would unbox it and throw
        // NullPointerException. suid, uid and is_deleted follow the same pattern below.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        if (suid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(suid);
        }
        dest.writeDouble(weight_g);
        dest.writeDouble(weight_kg);
        dest.writeDouble(weight_lb);
        dest.writeDouble(bmi);
        dest.writeDouble(bfr);
        dest.writeDouble(sfr);
        dest.writeFloat(uvi);
        dest.writeDouble(rom);
        dest.writeFloat(bmr);
        dest.writeDouble(bm);
        dest.writeDouble(vwc);
        dest.writeFloat(bodyage);
        dest.writeDouble(pp);
        dest.writeFloat(adc);
        dest.writeLong(measured_time);
        dest.writeString(device_id);
        dest.writeString(data_id);
        // uid comes after data_id here, and the Parcel constructor reads its presence byte at that
        // same point.
        if (uid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(uid);
        }
        // A boolean has no presence byte; it is written as 1 or 0 and read back as nonzero or
        // zero.
        dest.writeByte((byte) (isChoose ? 1 : 0));
        // Written with writeInt after its presence byte, because synchronize is an Integer, not a
        // Long.
        if (synchronize == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(synchronize);
        }
        // Written with writeLong after its presence byte, because is_deleted is a Long.
        if (is_deleted == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(is_deleted);
        }
        dest.writeDouble(avg_bmr);
        dest.writeDouble(avg_vwc);
        dest.writeDouble(avg_bmsr);
        dest.writeDouble(avg_bmi);
        dest.writeDouble(avg_weight);
        dest.writeDouble(avg_bfr);
        dest.writeString(key);
        // type is a long, so it takes eight bytes here, matching readLong in the Parcel
        // constructor.
        dest.writeLong(type);
        dest.writeDouble(rosm);
        dest.writeString(week);
        dest.writeString(month);
        dest.writeString(year);
        dest.writeInt(kg_scale_division);
        dest.writeInt(lb_scale_division);
        dest.writeString(balance_data_id);
        dest.writeString(imp_data_id);
        dest.writeString(gravity_data_id);
        dest.writeInt(electrode);
        dest.writeInt(hr);
        dest.writeInt(bfa_type);
        dest.writeString(adc_list);
        dest.writeString(app_ver);
        dest.writeString(ext_data);
        dest.writeInt(bodyType);
        dest.writeString(ext_support);
        dest.writeDouble(bfrKg);
        dest.writeDouble(healthWeight);
        dest.writeDouble(rosmKg);
        dest.writeDouble(vwcKg);
        dest.writeDouble(ppKg);
        dest.writeDouble(whr);
        dest.writeDouble(mt);
        // The final write, paired with the final read in the Parcel constructor.
        dest.writeDouble(bodyTypeValue);
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android reads this static field by name to rebuild WeightInfo objects and arrays from a
     * Parcel.
     */
    public static final Creator<WeightInfo> CREATOR = new Creator<WeightInfo>() {
        @Override
        public WeightInfo createFromParcel(Parcel in) {
            return new WeightInfo(in);
        }

        @Override
        public WeightInfo[] newArray(int size) {
            return new WeightInfo[size];
        }
    };

    /**
     * Prints all 56 fields with strings quoted, so a null string shows as 'null' and can't be told
     * apart from the text null.
     */
    @Override
    public String toString() {
        return "WeightInfo{" +
                "id=" + id +
                ", suid=" + suid +
                ", weight_g=" + weight_g +
                ", weight_kg=" + weight_kg +
                ", weight_lb=" + weight_lb +
                ", bmi=" + bmi +
                ", bfr=" + bfr +
                ", sfr=" + sfr +
                ", uvi=" + uvi +
                ", rom=" + rom +
                ", bmr=" + bmr +
                ", bm=" + bm +
                ", vwc=" + vwc +
                ", bodyage=" + bodyage +
                ", pp=" + pp +
                ", adc=" + adc +
                ", measured_time=" + measured_time +
                ", device_id='" + device_id + '\'' +
                ", data_id='" + data_id + '\'' +
                ", uid=" + uid +
                ", isChoose=" + isChoose +
                ", synchronize=" + synchronize +
                ", is_deleted=" + is_deleted +
                ", avg_bmr=" + avg_bmr +
                ", avg_vwc=" + avg_vwc +
                ", avg_bmsr=" + avg_bmsr +
                ", avg_bmi=" + avg_bmi +
                ", avg_weight=" + avg_weight +
                ", avg_bfr=" + avg_bfr +
                ", key='" + key + '\'' +
                ", type=" + type +
                ", rosm=" + rosm +
                ", week='" + week + '\'' +
                ", month='" + month + '\'' +
                ", year='" + year + '\'' +
                ", kg_scale_division=" + kg_scale_division +
                ", lb_scale_division=" + lb_scale_division +
                ", balance_data_id='" + balance_data_id + '\'' +
                ", imp_data_id='" + imp_data_id + '\'' +
                ", gravity_data_id='" + gravity_data_id + '\'' +
                ", electrode=" + electrode +
                ", hr=" + hr +
                ", bfa_type=" + bfa_type +
                ", adc_list='" + adc_list + '\'' +
                ", app_ver='" + app_ver + '\'' +
                ", ext_data='" + ext_data + '\'' +
                ", bodyType=" + bodyType +
                ", ext_support='" + ext_support + '\'' +
                ", bfrKg=" + bfrKg +
                ", healthWeight=" + healthWeight +
                ", rosmKg=" + rosmKg +
                ", vwcKg=" + vwcKg +
                ", ppKg=" + ppKg +
                ", whr=" + whr +
                ", mt=" + mt +
                ", bodyTypeValue=" + bodyTypeValue +
                '}';
    }
}
