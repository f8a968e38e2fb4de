package androidx.health.connect.client;

import androidx.health.connect.client.records.Record;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Health Connect app, the host that the Health Connect client talks to, which
 * can't be had here. It keeps in memory what the app writes: the granted permissions and the
 * inserted records. A test reads it back through {@link #get()}, sets how the host answers, and
 * starts again with {@link #reset()}.
 */
public final class HealthConnectHost {

    private static volatile HealthConnectHost current = new HealthConnectHost();

    /** The host the client stand-in talks to. */
    public static HealthConnectHost get() {
        return current;
    }

    /** Forgets everything: available, no grants, no records, requests are granted. */
    public static void reset() {
        current = new HealthConnectHost();
    }

    /** What {@link HealthConnectClient#getSdkStatus} answers. */
    public volatile int sdkStatus = HealthConnectClient.SDK_AVAILABLE;
    /** Whether a permission request grants the permissions asked for (the user taps allow). */
    public volatile boolean grantRequests = true;
    /** The permissions the user has granted. */
    public final Set<String> granted = ConcurrentHashMap.newKeySet();
    /** The inserted records, in the order they came. */
    public final List<Record> records = new CopyOnWriteArrayList<>();
}
