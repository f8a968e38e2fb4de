package com.samsung.android.sdk.healthdata;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Samsung Health data SDK's data item: named values and the device they come
 * from. {@link #getValues()} lets a test read back what was put.
 */
public class HealthData {

    private final Map<String, Object> values = new LinkedHashMap<>();
    private String sourceDevice;

    public void setSourceDevice(String sourceDevice) {
        this.sourceDevice = sourceDevice;
    }

    public void putFloat(String key, float value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putLong(String key, long value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    /** The values by name, as put. */
    public Map<String, Object> getValues() {
        return values;
    }

    @Override
    public String toString() {
        return "HealthData" + values + " from " + sourceDevice;
    }
}
