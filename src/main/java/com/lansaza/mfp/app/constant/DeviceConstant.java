/*
 * Integer codes for device types, device functions and communication modes. The values overlap
 * between groups: TYPE_ codes and ICDeviceFunction codes both use 0 to 5, so a value means
 * something only within its own group.
 */
package com.lansaza.mfp.app.constant;

public interface DeviceConstant {


    int TYPE_WEIGHT = 0x00;
    int TYPE_WEIGHT__TEMPERATURE = 0x01;
    int TYPE_FAT = 0x02;
    int TYPE_FAT_TEMPERATURE = 0x03;
    int TYPE_RULER = 0x04;
    int TYPE_BALANCE = 0x05;

    int TypeEleScale = 8;
    int TypeHeightRuler = 7;
    int TypeSkip = 9;

    int ICDeviceFunctionWiFi = 0;
    int ICDeviceFunctionVoiceAssistant = 1;
    int ICDeviceFunctionSoundEffect = 2;
    int ICDeviceFunctionVolume = 3;
    int ICDeviceFunctionVoiceLanguage = 4;

    int ICDeviceFunctionRev = 5;

    int HeartBalance = 6;

    /**
     * 0x0c is 12, so it does not clash with TYPE_ codes 0 to 5 or with 7 to 9.
     */
    int TYPE_BLE_WIFI_SCALE = 0x0c;
    int UnKnow = -1;






    int COMMUNICATION_TYPE_BROADCAST = 0;
    int COMMUNICATION_TYPE_CONNECT = 1;


}
