package com.lansaza.mfp.mvp.model.entity;

/**
 * The Fitbit authorisation of the account, read from JSON and sent to the server as the ext_data
 * of a Fitbit bind: Fitbit's OAuth token answer.
 */
public class UserAccess {
    private String access_token;
    private String refresh_token;
    private String user_id;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getUser_id() {
        return user_id;
    }
}
