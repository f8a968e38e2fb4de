package com.samsung.android.sdk.healthdata;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Samsung Health app, the host that the Samsung Health data SDK talks to, which
 * can't be had here. It keeps in memory what the app writes: the granted permission keys and the
 * inserted data by data type. A test reads it back through {@link #get()}, sets how the host
 * answers, and starts again with {@link #reset()}.
 */
public final class SamsungHealthHost {

    private static volatile SamsungHealthHost current = new SamsungHealthHost();

    /** The host the SDK stand-in talks to. */
    public static SamsungHealthHost get() {
        return current;
    }

    /** Forgets everything: no grants, no data, connections succeed and requests are granted. */
    public static void reset() {
        current = new SamsungHealthHost();
    }

    /** Error code that a connection fails with; 0 lets it connect. */
    public volatile int connectionErrorCode;
    /** Whether a permission request grants the keys asked for (the user taps allow). */
    public volatile boolean grantRequests = true;
    /** The permission keys the user has granted. */
    public final Set<HealthPermissionManager.PermissionKey> granted = ConcurrentHashMap.newKeySet();
    /** Inserted data by data type, in the order it came. */
    public final Map<String, List<HealthData>> inserted = new ConcurrentHashMap<>();
    /** Error codes whose resolution the app started (install, update, enable or agree). */
    public final List<Integer> resolved = new CopyOnWriteArrayList<>();
    /** Uuid of the phone as a source device. */
    public final String localDeviceUuid = UUID.randomUUID().toString();
}
