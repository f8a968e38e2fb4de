package com.lansaza.mfp.mvp.ui.activity.permission;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.lansaza.mfp.app.utils.PermissionIntentUtil;

/**
 * Opens the system screens that the permission pages send the user to.
 */
public class ICACommonActivityJump {

    /**
     * The phone maker's permission editor where PermissionIntentUtil knows one, else, or when that
     * screen isn't there, the app's details page.
     */
    public static void openAppPermissionSetting(Activity activity) {
        try {
            activity.startActivity(PermissionIntentUtil.buildIntent());
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null)));
        }
    }

    /** The location (GPS) switch. */
    public static void openGpsSwitchSetting(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
