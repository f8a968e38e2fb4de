package com.lansaza.mfp.mvp.model.response;

/**
 * Reply to refreshtoken: the new session token and the refresh token to use next time.
 */
public class RefrshTokenResp {
    private String token;
    private String refresh_token;

    public String getToken() {
        return token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }
}
