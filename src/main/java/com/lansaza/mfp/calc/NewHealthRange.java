/*
 * Classifies a heart-rate number into one of five translated labels using four fixed upper bounds,
 * and derives a size-adjusted value from a resting rate, height and weight. getHeartStatus walks
 * the bounds from getHearStandardValue in order, and getHearDisplayStr returns the same five
 * labels in the same order, so index i of that array names band i. getHearStatusValue supplies two
 * bounds that sit between the three labels of getHearStatusDisplayStr.
 */
package com.lansaza.mfp.calc;

import android.content.Context;

import com.lansaza.mfp.R;
import com.lansaza.mfp.app.utils.ViewUtil;

public class NewHealthRange {
    public NewHealthRange() {
    }

    public static String getHeartStatus(int heart, Context context) {
        double[] ranges = getHearStandardValue();
        String status = "";
        // Each bound is inclusive: with bounds 40, 60, 100 and 160, a rate of 40 lands in the
        // first band, 72 in the third, and anything above 160 in the last.
        if (heart <= ranges[0]) {
            status = ViewUtil.getTransText("insufficient", context, R.string.insufficient);
        } else if (heart <= ranges[1]) {
            status = ViewUtil.getTransText("low", context, R.string.low);
        } else if (heart <= ranges[2]) {
            status = ViewUtil.getTransText("standard", context, R.string.standard);
        } else if (heart <= ranges[3]) {
            status = ViewUtil.getTransText("over_high", context, R.string.over_high);
        } else {
            status = ViewUtil.getTransText("high", context, R.string.high);
        }

        return status;
    }

    public static String[] getHearDisplayStr(Context context) {
        String insufficient = ViewUtil.getTransText("insufficient", context, R.string.insufficient);
        String low = ViewUtil.getTransText("low", context, R.string.low);
        String standard = ViewUtil.getTransText("standard", context, R.string.standard);
        String over_high = ViewUtil.getTransText("over_high", context, R.string.over_high);
        String high = ViewUtil.getTransText("high", context, R.string.high);
        // The order matches the branches of getHeartStatus, with one more label than there are
        // bounds.
        String[] heart = new String[]{insufficient, low, standard, over_high, high};
        return heart;
    }

    public static double[] getHearStandardValue() {
        return new double[]{40.0D, 60.0D, 100.0D, 160.0D};
    }

    public static double[] getHearStatusValue() {
        return new double[]{2.5D, 4.2D};
    }

    public static String[] getHearStatusDisplayStr(Context context) {
        String low = ViewUtil.getTransText("low", context, R.string.low);
        String standard = ViewUtil.getTransText("standard", context, R.string.standard);
        String over_high = ViewUtil.getTransText("over_high", context, R.string.over_high);
        String[] heart = new String[]{low, standard, over_high};
        return heart;
    }

    /**
     * The divisor is the body surface area from the height in cm and the weight in kg. Example:
     * rhr 60, height 170, weight 70 gives 1.037 + 0.896 - 0.1529 = 1.7801, then
     * 60 * 39.32 = 2359 and 2359 / 1000 = 2.359 before rounding.
     */
    public static double getHeartHealthValue(double rhr, int height, double weight) {
        // Dividing 70 by the area means a larger body gives a smaller result for the same rate.
        double rhrk = rhr * (70.0D / (0.0061D * (double) height + 0.0128D * weight - 0.1529D));
        return CalcUtil.formatDouble1(rhrk / 1000.0D);
    }
}
