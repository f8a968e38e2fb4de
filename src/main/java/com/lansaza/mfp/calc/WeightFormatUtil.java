/*
 * Formats weights from WeightInfo records or raw kg numbers into kg, lb or colon-joined st:lb
 * text, recomputes a record's body-composition fields through ICBodyFatAlgorithmsManager, and
 * derives three weight bounds from a height. The record-based display methods share one path:
 * getWeightArrayValue picks a [kg, lb] pair by dataType, getPointByScale picks one or two decimals
 * from a scale division, and formatStrByPoint or getDislapyVaule renders the number. The
 * value-based methods start from kilograms and convert with the 2.2046226 factor. reCalWeightData
 * is the only method that changes its arguments, overwriting fields of the record it is given.
 */
package com.lansaza.mfp.calc;

import cn.icomon.icdevicemanager.ICBodyFatAlgorithmsManager;
import cn.icomon.icdevicemanager.model.data.ICWeightData;
import cn.icomon.icdevicemanager.model.device.ICUserInfo;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import com.lansaza.mfp.app.utils.DecimalUtil;
import com.lansaza.mfp.app.utils.ICConverUtil;
import com.lansaza.mfp.app.utils.TimeFormatUtil;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;

public class WeightFormatUtil {
    public WeightFormatUtil() {
    }

    /**
     * Only types 1 (weight), 9 (bone mass, lb side via the kg-to-lb factor) and 19 (getRom
     * percentage applied to weight) are filled; every other type returns {0, 0}.
     */
    public static double[] getWeightArrayValue(WeightInfo itemBean, int dataType) {
        double[] dataArray = new double[2];
        if (dataType != 19) {
            if (dataType != 9) {
                if (dataType == 1) {
                    dataArray[0] = itemBean.getWeight_kg();
                    dataArray[1] = itemBean.getWeight_lb();
                }
            } else {
                dataArray[0] = itemBean.getBm();
                dataArray[1] = itemBean.getBm() * 2.2046226D;
            }
        } else {
            dataArray[0] = itemBean.getWeight_kg() * itemBean.getRom() / 100.0D;
            dataArray[1] = itemBean.getWeight_lb() * itemBean.getRom() / 100.0D;
        }

        return dataArray;
    }

    /**
     * Decimals come from the kg scale division for unit 0 and from the lb one for units 2 and 3;
     * each suffix carries a leading space.
     */
    public static String getDisplayStrWithBean(WeightInfo itemBean, int unit, int dataType, boolean isWithout) {
        double[] weightValue = getWeightArrayValue(itemBean, dataType);
        int point = 0;
        if (unit == 0) {
            point = getPointByScale(itemBean.getKg_scale_division());
        } else {
            point = getPointByScale(itemBean.getLb_scale_division());
        }

        String weightStr = "";
        int record;
        double recordItem;
        switch(unit) {
            case 0:
                weightStr = formatStrByPoint(weightValue[0], point, isWithout).concat(" kg");
                break;
            case 2:
                weightStr = formatStrByPoint(weightValue[1], point, isWithout).concat(" lb");
                break;
            case 3:
                record = CalcUtil.lbToGetSt1(weightValue[1]);
                recordItem = CalcUtil.lbToGetStLb(weightValue[1]);
                weightStr = String.valueOf(record).concat(":").concat(formatStrByPoint(recordItem, point, isWithout)).concat(" st:lb");
        }

        return weightStr;
    }

    public static String getDisplayStrWithBeanWithoutUnit(WeightInfo itemBean, int unit, int dataType, boolean isWithout) {
        double[] weightValue = getWeightArrayValue(itemBean, dataType);
        // Decimals come from the kg scale division whatever the unit is.
        int point = getPointByScale(itemBean.getKg_scale_division());
        String weightStr = "";
        int record;
        double recordItem;
        switch(unit) {
            case 0:
                weightStr = formatStrByPoint(weightValue[0], point, isWithout);
                break;
            case 2:
                weightStr = formatStrByPoint(weightValue[1], point, isWithout);
                break;
            case 3:
                record = CalcUtil.lbToGetSt1(weightValue[1]);
                recordItem = CalcUtil.lbToGetStLb(weightValue[1]);
                weightStr = String.valueOf(record).concat(":").concat(formatStrByPoint(recordItem, point, isWithout));
        }

        return weightStr;
    }

