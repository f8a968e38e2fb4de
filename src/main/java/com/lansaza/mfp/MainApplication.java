package com.lansaza.mfp;

import android.app.Application;
import android.content.Context;

import com.jess.arms.base.App;
import com.jess.arms.base.delegate.AppDelegate;
import com.jess.arms.di.component.AppComponent;

/**
 * The Application. It hands its lifecycle to MVPArms' AppDelegate, which loads the ConfigModule
 * named in the manifest (app.GlobalConfiguration), builds the AppComponent and runs
 * AppLifecyclesImpl.
 */
public class MainApplication extends Application implements App {
    private static Context context;
    private AppDelegate mAppDelegate;
    /**
     * Set once the device SDK reports that it started.
     */
    private boolean initSucces;

    public static Context getContext() {
        return context;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        mAppDelegate = new AppDelegate(base);
        mAppDelegate.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        mAppDelegate.onCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        mAppDelegate.onTerminate(this);
    }

    @Override
    public AppComponent getAppComponent() {
        return mAppDelegate.getAppComponent();
    }

    public void setInitSucces(boolean initSucces) {
        this.initSucces = initSucces;
    }
}
