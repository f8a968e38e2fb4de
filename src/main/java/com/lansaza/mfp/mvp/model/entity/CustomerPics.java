package com.lansaza.mfp.mvp.model.entity;

/**
 * A downloadable resource pack of a device kind (its voice files), kept by name in the
 * preferences: hasNew tells that the server has a newer pack than the one on the phone.
 */
public class CustomerPics {

    private boolean hasNew;
    private String deviceName;

    public boolean isHasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
