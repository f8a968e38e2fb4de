/*
 * Stand-in for MVPArms' AppLifecycles (com.jess.arms.base.delegate.AppLifecycles): the hooks of
 * the Application that AppDelegate hands on to the app's own start-up code.
 */
package com.jess.arms.base.delegate;

import android.app.Application;
import android.content.Context;

public interface AppLifecycles {
    void attachBaseContext(Context base);

    void onCreate(Application application);

    void onTerminate(Application application);
}
