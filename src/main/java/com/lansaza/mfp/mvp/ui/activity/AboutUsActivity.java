/*
 * Shows a static about screen: initView supplies the layout, and initData then colors the status
 * bar white and fills the title, version and company labels. No dependencies are injected, since
 * setupActivityComponent is left empty.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.StatuBarUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

/**
 * 关于我们
 */
public class AboutUsActivity extends SuperActivity {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.version)
    AppCompatTextView version;
    @BindView(R.id.version_tips)
    AppCompatTextView versionTips;
    @BindView(R.id.company_tips)
    AppCompatTextView companyTips;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_about_us;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(this, R.color.white);
        Log.i(TAG, "initData");
        // Each label's text comes from ViewUtil.getTransText, which is given a lookup key plus a
        // string resource for the same text.
        toolbarTitle.setText(ViewUtil.getTransText("setting_about_us", this, R.string.setting_about_us));
        // The version label is a fixed literal here and is not read at runtime, so it has to be
        // edited by hand.
        version.setText("v1.4.1");
        versionTips.setText(ViewUtil.getTransText("version", this, R.string.version));
        companyTips.setText(ViewUtil.getTransText("company", this, R.string.company));
    }


}
