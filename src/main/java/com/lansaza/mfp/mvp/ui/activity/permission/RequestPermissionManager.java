/*
 * Walks a fixed chain of checks before a device connection: location permission below API 31,
 * nearby permission from API 31, GPS switch, then Bluetooth on. requestConnectPermissions stores
 * the calling activity's simple class name and a listener, then runs the chain; the first failing
 * step starts a system permission request, a settings screen or the Bluetooth enable intent and
 * stops. The host activity must forward onActivityResult, onRequestPermissionsResult and
 * onRestart, which re-run the chain once that step has succeeded. When every check passes, the
 * listener's onGranter is called and the stored request is cleared.
 */
package com.lansaza.mfp.mvp.ui.activity.permission;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.lansaza.mfp.MainApplication;
import com.lansaza.mfp.app.utils.GpsUtils;
import com.lansaza.mfp.app.utils.permisson.ICAPermissionControl;
import com.lansaza.mfp.devicemgr.WLDeviceMgr;

public class RequestPermissionManager {
    /**
     * Request codes let the forwarded callbacks tell the Bluetooth intent and the two permission
     * requests apart.
     */
    private static final int REQUEST_OPEN_BLUETOOTH = 666;
    private static final int REQUEST_PERMISSION_LOCATION = 888;
    private static final int REQUEST_PERMISSION_NEARBY = 889;

    /**
     * Results of checkConnectPermission: negative values name the first failing step, 200 means
     * every check passed.
     */
    public static final int NO_LOCATION_PERMISSION = -2;
    public static final int NO_BLUETOOTH_OPEN = -3;
    public static final int NO_GPS_OPEN = -4;
    public static final int NO_BLUETOOTH_PERMISSION = -5;
    public static final int YOU_CAN_CONNECT = 200;

    private Activity activity;
    private OnRequestConnectPermissionListener onRequestConnectPermissionListener;
    private String strRequestActivityName;
    private boolean isRequestOpenBluetooth = false;
    private boolean isRequestOpenGPS = false;
    private boolean isRequestNearbyPermission = false;
    private boolean isRequestLocationPermission = false;
    /**
     * Time of the latest permission request, used to judge how fast a denial came back.
     */
    private long timeRequestPermission = 0;

    public RequestPermissionManager(Activity activity) {
        this.activity = activity;
    }

