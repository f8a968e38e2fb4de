/*
 * Converts body-scale readings between kilograms, pounds and stone, formats them as text, builds
 * reference bounds and formula estimates, and maps a measured value to a translated label. Weight
 * methods take kilograms and a unit code: 0 is kg, 2 is lb, 3 is stone, and other codes mostly
 * fall back to kg or yield an empty string. Each label method first fetches bounds from a matching
 * standard table lower in the class, compares the value against them, and fetches its text through
 * ViewUtil.getTransText. Every method is static and no state is shared. Rounding goes through
 * formatDouble1/formatDouble2 or DecimalUtil.
 */
package com.lansaza.mfp.calc;

import android.content.Context;

import com.lansaza.mfp.R;
import com.lansaza.mfp.app.utils.DecimalUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.mvp.model.entity.BustInfo;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CalcUtil {
    /**
     * Converts kilograms to the unit code, rounds to two places with formatDouble2, then prints
     * exactly two decimals with the unit appended without a space; Locale.ENGLISH keeps a dot as
     * the separator. Example: 70 with unit 2 gives 70*2.2046226=154.323582, rounded to 154.32,
     * shown as "154.32lb".
     */
    public static String get2pointWeightStrValue(double value, int unit) {
        String str_unit = "kg";
        switch (unit) {
            // kg
            case 0:
                value = formatDouble2(value);
                str_unit = "kg";
                break;
            // lb
            case 2:
                value = formatDouble2(value * 2.2046226d);
                str_unit = "lb";
                break;
            // Stone here is a decimal number of stones, not the stone:pound split that lbToSt
            // produces.
            case 3:
                value = formatDouble2(value * 0.157473d);
                str_unit = "st";
                break;
            // kg
            default:
                value = formatDouble2(value);
                str_unit = "kg";
        }
        return String.format(Locale.ENGLISH, "%.2f", value) +
                str_unit;
    }

    /**
     * Same conversion rounded to one place, but the result is built by string concatenation, so
     * decimals are not padded: 70 with unit 0 gives "70.0kg", and 63.25 rounds to 63.3, giving
     * "63.3kg".
     */
    public static String get1pointWeightStrValue(double value, int unit) {
        String str_unit = "kg";
        switch (unit) {
            // kg
            case 0:
                value = formatDouble1(value);
                str_unit = "kg";
                break;
            // lb
            case 2:
                value = formatDouble1(value * 2.2046226d);
                str_unit = "lb";
                break;
            case 3:
                value = formatDouble1(value * 0.157473d);
                str_unit = "st";
                break;
            // kg
            default:
                value = formatDouble1(value);
                str_unit = "kg";
        }
        return value +
                str_unit;
    }

    /**
     * Numeric form of get2pointWeightStrValue, with the same unit codes and two-decimal rounding.
     */
    public static double get2pointWeightValue(double value, int unit) {
        switch (unit) {
            case 0:
                value = formatDouble2(value);

                break;
            case 2:
                value = formatDouble2(value * 2.2046226d);
                break;
            case 3:
                value = formatDouble2(value * 0.157473d);
                break;
            default:
                value = formatDouble2(value);

        }
        return value;
    }

    /**
     * Numeric form rounded to one decimal place.
     */
    public static double get1pointWeightValue(double value, int unit) {
        switch (unit) {
            case 0:
                value = formatDouble1(value);

                break;
            case 2:
                value = formatDouble1(value * 2.2046226d);
                break;
            case 3:
                value = formatDouble1(value * 0.157473d);
                break;
            default:
                value = formatDouble1(value);

        }
        return value;
    }

    /**
     * Weight at a target BMI is bmi times height in metres squared, with height given in whole
     * centimetres. Example: bmi 22, height 170 gives 28900/10000=2.89 and 63.58 kg, which
     * getWeightValueDisplay then converts and formats; unit 3 therefore yields a stone:pound
     * string.
     */
    public static String get2pointHealthStrValue(double bmi, int unit, int height, int power) {
        double health_weight = 0;
        health_weight = bmi * (height * height / 10000.0F);
        return getWeightValueDisplay(health_weight, unit, power);
    }

    /**
     * Same weight as a number; unlike the string version, unit 3 gives decimal stones
     * (weight*0.157473) rather than a stone and pound split.
     */
    public static double get2pointHealthValue(double bmi, int unit, int height) {
        double health_weight = 0;
        health_weight = bmi * (height * height / 10000.0F);
        switch (unit) {
            // kg
            case 0:

                health_weight = formatDouble2(health_weight);
                break;
            // lb
            case 2:
                health_weight = formatDouble2(health_weight * 2.2046226d);
                break;
            case 3:
                health_weight = formatDouble2(health_weight * 0.157473d);
                break;
            // kg
            default:
                health_weight = formatDouble2(health_weight);
        }
        return health_weight;
    }

    /**
     * One-decimal percentage text, e.g. 23.46 becomes "23.5%".
     */
    public static String getOnePointPercentValue(double value) {
        value = formatDouble1(value);
        return value +
                "%";
    }

    /**
     * Inches left after whole feet: cmToFt truncates, and the fractional part of cm/30.48 times 12
     * is rounded. Example: 170 cm is 5.577 ft, so 5 feet and 0.577*12≈6.93, rounded to 7. Heights
     * under 30.48 cm return 0 because the foot count is 0.
     */
    public static int cmToInch(int cm) {
        double inch = 0;
        int foot = cmToFt(cm);
        if (foot <= 0) return 0;
        inch = (cm / 30.48 - foot) * 12;
        inch = Math.round(inch);
        return (int) inch;
    }

    /**
     * Builds a feet-and-inches label such as 5'7'' for 170 cm; both parts use cmToFt's truncation,
     * so the foot count matches the one cmToInch subtracted.
     */
    public static String getInchStr(int cm) {
        int foot = cmToFt(cm);
        long inch = cmToInch(cm);
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(foot)
                .append("'")
                .append(inch)
                .append("''");
        return stringBuffer.toString();
    }

    /**
     * Feet and inches back to whole centimetres, rounded: 5 ft 7 in is 152.4+17.78=170.18, giving
     * 170.
     */
    public static int getHeightCmTofeet(int feet, int inch) {
        int result = (int) Math.round(feet * 30.48 + inch * 2.54);
        return result;
    }




    /**
     * current is divided by 100 before display; unit 0 shows centimetres through DecimalUtil's
     * one-decimal formatting, any other unit multiplies by 0.3937008 inches per centimetre and
     * uses two decimals. Non-positive current shows "- -" only for units 0 and 1; other units fall
     * through to the inch branch. Example: 17000 with unit 1 is 170 cm, about 66.929 inches before
     * formatting.
     */
    public static String getRulerDisplayStr(float current, int unit, int sex, int age) {
        if (current <= 0 && unit == 0) {
            return "- -";
        } else if (current <= 0 && unit == 1) {
            return "- -";
        }
        if (unit == 0) {
            return String.valueOf(DecimalUtil.formatDouble1((current / 100.0F))).
                    concat(" cm");
        } else {
            double inch = current / 100.0F * 0.3937008;
            return String.valueOf(DecimalUtil.formatDouble2(inch)).
                    concat(" " + "inch");
        }
    }

    /**
     * Same numbers as getRulerDisplayStr without the unit suffix, and non-positive input for units
     * 0 and 1 gives "0.0" so the text stays numeric.
     */
    public static String getRulerDisplayStrWithoutUnit(float current, int unit, int sex, int age) {
        if (current <= 0 && unit == 0) {
            return "0.0";
        } else if (current <= 0 && unit == 1) {
            return "0.0";
        }
        if (unit == 0) {
            return String.valueOf(DecimalUtil.formatDouble1((current / 100.0F)));
        } else {
            double inch = current / 100.0F * 0.3937008;
            return String.valueOf(DecimalUtil.formatDouble2(inch));
        }
    }

    /**
     * Rounds to two decimals with Math.round, so halves go toward positive infinity: 1.234 gives
     * 1.23, and -0.125 gives -12.5, rounded to -12, i.e. -0.12.
     */
    public static double formatDouble2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    /**
     * One-decimal rounding by the same rule: 23.46 gives 234.6, rounded to 235, i.e. 23.5.
     */
    public static double formatDouble1(double d) {
        return Math.round(d * 10) / 10.0;
    }

    /**
     * For gender 0 only the lower bound is compared: below it is "low", anything else "normal".
     * Other genders get three bands: below the lower bound "low", above the upper "excellent", and
     * the bounds themselves inclusive "standard".
     */
    public static String getBmResource(int gender,double weight,int age,double value, Context context){
        double[] standard = getBonemassDisplay(gender, weight, age);
        String valueLable ;
        if(gender == 0){
            if(value<standard[0])
            {
                valueLable = ViewUtil.getTransText( "low", context, R.string.low);
            }
            else
            {
                valueLable = ViewUtil.getTransText( "normal", context, R.string.normal);
            }
        }else{
            if(value<standard[0])
            {
                valueLable = ViewUtil.getTransText( "low", context, R.string.low);
            }
            else if(value>standard[1])
            {
                valueLable = ViewUtil.getTransText( "excellent", context, R.string.excellent);
            }
            else
                valueLable = ViewUtil.getTransText( "standard", context, R.string.standard);
        }
        return valueLable;
    }

    /**
     * Compares the measured BMR against getBmr's estimate: strictly below is "low", equal or above
     * is "excellent". Example: gender 0, age 25, weight 70 gives 1750, so 1700 is low and 1750 is
     * excellent.
     */
    public static String getBmrResource(double weight, int age, int gender, double value, Context context) {
        String valueLabRes ;
        double standard = getBmr(weight,age,gender);
        if(value<standard)
        {
            valueLabRes = ViewUtil.getTransText( "low", context, R.string.low);
        }
        else
        {
            valueLabRes = ViewUtil.getTransText( "excellent", context, R.string.excellent);
        }
        return valueLabRes;
    }

    /**
     * Bounds come from geUviStandard, where age 0 selects 10 to 14 and any other age 9 to 14; the
     * upper bound is tested first, and a value equal to either bound reaches the final branch.
     */
    public static String geUviStandardResourceId(int age, double value,Context context){
        double[] standard = geUviStandard(age);
        String valueLable ;
        if(value>standard[1])
        {
            valueLable = ViewUtil.getTransText( "high", context, R.string.high);
        }
        else if(value<standard[0])
        {
            valueLable = ViewUtil.getTransText( "normal", context, R.string.normal);
        }
        else
        {
            valueLable = ViewUtil.getTransText( "over_high", context, R.string.over_high);
        }
        return valueLable;
    }

    /**
     * Three-way test with inclusive bounds: below the lower bound "low", above the upper
     * "over_high", otherwise "standard". Example: age 0 and gender 0 give 54 to 66, so 60 is
     * standard and 67 over_high.
     */
    public static String geVwcStandardResourceId(int age,int gender, double value,Context context)   {
        double[] standard = geVwcStandard(age,gender);
        String valueLable ;
        if(value<standard[0]){
            valueLable = ViewUtil.getTransText( "low", context, R.string.low);
        }
        else if(value>standard[1])
        {
            valueLable = ViewUtil.getTransText( "over_high", context, R.string.over_high);
        }
        else
        {
            valueLable = ViewUtil.getTransText( "standard", context, R.string.standard);
        }
        return valueLable;
    }

    /**
     * Same three-way pattern using getRosmStandard; for a non-zero age and gender 0 the bounds are
     * 40 to 60.
     */
    public static String getRosmStandardResource(int age,int gender, double value,Context context){
        double[] standard = getRosmStandard(age,gender);
        String valueLable ;
        if(value<standard[0]){
            valueLable = ViewUtil.getTransText("low",context,R.string.low);
        }else if(value>standard[1]){
            valueLable = ViewUtil.getTransText("over_high",context,R.string.over_high);
        }else{
            valueLable = ViewUtil.getTransText("standard",context,R.string.standard);
        }
        return valueLable;
    }

    /**
     * Same three-way pattern using getPpStandard's bounds.
     */
    public static String getPpStandardResource(int age,int gender, double value,Context context)
    {
        double[] standard = getPpStandard(age,gender);
        String valueLable ;
        if(value<standard[0]){
            valueLable = ViewUtil.getTransText("low",context,R.string.low);
        }else if(value>standard[1]){
            valueLable = ViewUtil.getTransText("over_high",context,R.string.over_high);
        }else{
            valueLable = ViewUtil.getTransText("standard",context,R.string.standard);
        }
        return valueLable;
    }

    /**
     * Fixed BMI cut points with lower ends inclusive: under 18.5 "low", 18.5 to under 24
     * "standard", 24 to under 28 "over_high", 28 and above "high". Example: exactly 24.0 is
     * over_high.
     */
    public static String getBmiStandardResourceId(double value,Context context) {
        String valueLable ;
        if(value<18.5)
        {
            valueLable = ViewUtil.getTransText("low",context,R.string.low);
        }
        else if(value<24)
        {
            valueLable = ViewUtil.getTransText("standard",context,R.string.standard);
        }
        else if(value<28)
        {
            valueLable = ViewUtil.getTransText("over_high",context,R.string.over_high);
        }
        else
            valueLable = ViewUtil.getTransText("high",context,R.string.high);
        return valueLable;
    }
    /**
     * Bounds from getRomStandard; above the upper bound is "excellent", and the inclusive range
     * between the bounds is "normal".
     */
    public static String getRomStandardResourceId(int age, double value,Context context){
        double[] standard = getRomStandard(age);
        String valueLable ;
        if(value<standard[0]){
            valueLable = ViewUtil.getTransText("low",context,R.string.low);
        }else if(value>standard[1]){
            valueLable = ViewUtil.getTransText("excellent",context,R.string.excellent);
        }else{
            valueLable = ViewUtil.getTransText("normal",context,R.string.normal);
        }

        return valueLable;
    }





    /**
     * Zeroes metrics in place according to the age CalcAge.getAge returns: under 6 every listed
     * metric including BMI is cleared, 6 to 9 the same set except BMI, and 10 or older nothing
     * changes. Weight fields are never touched.
     */
    public static void setParamsByBirthday(String birthday, WeightInfo weightInfo) {
        int age = CalcAge.getAge(birthday);
        if (age < 6) {
            weightInfo.setBmi(0.0d);
            weightInfo.setBfr(0.0d);
            weightInfo.setSfr(0.0d);
            weightInfo.setUvi(0.0f);
            weightInfo.setRom(0.0d);
            weightInfo.setBmr(0.0f);
            weightInfo.setBm(0.0d);
            weightInfo.setVwc(0.0d);
            weightInfo.setBodyage(0.0f);
            weightInfo.setPp(0.0d);
            weightInfo.setAdc(0.0f);
            weightInfo.setRosm(0.0d);
        } else if (age < 10) {
            weightInfo.setBfr(0.0d);
            weightInfo.setSfr(0.0d);
            weightInfo.setUvi(0.0f);
            weightInfo.setRom(0.0d);
            weightInfo.setBmr(0.0f);
            weightInfo.setBm(0.0d);
            weightInfo.setVwc(0.0d);
            weightInfo.setBodyage(0.0f);
            weightInfo.setPp(0.0d);
            weightInfo.setAdc(0.0f);
            weightInfo.setRosm(0.0d);
        }
    }

    /**
     * type selects the metric: 0 weight (kg field when unit is 0, otherwise the lb field), 1 BMI,
     * 2 body fat, 3 vwc, 4 rosm, 5 BMR; any other type adds nothing. An empty list or unknown type
     * returns {0, 0}, and a single entry returns it as both min and max.
     */
    public static double[] getMaxAndMinValue(List<WeightInfo> weightInfoList, int type, int unit) {
        double min = 0;
        double max = 0;
        double[] minMax = new double[2];
        List<Double> weightValueList = new ArrayList<>();
        for (WeightInfo weightInfo : weightInfoList) {
            switch (type) {
                // weight
                case 0:
                    if (unit == 0) {
                        weightValueList.add(Double.valueOf(weightInfo.getWeight_kg()));
                    } else {
                        weightValueList.add(Double.valueOf(weightInfo.getWeight_lb()));
                    }
                    break;
                case 1:
                    weightValueList.add(weightInfo.getBmi());
                    break;
                case 2:
                    weightValueList.add(weightInfo.getBfr());
                    break;

                case 3:
                    weightValueList.add(weightInfo.getVwc());
                    break;
                case 4:
                    weightValueList.add(weightInfo.getRosm());
                    break;
                case 5:
                    weightValueList.add(Double.valueOf(weightInfo.getBmr()));
                    break;
                default:
            }
        }
        // Sorting the local list lets the smallest and largest be read from its two ends; the
        // input list keeps its order.
        Collections.sort(weightValueList);
        if (weightValueList.size() > 1) {
            min = weightValueList.get(0);
            max = weightValueList.get((weightValueList.size() - 1));
        } else if (weightValueList.size() > 0) {
            min = weightValueList.get(0);
            max = weightValueList.get(0);
        }
        minMax[0] = min;
        minMax[1] = max;
        return minMax;
    }

    /**
     * Reference girths from getBodyNormalValue are multiplied by 100 and truncated to int, with
     * array indices mapped in that method's order. Example: gender 1, height 170 gives a shoulder
     * of 170*0.55=93.5, stored as 9350.
     */
    public static BustInfo fillBustByNorValue(int gender, int height) {
        float[] normalValues = getBodyNormalValue(gender, height);
        BustInfo bustInfo = new BustInfo();
        bustInfo.setShoudler((int) (normalValues[0] * 100.0f));
        bustInfo.setUpperarmgirth((int) (normalValues[1] * 100.0f));
        bustInfo.setBust((int) (normalValues[2] * 100.0f));
        bustInfo.setWaistline((int) (normalValues[3] * 100.0f));
        bustInfo.setHipline((int) (normalValues[4] * 100.0f));
        bustInfo.setThighgirth((int) (normalValues[5] * 100.0f));
        bustInfo.setCalfgirth((int) (normalValues[6] * 100.0f));
        bustInfo.setNeckgirth((int) (normalValues[7] * 100.0f));
        return bustInfo;
    }

    /**
     * Takes kilograms: unit 0 shows kg, 2 converts to lb, 3 converts to lb and splits into stone
     * and pounds via lbToSt; decimal 1 means one place, any other value two. Unit 1 or an unknown
     * code returns an empty string. Example: 70, unit 3, decimal 1 gives 154.32 lb, 11 stones and
     * 0.32 lb left, "11:0.3 st:lb".
     */
    public static String getWeightValueDisplay( double value, int unit, int decimal) {
        String weightDisplay = "";
        switch (unit) {
            // kg
            case 0:
                weightDisplay = formatPointsStr(decimal, value).concat(" kg");
                break;
            // lb
            case 2:
                weightDisplay = formatPointsStr(decimal, value * 2.2046226d).concat(" lb");
                break;
            case 3:
                weightDisplay = lbToSt(value * 2.2046226d, decimal);
                break;
        }
        return weightDisplay;
    }

    /**
     * String.format here uses the default locale, which may print a comma separator, so replaceAll
     * turns any comma into a dot; points other than 1, including 0, produce two decimals.
     */
    public static String formatPointsStr(int points, double value) {
        if (points == 1) {
            return String.format("%.1f", DecimalUtil.formatDouble1(value)).replaceAll(",", ".");
        }
        return String.format("%.2f", DecimalUtil.formatDouble2(value)).replaceAll(",", ".");
    }

    /**
     * Whole stones by truncating lb/14, then the leftover pounds are formatted. Example: 154.32 lb
     * gives 11 stones and 154.32-154=0.32 lb.
     */
    public static String lbToSt(double lb, int point) {
        int st = (int) (lb / 14);
        double lbResult = lb - st * 14.0F;
        return String.valueOf(st).concat(":").concat(formatPointsStr(point, lbResult)).concat(" st:lb");
    }

    /**
     * value times percent rounded to two decimals; 70 and 0.2 give 14.0.
     */
    public static double get2pointPecentValue( double value, double percent, int decimal) {
        double result = value * percent;
        result = formatDouble2(result);
        return result;
    }

    /**
     * Kilograms to a stone:pound string with two decimals on the pounds, e.g. 70 gives "11:0.32
     * st:lb".
     */
    public static String kgToSt(double kg) {
        return lbToSt(kg * 2.2046226d,2);
    }

    public static String kgToStOnePoint(double kg) {
        return lbToSt(kg * 2.2046226d,1);
    }

    /**
     * Uses the stored kg and lb fields instead of converting, and appends the unit without a
     * space, unlike getWeightValueDisplay; unit 1 or an unknown code returns an empty string.
     */
    public static String getWeightDisplay(WeightInfo weightInfo, int weightUnit, int decimal) {
        String weightDisplay = "";
        switch (weightUnit) {
            // kg
            case 0:
                weightDisplay = formatPointsStr(decimal, weightInfo.getWeight_kg()).concat("kg");
                break;
            // lb
            case 2:
                weightDisplay = formatPointsStr(decimal, weightInfo.getWeight_lb()).concat("lb");
                break;
            case 3:
                weightDisplay = lbToSt(weightInfo.getWeight_lb(), decimal);
                break;
        }
        return weightDisplay;
    }



    /**
     * Centimetres to inches at 0.3937008 per centimetre, rounded to one decimal by
     * DecimalUtil.formatFloat1.
     */
    public static float cmToIn(float cm) {
        return DecimalUtil.formatFloat1(cm * 0.3937008F);
    }

    /**
     * Inches to centimetres at 2.54; since both directions round, a round trip can drift, e.g. 10
     * cm goes to about 3.9 in and back to about 9.9 cm.
     */
    public static float inToCm(float in) {
        return DecimalUtil.formatFloat1(in * 2.54F);
    }

    /**
     * Whole feet, truncated toward zero: 170 cm gives 5.
     */
    public static int cmToFt(int cm) {
        return (int) (cm / 30.48d);
    }



    /**
     * type 0 fills two bounds by gender and leaves the third slot at 0; any other type fills three
     * ascending thresholds chosen by age under 30 and by gender.
     */
    public static double[] geBfrStandard(int type, int gender, int age){
        double[] standard = new double[3];
        if(type==0){
            if(gender==0){
                standard[0]=10;
                standard[1]=20;
            }else{
                standard[0]=18;
                standard[1]=28;
            }
        }else{
            if(age<30){
                if(gender==0){
                    standard[0]=10;
                    standard[1]=21;
                    standard[2]=26;
                }else{
                    standard[0]=16;
                    standard[1]=24;
                    standard[2]=30;
                }
            }else{
                if(gender==0){
                    standard[0]=11;
                    standard[1]=22;
                    standard[2]=27;
                }else{
                    standard[0]=19;
                    standard[1]=27;
                    standard[2]=30;
                }
            }
        }
        return standard;
    }

    /**
     * The label method passes age here; 0 selects 10 to 14, any other value 9 to 14.
     */
    public static double[] geUviStandard(int type){
        double[] standard = new double[2];
        if(type==0){
            standard[0]=10;
            standard[1]=14;
        }else{
            standard[0]=9;
            standard[1]=14;
        }
        return standard;
    }

    /**
     * age acts only as a selector: 0 picks one pair of tables, any other value the second; gender
     * 0 versus any other value picks within each pair.
     */
    public static double[] geVwcStandard(int age,int gender){
        double[] standard = new double[2];
        if(age==0){
            if(gender==0){
                standard[0]=54;
                standard[1]=66;
            }else{
                standard[0]=52;
                standard[1]=64;
            }
        }else{
            if(gender==0){
                standard[0]=55;
                standard[1]=65;
            }else{
                standard[0]=45;
                standard[1]=60;
            }
        }
        return standard;
    }

    /**
     * Linear in weight, with coefficients chosen by gender (0 versus any other) and age band:
     * under 3, 3 to 9, 10 to 17, 18 to 29, and 30 or older. The result is truncated to int.
     * Example: gender 0, age 25, weight 70 gives 15.3*70+679=1750.
     */
    public static int getBmr( double weight, int age, int gender) {
        double BMR = 0d;
        double m = weight;
        if (gender == 0) {
            if (age >= 30) {
                BMR = (11.6d * m) + 879.0d;
            } else if (age < 18) {
                if (age < 10) {
                    if (age < 3) {
                        BMR = (60.9d * m) - 54.0d;
                    } else {
                        BMR = (22.7d * m) + 495.0d;
                    }
                } else {
                    BMR = (17.5d * m) + 651.0d;
                }
            } else {
                BMR = (15.3d * m) + 679.0d;
            }
        } else if (age >= 30) {
            BMR = (8.7d * m) + 820.0d;
        } else if (age < 18) {
            if (age < 10) {
                if (age < 3) {
                    BMR = (61.0d * m) - 51.0d;
                } else {
                    BMR = (22.5d * m) + 499.0d;
                }
            } else {
                BMR = (12.2d * m) + 746.0d;
            }
        } else {
            BMR = (14.7d * m) + 496.0d;
        }
        return (int) BMR;
    }

    /**
     * Returns eight girths in the same unit as height, ordered shoulder, upper arm, bust, waist,
     * hip, thigh, calf, neck; gender 1 uses one set of ratios and any other gender the second.
     */
    public static float[] getBodyNormalValue(int gender, int height) {
        float[] normalValues = new float[8];
        if (gender == 1) {
            normalValues[0] = ((float) height) * 0.55f;
            normalValues[1] = ((float) height) * 0.21f;
            normalValues[2] = ((float) height) * 0.53f;
            normalValues[3] = ((float) height) * 0.37f;
            normalValues[4] = ((float) height) * 0.54f;
            normalValues[5] = ((float) height) * 0.3f;
            normalValues[6] = ((float) height) * 0.18f;
            normalValues[7] = ((float) height) * 0.18f;
        } else {

            normalValues[0] = ((float) height) * 0.59f;
            normalValues[1] = ((float) height) * 0.21f;
            normalValues[2] = ((float) height) * 0.6f;
            normalValues[3] = ((float) height) * 0.44f;
            normalValues[4] = ((float) height) * 0.53f;
            normalValues[5] = ((float) height) * 0.32f;
            normalValues[6] = ((float) height) * 0.2f;
            normalValues[7] = ((float) height) * 0.18f;
        }
        return normalValues;
    }

    /**
     * version 0 sets only a lower bound of 4.5 percent of weight and leaves the upper at 0.
     * Otherwise a fixed pair comes from weight bands with inclusive lower edges: at 60 and 75 for
     * gender 0, at 45 and 60 for others. Example: gender 0, weight 70 gives 2.8 to 3.0.
     */
    public static double[] getBonemassDisplay(int version, double weight, int gender) {
        double[] arr_dims = new double[2];
        if (version == 0) {
            arr_dims[0] = weight * 0.045;
        } else {
            if (gender == 0) {
                if (weight >= 75.0) {
                    arr_dims[0] = 3.1;
                    arr_dims[1] = 3.3;
                } else if (weight >= 60.0) {
                    arr_dims[0] = 2.8;
                    arr_dims[1] = 3.0;
                } else {
                    arr_dims[0] = 2.4;
                    arr_dims[1] = 2.6;

                }
            } else {
                if (weight >= 60.0) {
                    arr_dims[0] = 2.4;
                    arr_dims[1] = 2.6;
                } else if (weight >= 45.0) {
                    arr_dims[0] = 2.1;
                    arr_dims[1] = 2.3;
                } else {
                    arr_dims[0] = 1.7;
                    arr_dims[1] = 1.9;
                }
            }

        }
        return arr_dims;
    }

    /**
     * age 0 gives 14 to 17 whatever the gender; otherwise gender 0 gets 16 to 18 and any other
     * gender 14 to 16.
     */
    public static double[] getPpStandard(int age, int gender) {
        double[] standard = new double[2];
        if (age == 0) {
            standard[0] = 14;
            standard[1] = 17;
        } else if (gender == 0) {
            standard[0] = 16;
            standard[1] = 18;
        } else {
            standard[0] = 14;
            standard[1] = 16;
        }
        return standard;
    }

    /**
     * age 0 gives 60 to 70, any other value 56 to 70.
     */
    public static double[] getRomStandard(int age) {
        double[] standard = new double[2];
        if (age == 0) {
            standard[0] = 60;
            standard[1] = 70;
        } else {
            standard[0] = 56;
            standard[1] = 70;
        }
        return standard;
    }

    public static double[] getRosmStandard(int age, int gender) {
        double[] standard = new double[2];
        if (age == 0) {
            if (gender == 0) {
                standard[0] = 47;
                standard[1] = 57;
            } else {
                standard[0] = 43;
                standard[1] = 53;
            }
        } else {
            if (gender == 0) {
                standard[0] = 40;
                standard[1] = 60;
            } else {
                standard[0] = 30;
                standard[1] = 50;
            }
        }
        return standard;
    }

    /**
     * Gender 0 gets 7 to 15 under both age selectors; only other genders differ, 13 to 20 for age
     * 0 and 11 to 17 otherwise.
     */
    public static double[] getSfrStandard(int age, int gender) {
        double[] standard = new double[2];
        if (age == 0) {
            if (gender == 0) {
                standard[0] = 7;
                standard[1] = 15;
            } else {
                standard[0] = 13;
                standard[1] = 20;
            }
        } else {
            if (gender == 0) {
                standard[0] = 7;
                standard[1] = 15;
            } else {
                standard[0] = 11;
                standard[1] = 17;
            }
        }
        return standard;
    }

    /**
     * Unit 1 and unknown codes map to an empty label, matching the display methods that print
     * nothing for them.
     */
    public static String getUnitStr(int currentWeightUnit) {
        switch (currentWeightUnit) {
            case 0:
                return "kg";

            case 2:
                return "lb";

            case 3:
                return "st:lb";

            default:
                return "";
        }
    }

    /**
     * Whole stones from kilograms, truncated: 70 kg is 154.32 lb, giving 11.
     */
    public static int kgToGetSt1(double value) {
        return (int) (value * 2.2046226d / 14.0d);
    }

    /**
     * Pounds left after whole stones: 70 kg gives 154.32-154, about 0.32 lb.
     */
    public static double kgToGetStLb(double value) {
        double lb = value * 2.2046226d;
        return lb - ((int) (lb / 14.0d)) * 14;
    }

    /**
     * Whole stones from pounds, truncated: 154.32 gives 11.
     */
    public static int lbToGetSt1(double value) {
        return (int) (value / 14.0d);
    }

    /**
     * Pounds left after removing whole stones: 154.32 gives about 0.32.
     */
    public static double lbToGetStLb(double value) {
        return  value-((int)(value/14.0d)) * 14 ;
    }
    /**
     * Stones and pounds back to kilograms as a float: 11 st and 0.32 lb gives
     * (154+0.32)/2.2046226, about 70 kg.
     */
    public static float stTokg(int st, double lb) {
       return (float) ((14*st+lb)/2.2046226d);
    }
}
