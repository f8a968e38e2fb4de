/*
 * Drives the Fitbit switch through UserPresenter calls and reacts to their replies in
 * onUserOperatingResponseSuccess, which picks a step by function code. The sign-in result's JSON
 * is parked in fitBitInfo by onActivityResult and read back only when the server confirms the bind
 * with code 2. Tokens are written to SPUtils only after that confirmation. The bound flag is
 * written to the stored account only after the server confirms a bind or an unbind. accountInfo,
 * set in initData, is the record that saveBound changes and persists.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.MessageEvent;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.constant.AppConstant;
import com.lansaza.mfp.app.utils.AccountHelper;
import com.lansaza.mfp.app.utils.GsonUtil;
import com.lansaza.mfp.app.utils.StatuBarUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.contract.UserContract;
import com.lansaza.mfp.mvp.di.component.DaggerUserComponent;
import com.lansaza.mfp.mvp.di.module.UserModule;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.UserAccess;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.model.response.RegisterOrLoginResponse;
import com.lansaza.mfp.mvp.model.response.UserOperatingResponse;
import com.lansaza.mfp.mvp.presenter.UserPresenter;
import com.lansaza.mfp.mvp.ui.FitbitWebViewActivity;
import com.tencent.mars.xlog.Log;

import org.greenrobot.eventbus.EventBus;

/**
 * Links the account to Fitbit, and unlinks it. Switching on opens Fitbit's sign-in
 * (FitbitWebViewActivity); its token is bound to the account on the server (bindFitbit) and kept
 * in the stored settings, as DevicePresenter.getsetting restores it. Switching off revokes the kept
 * token at Fitbit, which clears it here, then unbinds it on the server. On opening, a kept token is
 * checked with Fitbit; one that Fitbit no longer accepts turns the switch off.
 */
public class FitBitActivity extends SuperActivity<UserPresenter> implements UserContract.View {
    /**
     * Tags the sign-in launch so that onActivityResult can ignore results from any other request.
     */
    static final int REQUEST_FITBIT_SIGN_IN = 57;

    private SwitchCompat switchBtn;
    private AccountInfo accountInfo;
    /** The token of the sign-in being bound, as JSON. */
    private String fitBitInfo;

    /**
     * Builds UserComponent with a UserModule around this view and injects the UserPresenter that
     * the click handler and the callbacks reach through mPresenter.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_fitbit;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(this, R.color.white);
        Log.i(TAG, "initData");
        String fitBit = ViewUtil.getTransText("fit_bit", this, R.string.fit_bit);
        ((TextView) findViewById(R.id.toolbar_title)).setText(fitBit);
        ((TextView) findViewById(R.id.fit_bit_name)).setText(fitBit);
        ((TextView) findViewById(R.id.tv)).setText(ViewUtil.getTransText("fit_bit_tips", this, R.string.fit_bit_tips));
        switchBtn = findViewById(R.id.switch_btn);
        accountInfo = AccountHelper.loadAccount();
        // With no stored account, it posts REFRESH_TOKEN_FAIL with -1L and returns before the
        // listener is set. The switch then does nothing, and saveBound is never reached with a
        // null account.
        if (accountInfo == null) {
            EventBus.getDefault().post(new MessageEvent(AppConstant.REFRESH_TOKEN_FAIL, -1L));
            return;
        }
        switchBtn.setChecked(accountInfo.isFitbitBound());
        // The switch has already toggled when the click arrives, so isChecked() tells the user's
        // new choice: true means they just turned it on.
        switchBtn.setOnClickListener(v -> {
            if (switchBtn.isChecked()) {
                // The switch stays on while sign-in runs. A cancelled or unparsable result turns
                // it back off through bindFailed.
                startActivityForResult(new Intent(this, FitbitWebViewActivity.class), REQUEST_FITBIT_SIGN_IN);
            } else if (StringUtils.isTrimEmpty(SPUtils.getInstance().getString("FitBitToken"))) {
                mPresenter.unbindFit(SPUtils.getInstance().getString("token"));
            } else {
                // Revoke comes first. Its reply, code 6, then starts the server unbind.
                mPresenter.fitBitTokenRevoke();
            }
        });
        // The token is checked only when the account is bound and a token is kept. A reply of code
        // 4 sets the switch on, and GetFitbitTokenStatus401 sets it off.
        if (accountInfo.isFitbitBound() && !StringUtils.isTrimEmpty(SPUtils.getInstance().getString("FitBitToken"))) {
            mPresenter.getFitTokenStatus();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_FITBIT_SIGN_IN) {
            return;
        }
        // A result other than RESULT_OK, or JSON that jsonToFitBean turns into null, counts as a
        // failed bind.
        UserAccess userAccess = resultCode == RESULT_OK ? GsonUtil.jsonToFitBean(data.getStringExtra("value")) : null;
        if (userAccess == null) {
            bindFailed();
            return;
        }
        // Keeps the raw JSON so that code 2 can re-parse and store it. Nothing is saved until the
        // server accepts the bind.
        fitBitInfo = data.getStringExtra("value");
        mPresenter.bindFitbit(userAccess);
    }

    /**
     * Turns the switch back off and shows the translated failure toast. It runs for a failed
     * sign-in and for reply code 5.
     */
    private void bindFailed() {
        switchBtn.setChecked(false);
        ToastUtils.showShort(ViewUtil.getTransText("fit_bit_bind_fail", this, R.string.fit_bit_bind_fail));
    }

    /**
     * Changes the in-memory account and saves it through GreenDao, so the next opening's
     * isFitbitBound() matches.
     */
    private void saveBound(boolean bound) {
        accountInfo.setFitbitBound(bound);
        GreenDaoManager.saveOrUpdateAccount(accountInfo);
    }

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse userOperatingResponse, int function) {
        switch (function) {
            case 2:
                // Reads the fitBitInfo set just before bindFitbit. A missing refresh token is
                // stored as "", so later reads get an empty string rather than nothing.
                UserAccess access = GsonUtil.jsonToFitBean(fitBitInfo);
                SPUtils.getInstance().put("FitBitToken", access.getAccess_token());
                SPUtils.getInstance().put("FitBitRefreshToken", access.getRefresh_token() == null ? "" : access.getRefresh_token());
                SPUtils.getInstance().put("FitBitUid", access.getUser_id());
                SPUtils.getInstance().put("FitBitInfo", fitBitInfo);
                saveBound(true);
                ToastUtils.showShort(ViewUtil.getTransText("fit_bit_bind_success", this, R.string.fit_bit_bind_success));
                break;
            case 5:
                bindFailed();
                break;
            // Code 6 follows a revoke and continues with the server unbind, whose own reply is
            // code 3.
            case 6:
                mPresenter.unbindFit(SPUtils.getInstance().getString("token"));
                break;
            case 3:
                saveBound(false);
                ToastUtils.showShort(ViewUtil.getTransText("fit_bit_unbind_success", this, R.string.fit_bit_unbind_success));
                break;
            case 4:
                switchBtn.setChecked(true);
                break;
            case AppConstant.GetFitbitTokenStatus401:
                switchBtn.setChecked(false);
                break;
            default:
                break;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void getDataSuccess(RegisterOrLoginResponse response) {
    }

    @Override
    public void onUploadWeightSuccess(WeightInfo weightData, int function) {
    }

    @Override
    public void uploadPhotoFailure() {
    }
}
