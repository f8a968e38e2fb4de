package androidx.health.connect.client.records;

import androidx.health.connect.client.units.Percentage;

import java.time.Instant;
import java.time.ZoneOffset;

/**
 * Stand-in for Health Connect's body fat percentage record.
 */
public class BodyFatRecord extends InstantaneousRecord {

    private final Percentage percentage;

    public BodyFatRecord(Instant time, ZoneOffset zoneOffset, Percentage percentage) {
        super(time, zoneOffset);
        // Health Connect rejects values outside 0–100; unchecked here.
        this.percentage = percentage;
    }

    public Percentage getPercentage() {
        return percentage;
    }
}
