package com.lansaza.mfp.app.utils;

import android.content.res.ColorStateList;

/**
 * Color lists for the app's own switches.
 */
public class ColorUtils {

    /**
     * A switch track's colors: the tint while checked, the back color while not, and either at
     * half strength while the switch is disabled.
     */
    public static ColorStateList generateBackColorWithTintAndBackColor(int tint, int back) {
        return new ColorStateList(new int[][]{
                {-android.R.attr.state_enabled, android.R.attr.state_checked},
                {-android.R.attr.state_enabled},
                {android.R.attr.state_checked},
                {}
        }, new int[]{halfAlpha(tint), halfAlpha(back), tint, back});
    }

    private static int halfAlpha(int color) {
        return (color & 0x00FFFFFF) | ((color >>> 25) << 24);
    }
}
