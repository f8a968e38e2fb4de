package com.lansaza.mfp.mvp.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.di.component.AppComponent;
import com.lansaza.mfp.app.base.SuperActivity;

/**
 * Renders a weighing's report as an image and hands its Uri back.
 */
public class ShareMeasureDetailScreenShotActivity extends SuperActivity {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return 0;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }
}