    public static String getCompareResultStr(WeightInfo itemBean, WeightInfo dataBean, int unit, int dataType, boolean isWithout) {
        // Each record keeps its own scale division here, so the two strings may carry different
        // decimals before they are parsed.
        String str1 = getDisplayStrWithBeanWithoutUnit(itemBean, unit, dataType, isWithout);
        String str2 = getDisplayStrWithBeanWithoutUnit(dataBean, unit, dataType, isWithout);
        // A comma-decimal locale would make Double.parseDouble fail, hence the swap to dots.
        str1 = str1.replaceAll(",", ".");
        str2 = str2.replaceAll(",", ".");
        String compareStr = "";
        String[] splystr;
        String[] splystr2;
        String lbStr1;
        String lbStr2;
        String stStr1;
        String stStr2;
        int stStrInt;
        double stStrLb;
        if (unit == 3) {
            splystr = str1.split(":");
            splystr2 = str2.split(":");
            lbStr1 = splystr[0];
            lbStr2 = splystr2[0];
            stStr1 = splystr[1];
            stStr2 = splystr2[1];
            stStrInt = ICConverUtil.stringToIn(lbStr1) - ICConverUtil.stringToIn(lbStr2);
            stStrLb = Double.parseDouble(stStr1) - Double.parseDouble(stStr2);
            // Same-sign differences are used as absolute values, e.g. 10:8 against 9:3 gives 1 and
            // 5.
            if (stStrInt >= 0 && stStrLb >= 0.0D) {
                compareStr = String.valueOf(Math.abs(stStrInt)).concat(":").concat(String.valueOf(DecimalUtil.formatDouble2(Math.abs(stStrLb)))).concat("st:lb");
            } else if (stStrInt <= 0 && stStrLb <= 0.0D) {
                compareStr = String.valueOf(Math.abs(stStrInt)).concat(":").concat(String.valueOf(DecimalUtil.formatDouble2(Math.abs(stStrLb)))).concat("st:lb");
            } else {
                // stone and pound differences have opposite signs: borrow one stone (14 lb)
                double aLb = Math.min(Double.parseDouble(stStr1), Double.parseDouble(stStr2));
                double bLb = Math.max(Double.parseDouble(stStr1), Double.parseDouble(stStr2));
                // Example: 10:2 against 9:12 gives stStrInt 1 and stStrLb -10, so x = 2 + 14 = 16,
                // stStrLb 16 - 12 = 4 and stStrInt 0; this text gets no unit suffix.
                double x = aLb + 14.0D;
                stStrLb = x - bLb;
                stStrInt = Math.abs(stStrInt) - 1;
                compareStr = String.valueOf(stStrInt).concat(":").concat(String.valueOf(DecimalUtil.formatDouble2(stStrLb)));
            }
        } else {
            // Units other than 3 and 2 are handled as kg; both results round through formatDouble2
            // and append the unit with no space.
            double resultValue;
            if (unit == 2) {
                double itemLb = Double.parseDouble(str1);
                double dataLb = Double.parseDouble(str2);
                resultValue = Math.abs(dataLb - itemLb);
                compareStr = String.valueOf(DecimalUtil.formatDouble2(resultValue)).concat("lb");
            } else {
                double itemKg = Double.parseDouble(str1);
                double dataKg = Double.parseDouble(str2);
                resultValue = Math.abs(dataKg - itemKg);
                compareStr = String.valueOf(DecimalUtil.formatDouble2(resultValue)).concat("kg");
            }
        }

        return compareStr;
    }

    /**
     * Takes a kg value and converts it itself: 70 kg with unit 2 becomes about 154.32 lb at two
     * decimals, and unit 3 splits that lb value through CalcUtil. No suffix is added; getUnitStr
     * supplies one.
     */
    public static String getDisplayStrWithValue(double dataValue, int point, int unit, boolean isWithout) {
        String weightStr = "";
        int record;
        double recordItem;
        switch(unit) {
            case 0:
                weightStr = formatStrByPoint(dataValue, point, isWithout);
                break;
            case 2:
                weightStr = formatStrByPoint(dataValue * 2.2046226D, point, isWithout);
                break;
            case 3:
                double weightValue = dataValue * 2.2046226D;
                record = CalcUtil.lbToGetSt1(weightValue);
                recordItem = CalcUtil.lbToGetStLb(weightValue);
                weightStr = String.valueOf(record).concat(":").concat(formatStrByPoint(recordItem, point, isWithout));
        }

        return weightStr;
    }

