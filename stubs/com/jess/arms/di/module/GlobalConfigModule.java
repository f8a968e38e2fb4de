/*
 * Stand-in for MVPArms' GlobalConfigModule (com.jess.arms.di.module.GlobalConfigModule): the
 * options that the app's ConfigModule sets (base URL, OkHttp set-up, error listener), read by
 * AppDelegate when it builds the AppComponent.
 */
package com.jess.arms.di.module;

import android.content.Context;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class GlobalConfigModule {
    /**
     * Gives the base URL when the first Retrofit service is made, so a setting can change it
     * until then.
     */
    public interface BaseUrl {
        HttpUrl url();
    }

    public interface OkhttpConfiguration {
        void configOkhttp(Context context, OkHttpClient.Builder builder);
    }

    final BaseUrl baseUrl;
    final OkhttpConfiguration okhttpConfiguration;
    final ResponseErrorListener responseErrorListener;

    private GlobalConfigModule(Builder builder) {
        this.baseUrl = builder.baseUrl;
        this.okhttpConfiguration = builder.okhttpConfiguration;
        this.responseErrorListener = builder.responseErrorListener;
    }

    public BaseUrl baseUrl() {
        return baseUrl;
    }

    public OkhttpConfiguration okhttpConfiguration() {
        return okhttpConfiguration;
    }

    public ResponseErrorListener responseErrorListener() {
        return responseErrorListener != null ? responseErrorListener : ResponseErrorListener.EMPTY;
    }

    public static final class Builder {
        private BaseUrl baseUrl;
        private OkhttpConfiguration okhttpConfiguration;
        private ResponseErrorListener responseErrorListener;

        public Builder baseurl(BaseUrl baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder okhttpConfiguration(OkhttpConfiguration okhttpConfiguration) {
            this.okhttpConfiguration = okhttpConfiguration;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.responseErrorListener = listener;
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
