/*
 * Screen where the user links or unlinks the app with Samsung Health through a switch. initData
 * binds the views, registers the activity as the listener of the ICSamsungUtil instance, and
 * restores the switch from stored flags. Turning the switch on calls connect. Turning it off calls
 * disConnect and clears the "SamsungHealth" preference. Results come back through the
 * SamsungCallBack methods: a failed connection or a refused permission resets the flag and the
 * switch and shows a dialog, while a granted permission stores true. Most UserContract.View
 * methods have empty bodies, and onDestroy detaches the listener.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.ICSamsungUtil;
import com.lansaza.mfp.app.utils.LogUtil;
import com.lansaza.mfp.app.utils.SPHelper;
import com.lansaza.mfp.app.utils.StatuBarUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.mvp.contract.UserContract;
import com.lansaza.mfp.mvp.di.component.DaggerUserComponent;
import com.lansaza.mfp.mvp.di.module.UserModule;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.model.response.RegisterOrLoginResponse;
import com.lansaza.mfp.mvp.model.response.UserOperatingResponse;
import com.lansaza.mfp.mvp.presenter.UserPresenter;
import com.lansaza.mfp.mvp.ui.callback.SamsungCallBack;
import com.lansaza.mfp.widget.SwitchPlus;
import com.lansaza.mfp.widget.dialog.JudgeNormalDialogManger;
import com.jess.arms.di.component.AppComponent;
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;

public class SamsungHealthActivity  extends SuperActivity<UserPresenter> implements UserContract.View, SamsungCallBack {
    AppCompatTextView tv2;
    AppCompatTextView tv4;
    AppCompatTextView nameSamsung;
    AppCompatTextView tv;
    TextView toolbarTitle;
    SwitchPlus switchBtn;


    private ICSamsungUtil icSamsungUtil;

    private JudgeNormalDialogManger judgeNormalDialogManger;

    @Override
    public JudgeNormalDialogManger getJudgeNormalDialogManger() {
        // Created lazily on first use and kept for the activity's lifetime; onPermissionChange
        // uses it to show the third-party data tip after a successful bind.
        if (judgeNormalDialogManger == null) {
            judgeNormalDialogManger = new JudgeNormalDialogManger(this);
        }
        return judgeNormalDialogManger;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the user component with this activity as the view passed to UserModule, then
        // injects the presenter into this instance.
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_samsung;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Must run first, because every widget field stays null until findView assigns it and the
        // lines below dereference them.
        findView();
        // setListener's result is stored, so the field holds the object that also reports
        // connection and permission results back to this activity.
        icSamsungUtil = ICSamsungUtil.getInstance(this).setListener(this);
        StatuBarUtil.setStatuBarColor(this, R.color.white);

        toolbarTitle.setText(ViewUtil.getTransText("samsung_health", this, R.string.samsung_health));
        nameSamsung.setText(ViewUtil.getTransText("samsung_health", this, R.string.samsung_health));
        switchBtn.setActColor(Color.parseColor("#107db7"));
        // The switch is first set from the bound flag in SPHelper, and the check below may turn it
        // on as well. Either source is enough to show it checked. Both calls happen before the
        // change listener is attached, so restoring the state does not start a connection.
        switchBtn.setChecked(SPHelper.getSamsungHealthSBind());
        tv.setText(ViewUtil.getTransText("samsung_connect_tips", this, R.string.samsung_connect_tips));
        if (SPUtils.getInstance().getBoolean("SamsungHealth") && ICSamsungUtil.getInstance(this).isPermissionAcquired()) {
            switchBtn.setChecked(true);
        }
        // Turning on only starts connect; the preference becomes true later, in
        // onPermissionChange. Turning off clears the preference at once.
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                LogUtil.logV(TAG, "去申请三星权限 ");
                icSamsungUtil.connect(SamsungHealthActivity.this);
            } else {
                icSamsungUtil.disConnect();
                SPUtils.getInstance().put("SamsungHealth", false);
            }
        });

        // Only a stored language of "ja", in any letter case, swaps tv2 for tv4; any other value,
        // including the empty default, keeps the layout's visibility.
        if ("ja".equalsIgnoreCase(SPUtils.getInstance().getString("language",""))){
            tv4.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.GONE);
        }

    }

    public void findView() {
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        switchBtn = (SwitchPlus) findViewById(R.id.switch_btn);
        tv = (AppCompatTextView) findViewById(R.id.tv);
        tv4 = (AppCompatTextView) findViewById(R.id.tv4);
        tv2 = (AppCompatTextView) findViewById(R.id.tv2);
        nameSamsung = (AppCompatTextView) findViewById(R.id.tv_name_samsung);
        // tv3 opens the FAQ page in BaseWebViewActivity, passing the page address under the "type"
        // extra and the translated title under "title".
        findViewById(R.id.tv3).setOnClickListener(v -> {
            Intent intent = new Intent(this, BaseWebViewActivity.class);
            intent.putExtra("type", "https://online.healthscale.example:/app/SamsungHealthFaq");
            intent.putExtra("title", ViewUtil.getTransText("FAQ", this, R.string.FAQ));
            ActivityUtils.startActivity(intent);
        });
    }
    @Override
    public void onConnectChange(int state, HealthConnectionErrorResult error) {
        // Any state other than 2 is ignored, so a successful connection needs no action here; the
        // permission result arrives separately through onPermissionChange.
        switch (state) {
            // 2: connection failed
            case 2:
                showConnectionFailureDialog(error);
                break;
        }
    }

    @Override
    public void onPermissionChange(boolean success) {
        LogUtil.logV(TAG, "onPermissionChange " + success);
        // On refusal the preference and the switch are both reset so the screen matches the stored
        // state. The null check covers a call made before findView has bound the switch.
        if (!success) {
            SPUtils.getInstance().put("SamsungHealth", false);
            if (switchBtn != null) {
                switchBtn.setChecked(false);
            }
            showPermissionAlarmDialog();
        }else {
            ToastUtils.showShort(ViewUtil.getTransText("bind_succeseful", this, R.string.bind_succeseful));
            SPUtils.getInstance().put("SamsungHealth", true);
            getJudgeNormalDialogManger().showThirdDataSysTipDialog(null, null);

        }

    }

    @Override
    public void exception(Exception e) {
        // Any exception reported by the utility is shown as a bind failure, and the loading
        // indicator is stopped.
        ToastUtils.showShort(ViewUtil.getTransText("bind_failed", this, R.string.bind_failed));
        setLoadingComplete();
    }


    private void showConnectionFailureDialog(HealthConnectionErrorResult error) {
        // When the activity is finishing it returns before touching state, so the preference and
        // switch are left unchanged.
        if (isFinishing()) {
            return;
        }
        SPUtils.getInstance().put("SamsungHealth", false);
        switchBtn.setChecked(false);

        String message;
        // A resolvable error gets a message chosen by its code, with a generic message for
        // unlisted codes; for example, code 4 yields the upgrade message. An unresolvable error
        // always gets the not-available message.
        if (error.hasResolution()) {
            switch (error.getErrorCode()) {
                //所需的Health软件包未安装
                case 2:
                    message = ViewUtil.getTransText("samsung_msg_install", this, R.string.samsung_msg_install);
                    break;
                //需要更新软件才能兼容SDK
                case 4:
                    message = ViewUtil.getTransText("samsung_req_upgrade", this, R.string.samsung_req_upgrade);
                    break;
                //需要启用Health软件包
                case 6:
                    message = ViewUtil.getTransText("samsung_req_enable", this, R.string.samsung_req_enable);
                    break;
                //需要用户同意使用Health软件包
                case 9:
                    message = ViewUtil.getTransText("samsung_req_agree", this, R.string.samsung_req_agree);
                    break;
                default:
                    message = ViewUtil.getTransText("samsung_req_available", this, R.string.samsung_req_available);
                    break;
            }
            LogUtil.logV(TAG, error.getErrorCode() + "  error.getErrorCode())");
        } else {
            message = ViewUtil.getTransText("samsung_connect_not_available", this, R.string.samsung_connect_not_available);
        }
        // Confirm calls error.resolve(this) only for resolvable errors; for the others both
        // buttons simply close the dialog.
        new MaterialDialog.Builder(this).content(message).negativeText(ViewUtil.getTransText(R.string.cancel)).positiveText(ViewUtil.getTransText(R.string.confirm))
                .onPositive((dialog, which) -> {
                    if (error.hasResolution()) {
                        error.resolve(this);
                    }
                })
                .show();
    }


    private void showPermissionAlarmDialog() {
        // Loading is stopped before the finishing check, so the indicator ends even when no dialog
        // is shown.
        setLoadingComplete();
        if (isFinishing()) {
            return;
        }
        // The dialog is informational only, and its confirm handler does nothing beyond closing
        // it.
        new MaterialDialog.Builder(this).content(ViewUtil.getTransText(R.string.samsung_msg_permission_not_grant)).negativeText(ViewUtil.getTransText(R.string.cancel)).positiveText(ViewUtil.getTransText(R.string.confirm))
                .onPositive((dialog, which) -> {

                })
                .show();
    }


    @Override
    public void showLoading() {
        setLoading();
    }

    @Override
    public void hideLoading() {
        setLoadingComplete();
    }

    /**
     * Presenter requests to show a message, launch an activity or close the screen have no effect
     * here.
     */
    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }



    @Override
    protected void onDestroy() {
        // Clearing the listener stops later connection or permission results from reaching this
        // activity after it is destroyed; the null check covers destruction before initData ran.
        if (icSamsungUtil != null) {
            icSamsungUtil.setListener(null);
        }
        super.onDestroy();
    }

    @Override
    public void uploadPhotoFailure() {

    }

    /**
     * Presenter results for login, user operations and weight upload are ignored by this screen.
     */
    @Override
    public void getDataSuccess(RegisterOrLoginResponse registerOrLoginResponse) {

    }

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse response, int type) {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo weightInfo, int state) {

    }

    @Override
    public Activity getActivity() {
        // Hands the activity itself to callers that need an Activity for the contract's view.
        return this;
    }

}
