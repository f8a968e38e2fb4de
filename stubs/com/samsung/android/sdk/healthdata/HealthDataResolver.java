package com.samsung.android.sdk.healthdata;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Samsung Health data SDK's data resolver: an insert is kept by
 * {@link SamsungHealthHost} under its data type when the write permission for that type is
 * granted (status 1, with the count); otherwise nothing is kept and the status is 0.
 */
public class HealthDataResolver {

    /** Data of one type to insert. */
    public static class InsertRequest {
        private final String dataType;
        private final List<HealthData> data = new ArrayList<>();

        InsertRequest(String dataType) {
            this.dataType = dataType;
        }

        public void addHealthData(HealthData item) {
            data.add(item);
        }

        /** Builds an insert request. */
        public static class Builder {
            private String dataType;

            public Builder setDataType(String dataType) {
                this.dataType = dataType;
                return this;
            }

            public InsertRequest build() {
                return new InsertRequest(dataType);
            }
        }
    }

    private final HealthDataStore store;

    public HealthDataResolver(HealthDataStore store, Handler handler) {
        this.store = store;
    }

    public HealthResultHolder<HealthResultHolder.BaseResult> insert(InsertRequest request) {
        HealthDataStore.checkConnected(store);
        SamsungHealthHost host = SamsungHealthHost.get();
        HealthPermissionManager.PermissionKey write = new HealthPermissionManager.PermissionKey(
                request.dataType, HealthPermissionManager.PermissionType.WRITE);
        if (!host.granted.contains(write)) {
            return new HealthResultHolder<>(new HealthResultHolder.BaseResult(0, 0));
        }
        host.inserted.computeIfAbsent(request.dataType, type -> new CopyOnWriteArrayList<>()).addAll(request.data);
        return new HealthResultHolder<>(new HealthResultHolder.BaseResult(1, request.data.size()));
    }
}
