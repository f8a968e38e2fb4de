package com.samsung.android.sdk.healthdata;

import android.app.Activity;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the Samsung Health data SDK's connection error. The codes that the app resolves
 * are 2 (Samsung Health not installed), 4 (too old), 6 (disabled) and 9 (the user must agree);
 * resolving one is noted in {@link SamsungHealthHost#resolved}.
 */
public class HealthConnectionErrorResult {

    private static final List<Integer> RESOLVABLE = Arrays.asList(2, 4, 6, 9);

    private final int errorCode;

    public HealthConnectionErrorResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean hasResolution() {
        return RESOLVABLE.contains(errorCode);
    }

    /** On a phone this opens Samsung Health's install, update or agreement screen. */
    public void resolve(Activity activity) {
        SamsungHealthHost.get().resolved.add(errorCode);
    }
}
