/*
 * Shows a web page in an AgentWeb view placed inside the layout's container, with the toolbar text
 * taken from the intent. initData reads the base URL from the "type" extra and appends query
 * parameters for language, app version, OS type, the stored country, source and device model. When
 * the "girth_web" flag is set, a fixed FAQ address replaces the whole URL. A DevicePresenter is
 * injected through Dagger, but every DeviceContract.View callback here is empty. The web clients
 * mostly log page events and keep link navigation inside the same WebView.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.StatuBarUtil;
import com.lansaza.mfp.common.WLLocale;
import com.lansaza.mfp.mvp.contract.DeviceContract;
import com.lansaza.mfp.mvp.di.component.DaggerDeviceComponent;
import com.lansaza.mfp.mvp.di.module.DeviceModule;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.model.response.DeviceOperatingResponse;
import com.lansaza.mfp.mvp.model.response.RefrshTokenResp;
import com.lansaza.mfp.mvp.presenter.DevicePresenter;
import com.jess.arms.di.component.AppComponent;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.tencent.mars.xlog.Log;

import timber.log.Timber;

/**
 * 基础 webview
 */

public class BaseWebViewActivity extends SuperActivity<DevicePresenter> implements DeviceContract.View {

    /**
     * Container into which AgentWeb inserts its own WebView; it is a LinearLayoutCompat, not a
     * WebView.
     */
    @BindView(R.id.web_view)
    LinearLayoutCompat webView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private String applyUrl;

    /**
     * Only logs load progress (0–100); the title callback defers to the base client.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Timber.e("onProgressChanged " + newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    /**
     * Logs page start and finish, and routes every navigation back into the same view.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Timber.e("onPageStarted  " + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Timber.e("onPageFinished  " + url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Timber.e("shouldOverrideUrlLoading  " + url);
            // Loading the URL in this view and returning true keeps link navigation inside the
            // activity instead of passing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // SSL errors are passed to the base client's handling unchanged.
            super.onReceivedSslError(view, handler, error);
        }
    };


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this activity as the DeviceModule's view; inject fills
        // the presenter through BaseWebViewActivity_MembersInjector.
        DaggerDeviceComponent
                .builder()
                .appComponent(appComponent)
                .deviceModule(new DeviceModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns the layout id for this screen; the @BindView fields refer to views in this
        // layout.
        return R.layout.act_base_webview;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(this, R.color.white);
        Log.i(TAG, "initData");

        // The "type" extra carries the base page URL, and "title" carries the toolbar text.
        applyUrl = getIntent().getStringExtra("type");
        String title = getIntent().getStringExtra("title");
        toolbarTitle.setText(title);

        // SPUtils reads the stored "country" value, an empty string when it is unset.
        final String country = SPUtils.getInstance().getString("country");
        final String deviceModel = DeviceUtils.getModel();

        // Example: base "<base>", language "en", country "US" and model "M" give
        // "<base>?language=en&app_ver=1.6.0&os_type=0&country=US&source=2000&device_model=M".
        applyUrl += "?language=" + WLLocale.getCurLangString() + "&app_ver=1.6.0&os_type=0&country=" + country + "&source=2000&device_model=" + deviceModel;

        // This flag replaces the built URL entirely, while the toolbar still uses the intent's
        // title.
        if (getIntent().getBooleanExtra("girth_web", false)) {
            // 围度告诉页面
            applyUrl = "https://portal.vendor.example:/app/faq/other?language=ko&source=2000";
        }

        // -1 is MATCH_PARENT in both dimensions; AgentWeb adds its default progress indicator,
        // attaches both clients, then loads applyUrl.
        AgentWeb.with(this).setAgentWebParent(webView, new LinearLayout.LayoutParams(-1, -1)).useDefaultIndicator().setWebViewClient(mWebViewClient).setWebChromeClient(mWebChromeClient).createAgentWeb().ready().go(applyUrl);
    }

    /**
     * Presenter results are ignored on this screen.
     */
    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo weightInfo, int type) {

    }

    @Override
    public void onOperationSuccess(DeviceOperatingResponse rsp, int type) {

    }

    @Override
    public void refreshTokenSuccess(RefrshTokenResp responseBody, int type) {

    }
}
