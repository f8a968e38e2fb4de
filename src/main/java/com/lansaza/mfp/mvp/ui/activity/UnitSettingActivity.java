/*
 * Lets the user pick a length unit (cm or inch) and a weight unit (kg, lb or st) for the stored
 * account. initData loads the account and marks the matching text and check-mark views as
 * selected. onViewClicked then flips the selection, writes the new code into the shared account
 * field, pushes a weight change to each bound scale through updateWtUnit, asks the presenter to
 * send the units, and saves the account locally. When the presenter reports success, the account
 * is saved again and a sync flag is set in shared preferences. Clicks are acted on only after
 * initData has loaded an account.
 */
package com.lansaza.mfp.mvp.ui.activity;

import com.lansaza.mfp.app.constant.AppConstant;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.MessageEvent;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.AccountHelper;
import com.lansaza.mfp.app.utils.StatuBarUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.devicemgr.WLDeviceMgr;
import com.lansaza.mfp.mvp.contract.UserContract;
import com.lansaza.mfp.mvp.di.component.DaggerUserComponent;
import com.lansaza.mfp.mvp.di.module.UserModule;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.BindInfo;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.model.response.RegisterOrLoginResponse;
import com.lansaza.mfp.mvp.model.response.UserOperatingResponse;
import com.lansaza.mfp.mvp.presenter.UserPresenter;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 单位设置
 */
