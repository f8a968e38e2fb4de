/*
 * Maps feature keys to the Android runtime permissions they need and checks whether those
 * permissions are granted. Helpers return one feature's permission set, some chosen by SDK level
 * and some empty on releases that need nothing. getPermissionsByFunction dispatches on the key.
 * The two check methods walk the resulting array against the app's granted permissions, and the
 * wifi-location check also requires GPS to be on.
 */
package com.lansaza.mfp.app.utils.permisson;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.lansaza.mfp.app.utils.GpsUtils;

import java.io.Serializable;

/**
 * 权限管理控制
 */
public class ICAPermissionControl implements Serializable {

    /**
     * 连接蓝牙功能
     */
    public static final String FUNCTION_CONNECT         = "FUNCTION_CONNECT"        ;
    /**
     * 拍摄功能
     */
    public static final String FUNCTION_CAMERA          = "FUNCTION_CAMERA"         ;
    /**
     * 相册-保存图片/视频
     */
    public static final String FUNCTION_ALBUM           = "FUNCTION_ALBUM"          ;
    /**
     * 录音功能
     */
    public static final String FUNCTION_RECORD_AUDIO    = "FUNCTION_RECORD_AUDIO"   ;
    /**
     * 蓝牙位置功能
     */
    public static final String FUNCTION_LOCATION        = "FUNCTION_LOCATION"       ;
    /**
     * 扫描周边设备功能
     */
    public static final String FUNCTION_NEARBY          = "FUNCTION_NEARBY"         ;
    /**
     * 接收通知
     */
    public static final String FUNCTION_NOTIFICATION    = "FUNCTION_NOTIFICATION"   ;
    /**
     * 获取wifi位置信息
     */
    public static final String FUNCTION_LOCATION_WIFI   = "FUNCTION_LOCATION_WIFI"  ;


    //--------------------------------权限控制-----------------------------------------------//
    /**
     * 拍摄功能申请权限
     * @return
     */
    public static String[] getPermissionCamera(){
        // Camera needs the same single permission on every SDK level.
        String[] permissions = new String[0];
        permissions = new String[]{Manifest.permission.CAMERA};
        return permissions;
    }

    /**
     * 相册功能申请权限
     * @return
     */
    public static String[] getPermissionAlbum(){
        String[] permissions = new String[0];
        // SDK 33 and above ask only for the media-images permission. Older releases ask for both
        // external-storage permissions, so there checkPermission passes only when both are
        // granted.
        if (Build.VERSION.SDK_INT >= 33){
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        return permissions;
    }

    /**
     * 录音功能申请授权
     * @return
     */
    public static String[] getPermissionRecordAudio(){
        String[] permissions = new String[0];
        permissions = new String[]{Manifest.permission.RECORD_AUDIO};
        return permissions;
    }

    /**
     * 授权蓝牙定位
     * @return
     */
    public static String[] getPermissionLocation(){
        String[] permissions = new String[0];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        }else {
            permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        }
        return permissions;
    }

    /**
     * 扫描周边设备权限
     * @return
     */
    public static String[] getPermissionNearby(){
        String[] permissions = new String[0];
        // Both Bluetooth permissions are returned from Android 12 on; older releases need none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            permissions = new String[]{Manifest.permission.BLUETOOTH_CONNECT ,Manifest.permission.BLUETOOTH_SCAN};
        }
        return permissions;
    }

    /**
     * 授权通知
     * @return
     */
    public static String[] getPermissionNotification(){
        String[] permissions = new String[0];
        // POST_NOTIFICATIONS exists from Android 13 on; older releases need none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            permissions = new String[]{Manifest.permission.POST_NOTIFICATIONS};
        }
        return permissions;
    }

    /**
     * 返回对应功能的权限
     * @param function
     * @return
     */
    public static String[] getPermissionsByFunction(String function){
        // Keys outside the cases, such as FUNCTION_CONNECT, reach default and yield an empty
        // array, which both check methods treat as granted. Matching here is case-sensitive, and a
        // null key throws NullPointerException because switch on a null String does.
        String[] permissions = new String[0];
        switch (function){
            case FUNCTION_CAMERA:
                permissions = getPermissionCamera();
                break;
            case FUNCTION_ALBUM:
                permissions = getPermissionAlbum();
                break;
            case FUNCTION_RECORD_AUDIO:
                permissions = getPermissionRecordAudio();
                break;
            case FUNCTION_LOCATION:
                permissions = getPermissionLocation();
                break;
            // The wifi key shares the location permission set; its extra GPS requirement is added
            // only in checkReadWifiPermission.
            case FUNCTION_LOCATION_WIFI:
                permissions = getPermissionLocation();
                break;
            case FUNCTION_NEARBY:
                permissions = getPermissionNearby();
                break;
            case FUNCTION_NOTIFICATION:
                permissions = getPermissionNotification();
                break;
            default:
                break;
        }
        return permissions;
    }

    /**
     * 创建检测权限函数
     * @param context
     * @param function 使用
     * @return
     */
    public static boolean checkPermission(Context context, String function){
        // Returns false at the first permission not granted. An empty array passes without any
        // check, so FUNCTION_NEARBY below Android 12 or FUNCTION_NOTIFICATION below Android 13
        // always returns true.
        String[] permissions = getPermissionsByFunction(function);
        if (permissions != null){
            for (String permission:permissions){
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 创建检测wifi位置权限函数
     * @param context
     * @param function 使用
     * @return
     */
    public static boolean checkReadWifiPermission(Context context, String function){
        String[] permissions = getPermissionsByFunction(function);
        boolean pass = true;
        if (permissions != null){
            for (String permission:permissions){
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED){
                    pass = false;
                    break;
                }
            }
        }
        // Only the wifi key, compared ignoring case, adds the GPS test. Because && short-circuits,
        // GPS is read only when every permission passed. For example, granted location permissions
        // with GPS off return false.
        if (FUNCTION_LOCATION_WIFI.equalsIgnoreCase(function)){
            return pass && checkWifiGpsOpen(context);
        }
        return pass;
    }

    /**
     * 是否开启gps
     * @param context
     * @return
     */
    public static boolean checkWifiGpsOpen(Context context){
        // The GPS state is read on every release.
        return GpsUtils.isOPen(context);
    }

    /**
     * 是否大于android9
     * @return
     */
    public static boolean isAboveAndroid9(){
        // Build.VERSION_CODES.P is API level 28, so this is true on 28 and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }
}
