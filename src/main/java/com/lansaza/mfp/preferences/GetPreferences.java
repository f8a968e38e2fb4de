/*
 * Gives every caller one shared default SharedPreferences instance, created lazily through a
 * holder class the first time getPreferences runs.
 */
package com.lansaza.mfp.preferences;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lansaza.mfp.app.AppLifecyclesImpl;

/**
 * 获取preference实例
 */
public class GetPreferences {
    public static SharedPreferences getPreferences() {
        return PreferencesHolder.PREFERENCES;
    }

    private static final class PreferencesHolder {
        /**
         * Built when the holder class is first initialized, so AppLifecyclesImpl.getContext() must
         * already return a context by then.
         */
        private static final SharedPreferences PREFERENCES = PreferenceManager.getDefaultSharedPreferences(AppLifecyclesImpl.getContext());
    }
}
