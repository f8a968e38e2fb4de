package androidx.health.connect.client.records;

import androidx.health.connect.client.units.Power;

import java.time.Instant;
import java.time.ZoneOffset;

/**
 * Stand-in for Health Connect's basal metabolic rate record.
 */
public class BasalMetabolicRateRecord extends InstantaneousRecord {

    private final Power basalMetabolicRate;

    public BasalMetabolicRateRecord(Instant time, ZoneOffset zoneOffset, Power basalMetabolicRate) {
        super(time, zoneOffset);
        // Unchecked; Health Connect rejects negative or over-maximum rates.
        this.basalMetabolicRate = basalMetabolicRate;
    }

    public Power getBasalMetabolicRate() {
        return basalMetabolicRate;
    }
}
