package androidx.health.connect.client.records;

import java.time.Instant;
import java.time.ZoneOffset;
import java.util.List;

/**
 * Stand-in for Health Connect's heart rate record: beats per minute sampled over a time span.
 */
public class HeartRateRecord implements Record {

    /** One heart rate reading. */
    public static class Sample {
        private final Instant time;
        private final long beatsPerMinute;

        public Sample(Instant time, long beatsPerMinute) {
            this.time = time;
            // Health Connect's Sample rejects rates outside 1 to 300; this keeps any value.
            this.beatsPerMinute = beatsPerMinute;
        }

        public Instant getTime() {
            return time;
        }

        public long getBeatsPerMinute() {
            return beatsPerMinute;
        }
    }

    private final Instant startTime;
    private final List<Sample> samples;

    public HeartRateRecord(Instant startTime, ZoneOffset startZoneOffset, Instant endTime,
                           ZoneOffset endZoneOffset, List<Sample> samples) {
        // Drops endTime and both offsets.
        this.startTime = startTime;
        this.samples = samples;
    }

    public Instant getStartTime() {
        return startTime;
    }

    public List<Sample> getSamples() {
        return samples;
    }
}
