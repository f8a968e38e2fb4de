package com.lansaza.mfp.mvp.model.entity;

/**
 * The verify_token of a verification-code response. No caller reads any of its fields.
 */
public class VerifyToken {
}
