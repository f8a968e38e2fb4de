/* Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): Utils, as the app calls it. */
package com.github.mikephil.charting.utils;

import android.os.Build;

/**
 * Chart helpers.
 */
public final class Utils {
    private Utils() {
    }

    /** The Android API level of this device. */
    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
