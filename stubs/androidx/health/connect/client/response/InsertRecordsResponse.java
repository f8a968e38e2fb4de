package androidx.health.connect.client.response;

import java.util.List;

/**
 * Stand-in for Health Connect's insert response: the ids given to the inserted records.
 */
public class InsertRecordsResponse {

    private final List<String> recordIdsList;

    public InsertRecordsResponse(List<String> recordIdsList) {
        this.recordIdsList = recordIdsList;
    }

    public List<String> getRecordIdsList() {
        return recordIdsList;
    }
}
