package androidx.health.connect.client.records;

import java.time.Instant;
import java.time.ZoneOffset;

/**
 * Stand-in for Health Connect's record taken at one instant: the time and zone offset that the
 * single-value records share.
 */
public abstract class InstantaneousRecord implements Record {

    private final Instant time;
    private final ZoneOffset zoneOffset;

    protected InstantaneousRecord(Instant time, ZoneOffset zoneOffset) {
        this.time = time;
        this.zoneOffset = zoneOffset;
    }

    public Instant getTime() {
        return time;
    }

    public ZoneOffset getZoneOffset() {
        return zoneOffset;
    }
}
