package com.samsung.android.sdk.healthdata;

import android.content.Context;

/**
 * Stand-in for the Samsung Health data SDK's connection to the Samsung Health app. Connecting
 * reaches {@link SamsungHealthHost}, which connects unless a test set an error code; the result
 * and a disconnect are reported to the listener at once.
 */
public class HealthDataStore {

    /** Told how a connection went. */
    public interface ConnectionListener {
        void onConnected();

        void onConnectionFailed(HealthConnectionErrorResult error);

        void onDisconnected();
    }

    private final ConnectionListener listener;
    private volatile boolean connected;

    public HealthDataStore(Context context, ConnectionListener listener) {
        this.listener = listener;
    }

    public void connectService() {
        int errorCode = SamsungHealthHost.get().connectionErrorCode;
        if (errorCode != 0) {
            listener.onConnectionFailed(new HealthConnectionErrorResult(errorCode));
            return;
        }
        connected = true;
        listener.onConnected();
    }

    public void disconnectService() {
        connected = false;
        listener.onDisconnected();
    }

    /** Throws unless connected, as the host can't be asked anything before. */
    static void checkConnected(HealthDataStore store) {
        if (store == null || !store.connected) {
            throw new IllegalStateException("Samsung Health is not connected");
        }
    }
}
