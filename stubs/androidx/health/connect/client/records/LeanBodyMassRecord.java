package androidx.health.connect.client.records;

import androidx.health.connect.client.units.Mass;

import java.time.Instant;
import java.time.ZoneOffset;

/**
 * Stand-in for Health Connect's lean body mass record.
 */
public class LeanBodyMassRecord extends InstantaneousRecord {

    private final Mass mass;

    public LeanBodyMassRecord(Instant time, ZoneOffset zoneOffset, Mass mass) {
        super(time, zoneOffset);
        // Unchecked here; Health Connect rejects out-of-range masses.
        this.mass = mass;
    }

    public Mass getMass() {
        return mass;
    }
}