    public void onActivityResult(int requestCode, int resultCode) {
        if (!isRequestActivity()) {
            return;
        }
        // The chain only resumes when the Bluetooth intent returned RESULT_OK while still pending;
        // a cancel or any other request code drops the stored request.
        if (requestCode == REQUEST_OPEN_BLUETOOTH && resultCode == Activity.RESULT_OK && isRequestOpenBluetooth) {
            requestConnectPermissionsInside();
        } else {
            clearRequest();
        }
        isRequestOpenBluetooth = false;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestConnectPermissionsInside();
            } else {
                // A denial returned within 200 ms of the request opens the app permission settings
                // and sets a flag so onRestart re-checks on return; a slower denial changes no
                // state.
                if (System.currentTimeMillis() - timeRequestPermission < 200) {
                    isRequestLocationPermission = true;
                    openAppPermissionSetting();
                }
            }
        } else if (requestCode == REQUEST_PERMISSION_NEARBY) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestConnectPermissionsInside();
            } else {
                if (System.currentTimeMillis() - timeRequestPermission < 200) {
                    isRequestNearbyPermission = true;
                    openAppPermissionSetting();
                }
            }
        }
    }

    public void onRestart() {
        if (!isRequestActivity()) {
            return;
        }

        // Each flag marks a trip to a settings screen; on return the matching check either resumes
        // the chain or drops the request, and the flag is reset. For example, coming back with GPS
        // on continues the chain, which may next launch the Bluetooth intent.
        if (isRequestOpenGPS) {
            if (checkOpenGps()) {
                requestConnectPermissionsInside();
            } else {
                clearRequest();
            }
            isRequestOpenGPS = false;
        }

        if (isRequestLocationPermission) {
            if (checkLocationPermission()) {
                requestConnectPermissionsInside();
            } else {
                clearRequest();
            }
            isRequestLocationPermission = false;
        }

        if (isRequestNearbyPermission) {
            if (checkBluePermission()) {
                requestConnectPermissionsInside();
            } else {
                clearRequest();
            }
            isRequestNearbyPermission = false;
        }
    }

    public void requestConnectPermissions(String strActivityName, OnRequestConnectPermissionListener onRequestConnectPermissionListener) {
        this.strRequestActivityName = strActivityName;
        this.onRequestConnectPermissionListener = onRequestConnectPermissionListener;
        requestConnectPermissionsInside();
    }

    private void requestConnectPermissionsInside() {
        // The chain stops at the first missing step; each later call starts again from the first
        // check.
        int iCheckResult = checkConnectPermission();
        if (iCheckResult == NO_LOCATION_PERMISSION) {
            ActivityCompat.requestPermissions(activity, ICAPermissionControl.getPermissionLocation(), REQUEST_PERMISSION_LOCATION);
            timeRequestPermission = System.currentTimeMillis();
            return;
        } else if (iCheckResult == NO_BLUETOOTH_PERMISSION) {
            ActivityCompat.requestPermissions(activity, ICAPermissionControl.getPermissionNearby(), REQUEST_PERMISSION_NEARBY);
            timeRequestPermission = System.currentTimeMillis();
            return;
        }
        // initSdk runs only once both permission checks have passed, matching isCanInitSdk, and
        // runs again on every later pass through the chain.
        initSdk();
        if (iCheckResult == NO_GPS_OPEN) {
            openGpsSwitchSetting();
            isRequestOpenGPS = true;
            return;
        } else if (iCheckResult == NO_BLUETOOTH_OPEN) {
            openBluetooth();
            return;
        }
        if (onRequestConnectPermissionListener != null) {
            onRequestConnectPermissionListener.onGranter();
        }
        clearRequest();
    }

    public void initSdk(){
        WLDeviceMgr.shared().initWithContext(MainApplication.getContext());
    }

    public boolean isCanInitSdk(int iCheckResult) {
        return iCheckResult != NO_LOCATION_PERMISSION && iCheckResult != NO_BLUETOOTH_PERMISSION;
    }

    public int checkConnectPermission() {
        // After Permission checked, you must check GPS & BLE Open on device
        if (!checkLocationPermission()) {
            return NO_LOCATION_PERMISSION;
        }
        if (!checkBluePermission()) {
            return NO_BLUETOOTH_PERMISSION;
        }
        if (!checkOpenGps()) {
            return NO_GPS_OPEN;
        }
        if (!isBleEnabled()) {
            return NO_BLUETOOTH_OPEN;
        }
        return YOU_CAN_CONNECT;
    }

    public boolean checkOpenGps() {
        // GPS counts as satisfied when GpsUtils reports it is not needed, without checking the
        // switch.
        return !GpsUtils.needOpenGps() || GpsUtils.isOPen(activity);
    }

    public boolean checkLocationPermission() {
        // After API 31, LOCATION permission is not essential.
        if (Build.VERSION.SDK_INT < 31) {
            return ICAPermissionControl.checkPermission(activity, "FUNCTION_LOCATION");
        }
        return true;
    }

    public boolean checkBluePermission() {
        if (Build.VERSION.SDK_INT >= 31) {
            return ICAPermissionControl.checkPermission(activity, "FUNCTION_NEARBY");
        }
        return true;
    }

    private void openBluetooth() {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        activity.startActivityForResult(enableBtIntent, REQUEST_OPEN_BLUETOOTH);
        isRequestOpenBluetooth = true;
    }

    public boolean isBleEnabled() {
        BluetoothAdapter mBluetoothAdapter = ((BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // A device with no Bluetooth adapter counts as Bluetooth off and yields NO_BLUETOOTH_OPEN.
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }

    private void openAppPermissionSetting() {
        ICACommonActivityJump.openAppPermissionSetting(activity);
    }

    private void openGpsSwitchSetting() {
        ICACommonActivityJump.openGpsSwitchSetting(activity);
    }

    private void clearRequest() {
        // Clearing the activity name makes isRequestActivity false, so later activity results and
        // restarts are ignored until a new request.
        onRequestConnectPermissionListener = null;
        strRequestActivityName = null;
    }

    private boolean isRequestActivity() {
        // The stored name must equal this manager's activity simple class name; null or empty
        // returns false.
        return !TextUtils.isEmpty(strRequestActivityName) && strRequestActivityName.equals(activity.getClass().getSimpleName());
    }

    public interface OnRequestConnectPermissionListener {
        void onGranter();
    }
}
