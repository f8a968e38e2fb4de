package com.samsung.android.sdk.healthdata;

/**
 * Stand-in for the Samsung Health data SDK's device: here only the phone, named by its uuid.
 */
public class HealthDevice {

    private final String uuid;

    HealthDevice(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }
}
