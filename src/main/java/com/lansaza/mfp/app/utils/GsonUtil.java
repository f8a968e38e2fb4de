/*
 * Converts between JSON and the app's types, creating a new Gson for each call. Failure handling
 * differs by method. jsonToFitBean, jsonToBean, jsonToJavaBean, jsonToMapICADeviceSoundsCacheInfo
 * and jsonToSoundsLanguageList catch parse errors and return null or an empty collection.
 * jsonToMap, jsonToStrMap and jsonToStrHp let Gson's exceptions reach the caller.
 */
package com.lansaza.mfp.app.utils;

import cn.icomon.icdevicemanager.model.data.ICScaleSoundSettingData;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lansaza.mfp.mvp.model.entity.Balance;
import com.lansaza.mfp.mvp.model.entity.SoundsLanguageInfo;
import com.lansaza.mfp.mvp.model.entity.UserAccess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class GsonUtil {
    public static UserAccess jsonToFitBean(String strJson) {
        UserAccess mBean = null;
        // The input must not be null, since length() is called on it directly. An empty string
        // returns null, and so does JSON that Gson cannot parse.
        if(strJson.length() <= 0) {
            return mBean;
        }
        Gson gson = new Gson();
        try {
            mBean = gson.fromJson(strJson, UserAccess.class);
        } catch(Exception e) {
        }

        return mBean;
    }

    public static Balance jsonToBean(String strJson) {
        Balance mBean = null;
        // Follows the same rules as jsonToFitBean but for Balance; AccountHelper.delBalanceInfo
        // uses it to test whether a saved entry exists.
        if(strJson.length() <= 0) {
            return mBean;
        }
        Gson gson = new Gson();
        try {
            mBean = gson.fromJson(strJson, Balance.class);
        } catch(Exception e) {
        }

        return mBean;
    }

    /**
     * 将实体类转换为json
     */
    public static <T> String beanToJson(T t){
        Gson gson = new Gson();
        String strJson = gson.toJson(t);
        return strJson;
    }

    /**
     * 将map转换为json
     */
    public static String mapToJson(HashMap<Long, Integer> t){
        // Gson writes the Long keys as JSON strings, so {1700000000000=1} becomes
        // {"1700000000000":1}; jsonToMap parses them back.
        Gson gson = new Gson();
        String strJson = gson.toJson(t);
        return strJson;
    }

    /**
     * 将json转换为map
     */
    public static HashMap<Long,Integer> jsonToMap(String t){

        Gson gson = new Gson();
        // The TypeToken gives Gson the key and value types, so it builds Long and Integer entries
        // instead of its default String keys and Double values. Null or empty input gives null.
        HashMap<Long,Integer> map = gson.fromJson(t, new TypeToken<HashMap<Long,Integer>>() {

        }.getType());
        return  map;
    }

    /**
     * 将map转换为json
     */
    public static String strMapToJson(HashMap<String, String> t){
        Gson gson = new Gson();
        String strJson = gson.toJson(t);
        return strJson;
    }

    /**
     * 将json转换为map
     */
    public static HashMap<String,String> jsonToStrMap(String t){

        Gson gson = new Gson();
        HashMap<String,String> map = gson.fromJson(t, new TypeToken<HashMap<String,String>>() {

        }.getType());
        return  map;
    }



    /**
     * 将json转换为map
     */
    public static HashMap<String,ICScaleSoundSettingData> jsonToMapICADeviceSoundsCacheInfo(String t){
        // Blank input returns an empty map, and a parse failure keeps the pre-built empty map.
        if (StringUtils.isTrimEmpty(t)){
            return new HashMap<>();
        }

        Gson gson = new Gson();
        HashMap<String,ICScaleSoundSettingData> map = new HashMap<>();
        try {
            map = gson.fromJson(t, new TypeToken<HashMap<String,ICScaleSoundSettingData>>() {
            }.getType());
        }catch (Exception e){
        }
        return  map;
    }



    /**
     * 将json转换为list
     */
    public static List<SoundsLanguageInfo> jsonToSoundsLanguageList (String t){
        if (StringUtils.isTrimEmpty(t)){
            return new ArrayList<>();
        }
        List<SoundsLanguageInfo> map;
        try {
            Gson gson = new Gson();
            // The list TypeToken sets the element type to SoundsLanguageInfo; any exception gives
            // an empty list instead.
            map = gson.fromJson(t, new TypeToken<List<SoundsLanguageInfo>>() {
            }.getType());
        }catch (Exception e){
            map = new ArrayList<>();
        }
        return  map;
    }

    /**
     * 将json转换为相应的javabean
     * @param strJson json
     * @param tClass  javabean 类名
     * @param <T>     class
     */
    public static <T> T jsonToJavaBean(String strJson, Class<T> tClass) {
        T mBean = null;
        // Unlike jsonToFitBean, this checks for null first, so both null and empty input return
        // null.
        if(strJson == null || strJson.length() <= 0) {
            return mBean;
        }
        Gson gson = new Gson();
        try {
            mBean = gson.fromJson(strJson, tClass);
        } catch(Exception e) {
            LogUtil.logV("jsonToJavaBean","Exception");
        }
        return mBean;
    }

    /**
     *  将字符串转换为次序hashmap
     */
    public static LinkedHashMap<String, String> jsonToStrHp(String t) {
        if (StringUtils.isTrimEmpty(t)){
            return new LinkedHashMap<>();
        }

        Gson gson = new Gson();
        // LinkedHashMap keeps keys in the order they appear in the JSON text. Blank input gives an
        // empty map, but malformed JSON throws because nothing is caught.
        LinkedHashMap<String,String> map = gson.fromJson(t, new TypeToken<LinkedHashMap<String,String>>() {

        }.getType());
        return  map;
    }
}
