/*
 * Derives body-composition figures from weight, height and percentages: masses as a percent of
 * weight, reference weights as BMI times height squared with height in centimetres, and a
 * translated label for the band a weight falls in. getWeightControl builds on getNormWeight, and
 * getHealthStrRescourId on getHealthWeight's thresholds. All methods are static with no shared
 * state.
 */
package com.lansaza.mfp.calc;

import android.content.Context;

import com.lansaza.mfp.R;
import com.lansaza.mfp.app.utils.DecimalUtil;
import com.lansaza.mfp.app.utils.ViewUtil;

public class CalcWeight {
    /**
     * Fat below 0.0001 percent returns 0; otherwise 0.67 of the non-fat share, e.g. 20 gives
     * 80*0.67=53.6.
     */
    public static double getBmp(double fatPercent) {
        if (fatPercent < 0.0001f) return 0d;
        return (100 - fatPercent) * 0.67d;
    }

    /**
     * Percent of a mass, e.g. 25 and 60 give 15.
     */
    public static double getMm(double fatMassPercent, double muscleMass) {
        return (fatMassPercent * muscleMass) / 100;
    }

    /**
     * Sex 0 uses a BMI of 22, any other value 20.6; 170 cm with sex 0 gives 2.89*22=63.58.
     */
    public static double getNormWeight(int sex,int bodyHeight) {
        double result = 0.0;
        if (sex == 0) {
            result = (bodyHeight * bodyHeight) / 10000.0f * 22.0f;
        } else {
            result = (bodyHeight * bodyHeight) / 10000.0f * 20.6f;
        }
        result = DecimalUtil.formatDouble2(result);
        return result;
    }/**
     * 得重
     */
    public static double getOverWeight(int bodyHeight) {
        double result;
        // Not rounded, unlike getNormWeight; 170 cm gives 2.89*28=80.92.
        result = (bodyHeight * bodyHeight) / 10000.0f * 28.0;
        return result;
    }
    /**
     * 偏瘦
     */
    public static double getThinWeight(int bodyHeight) {
        double result;
        // BMI 18.5 times height squared, unrounded; 170 cm gives about 53.465.
        result = (bodyHeight * bodyHeight) / 10000.0f * 18.5;
        return result;
    }
    /**
     * 正常
     */
    public static double getNormalWeight(int bodyHeight) {
        double result;
        // BMI 24 times height squared, unrounded; 170 cm gives about 69.36.
        result = (bodyHeight * bodyHeight) / 10000.0f * 24.0;
        return result;
    }

    public static double getRosm(double fatMassPer, double muscleMass) {
        if (muscleMass > 0) {
            // A positive measured muscle mass wins; only otherwise is it estimated the same way as
            // getBmp.
            return muscleMass;
        }
        if (fatMassPer < 0.0001f)
            return 0d;
        return (100 - fatMassPer) * 0.67d;
    }
    /**
     * 体控
     *
     * @param sex
     * @param height
     * @param weight
     */
    public static double getWeightControl(int sex, int height,float weight) {
        double result;
        // Absolute value, so being over or under the reference weight both give a positive gap: 70
        // kg at 170 cm, sex 0, gives 6.42.
        result=Math.abs(weight-getNormWeight(sex,height));
        result = DecimalUtil.formatDouble2(result);
        return result;
    }
    /**
     * 去脂体重
     */
    public static double getFatFreeMass(float weight,float fatPercent) {
        double result;
        // Weight minus the fat share, e.g. 70 kg and 20 percent give 56.
        result= weight-(weight*fatPercent)/100.00f;
        result = DecimalUtil.formatDouble2(result);
        return result;
    }
    /**
     * 蛋白质
     */
    public static double getProtein(float proteinPercent,float weight) {
        double result;
        // Percent of weight, e.g. 70 kg and 18 percent give 12.6.
        result= (weight*proteinPercent)/100.00f;
        result = DecimalUtil.formatDouble2(result);
        return result;
    }
    /**
     * 脂肪量
     */
    public static double getFatMass(float fatPercent,float weight) {
        float result;
        // Computed in float before two-decimal rounding, so tiny float error can show in the last
        // place.
        result= (weight*fatPercent)/100.00f;
        return DecimalUtil.formatDouble2(result);
    }
    /**
     * 肌肉量
     */
    public static double getMuscleMass(float musclePercent,float weight) {
        float result;
        result= (weight*musclePercent)/100.00f;
        return DecimalUtil.formatDouble2(result);
    }
    /**
     * 获取得重偏瘦正常区间的range值
     */
    public static double[] getHealthWeight(int height) {
        double[] result = new double[3];
        double fCulHeight = (height * height) / 10000.0f;
        // Three ascending thresholds at BMI 18.5, 24 and 28; 170 cm gives 53.465, 69.36 and 80.92
        // before rounding.
        result[0] = DecimalUtil.formatDouble2(18.5 * fCulHeight);
        result[1] = DecimalUtil.formatDouble2(24.0 * fCulHeight);
        result[2] = DecimalUtil.formatDouble2(28.0 * fCulHeight);
        return result;
    }

    /**
     * 返回体重所属区间（得重、偏胖、正常、偏瘦）的文字说明
     *
     * @param height
     * @param weight
     */
    public static String getHealthStrRescourId(int height, double weight, Context context) {
        String riskStr = "";
        double[] result = CalcWeight.getHealthWeight(height);
        // Comparisons are strict, so a weight exactly on a threshold falls into the lower band,
        // and anything at or below result[0] is thin.
        if (weight > result[2])
            riskStr = ViewUtil.getTransText("obesity",context,R.string.obesity);
        else if (weight > result[1])
            riskStr = ViewUtil.getTransText("overweight",context,R.string.overweight);
        else if (weight > result[0])
            riskStr = ViewUtil.getTransText("standard",context,R.string.standard);
        else
            riskStr = ViewUtil.getTransText("thin",context,R.string.thin);
        return riskStr;
    }

}
