/*
 * Lets a user change their password: the new-password field drives a live strength panel, both
 * fields control the submit button, and a tap on submit validates the input and sends both
 * passwords, hashed, to the login presenter. The text watchers call updateButtonState on every
 * edit, while checkParams re-reads both fields on submit, so psw and oldPsw hold the latest
 * trimmed text when resetPsw is called. The presenter reports back through onResetPswSuccess,
 * which shows a toast and closes the screen; the register/login callback does nothing here.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.MD5Util;
import com.lansaza.mfp.app.utils.StatuBarUtil;
import com.lansaza.mfp.app.utils.StringUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.mvp.contract.LoginContract;
import com.lansaza.mfp.mvp.di.component.DaggerLoginComponent;
import com.lansaza.mfp.mvp.di.module.LoginModule;
import com.lansaza.mfp.mvp.model.response.RegisterOrLoginResponse;
import com.lansaza.mfp.mvp.model.response.VerifyCodeResponse;
import com.lansaza.mfp.mvp.presenter.LoginPresenter;
import com.lansaza.mfp.widget.ICPasswordVerifyView;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

public class ModifyPswActivity extends SuperActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.edt_psw)
    TextInputEditText edtPsw;
    @BindView(R.id.edt_old_psw)
    TextInputEditText edtOldPsw;
    @BindView(R.id.modify_psw_submit)
    AppCompatButton modifyPswSubmit;
    /**
     * Strength panel fed by the new-password watcher with a visibility flag, two rule results and
     * a score.
     */
    @BindView(R.id.ic_passwordVerifyView)
    ICPasswordVerifyView ic_passwordVerifyView;

    public void onDataSuccess(RegisterOrLoginResponse response, int flag) {
    }

    public void onResetPswSuccess(VerifyCodeResponse response, int flag) {
        ToastUtils.showLong(ViewUtil.getTransText("modify_success", this, R.string.modify_success));
        finish();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_modity_psw;
    }

    /**
     * Builds the login component with this activity as the view; inject fills mPresenter through
     * the generated members injector.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerLoginComponent
                .builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void launchActivity(Intent intent) {
    }

    @Override
    public void killMyself() {
    }

    @Override
    public void initData(Bundle bundle) {
        StatuBarUtil.setStatuBarColor(this, R.color.white);
        Log.i(TAG, "initData");

        toolbarTitle.setText(ViewUtil.getTransText("change_password", this, R.string.change_password));

        ViewUtil.setEditTextInhibitInputSpace(edtPsw);
        ViewUtil.setEditTextInhibitInputSpace(edtOldPsw);

        // The old-password field only affects whether submit is enabled and gets no strength
        // checks.
        edtOldPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButtonState();
            }
        });

        edtPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String pswText = s.toString();
                if (TextUtils.isEmpty(pswText)) {
                    ic_passwordVerifyView.setTopLLvis(false);
                } else {
                    ic_passwordVerifyView.setTopLLvis(true);
                }
                // Rule one is the raw length, 8 to 16 inclusive: 7 characters fails, 8 and 16
                // pass, 17 fails; this text is not trimmed, unlike in updateButtonState and
                // checkParams.
                ic_passwordVerifyView.setPasswordLv1State(s.toString().length() >= 8 && s.toString().length() <= 16);
                ic_passwordVerifyView.setPasswordLv2State(StringUtil.matchPasswordReg(pswText));
                ic_passwordVerifyView.setPasswordScore(StringUtil.getPasswordScore(pswText));
                updateButtonState();
            }
        });

        // Sets the state before any typing: with both fields empty the button starts disabled at
        // half opacity.
        updateButtonState();
    }


    /**
     * Latest trimmed field values, written by updateButtonState and checkParams and read when the
     * request is built.
     */
    private String psw;
    private String oldPsw;

    /**
     * Enables submit only when both trimmed fields are non-empty; length and pattern are not
     * checked here, so an enabled button can still be rejected by checkParams. Example: three
     * spaces trim to empty and keep the button dimmed.
     */
    private void updateButtonState() {

        psw = edtPsw.getEditableText().toString().trim();
        oldPsw = edtOldPsw.getEditableText().toString().trim();

        if (TextUtils.isEmpty(psw) || TextUtils.isEmpty(oldPsw)) {
            modifyPswSubmit.setAlpha(0.5f);
            modifyPswSubmit.setEnabled(false);
        } else {
            modifyPswSubmit.setAlpha(1.0f);
            modifyPswSubmit.setEnabled(true);
        }

    }

    @OnClick(R.id.modify_psw_submit)
    public void onViewClicked() {
        if (checkParams()) {
            // With no presenter the click does nothing, even after validation passed.
            if (null == mPresenter) {
                return;
            }
            // Each password gets the same fixed suffix and is then hashed with MD5 twice, so the
            // presenter receives digests rather than the typed text; the new password goes second
            // and the old one last.
            mPresenter.resetPsw("", MD5Util.getMD5String(MD5Util.getMD5String(psw + "hx")), 1, MD5Util.getMD5String(MD5Util.getMD5String(oldPsw + "hx")));
        }
    }

    /**
     * Stops at the first failure with a toast: old password empty, new password empty, new length
     * outside 8 to 16, then the StringUtil pattern. Example: an 18-character new password fails
     * the length check, so the pattern is never tested.
     */
    private boolean checkParams() {
        psw = edtPsw.getEditableText().toString().trim();
        oldPsw = edtOldPsw.getEditableText().toString().trim();

        if (StringUtils.isTrimEmpty(oldPsw)) {
            ToastUtils.showShort(ViewUtil.getTransText("warn_psw_input", this, R.string.warn_psw_input));
            return false;
        }

        if (StringUtils.isTrimEmpty(psw)) {
            ToastUtils.showShort(ViewUtil.getTransText("warn_psw_input", this, R.string.warn_psw_input));
            return false;
        }
        if (psw.length() < 8 || psw.length() > 16) {
            ToastUtils.showShort(ViewUtil.getTransText(R.string.pwd_format_error));
            return false;
        }
        if (!StringUtil.matchPasswordReg(psw)) {
            ToastUtils.showShort(ViewUtil.getTransText(R.string.pwd_format_error));
            return false;
        }
        return true;
    }
}
