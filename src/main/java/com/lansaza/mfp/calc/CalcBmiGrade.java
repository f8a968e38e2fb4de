package com.lansaza.mfp.calc;

import android.content.Context;

import com.lansaza.mfp.R;
import com.lansaza.mfp.app.utils.DecimalUtil;
import com.lansaza.mfp.app.utils.ViewUtil;

/**
 * BMI and the obesity grade it gives.
 */
public class CalcBmiGrade {

    /**
     * kg / m², to one decimal. Example: 170 cm and 65 kg give 22.5. A height of 0 or less gives 0.
     */
    public static double getBmi(int heightCm, double kg) {
        if (heightCm <= 0) {
            return 0;
        }
        double m = heightCm / 100.0;
        return DecimalUtil.formatDouble1(kg / (m * m));
    }

    /**
     * The bands of CalcUtil.getBmiStandardResourceId: below 18.5 thin, below 24 standard, below 28
     * overweight, and obesity from 28.
     */
    public static String getFatGradeString(double bmi, Context context) {
        if (bmi < 18.5) {
            return ViewUtil.getTransText("thin", context, R.string.thin);
        } else if (bmi < 24) {
            return ViewUtil.getTransText("standard", context, R.string.standard);
        } else if (bmi < 28) {
            return ViewUtil.getTransText("overweight", context, R.string.overweight);
        }
        return ViewUtil.getTransText("obesity", context, R.string.obesity);
    }
}
