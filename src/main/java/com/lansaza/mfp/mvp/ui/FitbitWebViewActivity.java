/*
 * initData builds the authorize address from the constants and loads it through AgentWeb into the
 * fitbitWeb container. Every later navigation passes through mWebViewClient. The client lets any
 * address that does not start with REDIRECT_URI load as usual. On the first redirect it sets the
 * result and finishes, whatever the redirect carries. setupActivityComponent wires up the
 * presenter, while the DeviceContract.View callbacks here do nothing.
 */
package com.lansaza.mfp.mvp.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.jess.arms.di.component.AppComponent;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.StatuBarUtil;
import com.lansaza.mfp.mvp.contract.DeviceContract;
import com.lansaza.mfp.mvp.di.component.DaggerDeviceComponent;
import com.lansaza.mfp.mvp.di.module.DeviceModule;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.model.response.DeviceOperatingResponse;
import com.lansaza.mfp.mvp.model.response.RefrshTokenResp;
import com.lansaza.mfp.mvp.presenter.DevicePresenter;
import com.tencent.mars.xlog.Log;

/**
 * Fitbit's sign-in page in a web view (OAuth 2, implicit grant, weight scope). Fitbit sends the page
 * on to REDIRECT_URI with the token in the fragment; this screen catches that and hands the token
 * back as the JSON of a UserAccess (access_token, user_id), the result's "value", for
 * FitBitActivity to bind. A refusal, or leaving the page, gives RESULT_CANCELED.
 */
public class FitbitWebViewActivity extends SuperActivity<DevicePresenter> implements DeviceContract.View {
    public static final String AUTHORIZE_URL = "https://www.fitbit.com/oauth2/authorize";
    /** The app's client id, registered with Fitbit; a placeholder in this build. */
    public static final String CLIENT_ID = "FITBIT_CLIENT_ID_PLACEHOLDER";
    public static final String REDIRECT_URI = "com.lansaza.mfp://fitbit";

    @BindView(R.id.fitbit_web)
    LinearLayout fitbitWeb;

    private final WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Pages of the sign-in flow itself return false so the web view loads them.
            if (!url.startsWith(REDIRECT_URI)) {
                return false;
            }
            // The token arrives in the fragment, which Uri cannot read as parameters; a leading
            // "?" makes it a query. For example, "...fitbit#access_token=abc&user_id=U1" becomes
            // "?access_token=abc&user_id=U1", from which access_token reads "abc". With no
            // fragment the text becomes "?null", which has no access_token.
            Uri fragment = Uri.parse("?" + Uri.parse(url).getEncodedFragment());
            String token = fragment.getQueryParameter("access_token");
            // A redirect without a token, such as after a refusal, gives a cancelled result with
            // no data.
            if (token == null) {
                Log.i(TAG, "sign-in refused");
                setResult(RESULT_CANCELED);
            } else {
                // Only access_token and user_id go into the JSON; no refresh_token is added.
                JsonObject access = new JsonObject();
                access.addProperty("access_token", token);
                access.addProperty("user_id", fragment.getQueryParameter("user_id"));
                setResult(RESULT_OK, new Intent().putExtra("value", access.toString()));
            }
            finish();
            // Returning true keeps the web view from trying to open the app-scheme redirect
            // address itself.
            return true;
        }
    };

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds DeviceComponent with DeviceModule(this), so this activity serves as the
        // DeviceContract.View of the injected DevicePresenter.
        DaggerDeviceComponent
                .builder()
                .appComponent(appComponent)
                .deviceModule(new DeviceModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.fitbit_web;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(this, R.color.white);
        Log.i(TAG, "initData");
        // Asks for the token straight in the redirect (response_type token), the weight scope and
        // a lifetime through expires_in. In OAuth 2, redirect_uri must match the one registered
        // for CLIENT_ID.
        String url = Uri.parse(AUTHORIZE_URL).buildUpon()
                .appendQueryParameter("response_type", "token")
                .appendQueryParameter("client_id", CLIENT_ID)
                .appendQueryParameter("redirect_uri", REDIRECT_URI)
                .appendQueryParameter("scope", "weight")
                .appendQueryParameter("expires_in", "31536000")
                .build().toString();
        // -1 is MATCH_PARENT for width and height, so the web view fills the container.
        AgentWeb.with(this).setAgentWebParent(fitbitWeb, new LinearLayout.LayoutParams(-1, -1)).useDefaultIndicator()
                .setWebViewClient(mWebViewClient).createAgentWeb().ready().go(url);
    }

    @Override
    public void showMessage(@NonNull String message) {
    }

    @Override
    public void onOperationSuccess(DeviceOperatingResponse response, int function) {
    }

    @Override
    public void refreshTokenSuccess(RefrshTokenResp refreshTokenResponse, int function) {
    }

    @Override
    public void onUploadWeightSuccess(WeightInfo weightData, int function) {
    }
}