    /**
     * isWithout cuts off through getDislapyVaule; otherwise DecimalUtil rounds and %.1f or %.2f
     * prints, with locale commas turned into dots.
     */
    public static String formatStrByPoint(double data, int point, boolean isWithout) {
        String str = "";
        if (isWithout) {
            str = getDislapyVaule(data, point);
        } else if (point == 1) {
            str = String.format("%.1f", DecimalUtil.formatDouble1(data)).replaceAll(",", ".");
        } else {
            str = String.format("%.2f", DecimalUtil.formatDouble2(data)).replaceAll(",", ".");
        }

        return str;
    }

    /**
     * Numeric counterpart of the rounding path: point 1 uses formatDouble1 and any other point
     * formatDouble2.
     */
    public static double formatStrByDouble(double data, int point) {
        return point == 1 ? DecimalUtil.formatDouble1(data) : DecimalUtil.formatDouble2(data);
    }

    /**
     * Scales by 10^point, keeps the integer part and reinserts the point by position. Example:
     * 3.14159 with point 2 gives about 314.159, fraction below 0.9, so 314 and "3.14"; 0.5 with
     * point 2 gives 50 and "0.50".
     */
    public static String getDislapyVaule(double mWeight, int point) {
        double decimal = mWeight * Math.pow(10.0D, (double)point);
        int decimalInt = (int)decimal;
        double decimalDecimal = decimal - (double)decimalInt;
        // round up only when the fraction reaches 0.9 (float precision)
        decimalInt = decimalDecimal >= 0.9F ? decimalInt + 1 : decimalInt;
        String aboutValueStr = String.valueOf(decimalInt);

        // Left-pads to at least point digits, so 5 with point 2 becomes "05" and later "0.05" once
        // the empty integer part becomes "0".
        while(aboutValueStr.length() < point){
            aboutValueStr = "0".concat(aboutValueStr);
        }
        String decimalStr = aboutValueStr.substring(aboutValueStr.length() - point);
        String intStr = aboutValueStr.substring(0,aboutValueStr.length() - point);
        if(intStr.length() <= 0){
            intStr = "0";
        }
        aboutValueStr = intStr.concat(".").concat(decimalStr);
        return aboutValueStr;
    }

    /**
     * Produces the same text as getDisplayStrWithBean for every unit.
     */
    public static String getDisplayStrWithSdkBean(WeightInfo itemBean, int unit, int dataType, boolean isWithout) {
        double[] weightValue = getWeightArrayValue(itemBean, dataType);
        int point = 0;
        if (unit == 0) {
            point = getPointByScale(itemBean.getKg_scale_division());
        } else {
            point = getPointByScale(itemBean.getLb_scale_division());
        }

        String weightStr = "";
        int record;
        double recordItem;
        switch(unit) {
            case 0:
                weightStr = formatStrByPoint(weightValue[0], point, isWithout).concat(" kg");
                break;
            case 2:
                weightStr = formatStrByPoint(weightValue[1], point, isWithout).concat(" lb");
                break;
            case 3:
                record = CalcUtil.lbToGetSt1(weightValue[1]);
                recordItem = CalcUtil.lbToGetStLb(weightValue[1]);
                weightStr = String.valueOf(record).concat(":").concat(formatStrByPoint(recordItem, point, isWithout)).concat(" st:lb");
        }

        return weightStr;
    }

