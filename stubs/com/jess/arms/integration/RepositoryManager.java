/*
 * Stand-in for MVPArms' RepositoryManager (com.jess.arms.integration.RepositoryManager): builds
 * Retrofit, on the first service asked for, from the configured base URL with Gson and RxJava 2
 * adapters on an OkHttp client that the ConfigModule may configure.
 */
package com.jess.arms.integration;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.module.GlobalConfigModule;

import io.rx_cache2.internal.RxCache;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RepositoryManager implements IRepositoryManager {
    private final Application mApplication;
    private final GlobalConfigModule mConfig;
    private final Gson mGson;
    /**
     * MVPArms keeps services in a size-bounded LRU cache; this map keeps every service for the
     * manager's life.
     */
    private final Map<Class<?>, Object> mRetrofitServices = new HashMap<>();
    private final Map<Class<?>, Object> mCacheServices = new HashMap<>();
    private Retrofit mRetrofit;
    private RxCache mRxCache;

    public RepositoryManager(Application application, GlobalConfigModule config, Gson gson) {
        this.mApplication = application;
        this.mConfig = config;
        this.mGson = gson;
    }

    private Retrofit retrofit() {
        if (mRetrofit == null) {
            // Unlike MVPArms' client set-up, this client gets no request-logging interceptor or
            // global HTTP handler; only the ConfigModule's configOkhttp can add them.
            OkHttpClient.Builder okhttp = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS);
            if (mConfig.okhttpConfiguration() != null) {
                mConfig.okhttpConfiguration().configOkhttp(mApplication, okhttp);
            }
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(mConfig.baseUrl().url())
                    .client(okhttp.build())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(mGson))
                    .build();
        }
        return mRetrofit;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        Object instance = mRetrofitServices.get(service);
        if (instance == null) {
            instance = retrofit().create(service);
            mRetrofitServices.put(service, instance);
        }
        return (T) instance;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> T obtainCacheService(Class<T> cache) {
        Object instance = mCacheServices.get(cache);
        if (instance == null) {
            if (mRxCache == null) {
                mRxCache = new RxCache();
            }
            instance = mRxCache.using(cache);
            mCacheServices.put(cache, instance);
        }
        return (T) instance;
    }
}
