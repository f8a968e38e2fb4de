package com.lansaza.mfp.app;

import android.content.Context;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.SPUtils;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.ConfigModule;
import com.tencent.mars.xlog.Log;

import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * The app's MVPArms configuration, named in the manifest's meta-data.
 */
public final class GlobalConfiguration implements ConfigModule {
    /**
     * The manifest meta-data that holds the backend's default base URL.
     */
    public static final String META_BASE_URL = "com.lansaza.mfp.BASE_URL";
    /**
     * The stored setting (SPUtils) that, when set, replaces the default base URL, e.g.
     * "http://127.0.0.1:8080/". It is read when the first request is made.
     */
    public static final String SP_BASE_URL = "base_url";
    /**
     * The stored setting that, when set, sends the Fitbit web API's requests to another server.
     */
    public static final String SP_FITBIT_URL = "fitbit_url";
    private static final String FITBIT_HOST = "api.fitbit.com";

    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {
        builder.baseurl(() -> HttpUrl.get(SPUtils.getInstance().getString(SP_BASE_URL, defaultBaseUrl(context))))
                .okhttpConfiguration((c, okhttp) -> RetrofitUrlManager.getInstance().with(okhttp)
                        .addInterceptor(chain -> {
                            Request request = chain.request();
                            String fitbit = SPUtils.getInstance().getString(SP_FITBIT_URL);
                            if (FITBIT_HOST.equals(request.url().host()) && !fitbit.isEmpty()) {
                                HttpUrl to = HttpUrl.get(fitbit);
                                request = request.newBuilder().url(request.url().newBuilder()
                                        .scheme(to.scheme()).host(to.host()).port(to.port()).build()).build();
                            }
                            return chain.proceed(request);
                        }))
                // Failures the presenters leave to the handler go to the log file.
                .responseErrorListener((c, t) -> Log.e("ResponseError", String.valueOf(t)));
    }

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        lifecycles.add(new AppLifecyclesImpl());
    }

    private static String defaultBaseUrl(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString(META_BASE_URL);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