    /**
     * Recomputes body composition for a stored record through the SDK and writes the results back
     * into itemBean in place.
     */
    public static void reCalWeightData(WeightInfo itemBean, AccountInfo accountInfo,User mUser, ICBodyFatAlgorithmsManager cent) {
        ICWeightData weightData = new ICWeightData();
        // The stored adc value is passed as impedance; any electrode count other than 8 is sent as
        // 4.
        weightData.imp = itemBean.getAdc();
        weightData.weight_kg = itemBean.getWeight_kg();
        weightData.electrode = itemBean.getElectrode() == 8 ? 8 : 4;
        ICUserInfo userInfo = new ICUserInfo();
        userInfo.bfaType = ICConstant.ICBFAType.valueOf(accountInfo.getBfa_type());
        // The user's target weight, not the measured one, goes into the user info; the measured
        // weight travels in weightData.
        userInfo.weight = mUser.getTarget_weight();
        userInfo.height = mUser.getHeight();
        userInfo.age = CalcAge.getAge(mUser.getBirthday());
        // Defaults are the normal people type and female; people_type 1 switches to sportsman and
        // sex 0 to male.
        userInfo.peopleType = ICConstant.ICPeopleType.ICPeopleTypeNormal;
        userInfo.sex = ICConstant.ICSexType.ICSexTypeFemal;
        if (mUser.getPeople_type() == 1) {
            userInfo.peopleType = ICConstant.ICPeopleType.ICPeopleTypeSportman;
        }

        if (mUser.getSex() == 0) {
            userInfo.sex = ICConstant.ICSexType.ICSexTypeMale;
        }

        // Net effect of the next steps: the user info and the weight data both use the record's
        // own bfa type when it is positive, else the account's.
        weightData.bfa_type = ICConstant.ICBFAType.valueOf(accountInfo.getBfa_type());
        if (itemBean.getBfa_type() > 0) {
            userInfo.bfaType = ICConstant.ICBFAType.valueOf(itemBean.getBfa_type());
            weightData.bfa_type = ICConstant.ICBFAType.valueOf(itemBean.getBfa_type());
        } else {
            userInfo.bfaType = ICConstant.ICBFAType.valueOf(accountInfo.getBfa_type());
        }

        ICWeightData result = cent.reCalcBodyFatWithWeightData(weightData, userInfo);
        itemBean.setBmi(result.bmi);
        itemBean.setBfr(result.bodyFatPercent);
        itemBean.setSfr(result.subcutaneousFatPercent);
        itemBean.setUvi((float)result.visceralFat);
        itemBean.setRom(result.musclePercent);
        itemBean.setSynchronize(1);
        itemBean.setBmr(result.bmr);
        itemBean.setBm(result.boneMass);
        itemBean.setVwc(result.moisturePercent);
        itemBean.setBodyage((float)result.physicalAge);
        itemBean.setPp(result.proteinPercent);
        itemBean.setRosm(result.smPercent);
        // Called last, once every recalculated field is in place.
        TimeFormatUtil.AddAvgKey(itemBean);
    }

    /**
     * Same unit handling as getDisplayStrWithValue, but formatRoundStrByPoint always rounds to one
     * decimal.
     */
    public static String getRoundDisplayStrWithValue(double dataValue, int point, int unit) {
        String weightStr = "";
        int record;
        double recordItem;
        switch(unit) {
            case 0:
                weightStr = formatRoundStrByPoint(dataValue, point);
                break;
            case 2:
                weightStr = formatRoundStrByPoint(dataValue * 2.2046226D, point);
                break;
            case 3:
                double weightValue = dataValue * 2.2046226D;
                record = CalcUtil.lbToGetSt1(weightValue);
                recordItem = CalcUtil.lbToGetStLb(weightValue);
                weightStr = String.valueOf(record).concat(":").concat(formatRoundStrByPoint(recordItem, point));
        }

        return weightStr;
    }

    public static String formatRoundStrByPoint(double data, int point) {
        String str = "";
        // Both branches call formatDouble1, so point does not change the result; the text comes
        // from String.valueOf without locale formatting.
        if (point > 1) {
            str = String.valueOf(DecimalUtil.formatDouble1(data));
        } else {
            str = String.valueOf(DecimalUtil.formatDouble1(data));
        }

        return str;
    }

    /**
     * Gives the suffix with a leading space for units 0, 2 and 3 and an empty string otherwise,
     * matching what getDisplayStrWithBean appends.
     */
    public static String getUnitStr(int unit) {
        String str = "";
        switch(unit) {
            case 0:
                str = " kg";
                break;
            case 2:
                str = " lb";
                break;
            case 3:
                str = " st:lb";
        }

        return str;
    }

    private String getDisplayStrWithValue(double dataValue, int point) {
        String weightStr = "";
        return weightStr;
    }

    /**
     * Multiplies height squared in metres by 18.5, 24 and 28. Example: 170 gives 2.89, so about
     * 53.47, 69.36 and 80.92 kg.
     */
    public static double[] getHealthWeight(int heightInt) {
        double[] rangeArray = new double[3];
        // The square is taken in int before the float division, so the factor carries float
        // precision into the three products.
        double tempHeight = heightInt * heightInt / 10000.0F;
        double lowWeight = 18.5D * tempHeight;
        double highWeight = 24.0D * tempHeight;
        double superWeight = 28.0D * tempHeight;
        rangeArray[0] = lowWeight;
        rangeArray[1] = highWeight;
        rangeArray[2] = superWeight;
        return rangeArray;
    }

    /**
     * 3 or more gives one decimal, otherwise two, the same rule as UnitUtil.getPointByScale.
     */
    public static int getPointByScale(int kg_scale_division) {
        return kg_scale_division >= 3 ? 1 : 2;
    }
}
