/*
 * Wraps a single FitbitWeightInfo under weightLog; the getter returns null until the setter is
 * called.
 */
package com.lansaza.mfp.mvp.model.response;

public class FitBitWeightResp {
    private FitbitWeightInfo weightLog;

    public FitbitWeightInfo getWeightLog() {
        return weightLog;
    }

    public void setWeightLog(FitbitWeightInfo weightLog) {
        this.weightLog = weightLog;
    }
}
