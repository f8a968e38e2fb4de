package androidx.health.connect.client;

import android.content.Context;

import androidx.health.connect.client.records.Record;
import androidx.health.connect.client.response.InsertRecordsResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the Health Connect client: the SDK status comes from {@link HealthConnectHost},
 * and inserted records are kept there, each given a new id.
 */
public class HealthConnectClient {

    public static final int SDK_UNAVAILABLE = 1;
    public static final int SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED = 2;
    public static final int SDK_AVAILABLE = 3;

    private final PermissionController permissionController = new PermissionController();

    /**
     * Both arguments are ignored and the status is whatever the host holds, unlike the real
     * client, which checks the named provider.
     */
    public static int getSdkStatus(Context context, String providerPackageName) {
        return HealthConnectHost.get().sdkStatus;
    }

    public static HealthConnectClient getOrCreate(Context context) {
        return new HealthConnectClient();
    }

    public PermissionController getPermissionController() {
        return permissionController;
    }

    public InsertRecordsResponse insertRecords(List<? extends Record> records) {
        List<String> ids = new ArrayList<>();
        for (Record record : records) {
            ids.add(UUID.randomUUID().toString());
        }
        HealthConnectHost.get().records.addAll(records);
        return new InsertRecordsResponse(ids);
    }
}
