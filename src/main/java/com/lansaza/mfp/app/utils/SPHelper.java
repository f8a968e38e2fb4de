/*
 * Keeps app settings in the default SharedPreferences store through SPUtils. Five customer maps
 * are saved as JSON strings under fixed keys. Icon, code and colour map strings to strings; image
 * and measure audio map strings to CustomerPics. Each getter returns its static field when that
 * field is set and otherwise parses the stored JSON. Each put method writes new JSON and then
 * clears the matching field, so the next read goes back to storage. The remaining methods read and
 * write single strings, booleans, the language, the language map, a binding flag and the uid, each
 * with a default for unset keys.
 */
package com.lansaza.mfp.app.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lansaza.mfp.common.WLLocale;
import com.lansaza.mfp.mvp.model.entity.CustomerPics;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class SPHelper {
    /**
     * Static holders for decoded maps, shared by every caller in the process; each is set to null
     * right after its put method stores new JSON.
     */
    private static HashMap<String, String> hashMapCustomerIcon;
    private static HashMap<String, String> hashMapCustomerCode;
    private static HashMap<String, String> hashMapCustomerColor;
    private static HashMap<String, CustomerPics> hashMapCustomerImage;
    private static HashMap<String, CustomerPics> hashMapCustomerMeasureAudio;//声音通知

    public static void putCustomerIcon(HashMap<String, String> hashMap) {
        // A null map is ignored, leaving both the stored JSON and the held map unchanged.
        if (hashMap == null) {
            return;
        }
        String json = GsonUtil.strMapToJson(hashMap);
        SPUtils.getInstance().put("customer_icon_maps", json);
        // Clearing the held map after writing stops getCustomerIconMap from returning the map that
        // was held before this put.
        hashMapCustomerIcon = null;
    }

    public static void putCustomerCode(HashMap<String, String> hashMap) {
        if (hashMap == null) {
            return;
        }
        String json = GsonUtil.strMapToJson(hashMap);
        SPUtils.getInstance().put("customer_code_maps", json);
        hashMapCustomerCode = null;
    }

    public static void putCustomerColor(HashMap<String, String> hashMap) {
        if (hashMap == null) {
            return;
        }
        String json = GsonUtil.strMapToJson(hashMap);
        SPUtils.getInstance().put("customer_color_maps", json);
        hashMapCustomerColor = null;
    }

    public static void putCustomerImage(HashMap<String, CustomerPics> hashMap) {
        if (hashMap == null) {
            return;
        }
        // CustomerPics values go through a plain Gson instance, which serializes the whole object
        // graph into the stored JSON.
        Gson gson = new Gson();
        String json = gson.toJson(hashMap);
        SPUtils.getInstance().put("customer_image_maps", json);
        hashMapCustomerImage = null;
    }

    public static HashMap<String, String> getCustomerIconMap() {
        // Passes the field's current value; when it is null, getCommonHasMap parses
        // "customer_icon_maps" instead.
        return getCommonHasMap(hashMapCustomerIcon, "customer_icon_maps");

    }

    public static boolean isChineseAll() {
        // False whenever no language is stored, since getLanguage then yields an empty string;
        // each call reads storage twice.
        return getLanguage().contains("zh_hans") || getLanguage().contains("zh_hant");
    }

    public static HashMap<String, String> getCustomerCodeMap() {
        return getCommonHasMap(hashMapCustomerCode, "customer_code_maps");
    }

    public static HashMap<String, String> getCustomerColorMap() {
        return getCommonHasMap(hashMapCustomerColor, "customer_color_maps");
    }

    public static HashMap<String, CustomerPics> getCustomerImageMap() {
        // A held map is returned as is, so callers share and can mutate the same instance until
        // the next putCustomerImage.
        if (hashMapCustomerImage != null) {
            return hashMapCustomerImage;
        }
        Gson gson = new Gson();
        String json = SPUtils.getInstance().getString("customer_image_maps");
        if (TextUtils.isEmpty(json)) {
            // With nothing stored, a new empty map is returned and the field stays null, so
            // storage is checked again on the next call.
            return new HashMap<>();
        }
        hashMapCustomerImage = gson.fromJson(json, new TypeToken<HashMap<String, CustomerPics>>() {
        }.getType());

        // Gson yields null for JSON such as "null"; the caller still gets an empty map, and the
        // field stays null.
        if (hashMapCustomerImage == null) {
            return new HashMap<>();
        }
        return hashMapCustomerImage;
    }


    public static HashMap<String, CustomerPics> getCustomerMeasureAudioMap() {
        // Same read path as getCustomerImageMap, but it uses the "customer_audio_maps" key and its
        // own holder.
        if (hashMapCustomerMeasureAudio != null) {
            return hashMapCustomerMeasureAudio;
        }
        Gson gson = new Gson();
        String json = SPUtils.getInstance().getString("customer_audio_maps");
        if (TextUtils.isEmpty(json)) {
            return new HashMap<>();
        }
        hashMapCustomerMeasureAudio = gson.fromJson(json, new TypeToken<HashMap<String, CustomerPics>>() {
        }.getType());

        if (hashMapCustomerMeasureAudio == null) {
            return new HashMap<>();
        }
        return hashMapCustomerMeasureAudio;
    }


    public static void putCustomerMeasureAudio(HashMap<String, CustomerPics> hashMap) {
        if (hashMap == null) {
            return;
        }
        Gson gson = new Gson();
        String json = gson.toJson(hashMap);
        SPUtils.getInstance().put("customer_audio_maps", json);
        // Clearing the holder makes the next getCustomerMeasureAudioMap parse the JSON just
        // written.
        hashMapCustomerMeasureAudio = null;
    }


    private static HashMap<String, String> getCommonHasMap(HashMap<String, String> hashMapCustomerXX, String key) {
        // Returns the given map when it is non-null; otherwise it reads the JSON under key. Empty
        // storage or a null parse result gives a new empty map. The result goes only to the
        // caller.
        if (hashMapCustomerXX != null) {
            return hashMapCustomerXX;
        }
        Gson gson = new Gson();
        String json = SPUtils.getInstance().getString(key);
        if (TextUtils.isEmpty(json)) {
            return new HashMap<>();
        }
        hashMapCustomerXX = gson.fromJson(json, new TypeToken<HashMap<String, String>>() {
        }.getType());

        if (hashMapCustomerXX == null) {
            hashMapCustomerXX = new HashMap<>();
        }
        return hashMapCustomerXX;
    }

    public static String getString(String key) {
        // An unset key yields an empty string, never null.
        return SPUtils.getInstance().getString(key, "");
    }

    public static void putString(String key, String param) {
        SPUtils.getInstance().put(key, param);
    }

    public static boolean getBoolean(String key) {
        // An unset key yields false.
        return SPUtils.getInstance().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean param) {
        SPUtils.getInstance().put(key, param);
    }

    /**
     * @return language[en_us", "ja", .....]
     */
    public static String getLanguage() {
        // Surrounding whitespace is trimmed, so a stored " ko " compares as "ko".
        return SPUtils.getInstance().getString("language", "").trim();
    }

    public static LinkedHashMap<String, String> getLangMap() {
        String string = SPUtils.getInstance().getString("SP_LANGUAGE_MAP", "");
        // With no stored map (absent or empty), the built-in list from WLLocale is used; otherwise
        // the stored JSON is decoded in its original key order.
        if (StringUtils.isEmpty(string)) {
            return WLLocale.getLangListMap();
        }
        return GsonUtil.jsonToStrHp(string);
    }

    public static boolean getSamsungHealthSBind() {
        // The flag defaults to false when unset; the value read is logged before it is returned.
        boolean samsungHealth = SPUtils.getInstance().getBoolean("SamsungHealth");
        LogUtil.logV("是否已经绑定三星健康", samsungHealth + "");
        return samsungHealth;
    }

    public static long getUid() {
        // Returns 0 when no uid has been stored.
        return SPUtils.getInstance().getLong("uid", 0);
    }
}
