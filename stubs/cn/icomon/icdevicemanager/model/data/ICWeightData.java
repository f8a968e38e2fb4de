package cn.icomon.icdevicemanager.model.data;

import cn.icomon.icdevicemanager.model.other.ICConstant;

/**
 * Stand-in for the scale SDK's weighing result (cn.icomon.icdevicemanager, which can't be had):
 * weight in kg, lb and g, the impedance, and the body composition computed from them and the
 * user's profile (percentages in %, bmr in kcal, boneMass in kg). time is in seconds.
 */
public class ICWeightData {
    public boolean isStabilized;
    public long time;
    public double weight_kg;
    public double weight_lb;
    public int weight_g;
    public int kg_scale_division;
    public int lb_scale_division;
    public double imp;
    public int electrode;
    public int hr;
    public double temperature;
    public int data_calc_type;
    public ICConstant.ICBFAType bfa_type;
    public double bmi;
    public double bodyFatPercent;
    public double subcutaneousFatPercent;
    public double visceralFat;
    public double musclePercent;
    public double smPercent;
    public double moisturePercent;
    public double boneMass;
    public double proteinPercent;
    public int bmr;
    public double physicalAge;

    public long getTime() {
        return time;
    }

    public double getWeight_kg() {
        return weight_kg;
    }

    public double getImp() {
        return imp;
    }

    public int getElectrode() {
        return electrode;
    }

    public ICConstant.ICBFAType getBfa_type() {
        return bfa_type;
    }

    public double getBmi() {
        return bmi;
    }

    public double getBodyFatPercent() {
        return bodyFatPercent;
    }
}
