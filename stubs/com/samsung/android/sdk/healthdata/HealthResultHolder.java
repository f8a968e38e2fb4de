package com.samsung.android.sdk.healthdata;

/**
 * Stand-in for the Samsung Health data SDK's pending result: the host answers at once, so the
 * result is handed to the listener as soon as it is set.
 */
public class HealthResultHolder<T> {

    /** Receives the result of a request. */
    public interface ResultListener<T> {
        void onResult(T result);
    }

    /** Result of a data request: status 1 is success, with the number of items it took. */
    public static class BaseResult {
        private final int status;
        private final int count;

        public BaseResult(int status, int count) {
            this.status = status;
            this.count = count;
        }

        public int getStatus() {
            return status;
        }

        public int getCount() {
            return count;
        }
    }

    private final T result;

    HealthResultHolder(T result) {
        this.result = result;
    }

    public void setResultListener(ResultListener<T> listener) {
        listener.onResult(result);
    }
}
