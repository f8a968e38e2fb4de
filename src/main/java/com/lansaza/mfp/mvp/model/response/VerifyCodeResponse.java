/*
 * Wraps the VerifyToken entity under verify_token; here the field is an object, not a string, and
 * it starts null.
 */
package com.lansaza.mfp.mvp.model.response;

import com.lansaza.mfp.mvp.model.entity.VerifyToken;

public class VerifyCodeResponse {
    private VerifyToken verify_token;

    public VerifyToken getVerify_token() {
        return verify_token;
    }

    public void setVerify_token(VerifyToken verify_token) {
        this.verify_token = verify_token;
    }
}