public class UnitSettingActivity extends SuperActivity<UserPresenter> implements UserContract.View {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.unit_cm)
    AppCompatTextView unitCm;
    @BindView(R.id.iv_unit_cm)
    AppCompatImageView ivUnitCm;
    @BindView(R.id.unit_inch)
    AppCompatTextView unitInch;
    @BindView(R.id.iv_unit_inch)
    AppCompatImageView ivUnitInch;
    @BindView(R.id.unit_kg)
    AppCompatTextView unitKg;
    @BindView(R.id.iv_unit_kg)
    AppCompatImageView ivUnitKg;
    @BindView(R.id.unit_lb)
    AppCompatTextView unitLb;
    @BindView(R.id.iv_unit_lb)
    AppCompatImageView ivUnitLb;
    @BindView(R.id.unit_st)
    AppCompatTextView unitSt;
    @BindView(R.id.iv_unit_st)
    AppCompatImageView ivUnitSt;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    @BindView(R.id.weight_unit)
    AppCompatTextView weightUnit;
    @BindView(R.id.height_unit)
    AppCompatTextView heightUnit;
    @BindView(R.id.rl3)
    RelativeLayout rl3;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.rl4)
    RelativeLayout rl4;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.rl5)
    RelativeLayout rl5;
    /**
     * Loaded once in initData and changed in place by clicks. It stays null when no account was
     * found, and then every click is ignored.
     */
    private AccountInfo account;

    /**
     * Building the component and injecting this activity is what fills mPresenter, which
     * onViewClicked calls for every unit change.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerUserComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_unit_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(this, R.color.white);
        Log.i(TAG, "initData");
        toolbarTitle.setText(ViewUtil.getTransText("setting_unit", this, R.string.setting_unit));
        heightUnit.setText(ViewUtil.getTransText("height_unit", this, R.string.height_unit));
        weightUnit.setText(ViewUtil.getTransText("weight_unit", this, R.string.weight_unit));

        // With no stored account, a token-refresh failure event is posted and the method returns
        // before any unit view is selected, so the screen shows no check mark at all.
        account = AccountHelper.loadAccount();
        if (account == null) {
            EventBus.getDefault().post(new MessageEvent(AppConstant.REFRESH_TOKEN_FAIL, -1L));
            return;
        }

        // Any ruler code other than 1 is shown as cm, so an unexpected value such as 2 still
        // displays a selection.
        if (account.getRuler_unit() == 1) {
            unitInch.setSelected(true);
            ivUnitInch.setVisibility(View.VISIBLE);
        } else {
            unitCm.setSelected(true);
            ivUnitCm.setVisibility(View.VISIBLE);
        }
        // Weight codes map as 0 kg, 2 lb and 3 st. Any other value, for example 1, falls to the
        // default and shows kg while the account keeps 1. A later kg tap then returns early
        // because kg already looks selected, so the stored 1 is replaced only by choosing lb or
        // st.
        int weight = account.getWeight_unit();
        switch (weight) {
            case 0:
                unitKg.setSelected(true);
                ivUnitKg.setVisibility(View.VISIBLE);
                break;

            case 2:
                unitLb.setSelected(true);
                ivUnitLb.setVisibility(View.VISIBLE);
                break;

            case 3:
                unitSt.setSelected(true);
                ivUnitSt.setVisibility(View.VISIBLE);
                break;
            default:
                unitKg.setSelected(true);
                ivUnitKg.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * The check-mark icon ids are bound to this handler too, but only the text ids have cases. An
     * icon tap reaches default and then the save at the end, with the account unchanged.
     */
    @OnClick({R.id.unit_cm, R.id.iv_unit_cm, R.id.unit_inch, R.id.iv_unit_inch, R.id.unit_kg, R.id.iv_unit_kg,
            R.id.unit_lb, R.id.iv_unit_lb, R.id.unit_st, R.id.iv_unit_st})
    public void onViewClicked(View view) {
        if (account == null) return;
        switch (view.getId()) {
            case R.id.unit_cm:
                // Tapping the unit that is already selected returns early, which skips both the
                // presenter call and the save.
                if (unitCm.isSelected()) return;
                unitCm.setSelected(true);
                unitInch.setSelected(false);
                ivUnitCm.setVisibility(View.VISIBLE);
                ivUnitInch.setVisibility(View.GONE);
                account.setRuler_unit(0);
                // Only the length choice is mirrored into shared preferences under "height_unit".
                // The weight choice is kept only in the account.
                SPUtils.getInstance().put("height_unit", 0);
                Log.i(TAG, "setUnit cm");
                // Sends the current weight code together with the new ruler code 0. The third
                // argument is 0 in every call in this handler.
                mPresenter.setUnit(account.getWeight_unit(), 0, 0);
                break;
            case R.id.unit_inch:
                if (unitInch.isSelected()) return;
                unitInch.setSelected(true);
                unitCm.setSelected(false);
                ivUnitInch.setVisibility(View.VISIBLE);
                ivUnitCm.setVisibility(View.GONE);
                account.setRuler_unit(1);
                SPUtils.getInstance().put("height_unit", 1);
                Log.i(TAG, "setUnit inch");
                mPresenter.setUnit(account.getWeight_unit(), 1, 0);
                break;
            case R.id.unit_kg:
                if (unitKg.isSelected()) return;
                unitKg.setSelected(true);
                unitLb.setSelected(false);
                unitSt.setSelected(false);
                ivUnitKg.setVisibility(View.VISIBLE);
                ivUnitLb.setVisibility(View.GONE);
                ivUnitSt.setVisibility(View.GONE);
                account.setWeight_unit(0);
                Log.i(TAG, "setUnit kg");
                // updateWtUnit reads account.getWeight_unit(), so the setter above must run first.
                // Otherwise the scales would get the old code.
                updateWtUnit();
                mPresenter.setUnit(0, account.getRuler_unit(), 0);
                break;
            case R.id.unit_lb:
                if (unitLb.isSelected()) return;
                unitLb.setSelected(true);
                unitKg.setSelected(false);
                unitSt.setSelected(false);
                ivUnitLb.setVisibility(View.VISIBLE);
                ivUnitKg.setVisibility(View.GONE);
                ivUnitSt.setVisibility(View.GONE);
                account.setWeight_unit(2);
                Log.i(TAG, "setUnit lb");
                updateWtUnit();
                mPresenter.setUnit(2, account.getRuler_unit(), 0);
                break;
            case R.id.unit_st:
                if (unitSt.isSelected()) return;
                unitSt.setSelected(true);
                unitLb.setSelected(false);
                unitKg.setSelected(false);
                ivUnitSt.setVisibility(View.VISIBLE);
                ivUnitLb.setVisibility(View.GONE);
                ivUnitKg.setVisibility(View.GONE);
                account.setWeight_unit(3);
                Log.i(TAG, "setUnit st");
                updateWtUnit();
                mPresenter.setUnit(3, account.getRuler_unit(), 0);
                break;
            default:
                break;
        }
        // Saves the local copy right away, before the server replies.
        // onUserOperatingResponseSuccess saves it a second time.
        GreenDaoManager.saveOrUpdateAccount(account);
    }

    /**
     * Looks up the devices bound to the uid kept in shared preferences and sends the account's
     * current weight code to each one. A null list ends the method, and entries whose MAC is null
     * or empty are passed over.
     */
    private void updateWtUnit() {
        List<BindInfo> list = GreenDaoManager.loadAccountBindDevices(SPUtils.getInstance().getLong("uid"));
        if (list == null) return;
        for (BindInfo info : list) {
            String mac = info.getMac();
            if (StringUtils.isEmpty(mac)) continue;
            WLDeviceMgr.shared().setWeightUint(mac, account.getWeight_unit());
        }
    }

    /**
     * Sets the "is_need_sync" flag and stores the account again. The type argument is not read.
     */
    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse response, int type) {
        SPUtils.getInstance().put("is_need_sync", true);
        GreenDaoManager.saveOrUpdateAccount(account);
    }

    /**
     * This callback and the ones below have empty bodies, so register, upload, message, navigation
     * and loading events from the presenter change nothing on this screen.
     */
    @Override
    public void getDataSuccess(RegisterOrLoginResponse response) {

    }

    @Override
    public void uploadPhotoFailure() {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo info, int type) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    /**
     * Returns this activity itself as the Activity that the view contract asks for.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
