package androidx.health.connect.client.records;

/**
 * Stand-in for Health Connect's record: any record that can be inserted.
 */
public interface Record {
}
