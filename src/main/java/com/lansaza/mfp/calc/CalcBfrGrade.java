package com.lansaza.mfp.calc;

import android.content.Context;

import com.lansaza.mfp.R;
import com.lansaza.mfp.app.utils.ViewUtil;

/**
 * Grades of body fat and muscle, and the body type that the two give together.
 */
public class CalcBfrGrade {

    /**
     * Body fat against CalcUtil.geBfrStandard: 0 low, 1 standard (both bounds included), 2 over
     * the standard and, for body-fat types other than 0, whose standard has a third bound, 3 high
     * above it.
     */
    public static int getBfrGrade(int bfaType, int sex, int age, double bfr) {
        double[] standard = CalcUtil.geBfrStandard(bfaType, sex, age);
        if (bfr < standard[0]) {
            return 0;
        } else if (bfr <= standard[1]) {
            return 1;
        } else if (bfaType == 0 || bfr <= standard[2]) {
            return 2;
        }
        return 3;
    }

    /**
     * Muscle rate against CalcUtil.getRomStandard, its first row for men (sex 0) and the second
     * for women: 0 low, 1 standard (both bounds included), 2 high.
     */
    public static int getRomGrade(int sex, double rom) {
        double[] standard = CalcUtil.getRomStandard(sex);
        if (rom < standard[0]) {
            return 0;
        } else if (rom <= standard[1]) {
            return 1;
        }
        return 2;
    }

    /**
     * The body type from a body-fat grade and a muscle grade: fat over the standard is obesity
     * with low muscle and overweight otherwise; high muscle with no more fat than standard is
     * excellent; low fat or low muscle is thin; the rest is standard.
     */
    public static String getBodyTypeString(int bfrGrade, int romGrade, Context context) {
        if (bfrGrade >= 2) {
            return romGrade == 0 ? ViewUtil.getTransText("obesity", context, R.string.obesity)
                    : ViewUtil.getTransText("overweight", context, R.string.overweight);
        } else if (romGrade == 2) {
            return ViewUtil.getTransText("excellent", context, R.string.excellent);
        } else if (bfrGrade == 0 || romGrade == 0) {
            return ViewUtil.getTransText("thin", context, R.string.thin);
        }
        return ViewUtil.getTransText("standard", context, R.string.standard);
    }

    /**
     * The label of getBfrGrade: low, standard, over_high or high.
     */
    public static String getBfrGradeString(Context context, int bfaType, int sex, int age, double bfr) {
        switch (getBfrGrade(bfaType, sex, age, bfr)) {
            case 0:
                return ViewUtil.getTransText("low", context, R.string.low);
            case 1:
                return ViewUtil.getTransText("standard", context, R.string.standard);
            case 2:
                return ViewUtil.getTransText("over_high", context, R.string.over_high);
            default:
                return ViewUtil.getTransText("high", context, R.string.high);
        }
    }
}
