/*
 * Gathers the string names under which settings are stored, so writers and the GetPreferencesValue
 * readers agree on keys. Renaming a value here leaves data already saved under the old name
 * unreachable.
 */
package com.lansaza.mfp.preferences;

/**
 * 定义preferences key值
 */
public class PreferencesKey {
    public static final String FIRST = "first";
    public static final String TOKEN = "token";
    public static final String SEX = "sex";
    public static final String HEIGHT = "height";
    public static final String YEAR = "year";
    public static final String MONTH = "month";
    public static final String DAY = "day";
    /**
     * Target weight is split across these two int keys and rejoined as integer.decimal by
     * GetPreferencesValue.getTargetWeight.
     */
    public static final String TARGET_INTEGER = "integer";
    public static final String TARGET_DECIMAL = "decimal";
    public static final String PHONE = "phone";
    public static final String W_UNIT = "wUnit";
    public static final String G_UNIT = "gUnit";
    public static final String MAIN_ID = "main";
    public static final String CURRENT_ID = "current";
    public static final String MAIN_REPORT = "mainReport";
    public static final String FRIEND_LIST = "friendList";
    public static final String MY_DEVICE = "myDevice";
    public static final String PAGE = "page";
    public static final String THIRD_PLATFORM = "platform";
    public static final String THIRD_USER_ID = "third_id";
    public static final String PHOTO_TIME = "photo_time";
}
