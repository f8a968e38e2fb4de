package cn.icomon.icdevicemanager.model.other;

import android.content.Context;

/**
 * Stand-in for the scale SDK's start-up settings (cn.icomon.icdevicemanager, which can't be had):
 * the app's context.
 */
public class ICDeviceManagerConfig {
    public Context context;
}
