package com.lansaza.mfp.mvp.model.response;

import com.lansaza.mfp.mvp.model.entity.AppSetting;

/**
 * A setting record kept by the server for the account (cls_name, content, ext_data), as getsetting
 * and SettingResp hand it back. It is the record that AppSetting describes.
 */
public class UsetSetting extends AppSetting {
}
