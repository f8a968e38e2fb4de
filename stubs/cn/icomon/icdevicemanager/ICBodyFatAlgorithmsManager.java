package cn.icomon.icdevicemanager;

import cn.icomon.icdevicemanager.model.data.ICWeightData;
import cn.icomon.icdevicemanager.model.device.ICUserInfo;
import cn.icomon.icdevicemanager.model.other.ICConstant;

/**
 * Stand-in for the body-composition algorithms of the scale SDK (cn.icomon.icdevicemanager), which
 * can't be had. It computes the composition of a weighing from the weight, the impedance and the
 * user's height, age and sex with plain published estimates: BMI = kg / m²; fat-free mass from
 * height² / impedance (Sun et al. 2003, NHANES III); skeletal muscle from the same (Janssen et al.
 * 2000); of the fat-free mass, water 73 %, muscle 80 %, protein 20 % and bone 5 %; subcutaneous fat
 * as three quarters of the body fat; a visceral fat level from BMI, age and sex; BMR from the
 * fat-free mass (Katch-McArdle); a body age from how far the body fat is from a healthy middle.
 * Without an impedance or a height only the BMI (or nothing) is given.
 */
public class ICBodyFatAlgorithmsManager {

    ICBodyFatAlgorithmsManager() {
    }

    /**
     * Returns a copy of weightData with the body composition filled in for userInfo.
     */
    public ICWeightData reCalcBodyFatWithWeightData(ICWeightData weightData, ICUserInfo userInfo) {
        ICWeightData result = new ICWeightData();
        result.isStabilized = weightData.isStabilized;
        result.time = weightData.time;
        result.weight_kg = weightData.weight_kg;
        result.weight_lb = weightData.weight_lb;
        result.weight_g = weightData.weight_g;
        result.kg_scale_division = weightData.kg_scale_division;
        result.lb_scale_division = weightData.lb_scale_division;
        result.imp = weightData.imp;
        result.electrode = weightData.electrode;
        result.hr = weightData.hr;
        result.temperature = weightData.temperature;
        result.bfa_type = weightData.bfa_type != null ? weightData.bfa_type : userInfo.bfaType;

        double kg = weightData.weight_kg;
        double m = userInfo.height / 100.0;
        if (kg <= 0 || m <= 0) {
            return result;
        }
        result.bmi = round1(kg / (m * m));
        double r = weightData.imp;
        if (r <= 0) {
            return result;
        }
        boolean male = userInfo.sex == ICConstant.ICSexType.ICSexTypeMale;
        double h2r = userInfo.height * userInfo.height / r;
        double ffm = male ? -10.68 + 0.65 * h2r + 0.26 * kg + 0.02 * r
                : -9.53 + 0.69 * h2r + 0.17 * kg + 0.02 * r;
        // Body fat is kept between 5 % and 60 % of the weight.
        ffm = Math.max(kg * 0.40, Math.min(kg * 0.95, ffm));
        double bfr = (kg - ffm) / kg * 100;
        double skeletal = 0.401 * h2r + (male ? 3.825 : 0) - 0.071 * userInfo.age + 5.102;

        result.bodyFatPercent = round1(bfr);
        result.subcutaneousFatPercent = round1(bfr * 0.75);
        result.visceralFat = Math.max(1, Math.round(result.bmi - 15 + (userInfo.age - 20) / 10.0 - (male ? 0 : 1)));
        result.moisturePercent = round1(0.73 * ffm / kg * 100);
        result.boneMass = round1(0.05 * ffm);
        result.musclePercent = round1(0.8 * ffm / kg * 100);
        result.smPercent = round1(Math.max(0, Math.min(skeletal, ffm)) / kg * 100);
        result.proteinPercent = round1(0.2 * ffm / kg * 100);
        result.bmr = (int) Math.round(370 + 21.6 * ffm);
        // Body age: a year more for every 2 % of fat above the healthy middle (15 % men, 25 %
        // women), a year less below it, at most 10 years either way.
        double shift = Math.max(-10, Math.min(10, (bfr - (male ? 15 : 25)) / 2));
        result.physicalAge = Math.max(1, Math.round(userInfo.age + shift));
        return result;
    }

    private static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }
}
