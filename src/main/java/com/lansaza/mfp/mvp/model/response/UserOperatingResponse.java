package com.lansaza.mfp.mvp.model.response;

import com.lansaza.mfp.mvp.model.entity.User;

/**
 * Reply to the member, record, unit, upload and setting calls. Each call fills only its own part:
 * users for a member call, path for an upload, app_set for getsetting. localPath is never sent;
 * the presenter sets it so the view can match an uploaded file to the one it picked.
 */
public class UserOperatingResponse {
    private User users;
    private String path;
    private String localPath;
    private UsetSetting app_set;

    public User getUsers() {
        return users;
    }

    public String getPath() {
        return path;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public UsetSetting getApp_set() {
        return app_set;
    }
}
