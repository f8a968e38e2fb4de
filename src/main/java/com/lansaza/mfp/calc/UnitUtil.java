/*
 * Turns a WeightInfo record into weight text in kg (unit 0), lb (unit 2) or a colon-joined st:lb
 * pair (unit 3); any other unit yields an empty string. getWeightArrayValue picks a [kg, lb] pair
 * for the dataType, getPointByScale chooses one or two decimals from the record's scale division,
 * and formatStrByPoint renders the number. getCompareResultStr formats two records without units,
 * parses the text back and reports the absolute difference, so both values are already rounded
 * before subtraction.
 */
package com.lansaza.mfp.calc;

import com.lansaza.mfp.app.utils.DecimalUtil;
import com.lansaza.mfp.app.utils.ICConverUtil;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;

public class UnitUtil {
    public UnitUtil() {
    }

    /**
     * Types 1 and 9 read weight and bone mass directly, the lb side of bone mass using the
     * kg-to-lb factor; types 13, 14, 16 and 19 turn a percentage into a mass, e.g. 70 kg at 20
     * gives 14 kg. Any other dataType returns {0, 0}.
     */
    public static double[] getWeightArrayValue(WeightInfo itemBean, int dataType) {
        double[] dataArray = new double[2];
        switch(dataType) {
            case 1:
                dataArray[0] = itemBean.getWeight_kg();
                dataArray[1] = itemBean.getWeight_lb();
                break;
            case 9:
                dataArray[0] = itemBean.getBm();
                dataArray[1] = itemBean.getBm() * 2.2046226D;
                break;
            case 13:
                dataArray[0] = itemBean.getWeight_kg() * itemBean.getBfr() / 100.0D;
                dataArray[1] = itemBean.getWeight_lb() * itemBean.getBfr() / 100.0D;
                break;
            case 14:
                dataArray[0] = itemBean.getWeight_kg() * itemBean.getVwc() / 100.0D;
                dataArray[1] = itemBean.getWeight_lb() * itemBean.getVwc() / 100.0D;
                break;
            case 16:
                dataArray[0] = itemBean.getWeight_kg() * itemBean.getPp() / 100.0D;
                dataArray[1] = itemBean.getWeight_lb() * itemBean.getPp() / 100.0D;
                break;
            case 19:
                dataArray[0] = itemBean.getWeight_kg() * itemBean.getRom() / 100.0D;
                dataArray[1] = itemBean.getWeight_lb() * itemBean.getRom() / 100.0D;
        }

        return dataArray;
    }

