/*
 * Carries the account's settings as a mutable bean, with a getter and setter for each field. The
 * shallow clone gives a copy that can be changed on its own, because every field is either a
 * primitive or an immutable Long or String. toString prints every field.
 */
package com.lansaza.mfp.mvp.model.entity;

/**
 * The logged-in account, keyed by its uid. msuid is the account holder's member and active_suid
 * the member being measured. weight_unit 0 is kg, 2 lb, other values st:lb; ruler_unit 0 is cm and 1
 * inch. fitbitBound tells whether the account has bound Fitbit.
 */
public class AccountInfo implements Cloneable {

    /**
     * Boxed, so this stays null until set. Unboxing getUid() into a long on a fresh object throws
     * a NullPointerException.
     */
    private Long uid;
    /**
     * Primitive, so it is 0 on a fresh object. 0 cannot be told apart from an unset member.
     */
    private long active_suid;
    /**
     * Boxed like uid, and null on a fresh object.
     */
    private Long msuid;
    private int weight_unit;
    private int ruler_unit;
    private int kitchen_unit;
    private int bfa_type;
    private String email;
    private boolean fitbitBound;

    /**
     * Leaves the numbers at 0 (kg and cm by the class comment), the Longs and email null, and
     * fitbitBound false.
     */
    public AccountInfo() {
    }

    /**
     * active_suid is a long and msuid a Long, so passing them in swapped order still compiles
     * through boxing and unboxing.
     */
    public AccountInfo(Long uid, long active_suid, Long msuid, int weight_unit, int ruler_unit, int kitchen_unit, int bfa_type, String email, boolean fitbitBound) {
        this.uid = uid;
        this.active_suid = active_suid;
        this.msuid = msuid;
        this.weight_unit = weight_unit;
        this.ruler_unit = ruler_unit;
        this.kitchen_unit = kitchen_unit;
        this.bfa_type = bfa_type;
        this.email = email;
        this.fitbitBound = fitbitBound;
    }

    public Long getUid() {
        return uid;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public long getActive_suid() {
        return active_suid;
    }

    public void setActive_suid(long active_suid) {
        this.active_suid = active_suid;
    }

    public Long getMsuid() {
        return msuid;
    }

    public void setMsuid(Long msuid) {
        this.msuid = msuid;
    }

    public int getWeight_unit() {
        return weight_unit;
    }

    public void setWeight_unit(int weight_unit) {
        this.weight_unit = weight_unit;
    }

    public int getRuler_unit() {
        return ruler_unit;
    }

    public void setRuler_unit(int ruler_unit) {
        this.ruler_unit = ruler_unit;
    }

    public int getKitchen_unit() {
        return kitchen_unit;
    }

    public void setKitchen_unit(int kitchen_unit) {
        this.kitchen_unit = kitchen_unit;
    }

    public int getBfa_type() {
        return bfa_type;
    }

    public void setBfa_type(int bfa_type) {
        this.bfa_type = bfa_type;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * getFitbitBound and isFitbitBound both return the same field.
     */
    public boolean getFitbitBound() {
        return fitbitBound;
    }

    public void setFitbitBound(boolean fitbitBound) {
        this.fitbitBound = fitbitBound;
    }

    public boolean isFitbitBound() {
        return fitbitBound;
    }

    /**
     * A shallow copy, so that a caller can change units or members without touching the cached
     * row of the session.
     */
    @Override
    public AccountInfo clone() {
        try {
            // This class implements Cloneable, so super.clone() cannot throw here. The
            // AssertionError only marks that case as unreachable.
            return (AccountInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        // email is wrapped in quotes, so an empty address prints as '' instead of vanishing.
        return "AccountInfo{" +
                "uid=" + uid +
                ", active_suid=" + active_suid +
                ", msuid=" + msuid +
                ", weight_unit=" + weight_unit +
                ", ruler_unit=" + ruler_unit +
                ", kitchen_unit=" + kitchen_unit +
                ", bfa_type=" + bfa_type +
                ", email='" + email + '\'' +
                ", fitbitBound=" + fitbitBound +
                '}';
    }
}
