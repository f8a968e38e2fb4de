/*
 * Shows a switch that links the app to Google Fit with write access to weight and
 * body-fat-percentage data. The switch starts off if the stored "GoogleBindType" preference is 2.
 * Otherwise it shows whether the last signed-in Google account already holds these permissions.
 * Turning it on either records the binding at once when the permissions exist or opens Google's
 * permission request, and onActivityResult then records success or resets the switch. Turning it
 * off stores 2, and bindSuccess stores 1. No presenter is injected here.
 */
package com.lansaza.mfp.mvp.ui.activity;

import com.lansaza.mfp.app.constant.AppConstant;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataType;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.MessageEvent;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.AccountHelper;
import com.lansaza.mfp.app.utils.StatuBarUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import org.greenrobot.eventbus.EventBus;

public class GoogleFitActivity extends SuperActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.switch_btn)
    SwitchCompat switchBtn;
    /**
     * The same options are used to check and to request permissions, so both see the same two
     * write scopes.
     */
    private final FitnessOptions fitnessOptions =
            FitnessOptions.builder()
                    .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_WRITE)
                    .addDataType(DataType.TYPE_BODY_FAT_PERCENTAGE, FitnessOptions.ACCESS_WRITE)
                    .build();
    /**
     * Request code passed to requestPermissions for the permission flow.
     */
    static final int GOOGLE_FIT_PERMISSIONS_REQUEST_CODE = 533;
    @BindView(R.id.google_fit_name)
    AppCompatTextView googleFitName;
    @BindView(R.id.tv)
    AppCompatTextView googleFitConnectTips;
    private AccountInfo accountInfo;

    @BindView(R.id.tv2)
    AppCompatTextView check;
    @BindView(R.id.tv3)
    AppCompatTextView faq;


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_google_fit;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(GoogleFitActivity.this, R.color.white);
        toolbarTitle.setText(ViewUtil.getTransText("google_fit", GoogleFitActivity.this, R.string.google_fit));
        googleFitName.setText(ViewUtil.getTransText("google_fit", GoogleFitActivity.this, R.string.google_fit));
        googleFitConnectTips.setText(ViewUtil.getTransText("google_fit_tips", GoogleFitActivity.this, R.string.google_fit_tips));
        check.setText(ViewUtil.getTransText("check", GoogleFitActivity.this, R.string.check));
        faq.setText(ViewUtil.getTransText("FAQ", GoogleFitActivity.this, R.string.FAQ));
        Log.i(TAG, "initData");
        // Without a stored account, a token-refresh failure event with -1 is posted and setup
        // stops before the switch state is set.
        accountInfo = AccountHelper.loadAccount();
        if (accountInfo == null) {
            EventBus.getDefault().post(new MessageEvent(AppConstant.REFRESH_TOKEN_FAIL, -1L));
            return;
        }
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(GoogleFitActivity.this);
        boolean oAuthPermissionsApproved = GoogleSignIn.hasPermissions(account, fitnessOptions);
        int bindType = SPUtils.getInstance().getInt("GoogleBindType");

        // Value 2 is written only when the user turns the switch off, and it overrides any granted
        // Google permissions. With 1 or an absent key, the switch follows the permission check.
        if (bindType == 2) {
            switchBtn.setChecked(false);
        } else {
            switchBtn.setChecked(oAuthPermissionsApproved);
        }
    }

    private void buildFitnessClient() {
        GoogleSignIn.requestPermissions(
                GoogleFitActivity.this,
                GOOGLE_FIT_PERMISSIONS_REQUEST_CODE,
                GoogleSignIn.getAccountForExtension(GoogleFitActivity.this, fitnessOptions),
                fitnessOptions);
    }

    @OnClick({R.id.switch_btn, R.id.tv3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.switch_btn:
                // The switch has already toggled by the time the click arrives, so checked means
                // the user just turned it on.
                if (switchBtn.isChecked()) {
                    GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(GoogleFitActivity.this);
                    boolean oAuthPermissionsApproved = GoogleSignIn.hasPermissions(account, fitnessOptions);
                    if (oAuthPermissionsApproved) {
                        bindSuccess();
                        return;
                    }
                    buildFitnessClient();
                } else {
                    ToastUtils.showShort(ViewUtil.getTransText("fit_bit_unbind_success", GoogleFitActivity.this, R.string.fit_bit_unbind_success));
                    // Only the stored preference changes here; the Google account and its granted
                    // permissions are left as they are.
                    SPUtils.getInstance().put("GoogleBindType", 2);
                }
                break;
        }
    }

    private void bindSuccess() {
        switchBtn.setChecked(true);
        SPUtils.getInstance().put("GoogleBindType", 1);
        ToastUtils.showShort(ViewUtil.getTransText("fit_bit_bind_success", GoogleFitActivity.this, R.string.fit_bit_bind_success));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the permission request marks the binding; any other result code shows the
        // failure toast and unchecks the switch.
        if (resultCode == RESULT_OK) {
            bindSuccess();
        } else {
            ToastUtils.showShort(ViewUtil.getTransText("fit_bit_bind_fail", GoogleFitActivity.this, R.string.fit_bit_bind_fail));
            switchBtn.setChecked(false);
        }
    }
}
