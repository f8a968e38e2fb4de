package com.lansaza.mfp.app.utils.permisson;

/**
 * 权限申请类别
 */
public class PermissionType {

    /**扫描周边设备权限*/
    public static final int Nearby = 1;

    /**拍摄功能*/
    public static final int Camera = 2;

    /**存储 相册使用*/
    public static final int Storage = 3;

    /**位置 蓝牙配网 需要*/
    public static final int Location = 4;

    /**蓝牙 打开蓝牙*/
    public static final int BlueTooth = 5;

    /**通知 接收通知*/
    public static final int Notification = 6;


}
