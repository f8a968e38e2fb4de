package com.lansaza.mfp.mvp.model.entity;

/**
 * A setting record of the account as the login response lists it (users_setting): the same
 * record as AppSetting, whose cls_name names the setting ("FitbitSetting") and content holds it
 * as JSON.
 */
public class UserSetting extends AppSetting {
}
