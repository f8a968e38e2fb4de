/*
 * Subclass of the library's ICWeightData that lets weight readings travel as an app-owned type, as
 * WLDMDataDelegate.onReceiveWeightData requires. The no-argument constructor leaves every field as
 * the parent's constructor sets it. The other constructor copies a fixed list of fields from an
 * existing ICWeightData.
 */
package com.lansaza.mfp.devicemgr.data;

import cn.icomon.icdevicemanager.model.data.ICWeightData;

public class WLWeightData extends ICWeightData {
    public WLWeightData() {
        super();
    }

    /**
     * Copies field by field, so any ICWeightData field not named below keeps the value super()
     * gave it; a null argument throws NullPointerException at the first read of weightData.bmi.
     */
    public WLWeightData(ICWeightData weightData) {
        super();
        this.bmi = weightData.bmi;
        this.data_calc_type = weightData.data_calc_type;
        this.bmr = weightData.bmr;
        this.bodyFatPercent = weightData.bodyFatPercent;
        this.boneMass = weightData.boneMass;
        this.imp = weightData.imp;
        this.moisturePercent = weightData.moisturePercent;
        this.musclePercent = weightData.musclePercent;
        this.physicalAge = weightData.physicalAge;
        this.proteinPercent = weightData.proteinPercent;
        this.subcutaneousFatPercent = weightData.subcutaneousFatPercent;
        this.visceralFat = weightData.visceralFat;
        this.weight_kg = weightData.weight_kg;
        this.weight_lb = weightData.weight_lb;
        this.weight_g = weightData.weight_g;
        this.smPercent = weightData.smPercent;
        this.kg_scale_division = weightData.kg_scale_division;
        this.lb_scale_division = weightData.lb_scale_division;
        this.temperature = weightData.temperature;
        this.time = weightData.time;
        this.isStabilized = weightData.isStabilized;
        this.bfa_type = weightData.bfa_type;
    }
}
