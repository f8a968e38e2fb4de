/*
 * Lets a user sign in with an email and password or through a third-party account, then moves to
 * the next screen depending on the result. Dagger injects the LoginPresenter in
 * setupActivityComponent, and initData fills the labels, pre-fills a saved email and creates the
 * ThirdLogin helper that reports back through thirdLoginListener. Clicks arrive in onViewClicked,
 * which either validates input with checkParams, hashes the password and calls mPresenter.login,
 * or shows loading and starts a provider login. Successful results come back through
 * onDataSuccess, which opens MainActivity, starts a server sync, or opens FillUserInfoActivity.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.facebook.CallbackManager;
import com.google.android.material.textfield.TextInputEditText;
import com.icomon.thirdlogin.thirdlogin.ThirdLogin;
import com.icomon.thirdlogin.thirdlogin.ThirdLoginListener;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.LogUtil;
import com.lansaza.mfp.app.utils.MD5Util;
import com.lansaza.mfp.app.utils.StatuBarUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.mvp.contract.LoginContract;
import com.lansaza.mfp.mvp.di.component.DaggerLoginComponent;
import com.lansaza.mfp.mvp.di.module.LoginModule;
import com.lansaza.mfp.mvp.model.response.RegisterOrLoginResponse;
import com.lansaza.mfp.mvp.model.response.VerifyCodeResponse;
import com.lansaza.mfp.mvp.presenter.LoginPresenter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.tencent.mars.xlog.Log;

/**
 * 登录界面
 */
public class LoginActivity extends SuperActivity<LoginPresenter> implements LoginContract.View {

