/*
 * Lets a user reset a password by email in two steps: request a verification code for an address,
 * then submit that code with a new password. Text watchers on the three inputs keep the submit
 * button enabled only while all three are non-blank, and the password watcher also drives the
 * strength checklist. Requesting a code starts a 60-second countdown on the request label and
 * calls the presenter. The presenter's onDataSuccess callback with type 11 stores the verify token
 * that submission needs. Submission validates the fields, sends the token, the numeric code and a
 * hashed password, and onResetPswSuccess closes the screen.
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

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.ICConverUtil;
import com.lansaza.mfp.app.utils.MD5Util;
import com.lansaza.mfp.app.utils.RxUtils;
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

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ForgetPswActivity extends SuperActivity<LoginPresenter> implements LoginContract.View {


    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.edt_forget_psw_email)
    TextInputEditText mEdtForgetPswEmail;
    @BindView(R.id.edt_verification_code)
    TextInputEditText mEdtVerificationCode;
    @BindView(R.id.tv_get_verification_code)
    AppCompatTextView mTvGetVerificationCode;
    @BindView(R.id.edt_psw)
    TextInputEditText mEdtPsw;
    @BindView(R.id.modify_psw_submit)
    AppCompatButton mModifyPswSubmit;
    /**
     * Holds the countdown subscription so onDestroy can dispose it; each new countdown overwrites
     * the reference.
     */
    private Disposable mDisposable;
    private String email;
    /**
     * Overwritten from the input field by updateButtonState, which initData calls, and again by
     * checkParams before the submit path reads it.
     */
    private String verifyCode = "1";
    private String psw;
    /**
     * Set only by onDataSuccess for type 11. Submit refuses with a code-error toast while this is
     * empty, so a code must be requested successfully in this screen first.
     */
    private String verify_token;
    @BindView(R.id.ic_passwordVerifyView)
    ICPasswordVerifyView ic_passwordVerifyView;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {

        return R.layout.act_forget_psw;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the login component with this activity as the view and injects mPresenter, which
        // the click handlers null-check before use.
        DaggerLoginComponent.builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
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
    public void initData(@Nullable Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(ForgetPswActivity.this, R.color.white);
        Log.i(TAG, "initData");
        mToolbarTitle.setText(ViewUtil.getTransText("title_forget_psw", ForgetPswActivity.this, R.string.title_forget_psw));
        ViewUtil.setEditTextInhibitInputSpace(mEdtPsw);
        mEdtForgetPswEmail.addTextChangedListener(new TextWatcher() {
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
        mEdtVerificationCode.addTextChangedListener(new TextWatcher() {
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
        mEdtPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The checklist header shows only for non-empty input. The length rule is checked
                // on the raw text, 8 to 16 inclusive: 7 characters gives false and 16 gives true.
                // checkParams later checks the trimmed text instead.
                String registerPsw = s.toString();
                if (TextUtils.isEmpty(registerPsw)) {
                    ic_passwordVerifyView.setTopLLvis(false);
                } else
                    ic_passwordVerifyView.setTopLLvis(true);
                /**
                 * 8-16
                 */
                ic_passwordVerifyView.setPasswordLv1State(s.toString().length() >= 8 && s.toString().length() <= 16 ? true : false);
                /**
                 * Contain letters and characters
                 */
                ic_passwordVerifyView.setPasswordLv2State(StringUtil.matchPasswordReg(registerPsw));
                ic_passwordVerifyView.setPasswordScore(StringUtil.getPasswordScore(registerPsw));
                updateButtonState();
            }
        });
        // Runs once on setup so the button starts disabled and dimmed while the fields are empty.
        updateButtonState();
    }

    /**
     * Refreshes the shared email, verifyCode and psw fields from the trimmed inputs. A field of
     * only spaces trims to empty and keeps the button disabled at half alpha.
     */
    private void updateButtonState() {
        email = mEdtForgetPswEmail.getEditableText().toString().trim();
        verifyCode = mEdtVerificationCode.getEditableText().toString().trim();
        psw = mEdtPsw.getEditableText().toString().trim();
        if (TextUtils.isEmpty(psw) || TextUtils.isEmpty(verifyCode) || TextUtils.isEmpty(email)) {
            mModifyPswSubmit.setAlpha(0.5f);
            mModifyPswSubmit.setEnabled(false);
        } else {
            mModifyPswSubmit.setAlpha(1.0f);
            mModifyPswSubmit.setEnabled(true);
        }
    }

    @Override
    public void showLoading() {
        setLoading();

    }

    @Override
    public void hideLoading() {
        setLoadingComplete();
    }

    @OnClick({R.id.modify_psw_submit, R.id.tv_get_verification_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.modify_psw_submit:
                // checkParams must run first: it reloads email, verifyCode and psw from the
                // inputs, and the presenter call below reads those fields.
                if (!checkParams())
                    return;
                if (TextUtils.isEmpty(verify_token)) {
                    ToastUtils.showShort(ViewUtil.getTransText("verification_code_error", this, R.string.verification_code_error));
                    return;
                }
                if (mPresenter != null)
                    mPresenter.verifycode(verify_token, ICConverUtil.stringToIn(verifyCode), MD5Util.getMD5String(MD5Util.getMD5String(psw + "hx")));
                break;
            case R.id.tv_get_verification_code:
                // This local shadows the field and is not trimmed. isTrimEmpty rejects blank
                // input, but the format check and the request both use the untrimmed text.
                String email = mEdtForgetPswEmail.getEditableText().toString();
                if (StringUtils.isTrimEmpty(email)) {
                    ToastUtils.showShort(ViewUtil.getTransText("tips_register_by_email", ForgetPswActivity.this, R.string.tips_register_by_email));
                    return;
                }
                if (!RegexUtils.isEmail(email)) {
                    ToastUtils.showShort(ViewUtil.getTransText("warn_email_format", ForgetPswActivity.this, R.string.warn_email_format));
                    return;
                }
                // The countdown starts before the request is sent, so the label is locked for the
                // full minute whatever the request's outcome.
                countDown();
                if (mPresenter != null)
                    mPresenter.getverifycode(email);
                break;


        }
    }

    private boolean checkParams() {
        email = mEdtForgetPswEmail.getEditableText().toString().trim();
        verifyCode = mEdtVerificationCode.getEditableText().toString().trim();
        psw = mEdtPsw.getEditableText().toString().trim();
        if (StringUtils.isTrimEmpty(email)) {
            ToastUtils.showShort(ViewUtil.getTransText("warn_email_input", this, R.string.warn_email_input));
            return false;
        }
        if (StringUtils.isTrimEmpty(verifyCode)) {
            ToastUtils.showShort(ViewUtil.getTransText("verification_code_error", this, R.string.verification_code_error));
            return false;
        }
        if (!RegexUtils.isEmail(email)) {
            ToastUtils.showShort(ViewUtil.getTransText("warn_email_format", this, R.string.warn_email_format));
            return false;
        }
        if (StringUtils.isTrimEmpty(psw)) {
            ToastUtils.showShort(ViewUtil.getTransText("warn_psw_input", ForgetPswActivity.this, R.string.warn_psw_input));
            return false;
        }
        if (!(psw.length() >= 8 && psw.length() <= 16)) {
            ToastUtils.showShort(ViewUtil.getTransText(R.string.pwd_format_error));
            return false;
        }
        if (!StringUtil.matchPasswordReg(psw)) {
            ToastUtils.showShort(ViewUtil.getTransText(R.string.pwd_format_error));
            return false;
        }
        return true;

    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int type) {
        // Only type 11 is handled; it stores the token from the code request. Callbacks with any
        // other type are ignored.
        if (11 == type) {
            ToastUtils.showShort(ViewUtil.getTransText("verification_code_sended", this, R.string.verification_code_sended));
            verify_token = data.getVerify_token();
        }
    }

    @Override
    public void onResetPswSuccess(VerifyCodeResponse data, int type) {
        // The reset succeeded, so the activity finishes and the user returns to the previous
        // screen.
        ToastUtils.showShort(ViewUtil.getTransText("modify_success", this, R.string.modify_success));
        finish();
    }

    /**
     * Forgot password countdown
     */
    private void countDown() {
        mTvGetVerificationCode.setClickable(false);
        mTvGetVerificationCode.setAlpha(0.5f);
        // interval(0, 1s) emits 0, 1, 2 and so on, starting at once, and take(60) stops after
        // 0..59. The label shows 59 - number, so it counts from 59(s) to 0(s). At number 59 it
        // sets the button text back and the label becomes clickable again.
        mDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)
                .onBackpressureLatest()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe((Long number) -> {
                    // Any exception in a tick is caught and logged here, because the subscribe
                    // call has no error handler.
                    try {
                        Log.e(TAG, "忘记密码倒计时" + "  " + String.valueOf(number));
                        long count = 59 - number;
                        mTvGetVerificationCode.setText(count + "(s)");
                        if (number == 59) {//实际值应该是60-1
                            String btnString = ViewUtil.getTransText(R.string.get_verification_code);
                            mTvGetVerificationCode.setText(btnString);
                            mTvGetVerificationCode.setClickable(true);
                            mTvGetVerificationCode.setAlpha(1.0f);
                        }
                    } catch (Exception e) {
                        Log.i(TAG, "忘记密码空指针");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing before teardown stops further ticks from updating the label after the activity
        // is destroyed.
        if (mDisposable != null)
            mDisposable.dispose();
        super.onDestroy();
        email = null;
        verifyCode = null;
        psw = null;
        verify_token = null;
    }


}
