package androidx.health.connect.client.records;

import androidx.health.connect.client.units.Mass;

import java.time.Instant;
import java.time.ZoneOffset;

/**
 * Stand-in for Health Connect's weight record.
 */
public class WeightRecord extends InstantaneousRecord {

    private final Mass weight;

    public WeightRecord(Instant time, ZoneOffset zoneOffset, Mass weight) {
        super(time, zoneOffset);
        // Unchecked here; Health Connect rejects out-of-range weights.
        this.weight = weight;
    }

    public Mass getWeight() {
        return weight;
    }
}
