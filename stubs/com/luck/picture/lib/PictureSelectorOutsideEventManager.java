/* Stand-in for PictureSelectorOutsideEventManager, a class the app expects in PictureSelector but no served version has. */
package com.luck.picture.lib;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.listener.OnPermissionDialogOptionCallback;

/**
 * Lets the app grant the picker's permissions itself. When the served picker finds a permission
 * missing it asks PictureSelectionConfig's permission callback instead of showing its own dialog;
 * this manager passes that on to the app's event callback, and postPermission tells the picker that
 * the app has dealt with it, so the picker checks its permissions again when it comes back.
 */
public final class PictureSelectorOutsideEventManager {
    private static final PictureSelectorOutsideEventManager INSTANCE = new PictureSelectorOutsideEventManager();
    private OnPermissionDialogOptionCallback pending;

    private PictureSelectorOutsideEventManager() {
    }

    public static PictureSelectorOutsideEventManager getInstance() {
        return INSTANCE;
    }

    /** The callback is told the permissions the picker is missing. */
    public void setEventCallback(EventCallback callback) {
        PictureSelectionConfig.onPermissionsObtainCallback = (context, isCamera, permissions, message, option) -> {
            pending = option;
            callback.onEvent(permissions);
        };
    }

    /** Tells the picker that the app has asked for the permissions it missed. */
    public void postPermission() {
        if (pending != null) {
            OnPermissionDialogOptionCallback option = pending;
            pending = null;
            option.onSetting();
        }
    }

    /** Told the permissions that the picker is missing. */
    public interface EventCallback {
        void onEvent(String[] permissions);
    }
}
