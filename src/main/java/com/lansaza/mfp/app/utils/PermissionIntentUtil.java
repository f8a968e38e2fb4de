/*
 * Builds an Intent that opens a permission screen for this app, picked by the phone brand. Known
 * brands get their own security-center activity or action; any other brand gets the standard
 * app-details settings page.
 */
package com.lansaza.mfp.app.utils;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public class PermissionIntentUtil {


    public static Intent buildIntent() {
        // Lowercased so that "Xiaomi" or "XIAOMI" both match the cases.
        String brand = Build.BRAND.toLowerCase();
        Intent intents = new Intent();

        switch (brand) {
            case "xiaomi":
                intents.setAction("miui.intent.action.APP_PERM_EDITOR");
                intents.setClassName("com.miui.securitycenter",
                        "com.miui.permcenter.permissions.PermissionsEditorActivity");
                intents.putExtra("extra_pkgname", "com.lansaza.mfp");
                break;
            case "oppo":
                intents.setClassName("com.coloros.safecenter",
                        "com.coloros.safecenter.permission.PermissionManagerActivity");
                break;
            case "vivo":
                intents.setComponent(new ComponentName("com.vivo.permissionmanager",
                        "com.vivo.permissionmanager.activity.PurviewTabActivity"));
                break;
            case "meizu":
                intents.setAction("com.meizu.safe.security.SHOW_APPSEC");
                intents.putExtra("packageName", "com.lansaza.mfp");
                break;
            default:
                // 其他手机  详情
                intents = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intents.setData(Uri.parse("package:com.lansaza.mfp"));
                break;
        }
        // Applied to every branch, including the default. NEW_TASK lets a non-Activity context
        // start the intent.
        intents.addCategory(Intent.CATEGORY_DEFAULT);
        intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intents;
    }
}
