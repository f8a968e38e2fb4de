package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataType;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Google Fit's options: the data types the app asks access to, and which access.
 */
public final class FitnessOptions {

    public static final int ACCESS_WRITE = 1;

    private final Map<DataType, Integer> access;

    private FitnessOptions(Map<DataType, Integer> access) {
        this.access = Collections.unmodifiableMap(access);
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The access asked for, by data type. */
    public Map<DataType, Integer> getAccess() {
        return access;
    }

    /** Collects the data types and access. */
    public static final class Builder {
        private final Map<DataType, Integer> access = new LinkedHashMap<>();

        public Builder addDataType(DataType dataType, int accessType) {
            access.put(dataType, accessType);
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions(access);
        }
    }
}
