/*
 * Collects an email and password for the first registration step, keeps the Next button enabled
 * only while both trimmed fields are non-empty, and gives live password-strength feedback as the
 * password is typed. Pressing Next runs checkParams, which re-reads both fields and stops at the
 * first failed rule with a toast. On success, the presenter's register call receives the email and
 * a double MD5 of the password plus a fixed suffix. The presenter answers through the
 * LoginContract.View callbacks, and onDataSuccess opens the user-info screen and closes this one.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;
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

import java.util.Objects;

public class RegisterStepOneActivity extends SuperActivity<LoginPresenter>
        implements LoginContract.View {

    @BindView(R.id.tool_right_tv)
    TextView mToolRightTv;
    @BindView(R.id.edt_register_email)
    TextInputEditText mEdtRegisterEmail;
    @BindView(R.id.edt_register_psw)
    TextInputEditText mEdtRegisterPsw;
    @BindView(R.id.btn_register_next)
    AppCompatButton mBtnRegisterNext;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_register_by_email)
    AppCompatTextView tvRegisterByEmail;
    @BindView(R.id.tips_register_by_email)
    AppCompatTextView tipsRegisterByEmail;
    @BindView(R.id.tv_register_psw)
    AppCompatTextView tvRegisterPsw;
    @BindView(R.id.tips_register_psw)
    AppCompatTextView tipsRegisterPsw;
    @BindView(R.id.tv_login_account)
    AppCompatTextView tvLoginAccount;
    @BindView(R.id.ic_passwordVerifyView)
    ICPasswordVerifyView ic_passwordVerifyView;

    /**
     * Last trimmed field values, rewritten by both updateRegisterButtonState and checkParams, so
     * register sends exactly what checkParams has just validated.
     */
    private String email;
    private String psw;
    private String pswConfirm;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with a LoginModule holding this view, then injects the
        // LoginPresenter; onViewClicked needs mPresenter set by this step, or requireNonNull
        // throws.
        DaggerLoginComponent
                .builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(this, R.color.white);
        Log.i(TAG, "initData");
        toolbarTitle.setText(R.string.title_null);
        mToolRightTv.setTextColor(themeColor);
        mToolRightTv.setVisibility(View.VISIBLE);
        // Each label is set through ViewUtil.getTransText with a text key and the matching string
        // resource.
        mToolRightTv.setText(ViewUtil.getTransText("feedback", this, R.string.feedback));
        tvRegisterByEmail.setText(ViewUtil.getTransText("register_by_email", this, R.string.register_by_email));
        tipsRegisterByEmail.setText(ViewUtil.getTransText("tips_register_by_email", this, R.string.tips_register_by_email));
        tvRegisterPsw.setText(ViewUtil.getTransText("psw_setting", this, R.string.psw_setting));
        tipsRegisterPsw.setText(ViewUtil.getTransText("tips_psw_setting", this, R.string.tips_psw_setting));
        tvLoginAccount.setText(ViewUtil.getTransText("login_account", this, R.string.login_account));
        mBtnRegisterNext.setText(ViewUtil.getTransText("next", this, R.string.next));
        ViewUtil.setEditTextInhibitInputSpace(mEdtRegisterPsw);
        mEdtRegisterEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates the Next button on every email edit.
                updateRegisterButtonState();
            }
        });
        mEdtRegisterPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updates the strength panel: it is hidden while the field is empty, the first
                // check is true for 8 to 16 characters inclusive (7 gives false, 16 gives true),
                // the second comes from StringUtil.matchPasswordReg, and the score from
                // StringUtil.getPasswordScore.
                String psd = s.toString();
                if(TextUtils.isEmpty(psd)){
                    ic_passwordVerifyView.setTopLLvis(false);
                }else {
                    ic_passwordVerifyView.setTopLLvis(true);
                }
                // Length here counts the raw text, while checkParams measures the trimmed value.
                ic_passwordVerifyView.setPasswordLv1State(s.toString().length() >= 8 && s.toString().length() <= 16);
                ic_passwordVerifyView.setPasswordLv2State(StringUtil.matchPasswordReg(psd));
                ic_passwordVerifyView.setPasswordScore(StringUtil.getPasswordScore(psd));
                updateRegisterButtonState();
            }
        });
        // Runs once at setup so the button starts dimmed and disabled while both fields are still
        // empty.
        updateRegisterButtonState();
    }

    /**
     * 更新注册按钮的状态
     */
    private void updateRegisterButtonState() {
        // Trimming makes whitespace-only input count as empty; an email of "   " keeps the button
        // disabled.
        email = mEdtRegisterEmail.getEditableText().toString().trim();
        psw = mEdtRegisterPsw.getEditableText().toString().trim();
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(psw)) {
            // The disabled state is also shown by half alpha, and full alpha comes back once both
            // fields have text.
            mBtnRegisterNext.setAlpha(0.5f);
            mBtnRegisterNext.setEnabled(false);
        } else {
            mBtnRegisterNext.setAlpha(1.0f);
            mBtnRegisterNext.setEnabled(true);
        }
    }

    /**
     * All three clickable views share one handler that branches on the view id.
     */
    @OnClick({R.id.tv_login_account, R.id.btn_register_next, R.id.tool_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_account:
                ActivityUtils.startActivity(this,LoginActivity.class);
                break;
            case R.id.tool_right_tv:
                ActivityUtils.startActivity(this,QuestionFeedbackActivity.class);
                break;
            case R.id.btn_register_next:
                // Register is called only after checkParams passes; the password sent is
                // MD5(MD5(psw + "hx")), not the typed text.
                if (checkParams()) {
                    Objects.requireNonNull(mPresenter)
                            .register(email, MD5Util.getMD5String(MD5Util.getMD5String(psw + "hx")));
                }
                break;
        }
    }

    private boolean checkParams() {
        email = mEdtRegisterEmail.getEditableText().toString().trim();
        psw = mEdtRegisterPsw.getEditableText().toString().trim();
        if (StringUtils.isTrimEmpty(email)) {
            ToastUtils.showShort(ViewUtil.getTransText("warn_email_input", this, R.string.warn_email_input));
            return false;
        }
        if (!RegexUtils.isEmail(email)) {
            ToastUtils.showShort(ViewUtil.getTransText("warn_email_format", this, R.string.warn_email_format));
            return false;
        }
        if (StringUtils.isTrimEmpty(psw)) {
            ToastUtils.showShort(ViewUtil.getTransText("warn_psw_input", this, R.string.warn_psw_input));
            return false;
        }
        // Length and pattern failures show the same pwd_format_error message.
        if(psw.length()<8||psw.length()>16){
            ToastUtils.showShort(ViewUtil.getTransText(R.string.pwd_format_error));
            return false;
        }
        if (!StringUtil.matchPasswordReg(psw)){
            ToastUtils.showShort(ViewUtil.getTransText(R.string.pwd_format_error));
            return false;
        }
        return true;
    }

    /**
     * Loading state is delegated to SuperActivity's setLoading and setLoadingComplete.
     */
    @Override
    public void showLoading() {
        setLoading();
    }

    @Override
    public void hideLoading() {
        setLoadingComplete();
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_register_step_one;
    }

    /**
     * After a successful registration, shows a toast, opens FillUserInfoActivity with extra "type"
     * set to 6, and finishes so Back does not return to this form.
     */
    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int state) {
        ToastUtils.showShort(ViewUtil.getTransText("register_success", this, R.string.register_success));
        Intent intent =new Intent(this, FillUserInfoActivity.class);
        intent.putExtra("type",6);
        ActivityUtils.startActivity(intent);
        finish();
    }
    @Override
    public void onResetPswSuccess(VerifyCodeResponse data, int state) {

    }

}
