package androidx.health.connect.client.records;

import androidx.health.connect.client.units.Mass;

import java.time.Instant;
import java.time.ZoneOffset;

/**
 * Stand-in for Health Connect's bone mass record.
 */
public class BoneMassRecord extends InstantaneousRecord {

    private final Mass mass;

    public BoneMassRecord(Instant time, ZoneOffset zoneOffset, Mass mass) {
        super(time, zoneOffset);
        // Unchecked here; Health Connect rejects out-of-range masses.
        this.mass = mass;
    }

    public Mass getMass() {
        return mass;
    }
}
