package com.lansaza.mfp.mvp.model.entity;

/**
 * The Fitbit authorisation of the account, read from JSON and sent to the server as the ext_data
 * of a Fitbit bind. No caller reads any of its fields.
 */
public class UserAccess {
}
