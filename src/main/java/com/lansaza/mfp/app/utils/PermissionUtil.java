/*
 * Read-only checks of runtime permissions, notification settings and Bluetooth state. Each returns
 * a boolean from the current system state without prompting the user. Several results depend on
 * the SDK level: storage is checked only up to Q, and location and nearby-device rules change at
 * S.
 */
package com.lansaza.mfp.app.utils;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

public class PermissionUtil {

    /**
     * Write and read storage permissions grouped in one array.
     */
    public static String[] STORAGE = { Manifest.permission.WRITE_EXTERNAL_STORAGE , Manifest.permission.READ_EXTERNAL_STORAGE  };

    public static int BlueTooth = 0x01;
    public static int Gps = 0x02;
    public static int Location = 0x03;



    /**
     * android 11 此功能不允许访问应用的外部主目录目录
     */
    public static boolean checkWriteReadPermission(Context context){

        // 是否缺少读写文件的权限
        boolean noWritePermission = true;
        // Both flags start true, so on SDK levels above Q the method returns true without checking
        // anything.
        boolean noReadPermission = true;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            noWritePermission = context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED;
            noReadPermission = context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED;
        }

        // True only when both permissions are missing; with read granted and write missing it
        // returns false.
        return noWritePermission && noReadPermission;
    }

    /**
     *true : 已授权
     */
    public static boolean checkLocationPermisson(Context context){
        // Only fine location counts, so a coarse-only grant gives false.
        boolean has_permission = (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        return has_permission;
    }

    /**
     * android =  31或以上，不需要 Gps有权限也会 走这
     * true : 已授权
     */
    public static boolean checkLocationPermissionWithAndroidS(Context context){
        // From S on, this returns true without checking fine location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return true;
        }
        boolean has_permission = (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        return has_permission;
    }

    /**
     *
     * true : 已授权
     */
    public static boolean checkCamerPermisson(Context context){
        boolean has_permission = ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        return has_permission;
    }


    /**
     * true : 已授权
     */
    public static boolean checkNotificationPermission(Context context){
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        // True when notifications are enabled for this app.
        return notificationManagerCompat.areNotificationsEnabled();
    }


    /**
     * 没权限 ： false
     */
    public static boolean checkStorePermission(Context context){
        boolean has_permission = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        return  has_permission;
    }


    /**
     * false : 未打开
     */
        public static boolean checkBlueIsOpen() {
        // Null when the device has no Bluetooth adapter, which gives false below.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // 测试该设备是否支持蓝牙
        if (mBluetoothAdapter == null) {
            // 不支持蓝牙
            return false;
        } else {
            if (mBluetoothAdapter.isEnabled()) {
                // Both isEnabled and STATE_ON are needed, so a turning-on or turning-off state
                // gives false.
                if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
                    // 设备已经打开了蓝牙
                    return true;
                } else {
                    // 没有打开蓝牙
                    return false;

                }
            } else {
                // 设备没有打开蓝牙，但不可用
                return false;
            }
        }
    }

    public static boolean checkNearbyPermission(Context context) {
        //android 12新增权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // Below S these permissions don't exist, so the check passes.
            return true;
        }
            // Both BLUETOOTH_CONNECT and BLUETOOTH_SCAN must be granted; if either is missing the
            // result is false.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    /**
     * true:相机权限 存储写入权限都拥有
     */
    public static boolean checkCameraAndReadPermission(Context context){
        // 是否有写文件的权限
        boolean hasWritePermission = context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED;
        // Checks write storage and camera, with no SDK-level branch, unlike
        // checkWriteReadPermission.
        boolean hasCameraPermission = (context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) ;

        // True only when both are granted.
        return hasWritePermission &&hasCameraPermission;
    }

}
