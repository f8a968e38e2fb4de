/*
 * Coordinates asking for the permissions a feature needs and reports the outcome to a
 * caller-supplied listener. The singleton keeps pending listeners in a map keyed by feature key.
 * request stores the listener, then either answers at once when the check already passes or starts
 * a permission activity with the key in the "value" extra. onRequestCallback, called with the same
 * key, removes the stored listener and fires it.
 */
package com.lansaza.mfp.app.utils.permisson;

import android.app.Activity;
import android.content.Intent;

import com.lansaza.mfp.app.utils.LogUtil;
import com.lansaza.mfp.mvp.ui.activity.permission.ICAPermissionConnectConditionActivity;
import com.lansaza.mfp.mvp.ui.activity.permission.ICAPermissionControlActivity;
import com.lansaza.mfp.mvp.ui.activity.permission.ICAPermissionReadWifiActivity;

import java.util.HashMap;

/**
 * 定为权限请求 工具类
 */
public class ICAPermissionRequest {

    public interface OnRequestPermissionListener{
        /**
         * value is the feature key the request was made under, and pass is the grant result.
         */
        void onListener(String value, boolean pass);
    }


    private static final String          TAG               = "ICAPermissionRequest";
    private static final Integer         ___lock           = 1;
    private static       ICAPermissionRequest      INSTANCE;

    /**
     * 监听权限申请
     */
    private HashMap<String, OnRequestPermissionListener> mapListener = new HashMap<>();

    public static ICAPermissionRequest getInstance(){
        synchronized (___lock){
            if (INSTANCE == null){
                INSTANCE = new ICAPermissionRequest();
            }
        }
        return INSTANCE;
    }

    /**
     * 通过activity,根据功能 告诉用户，获取权限
     * @param activity
     * @param function 申请权限信息 使用 ICAPermissionControl常量
     * @param listener
     */
    public void request(Activity activity, String function, OnRequestPermissionListener listener){
        LogUtil.logV(TAG, "request() function:" + function + "activity:" + activity.getClass().getSimpleName());
        // One listener per key. A later request for the same key replaces the earlier listener,
        // and the listener is removed once it is called.
        mapListener.put(function, listener);
        // The wifi key is compared ignoring case and uses the GPS-aware check; every other key
        // uses the plain permission check.
        if (ICAPermissionControl.FUNCTION_LOCATION_WIFI.equalsIgnoreCase(function)){
            if (ICAPermissionControl.checkReadWifiPermission(activity, function)){
                // If the check already passes, the listener fires synchronously, before request
                // returns, and is removed from the map.
                onRequestCallback(function, true);
            }else {
                Intent intent = new Intent(activity, ICAPermissionReadWifiActivity.class);
                // The key travels in the "value" extra so the started screen can report back under
                // the same map key.
                intent.putExtra("value", function);
                activity.startActivity(intent);
            }
        }else {
            if (ICAPermissionControl.checkPermission(activity, function)){
                onRequestCallback(function, true);
            }else {
                Intent intent = new Intent(activity, ICAPermissionControlActivity.class);
                intent.putExtra("value", function);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * 显示连接请求的状态， 蓝牙、网络
     * @param activity
     * @param listener
     */
    public void requestConnectCondition(Activity activity, OnRequestPermissionListener listener){
        LogUtil.logV(TAG, "requestConnectCondition() activity:" + activity.getClass().getSimpleName());
        // Runs no check: the listener is stored under FUNCTION_CONNECT, replacing any pending one,
        // and the activity is always started.
        mapListener.put(ICAPermissionControl.FUNCTION_CONNECT, listener);
        Intent intent = new Intent(activity, ICAPermissionConnectConditionActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 权限申请获取结果回调
     * @param key
     * @param grant
     */
    public void onRequestCallback(String key, boolean grant){
        // remove makes each stored listener fire at most once. A callback for a key with no
        // pending listener does nothing.
        OnRequestPermissionListener listener = mapListener.remove(key);
        if (listener != null){
            listener.onListener(key, grant);
        }
    }

}
