package com.samsung.android.sdk.healthdata;

/**
 * Stand-in for the Samsung Health data SDK's device manager: gives the phone as the source
 * device, with the uuid that {@link SamsungHealthHost} holds.
 */
public class HealthDeviceManager {

    public HealthDeviceManager(HealthDataStore store) {
    }

    public HealthDevice getLocalDevice() {
        return new HealthDevice(SamsungHealthHost.get().localDeviceUuid);
    }
}
