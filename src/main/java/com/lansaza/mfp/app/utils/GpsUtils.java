/*
 * Answers two questions before scanning: whether location is switched on, and whether the running
 * Android version needs it to be on.
 */
package com.lansaza.mfp.app.utils;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * 检查gps是否开启的.
 */
public class GpsUtils {


    /**
     * GPS是否开启
     */
    public static boolean isOPen(final Context context) {

        boolean gpsEnable = false;

        // Any non-empty allowed-providers setting counts as enabled, even one without GPS. The
        // LocationManager GPS check runs only when that setting is empty.
        String locationProviders = Settings.System.getString(context.getContentResolver(),Settings.System.LOCATION_PROVIDERS_ALLOWED);

        if (!TextUtils.isEmpty(locationProviders)) {

            gpsEnable = true;

        } else {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            gpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        }

        return gpsEnable;

    }



    /**
     * 是否需要使用gps进行扫描
     * 位置权限的问题。
     */
    public static boolean needOpenGps() {
        // API 31 and higher returns false, API 29 and 30 return true, and API 28 returns true only
        // when Build.BRAND contains the brand string checked. Older versions return false.
        boolean open = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            open = false;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            open = true;
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                Build.BRAND.contains("OnePlus")) {
            open = true;
        }
        return open;
    }


}
