/*
 * A settings menu that labels each bound entry with translated text from ViewUtil.getTransText and
 * opens a separate screen for each tapped entry. Log out works differently: a confirm dialog asks
 * the injected LoginPresenter to log out with the stored token. When the presenter calls
 * onDataSuccess, stored credentials and Fitbit tokens are blanked, local bindings, devices, users,
 * weight and bust records are deleted, MainActivity is closed and LauncherScrollActivity is
 * started. setupActivityComponent supplies the presenter through DaggerLoginComponent, with this
 * activity given to LoginModule as the view.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.StatuBarUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.contract.LoginContract;
import com.lansaza.mfp.mvp.di.component.DaggerLoginComponent;
import com.lansaza.mfp.mvp.di.module.LoginModule;
import com.lansaza.mfp.mvp.model.response.RegisterOrLoginResponse;
import com.lansaza.mfp.mvp.model.response.VerifyCodeResponse;
import com.lansaza.mfp.mvp.presenter.LoginPresenter;
import com.lansaza.mfp.mvp.ui.activity.setting.threepart.ICAFHealthConnectActivity;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

public class SystemSettingActivity extends SuperActivity<LoginPresenter> implements LoginContract.View {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.setting_unit)
    AppCompatTextView settingUnit;
    @BindView(R.id.setting_target_weight)
    AppCompatTextView settingTargetWeight;
    @BindView(R.id.setting_my_advice)
    AppCompatTextView settingMyAdvice;
    @BindView(R.id.google_fit)
    AppCompatTextView googleFit;
    @BindView(R.id.fit_bit)
    AppCompatTextView fitBit;
    @BindView(R.id.language)
    AppCompatTextView language;
    @BindView(R.id.setting_modify_psw)
    AppCompatTextView settingModifyPsw;
    @BindView(R.id.log_out)
    AppCompatButton logOut;
    @BindView(R.id.setting_about_us)
    AppCompatTextView settingAboutUs;
    /**
     * Created on the first log-out tap and reused afterwards; dismissed and cleared in onDestroy.
     */
    private MaterialDialog mDialog;
    @BindView(R.id.feedback)
    AppCompatTextView feedback;
    @BindView(R.id.health_connect)
    AppCompatTextView healthConnect;
    @BindView(R.id.samsumg)
    AppCompatTextView samsumg;
    @BindView(R.id.delete_account)
    AppCompatTextView deleteAccount;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component from the app-wide AppComponent and a LoginModule holding this view,
        // then injects mPresenter through SystemSettingActivity_MembersInjector.
        DaggerLoginComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        StatuBarUtil.setStatuBarColor(this, R.color.white);
        toolbarTitle.setText(ViewUtil.getTransText("system_setting", this, R.string.system_setting));
        // For Korean the unit entry is hidden, though its text is still set below.
        if ("ko".equals(SPUtils.getInstance().getString("language"))) {
            settingUnit.setVisibility(View.GONE);
        }
        settingUnit.setText(ViewUtil.getTransText("setting_unit", this, R.string.setting_unit));
        settingTargetWeight
                .setText(ViewUtil.getTransText("setting_target_weight", this, R.string.setting_target_weight));
        settingMyAdvice.setText(ViewUtil.getTransText("title_my_device", this, R.string.title_my_device));
        googleFit.setText(ViewUtil.getTransText("google_fit", this, R.string.google_fit));
        // The translation key "health_connect" differs from the fallback resource name
        // sync_health_connect.
        healthConnect.setText(ViewUtil.getTransText("health_connect", this, R.string.sync_health_connect));
        fitBit.setText(ViewUtil.getTransText("fit_bit", this, R.string.fit_bit));
        language.setText(ViewUtil.getTransText("language", this, R.string.language));
        feedback.setText(ViewUtil.getTransText("feedback", this, R.string.feedback));
        settingModifyPsw.setText(ViewUtil.getTransText("change_password", this, R.string.change_password));
        deleteAccount.setText(ViewUtil.getTransText("delete_account", this, R.string.delete_account));
        settingAboutUs.setText(ViewUtil.getTransText("setting_about_us", this, R.string.setting_about_us));
        logOut.setText(ViewUtil.getTransText("log_out", this, R.string.log_out));
        samsumg.setText(ViewUtil.getTransText("samsung_health", this, R.string.samsung_health));
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_system_setting;
    }

    @Override
    public void showLoading() {
        // Loading callbacks from the presenter map onto the base activity's loading indicator.
        setLoading();
    }

    @Override
    public void hideLoading() {
        setLoadingComplete();
    }

    /**
     * Messages, launch requests and kill requests from the presenter are ignored on this screen.
     */
    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse response, int flag) {
        Log.i(TAG, "logout success");
        // Fitbit keys are overwritten with empty strings, not removed.
        SPUtils.getInstance().put("FitBitToken", "");
        SPUtils.getInstance().put("FitBitRefreshToken", "");
        SPUtils.getInstance().put("FitBitUid", "");
        SPUtils.getInstance().put("FitBitInfo", "");
        // Storing 0 makes SplashActivity's uid > 0 check send the next launch to
        // LauncherScrollActivity.
        SPUtils.getInstance().put("uid", 0L);
        SPUtils.getInstance().put("token", "");
        SPUtils.getInstance().put("refresh_token", "");
        SPUtils.getInstance().put("isLogin", false);
        SPUtils.getInstance().put("sortUserMap", "");
//数据清空
        GreenDaoManager.delBindAll();
        GreenDaoManager.delAllDevices();
        GreenDaoManager.delAllUser();
        GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().deleteAll();
        GreenDaoManager.getInstance().getDaoSession().getBustInfoDao().deleteAll();
//跳转
        ActivityUtils.finishActivity(MainActivity.class);
        ActivityUtils.startActivity(LauncherScrollActivity.class);
        finish();
    }



    @Override
    public void onResetPswSuccess(VerifyCodeResponse data, int flag) {

    }

    /**
     * Handles 13 view ids; each one except log_out starts its own settings screen.
     */
    @OnClick({R.id.setting_target_weight, R.id.delete_account, R.id.setting_modify_psw, R.id.setting_unit, R.id.feedback, R.id.setting_about_us, R.id.setting_my_advice, R.id.google_fit, R.id.fit_bit, R.id.language, R.id.log_out, R.id.health_connect, R.id.samsumg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_target_weight:
                ActivityUtils.startActivity(TargetWeightSettingActivity.class);
                break;
            case R.id.setting_unit:
                ActivityUtils.startActivity(UnitSettingActivity.class);
                break;
            case R.id.setting_modify_psw:
                ActivityUtils.startActivity(ModifyPswActivity.class);
                break;
            case R.id.setting_about_us:
                ActivityUtils.startActivity(AboutUsActivity.class);
                break;
            case R.id.feedback:
                ActivityUtils.startActivity(QuestionFeedbackActivity.class);
                break;
            case R.id.setting_my_advice:
                ActivityUtils.startActivity(MyDeviceActivity.class);
                break;
            case R.id.language:
                ActivityUtils.startActivity(LanguageSettingActivity.class);
                break;
            case R.id.log_out:
                // The dialog is built once and shown again on later taps, so its titles keep the
                // text translated when it was first built.
                if (mDialog == null) {
                    mDialog = new MaterialDialog.Builder(this)
                            .title(ViewUtil.getTransText("warn_logout", this, R.string.warn_logout))
                            .titleGravity(GravityEnum.CENTER)
                            .negativeText(ViewUtil.getTransText("cancel", this, R.string.cancel))
                            .onNegative((dialog, which) -> mDialog.dismiss())
                            .positiveText(ViewUtil.getTransText("confirm", this, R.string.confirm))
                            .onPositive((dialog, which) -> {
                                // Without an injected presenter the confirm tap does nothing;
                                // otherwise the result arrives later in onDataSuccess.
                                if (mPresenter != null) {
                                    Log.i(TAG, "logout");
                                    mPresenter.logout(SPUtils.getInstance().getString("token"));
                                }
                            })
                            .show();
                } else {
                    mDialog.show();
                }
                break;

            case R.id.google_fit:
                ActivityUtils.startActivity(GoogleFitActivity.class);
                break;
            case R.id.fit_bit:
                ActivityUtils.startActivity(FitBitActivity.class);
                break;
            case R.id.health_connect:
                ActivityUtils.startActivity(ICAFHealthConnectActivity.class);
                break;
            case R.id.delete_account:
                ActivityUtils.startActivity(AccountDelActivity.class);
                break;
            case R.id.samsumg :
                ActivityUtils.startActivity(SamsungHealthActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog window from staying attached to a
        // destroyed activity.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        mDialog = null;
        super.onDestroy();
    }

}
