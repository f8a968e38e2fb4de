/*
 * Reads individual settings from the shared preferences, each with a fallback used when the key
 * was never written. Most getters are one lookup under a PreferencesKey name, while getHeight,
 * getBirthday and getTargetWeight combine several stored values.
 */
package com.lansaza.mfp.preferences;

import java.util.Locale;

/**
 * 获取preference的值
 */
public class GetPreferencesValue {
    public static boolean isFirst() {
        return GetPreferences.getPreferences().getBoolean(PreferencesKey.FIRST, true);
    }

    public static String getToken() {
        return GetPreferences.getPreferences().getString(PreferencesKey.TOKEN, "");
    }

    public static int getSex() {
        // With no stored sex the default is SCALES, whose value 1 equals WOMAN.
        return GetPreferences.getPreferences().getInt(PreferencesKey.SEX, DefParamValue.SCALES);
    }

    public static int getHeight() {
        // The default height follows the stored sex: code 1 gives 165 and anything else 175; a
        // stored height always wins.
        int defValue = getSex() == DefParamValue.SCALES ? DefParamValue.WOMAN_HEIGHT : DefParamValue.MAN_HEIGHT;
        return GetPreferences.getPreferences().getInt(PreferencesKey.HEIGHT, defValue);
    }

    public static int getBirthdayYear() {
        return GetPreferences.getPreferences().getInt(PreferencesKey.YEAR, DefParamValue.YEAR);
    }

    public static int getBirthdayMonth() {
        return GetPreferences.getPreferences().getInt(PreferencesKey.MONTH, DefParamValue.MONTH);
    }

    public static int getBirthdayDay() {
        return GetPreferences.getPreferences().getInt(PreferencesKey.DAY, DefParamValue.DAY);
    }

    public static String getBirthday() {
        // Month and day are zero-padded, so the defaults give 1990-01-01, and year 2000, month 3,
        // day 7 gives 2000-03-07.
        return getBirthdayYear() + "-" +
                String.format(Locale.CHINA, "%02d", getBirthdayMonth()) + "-"
                + String.format(Locale.CHINA, "%02d", getBirthdayDay());
    }

    public static int getTargetInteger() {
        return GetPreferences.getPreferences().getInt(PreferencesKey.TARGET_INTEGER, 0);
    }

    public static int getTargetDecimal() {
        return GetPreferences.getPreferences().getInt(PreferencesKey.TARGET_DECIMAL, 0);
    }

    public static float getTargetWeight() {
        // Joins the two stored ints as text and parses the result: 60 and 5 give 60.5, 60 and 25
        // give 60.25, and with nothing stored it is 0.0.
        return Float.valueOf(getTargetInteger() + "." + getTargetDecimal());
    }

    public static String getPhone() {
        return GetPreferences.getPreferences().getString(PreferencesKey.PHONE, "");
    }

    public static int getWeightUnit() {
        return GetPreferences.getPreferences().getInt(PreferencesKey.W_UNIT, 0);
    }

    public static int getGirthUnit() {
        return GetPreferences.getPreferences().getInt(PreferencesKey.G_UNIT, 0);
    }

    public static int getMainUserId() {
        // -1 means no id has been saved; the current id, page and third platform getters use the
        // same default.
        return GetPreferences.getPreferences().getInt(PreferencesKey.MAIN_ID, -1);
    }

    public static int getCurrentId() {
        return GetPreferences.getPreferences().getInt(PreferencesKey.CURRENT_ID, -1);
    }

    public static int getPage() {
        return GetPreferences.getPreferences().getInt(PreferencesKey.PAGE, -1);
    }


    public static boolean mainReportIsNeedRefresh() {
        // These refresh flags default to false, so nothing counts as needing a refresh until some
        // code writes true.
        return GetPreferences.getPreferences().getBoolean(PreferencesKey.MAIN_REPORT, false);
    }

    public static boolean friendListIsNeedRefresh() {
        return GetPreferences.getPreferences().getBoolean(PreferencesKey.FRIEND_LIST, false);
    }

    public static boolean myDeviceIsNeedRefresh() {
        return GetPreferences.getPreferences().getBoolean(PreferencesKey.MY_DEVICE, false);
    }

    public static int getThirdPlatform() {
        return GetPreferences.getPreferences().getInt(PreferencesKey.THIRD_PLATFORM, -1);
    }

    public static String getThirdUserId() {
        // Unlike the other string getters, this one returns null rather than an empty string when
        // the key is unset.
        return GetPreferences.getPreferences().getString(PreferencesKey.THIRD_USER_ID, null);
    }

    public static String getPhotoTime() {
        return GetPreferences.getPreferences().getString(PreferencesKey.PHOTO_TIME, "");
    }
}
