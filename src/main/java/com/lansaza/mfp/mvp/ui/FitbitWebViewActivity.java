package com.lansaza.mfp.mvp.ui;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.jess.arms.di.component.AppComponent;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.mvp.contract.DeviceContract;
import com.lansaza.mfp.mvp.di.component.DaggerDeviceComponent;
import com.lansaza.mfp.mvp.di.module.DeviceModule;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.model.response.DeviceOperatingResponse;
import com.lansaza.mfp.mvp.model.response.RefrshTokenResp;
import com.lansaza.mfp.mvp.presenter.DevicePresenter;

/**
 * Fitbit's sign-in page in a web view.
 */
public class FitbitWebViewActivity extends SuperActivity<DevicePresenter> implements DeviceContract.View {
    @BindView(R.id.fitbit_web)
    LinearLayout fitbitWeb;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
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
