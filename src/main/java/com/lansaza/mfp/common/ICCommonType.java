/*
 * Holds integer constants in two ranges, 1 to 3 and 100 to 102, shared as type or id codes by
 * other code.
 */
package com.lansaza.mfp.common;

public class ICCommonType {

    public final static int RV_LIST       = 1;
    public final static int RV_Header_IMG = 2;
    public final static int RV_List_VOICE = 3;

    public final static int RV_Id_DeviceName    = 100;
    public final static int RV_Id_DeviceMAC     = 101;
    public final static int RV_Id_DeviceVersion = 102;
}
