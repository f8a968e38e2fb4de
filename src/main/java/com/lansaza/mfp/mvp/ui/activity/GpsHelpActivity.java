/*
 * Shows a help screen that sends the user either to the system location settings or to this app's
 * details page, depending on the boolean "isGps" extra read in initData. initData also posts a
 * DisposableFromGpsHelp MessageEvent on the EventBus, sets the translated texts and styles the
 * open button. onViewClicked routes taps on the open button, the close icon and the link text.
 * onRestart runs when the user comes back after the screen was stopped, for example from settings,
 * and finishes the screen once GPS is on or location permission is granted, depending on the same
 * flag. The DeviceContract.View callbacks have empty bodies.
 */
package com.lansaza.mfp.mvp.ui.activity;

import com.lansaza.mfp.app.constant.AppConstant;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.MessageEvent;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.GpsUtils;
import com.lansaza.mfp.app.utils.LogUtil;
import com.lansaza.mfp.app.utils.PermissionUtil;
import com.lansaza.mfp.app.utils.StatuBarUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.mvp.contract.DeviceContract;
import com.lansaza.mfp.mvp.di.component.DaggerDeviceComponent;
import com.lansaza.mfp.mvp.di.module.DeviceModule;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.model.response.DeviceOperatingResponse;
import com.lansaza.mfp.mvp.model.response.RefrshTokenResp;
import com.lansaza.mfp.mvp.presenter.DevicePresenter;
import com.jess.arms.di.component.AppComponent;

import org.greenrobot.eventbus.EventBus;

public class GpsHelpActivity extends SuperActivity<DevicePresenter> implements DeviceContract.View {

    @BindView(R.id.gpsHelpClose)
    AppCompatImageView close;
    @BindView(R.id.gpsHelpGoogleUrl)
    AppCompatTextView gpsHelpGoogleUrl;
    @BindView(R.id.gpsHelpText1)
    AppCompatTextView gpsHelpText1;
    @BindView(R.id.gpsHelpText2)
    AppCompatTextView gpsHelpText2;
    @BindView(R.id.gpsHelpOpenBtn)
    AppCompatButton nextBtn;

    /**
     * Picks the mode for both the open button and the check in onRestart. It is false when the
     * extra is absent, which selects the app-settings path.
     */
    private boolean isGps;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the device component with a DeviceModule bound to this view, then injects this
        // activity's members from it.
        DaggerDeviceComponent.builder().appComponent(appComponent).deviceModule(new DeviceModule(this)).build().inject(this);
    }

    @Override
    public int initView(Bundle bundle) {
        StatuBarUtil.setStatuBarColor(this, R.color.white);
        // Sets the status bar colour first, then returns the layout id that becomes this screen's
        // content.
        return R.layout.dialog_fragment_gps_helper;
    }

    @Override
    public void initData(Bundle bundle) {
        // If the button field was not bound, the screen closes at once instead of touching the
        // other views.
        if (nextBtn == null) {
            finish();
            return;
        }
        // Tells EventBus subscribers that this help screen has started, passing -1 as the event's
        // value.
        EventBus.getDefault().post(new MessageEvent(AppConstant.DisposableFromGpsHelp, -1L));

        isGps = getIntent().getBooleanExtra("isGps", false);
        // Looks the text up by key and also passes the string resource, the same pattern used for
        // both help texts below.
        String key_open = ViewUtil.getTransText("key_open", this, R.string.key_open);
        nextBtn.setText(key_open);
        nextBtn.setBackgroundDrawable(ViewUtil.getShape(Color.parseColor("#107db7"), SizeUtils.dp2px(25)));
        // ORs the underline flag into the existing paint flags, so the link text is underlined
        // without dropping flags that are already set.
        gpsHelpGoogleUrl.setPaintFlags(gpsHelpGoogleUrl.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        gpsHelpText1.setText(ViewUtil.getTransText("google_gps_help_text1", this, R.string.google_gps_help_text1));
        gpsHelpText2.setText(ViewUtil.getTransText("google_gps_help_text2", this, R.string.google_gps_help_text2));
    }


    @OnClick({R.id.gpsHelpOpenBtn, R.id.gpsHelpClose, R.id.gpsHelpGoogleUrl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gpsHelpOpenBtn:
                // Uses the same flag as onRestart: GPS mode opens location settings, and otherwise
                // the app details page opens, where the permission can be granted.
                if (isGps) {
                    openGpsSetting();
                } else {
                    openAppSetting();
                }
                break;
            case R.id.gpsHelpClose:
                finish();
                break;
            case R.id.gpsHelpGoogleUrl:
                // Opens the fixed web page in whatever app handles ACTION_VIEW for that URI.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse("https://source.android.com/devices/bluetooth/ble");
                intent.setData(content_url);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.logV("ss", "onResume");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The screen stays open until the condition for its mode holds, so returning from settings
        // without changing anything leaves it showing.
        if (isGps) {
            if (GpsUtils.isOPen(this)) {
                finish();
            }
        } else {
            if (PermissionUtil.checkLocationPermisson(this)) {
                finish();
            }
        }
    }

    private void openAppSetting() {
        // The package: URI points the settings screen at this app's own details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void openGpsSetting() {
        try {
            Intent gpsIntent = new Intent();
            gpsIntent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
            // fall back to the general settings screen when no location settings screen exists
            if (getPackageManager().resolveActivity(gpsIntent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
                gpsIntent.setAction(Settings.ACTION_SETTINGS);
            }
            gpsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(gpsIntent);

        } catch (Exception e) {
        }
    }

    /**
     * These view callbacks do nothing on this screen.
     */
    @Override
    public void showMessage(String source) {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo o, int tag) {

    }


    @Override
    public void onOperationSuccess(DeviceOperatingResponse response, int tag) {

    }

    @Override
    public void refreshTokenSuccess(RefrshTokenResp response, int tag) {

    }
}