    /**
     * Created with the activity, so it posts to the looper of the thread that built the activity;
     * the listener callbacks use it to touch views there rather than on whatever thread ThirdLogin
     * calls them from.
     */
    private final Handler handler = new Handler();
    @BindView(R.id.tool_right_tv)
    TextView mToolRightTv;
    @BindView(R.id.edt_register_email)
    TextInputEditText mEdtRegisterEmail;
    @BindView(R.id.edt_register_psw)
    TextInputEditText mEdtRegisterPsw;
    @BindView(R.id.btn_register_next)
    AppCompatButton mBtnRegisterNext;
    @BindView(R.id.tv_register_by_email)
    AppCompatTextView mTvTitle;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tips_register_by_email)
    AppCompatTextView tipsRegisterByEmail;
    @BindView(R.id.tv_register_psw)
    AppCompatTextView tvRegisterPsw;
    @BindView(R.id.tips_register_psw)
    AppCompatTextView tipsRegisterPsw;
    @BindView(R.id.tv_login_account)
    AppCompatTextView tvLoginAccount;
    @BindView(R.id.tips_login_third_party)
    AppCompatTextView tipsLoginThirdParty;
    @BindView(R.id.login_twitter)
    AppCompatImageView loginTwitter;
    @BindView(R.id.login_facebook)
    AppCompatImageView loginFacebook;
    @BindView(R.id.login_instagram)
    AppCompatImageView loginInstagram;
    /**
     * Filled by checkParams on each login click and read right after by onViewClicked; they hold
     * the trimmed field text, not the hash.
     */
    private String account;
    private String psw;

    /**
     * Receives the outcome of thirdLogin.login; every one of its four callbacks clears the loading
     * state that onViewClicked set before starting the provider login.
     */
    private final ThirdLoginListener thirdLoginListener = new ThirdLoginListener() {
        @Override
        public void onComplete(int type, String openId, String avatar, String userName) {
            handler.post(() -> setLoadingComplete());
            // Maps the provider type to the code passed to the presenter; an unmapped type leaves
            // 0, which the check below rejects, while for example type 741 becomes 100.
            int tpeCode = 0;
            switch (type) {
                case 234://微信
                    tpeCode = 104;
                    break;
                case 134://微博
                    tpeCode = 106;
                    break;
                case 741://Facebook
                    tpeCode = 100;
                    break;
                case 963://QQ
                    tpeCode = 105;
                    break;
                default:
                    break;
            }
            // Login goes on only with a mapped code and non-empty openId and avatar; otherwise the
            // callback ends after clearing the loading state, with no message shown.
            if (tpeCode > 0
                    && !TextUtils.isEmpty(openId)
                    && !TextUtils.isEmpty(avatar)) {

                mPresenter.thirdLogin(openId, avatar, tpeCode);
            }
        }

        @Override
        public void onNoExitApp(int type) {
            // The toast runs inside the post so it happens on the handler's thread; a type without
            // a case, such as 741, gets no toast.
            handler.post(() -> {
                setLoadingComplete();
                switch (type) {
                    case 234://微信
                        ToastUtils.showShort("微信没有安装");
                        break;
                    case 134://微博
                        ToastUtils.showShort("微博没有安装");
                        break;
                    case 963://QQ
                        ToastUtils.showShort("QQ没有安装");
                        break;
                    default:
                        break;
                }
            });
        }

        @Override
        public void onUserCancel(int type) {
            handler.post(() -> setLoadingComplete());
        }

        @Override
        public void onError(int type, String msg) {
            LogUtil.logV(TAG, "thirdLoginListener onError():" + msg);
            handler.post(() -> setLoadingComplete());
        }
    };

    private CallbackManager callbackManager;
    private ThirdLogin thirdLogin;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Must run before the presenter is used: it builds the component with a LoginModule bound
        // to this view and injects mPresenter.
        DaggerLoginComponent
                .builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        // Created here so the Facebook branch in onViewClicked has an instance to call.
        thirdLogin = new ThirdLogin(this, thirdLoginListener);

        StatuBarUtil.setStatuBarColor(this, R.color.white);

        //鍵盤禁止EditText輸入空格換行
        ViewUtil.setEditTextInhibitInputSpace(mEdtRegisterPsw);
        // Each label is fetched through ViewUtil.getTransText with a lookup key and the string
        // resource passed alongside it.
        this.toolbarTitle.setText(R.string.title_null);
        this.mToolRightTv.setText(ViewUtil.getTransText("register", this, R.string.register));
        this.tipsRegisterByEmail.setText(ViewUtil.getTransText("tips_register_by_email", this, R.string.tips_register_by_email));
        this.tvRegisterPsw.setText(ViewUtil.getTransText("login_psw", this, R.string.login_psw));
        this.tipsRegisterPsw.setText(ViewUtil.getTransText("tips_psw_setting", this, R.string.tips_psw_setting));
        this.tvLoginAccount.setText(ViewUtil.getTransText("forget_psw", this, R.string.forget_psw));
        this.mBtnRegisterNext.setText(ViewUtil.getTransText("login", this, R.string.login));
        this.tipsLoginThirdParty.setText(ViewUtil.getTransText("login_third_party", this, R.string.login_third_party));

        mToolRightTv.setVisibility(View.VISIBLE);
        mToolRightTv.setTextColor(getResources().getColor(R.color.app_color));

        // Pre-fills the value stored under "email" in SPUtils; a blank or whitespace-only value
        // leaves the field untouched.
        String email = SPUtils.getInstance().getString("email");
        mTvTitle.setText(getString(R.string.app_name) + " " + ViewUtil.getTransText("login", this, R.string.login));
        if (!StringUtils.isTrimEmpty(email)) {
            mEdtRegisterEmail.setText(email);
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

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @OnClick({R.id.tool_right_tv, R.id.btn_register_next, R.id.tv_login_account
            , R.id.login_twitter, R.id.login_facebook, R.id.login_instagram})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tool_right_tv:
                //注册：跳转到隐私协议界面
                ActivityUtils.startActivity(PrivacyAgreementActivity.class);
                // Closing this screen after starting the privacy screen keeps back navigation from
                // returning to login.
                finish();
                break;
            case R.id.btn_register_next:
                // checkParams shows its own toast on failure, so returning here needs no further
                // message.
                if (!checkParams()) {
                    return;
                }
                // If injection has not happened, mPresenter is null and the click does nothing.
                if (mPresenter != null) {
                    //两次MD5加密，加标识hx
                    String hxValues = MD5Util.getMD5String(psw + "hx");
                    // For psw "secret1", the first step hashes "secret1hx" and the second hashes
                    // that result string; only the second digest is sent with the account.
                    hxValues = MD5Util.getMD5String(hxValues);
                    mPresenter.login(account, hxValues);
                }
                break;
            case R.id.tv_login_account:
                //跳转到找回密码界面
                ActivityUtils.startActivity(LoginActivity.this, ForgetPswActivity.class);
                break;
            case R.id.login_facebook://Facebook
                // Loading is shown before the provider flow starts so each listener callback has a
                // state to clear.
                setLoading();
                thirdLogin.login(741);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 56 with RESULT_OK is handled; it forwards the returned "instagramId"
        // and "access_token" extras to the presenter with code 101.
        if (requestCode == 56 && resultCode == RESULT_OK) {
            String instagramId = data.getStringExtra("instagramId");
            String instagramToken = data.getStringExtra("access_token");
            mPresenter.thirdLogin(instagramId, instagramToken, 101);
        }
    }

    /**
     * Checks in order (empty email, email format, empty password, length) and stops at the first
     * failure with one toast, returning false. Both values are trimmed first, so "  abc123  "
     * counts as 6 characters and passes, while 5 or 17 characters fail with the format error
     * followed by the setting tips on a new line.
     */
    private boolean checkParams() {
        account = mEdtRegisterEmail.getEditableText().toString().trim();
        psw = mEdtRegisterPsw.getEditableText().toString().trim();
        if (StringUtils.isTrimEmpty(account)) {
            String msg = ViewUtil.getTransText("tips_register_by_email", this, R.string.tips_register_by_email);
            ToastUtils.showShort(msg);
            return false;
        } else if (!RegexUtils.isEmail(account)) {
            String msg = ViewUtil.getTransText("warn_email_format", this, R.string.warn_email_format);
            ToastUtils.showShort(msg);
            return false;
        } else if (StringUtils.isTrimEmpty(psw)) {
            String msg = ViewUtil.getTransText("tips_psw_confirm", this, R.string.tips_psw_confirm);
            ToastUtils.showShort(msg);
            return false;
        } else if (psw.length() < 6 || psw.length() > 16) {
            String tips = ViewUtil.getTransText("tips_psw_setting", this, R.string.tips_psw_setting);
            String errorTips = ViewUtil.getTransText("pwd_format_error", this, R.string.pwd_format_error);
            String msg = errorTips + "\n" + tips;
            ToastUtils.showShort(msg);
            return false;
        }
        return true;
    }

    @Override
    public void onResetPswSuccess(VerifyCodeResponse data, int type) {

    }

    /**
     * Type 16 finishes this screen and LauncherScrollActivity after opening MainActivity; any
     * other type is handled as a completed login with a success toast.
     */
    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int type) {
        if (type == 16) {//跳转到主界面
            ActivityUtils.startActivity(MainActivity.class);
            ActivityUtils.finishActivity(LauncherScrollActivity.class);
            finish();
        } else {
            String msg = ViewUtil.getTransText("login_success", this, R.string.login_success);
            ToastUtils.showShort(msg);

            // A non-empty user list starts a sync and keeps this screen open; a null or empty list
            // opens FillUserInfoActivity with type 6 and closes login.
            if (data.getUsers() != null && data.getUsers().size() > 0) {
                long endTime = System.currentTimeMillis() / 1000;
                // The sync window ends now and starts 93312000 seconds earlier, both in Unix
                // seconds; for endTime 1700000000, startTime is 1606688000.
                long startTime = endTime - 93312000L;
                mPresenter.syncFromServer(startTime, endTime);
            } else {
                Intent intent = new Intent(LoginActivity.this, FillUserInfoActivity.class);
                intent.putExtra("type", 6);
                ActivityUtils.startActivity(intent);
                finish();
            }
        }
    }
}
