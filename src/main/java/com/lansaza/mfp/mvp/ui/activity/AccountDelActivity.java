/*
 * Deletes the signed-in account. A button click picks one of two dialog paths: an account with a
 * stored email must first enter its password, which is checked locally and then hashed, while any
 * other account goes straight to a confirmation. The confirmation passes the hash, or an empty
 * string, to LoginPresenter.delAccount, and the presenter reports back through onDataSuccess. That
 * callback wipes the local session, bound devices and account rows and returns to the launcher
 * screen. The dialog field holds whichever dialog was shown last, so onDestroy can dismiss it.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.MD5Util;
import com.lansaza.mfp.app.utils.StatuBarUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.dao.GreenDaoManager;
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
 * 注销账号
 */
public class AccountDelActivity extends SuperActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.btn_del_acc)
    AppCompatButton btnDelAcc;
    @BindView(R.id.del_tips1)
    AppCompatTextView del_tips1;
    @BindView(R.id.del_tips2)
    AppCompatTextView del_tips2;
    /**
     * Both dialog builders reassign this field, so only the last dialog shown is kept and
     * dismissed in onDestroy.
     */
    private MaterialDialog dialog;

    @Override
    public void setupActivityComponent(@NonNull AppComponent component) {
        // Registers this activity as the LoginContract view in a LoginModule, so the injected
        // mPresenter can call back into it.
        DaggerLoginComponent.builder()
                .appComponent(component)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_acc_del;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        toolbarTitle.setText(ViewUtil.getTransText("delete_account", this, R.string.delete_account));
        del_tips1.setText(ViewUtil.getTransText("account_delete_warn", this, R.string.account_delete_warn));
        del_tips2.setText(ViewUtil.getTransText("account_delete_explain", this, R.string.account_delete_explain));
        btnDelAcc.setText(ViewUtil.getTransText("delete_account", this, R.string.delete_account));
        StatuBarUtil.setStatuBarColor(this, R.color.white);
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
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void onResetPswSuccess(VerifyCodeResponse one, int num) {

    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse one, int num) {
        // Runs once the delete request succeeds; every stored session value is reset to empty,
        // false or zero, so nothing from the deleted account is left in shared preferences.
        SPUtils.getInstance().put("token", "");
        SPUtils.getInstance().put("refresh_token", "");
        SPUtils.getInstance().put("isLogin", false);
        SPUtils.getInstance().put("sortUserMap", "");
        SPUtils.getInstance().put("app_uuid", "");
        SPUtils.getInstance().put("uid", 0l);
        SPUtils.getInstance().put("main_id", 0l);
        SPUtils.getInstance().put("email", "");
        // The local database rows for bindings, devices and account info are removed too, before
        // any screen change.
        GreenDaoManager.delBindAll();
        GreenDaoManager.delAllDevices();
        GreenDaoManager.getInstance().getDaoSession().getAccountInfoDao().deleteAll();
        // MainActivity is finished explicitly so that back navigation from the launcher screen
        // cannot return to the deleted account's main view.
        ActivityUtils.finishActivity(MainActivity.class);
        ActivityUtils.startActivity(LauncherScrollActivity.class);
        finish();
    }

    @OnClick(R.id.btn_del_acc)
    public void onViewClicked() {
        // isTrimEmpty treats null, empty and whitespace-only values as empty, so an account
        // without a usable stored email skips the password step and later sends an empty hash.
        if (StringUtils.isTrimEmpty(SPUtils.getInstance().getString("email"))) {
            showDeleteConfirmDialog(null);
        } else {
            showPasswordDialog();
        }
    }

    private void showPasswordDialog() {


        // The dialog body is a custom layout holding the et_psw field that the positive handler
        // reads.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                .title(ViewUtil.getTransText("del_account_authentication", AccountDelActivity.this, R.string.del_account_authentication))
                .titleGravity(GravityEnum.CENTER)
                .customView(R.layout.dialog_input_password,
                        false)
                .positiveText(ViewUtil.getTransText("delete", this, R.string.delete))
                .positiveColor(Color.parseColor("#FF5252"))
                .onPositive((dialog, which) -> {
                    EditText et_psw = dialog.findViewById(R.id.et_psw);
                    String psw = et_psw.getText().toString();
                    // Whitespace-only input counts as empty and is rejected before the length
                    // check runs.
                    if (StringUtils.isTrimEmpty(psw)) {

                        showMessage(ViewUtil.getTransText("tips_psw_confirm", AccountDelActivity.this, R.string.tips_psw_confirm));
                        Handler handler = new Handler(Looper.getMainLooper());
                        // Posting show to the main looper brings the dialog back after the button
                        // press has closed it, so the user can retry straight away.
                        handler.post(dialog::show);
                        return;
                    }
                    // Length is checked on the raw text, spaces included: "abc" (3 characters) and
                    // any 17-character entry are rejected, while 6 to 16 characters go on to the
                    // confirmation.
                    if (psw.length() < 6 || psw.length() > 16) {
                        showMessage(ViewUtil.getTransText("pwd_format_error_X", AccountDelActivity.this, R.string.pwd_format_error));
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(dialog::show);
                        return;
                    }
                    // The plain password is passed on here and is hashed only if the user confirms
                    // the deletion.
                    showDeleteConfirmDialog(psw);
                })
                .negativeText(ViewUtil.getTransText("cancel", this, R.string.cancel))
                .negativeColor(Color.parseColor("#515151"));
        // The shown dialog is stored so its title and buttons can be restyled below and so
        // onDestroy can dismiss it.
        dialog = builder.show();

        // Restyling happens after show because the title and action-button views are read from the
        // built dialog.
        final TextView titleView = dialog.getTitleView();
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        final MDButton positiveButton = dialog.getActionButton(DialogAction.POSITIVE);
        positiveButton.setTypeface(Typeface.DEFAULT_BOLD);
        positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        final MDButton negativeButton = dialog.getActionButton(DialogAction.NEGATIVE);
        negativeButton.setTypeface(Typeface.DEFAULT_BOLD);
        negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);


    }

    private void showDeleteConfirmDialog(String psw) {

        dialog = new MaterialDialog.Builder(this)
                .title(ViewUtil.getTransText("del_account_note", AccountDelActivity.this, R.string.del_account_note))
                .positiveText(ViewUtil.getTransText("delete", this, R.string.delete))
                .positiveColor(Color.parseColor("#FF5252"))
                .onPositive((dialog, which) -> {
                    // For a non-empty password, the constant suffix "hx" is appended and MD5 is
                    // applied twice, with the inner digest string hashed again; a null or blank
                    // password sends an empty string instead.
                    String hashedPsw = StringUtils.isTrimEmpty(psw) ? "" : MD5Util.getMD5String(MD5Util.getMD5String(psw + "hx"));
                    // The outcome comes back through onDataSuccess; nothing else in this activity
                    // reacts to the request.
                    mPresenter.delAccount(hashedPsw);
                })
                .negativeText(ViewUtil.getTransText("cancel", this, R.string.cancel))
                .negativeColor(Color.parseColor("#515151")).show();

        final TextView titleView = dialog.getTitleView();
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        final MDButton positiveButton = dialog.getActionButton(DialogAction.POSITIVE);
        positiveButton.setTypeface(Typeface.DEFAULT_BOLD);
        positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        final MDButton negativeButton = dialog.getActionButton(DialogAction.NEGATIVE);
        negativeButton.setTypeface(Typeface.DEFAULT_BOLD);
        negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);


    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog window from outliving the activity.
        if (dialog != null) {
            dialog.dismiss();
        }

        super.onDestroy();

    }
}