    /**
     * No unit suffix is added, which lets getCompareResultStr parse the text; for unit 3 an
     * integer and a remainder from CalcUtil are joined by a colon.
     */
    public static String getDisplayStrWithoutUnit(WeightInfo itemBean, int unit, int dataType, boolean isWithout) {
        double[] weightValue = getWeightArrayValue(itemBean, dataType);
        int point = 0;
        // Units 2 and 3 both take their decimals from the lb scale division; only kg uses the kg
        // one.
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

    public static String getDisplayStr(WeightInfo itemBean, int unit, int dataType, boolean isWithout) {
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

    public static String getCompareResultStr(WeightInfo itemBean, WeightInfo dataBean, int unit, int dataType, boolean isWithout) {
        // Copying the scale divisions onto dataBean gives both strings the same decimals; dataBean
        // keeps the copied values after the call.
        dataBean.setLb_scale_division(itemBean.getLb_scale_division());
        dataBean.setKg_scale_division(itemBean.getKg_scale_division());
        String str1 = getDisplayStrWithoutUnit(itemBean, unit, dataType, isWithout);
        String str2 = getDisplayStrWithoutUnit(dataBean, unit, dataType, isWithout);
        // String.format can emit a comma decimal separator in some locales and Double.parseDouble
        // accepts only a dot, so commas become dots before parsing.
        str1 = str1.replaceAll(",", ".");
        str2 = str2.replaceAll(",", ".");
        String compareStr = "";
        int point;
        String[] splystr;
        String lbStr1;
        String lbStr2;
        String stStr1;
        String stStr2;
        int stInt;
        double lbDle;
        if (unit == 3) {
            point = getPointByScale(dataBean.getLb_scale_division());
            // Only unit 3 text contains a colon, which getDisplayStrWithoutUnit supplies; index 0
            // holds the integer part and index 1 the remainder.
            splystr = str1.split(":");
            String[] splystr2 = str2.split(":");
            lbStr1 = splystr[0];
            lbStr2 = splystr2[0];
            stStr1 = splystr[1];
            stStr2 = splystr2[1];
            stInt = ICConverUtil.stringToIn(lbStr1) - ICConverUtil.stringToIn(lbStr2);
            lbDle = Double.parseDouble(stStr1) - Double.parseDouble(stStr2);
            // When both parts differ in the same direction their absolute values are the answer
            // directly, e.g. 10:8 against 9:3 gives 1 and 5.
            if (stInt >= 0 && lbDle >= 0.0D) {
                compareStr = String.valueOf(Math.abs(stInt)).concat(":").concat(String.valueOf(DecimalUtil.formatDouble2(Math.abs(lbDle)))).concat(" st:lb");
            } else if (stInt <= 0 && lbDle <= 0.0D) {
                compareStr = String.valueOf(Math.abs(stInt)).concat(":").concat(String.valueOf(DecimalUtil.formatDouble2(Math.abs(lbDle)))).concat(" st:lb");
            } else {
                // stone and pound differences have opposite signs: borrow one stone (14 lb)
                double aLb = Math.min(Double.parseDouble(stStr1), Double.parseDouble(stStr2));
                double bLb = Math.max(Double.parseDouble(stStr1), Double.parseDouble(stStr2));
                // Example: 10:2 against 9:12 gives stInt 1 and lbDle -10, so aLb 2, bLb 12, lbLe
                // 14 + 2 - 12 = 4 and stInt 0, shown as 0:4 st:lb.
                double lbLe = 14.0D + aLb - bLb;
                stInt = Math.abs(stInt) - 1;
                compareStr = String.valueOf(Math.abs(stInt)).concat(":").concat(formatStrByPoint(lbLe, point, isWithout)).concat(" st:lb");
            }
        } else if (unit == 2) {
            point = getPointByScale(dataBean.getLb_scale_division());
            double itemLb = Double.parseDouble(str1);
            double dataLb = Double.parseDouble(str2);
            double lbLe = Math.abs(dataLb - itemLb);
            compareStr = formatStrByPoint(lbLe, point, isWithout).concat(" lb");
        } else {
            point = getPointByScale(dataBean.getKg_scale_division());
            double itemKg = Double.parseDouble(str1);
            double dataKg = Double.parseDouble(str2);
            double kgLe = Math.abs(dataKg - itemKg);
            compareStr = formatStrByPoint(kgLe, point, isWithout).concat("kg");
        }

        return compareStr;
    }

    /**
     * isWithout selects the cut-off path of getDislapyVaule; otherwise DecimalUtil rounds first
     * and the value prints with one or two decimals, locale commas turned into dots.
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
     * Scales by 10^point, keeps the integer part, then reinserts the point by position. Example:
     * 72.38 with point 1 gives about 723.8, fraction below 0.9, so 723 and "72.3"; 0.5 with point
     * 2 gives 50 and "0.50" once the empty integer part becomes "0".
     */
    public static String getDislapyVaule(double mWeight, int point) {
        double decimal = mWeight * Math.pow(10.0D, (double)point);
        int decimalInt = (int)decimal;
        double decimalDecimal = decimal - (double)decimalInt;
        // round up only when the fraction reaches 0.9 (float precision)
        decimalInt = decimalDecimal >= 0.9F ? decimalInt + 1 : decimalInt;
        String aboutValueStr = String.valueOf(decimalInt);

        // Left-pads to at least point digits before the split, e.g. 5 with point 2 becomes "05"
        // and then "0.05".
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
     * With no record the result is 2 decimals; otherwise the same kg-or-lb choice as the display
     * methods.
     */
    public static int getPoint(WeightInfo bean, int unit) {
        if (bean == null) {
            return 2;
        } else {
            int point = 0;
            if (unit == 0) {
                point = getPointByScale(bean.getKg_scale_division());
            } else {
                point = getPointByScale(bean.getLb_scale_division());
            }

            return point;
        }
    }

    /**
     * Divisions of 3 or more give one decimal and anything lower gives two, e.g. 2 gives 2 and 5
     * gives 1.
     */
    public static int getPointByScale(int kg_scale_division) {
        return kg_scale_division >= 3 ? 1 : 2;
    }
}
