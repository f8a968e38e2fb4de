/*
 * Wraps one UsetSetting, resolved from this package rather than the entity UserSetting, under
 * app_set.
 */
package com.lansaza.mfp.mvp.model.response;

public class SettingResp {
    private UsetSetting app_set;

    public UsetSetting getApp_set() {
        return app_set;
    }

    public void setApp_set(UsetSetting app_set) {
        this.app_set = app_set;
    }
}
