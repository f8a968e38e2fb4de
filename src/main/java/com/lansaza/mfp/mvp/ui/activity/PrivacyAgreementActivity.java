/*
 * Shows the translated agreement text, then closes on either button. Agree opens the registration
 * step first only when no profile-filling screen is open.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.jess.arms.di.component.AppComponent;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.StatuBarUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.tencent.mars.xlog.Log;

/**
 * The privacy agreement. Opened to sign up (the launcher's and the login screen's register), agreeing
 * leads on to RegisterStepOneActivity. Opened from a member's under-14 consent link, while
 * FillUserInfoActivity or FillInfoForTestActivity is open, it is only read: both buttons close it.
 */
public class PrivacyAgreementActivity extends SuperActivity {

    /**
     * No presenter is needed, so there is nothing to inject.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_privacy_agreement;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(this, R.color.white);
        Log.i(TAG, "initData");
        ((TextView) findViewById(R.id.toolbar_title)).setText(ViewUtil.getTransText("privacy_agreement", this, R.string.privacy_agreement));
        ((TextView) findViewById(R.id.privacy_content)).setText(ViewUtil.getTransText("privacy_agreement_content", this, R.string.privacy_agreement_content));
        TextView agree = findViewById(R.id.privacy_agree);
        TextView disagree = findViewById(R.id.privacy_disagree);
        agree.setText(ViewUtil.getTransText("client_data_auth_agree", this, R.string.client_data_auth_agree));
        disagree.setText(ViewUtil.getTransText("disagree", this, R.string.disagree));

        // The activity stack is read once, when initData runs. toRegister is true only if neither
        // FillUserInfoActivity nor FillInfoForTestActivity is in the stack at that moment.
        boolean toRegister = !ActivityUtils.isActivityExistsInStack(FillUserInfoActivity.class)
                && !ActivityUtils.isActivityExistsInStack(FillInfoForTestActivity.class);
        // If toRegister is true, RegisterStepOneActivity is started before finishing. Otherwise
        // the screen only closes.
        agree.setOnClickListener(v -> {
            if (toRegister) {
                ActivityUtils.startActivity(this, RegisterStepOneActivity.class);
            }
            // It finishes on both paths, so the agreement never stays behind the register screen.
            finish();
        });
        disagree.setOnClickListener(v -> finish());
    }
}
