package com.lansaza.mfp.app;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.jess.arms.base.delegate.AppLifecycles;
import com.lansaza.mfp.app.utils.ICALogFileUnit;
import com.lansaza.mfp.common.WLLocale;
import com.lansaza.mfp.common.WLUserDefaults;
import com.lansaza.mfp.dao.GreenDaoManager;

import timber.log.Timber;

/**
 * The app's start-up work, run by MVPArms when the Application is created.
 */
public class AppLifecyclesImpl implements AppLifecycles {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void attachBaseContext(Context base) {
    }

    @Override
    public void onCreate(Application application) {
        context = application;
        // The utilities' own start-up provider is not in this build's manifest.
        Utils.init(application);
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        // WLLocale reads the saved language from WLUserDefaults, so that comes first.
        WLUserDefaults.shared().initWithAppContext(application);
        WLLocale.initWithContext(application);
        GreenDaoManager.getInstance().init(application);
        ICALogFileUnit.initAppLog();
    }

    @Override
    public void onTerminate(Application application) {
    }
}
