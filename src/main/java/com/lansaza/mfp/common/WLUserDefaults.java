/*
 * Keeps key/value settings in a private SharedPreferences file through one lazily created shared
 * instance. Strings, ints and floats are stored directly; maps and lists are stored as JSON text.
 * On reading, nested JSON objects and arrays are converted back recursively into HashMap and
 * ArrayList. initWithAppContext must be called before use: until then every setter silently does
 * nothing and every getter returns its default.
 */
package com.lansaza.mfp.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使用SharedPreferences保存字符串和整型
 * 
 */
public class WLUserDefaults {

	/**
	 * The single instance, created on the first call to shared() while holding ___lock.
	 */
	private static WLUserDefaults ____gsMgr = null;
	/**
	 * Monitor that shared() locks while creating the instance.
	 */
	private static final Integer ___lock = 1;
	
	private SharedPreferences sharedPreferences;
	
	
	private Context app_context;
	
	/**
	 * One Editor is reused for every write; it exists only after initWithAppContext succeeds.
	 */
	private SharedPreferences.Editor editor;
	
	/**
	 * Creation happens inside the lock, so concurrent first calls get the same instance; that
	 * instance stays uninitialised until initWithAppContext is called.
	 */
	public static WLUserDefaults shared() {
		synchronized (___lock) {
			if(____gsMgr == null) {
				____gsMgr = new WLUserDefaults();
			}
		}
		return ____gsMgr;
	}
	
	/**
	 * 必须初始化
	 * @param context
	 */
	public void initWithAppContext(Context context){
		app_context = context;
		//
		sharedPreferences = app_context.getSharedPreferences("WLCACHEFILE", Context.MODE_PRIVATE);
		if(sharedPreferences != null){
			editor = sharedPreferences.edit();
		}
	}
	
	public void setStringValue(String key,String value){
		if( editor == null){
			return ;
		}
		editor.putString(key, value);
		// commit writes synchronously, so the caller blocks until the value reaches storage.
		editor.commit();
	}
	
	public void setIntValue(String key,Integer value){
		if( editor == null){
			return ;
		}
		// The Integer is unboxed for putInt, so a null value throws NullPointerException.
		editor.putInt(key, value);
		editor.commit();
	}

	public void setFloatValue(String key, float value){
		if( editor == null){
			return ;
		}
		editor.putFloat(key, value);
		editor.commit();
	}
	
	public void setDictValue(String key, Map<String, Object> map){
		if( editor == null){
			return ;
		}
        // JSONObject converts the map, including nested maps and lists, into JSON text, which
        // getDictValue later parses back.
        JSONObject jsonObject = new JSONObject(map);
        //存储为JSON字符串
        editor.putString(key, jsonObject.toString());
        editor.commit();
    }

	public void setArrayValue(String key, List<Object> list){
		if( editor == null){
			return ;
		}
		// Stored as JSON text in the same way as setDictValue, to be read back by getArrayValue.
		JSONArray jsonArray = new JSONArray(list);
		editor.putString(key, jsonArray.toString());
		editor.commit();
	}
	
	public String getStringValue(String key,String defaultValue){
		if( sharedPreferences == null){
			return defaultValue;
		}
		return sharedPreferences.getString(key, defaultValue);
	}
	  
	public Integer getIntValue(String key,Integer defaultValue){
		if( sharedPreferences == null){
			return defaultValue;
		}
		// defaultValue is unboxed for getInt, so a null default throws NullPointerException once
		// preferences exist; WLLocale passes -1 to mean never set.
		return sharedPreferences.getInt(key, defaultValue);
	}

	public float getFloatValue(String key, float defaultValue){
		if( sharedPreferences == null){
			return defaultValue;
		}
		return sharedPreferences.getFloat(key, defaultValue);
	}

	/**
	 * A missing or empty string returns defaultValue, but text that fails to parse returns a new
	 * empty map instead of the default. Nested objects and arrays come back as Map and List.
	 */
	public Map<String, Object> getDictValue(String key, Map<String, Object> defaultValue) {
		if (sharedPreferences == null) {
			return defaultValue;
		}
		String value = sharedPreferences.getString(key, "");
		if (value.length() == 0) {
			return defaultValue;
		}
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(value);
			return json2map(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Map<String, Object> map = new HashMap<>();
		return map;
    }

	/**
	 * Same rules as getDictValue: a missing or empty string returns defaultValue, and unparsable
	 * text returns a new empty list.
	 */
	public List<Object> getArrayValue(String key, List<Object> defaultValue) {
		if (sharedPreferences == null) {
			return defaultValue;
		}
		String value = sharedPreferences.getString(key, "");
		if (value.length() == 0) {
			return defaultValue;
		}
		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(value);
			return json2list(jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		List<Object> list = new ArrayList<>();
		return list;
    }



    /**
     * Walks the keys recursively; for example {"a":{"b":[1,2]}} becomes a map whose "a" holds a
     * map whose "b" holds the list [1, 2]. A key whose read throws is skipped, while JSON null
     * values stay in the map as JSONObject.NULL because that value is non-null.
     */
    private static Map<String, Object> json2map(JSONObject jsonObject) {
        Map<String, Object> map = new HashMap<>();
        if (jsonObject == null) {
            return map;
        }
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = null;
            try {
                value = jsonObject.get(key);
                if (value instanceof JSONObject) {
                    value = json2map((JSONObject) value);
                } else if (value instanceof JSONArray) {
                    value = json2list((JSONArray) value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (value != null) {
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Keeps element order. An element whose read throws is skipped, so the elements after it move
     * down one index in the result.
     */
    private static List<Object> json2list(JSONArray jsonArray) {
        List<Object> list = new ArrayList<>();
        Object value;
        for (int i = 0; i < jsonArray.length(); ++i) {
            try {
                value = jsonArray.get(i);
                if (value instanceof JSONObject) {
                    value = json2map((JSONObject) value);
                } else if (value instanceof JSONArray) {
                    value = json2list((JSONArray) value);
                }
                if (value != null) {
                    list.add(value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }



}
