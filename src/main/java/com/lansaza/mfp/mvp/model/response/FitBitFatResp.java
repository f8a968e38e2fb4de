/*
 * Wraps one FitbitFatInfo under the fatLog field, which stays null until set.
 */
package com.lansaza.mfp.mvp.model.response;

public class FitBitFatResp {
    private FitbitFatInfo fatLog;

    public FitbitFatInfo getFatLog() {
        return fatLog;
    }

    public void setFatLog(FitbitFatInfo fatLog) {
        this.fatLog = fatLog;
    }
}
