/*
 * Waits for a ruler, identified by the MAC address passed as the "value" extra, to connect while
 * showing a frame animation and connection instructions. It registers itself with the shared
 * WLDeviceMgr for connection-state and ruler-data callbacks, adds a device with that MAC, and
 * removes both callbacks in onDestroy. The first Connected state or ruler reading from that MAC
 * opens RulerMeasureActivity with the same MAC and finishes this screen. isGoing makes sure only
 * the first of these callbacks acts.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.BindView;

import cn.icomon.icdevicemanager.model.data.ICRulerData;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import com.blankj.utilcode.util.SizeUtils;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.StatuBarUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.devicemgr.WLConstant;
import com.lansaza.mfp.devicemgr.WLDMConnectStateDelegate;
import com.lansaza.mfp.devicemgr.WLDMDevice;
import com.lansaza.mfp.devicemgr.WLDMRulerDataDelegate;
import com.lansaza.mfp.devicemgr.WLDeviceMgr;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 连接 码尺
 */
public class RulerConnetActivity extends SuperActivity implements WLDMConnectStateDelegate, WLDMRulerDataDelegate {

    @BindView(R.id.scales_img)
    AppCompatImageView scalesImg;
    @BindView(R.id.connection_tip)
    AppCompatTextView connectionTip;
    @BindView(R.id.progressBar)
    ContentLoadingProgressBar progressBar;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private AnimationDrawable ani;
    private TranslateAnimation translateAnimation;

    /**
     * Set when navigation starts so a connect event followed by readings, or several readings,
     * launches RulerMeasureActivity only once.
     */
    private boolean isGoing;

    /**
     * Replaced in initData by the intent's "value" extra and compared against each callback's
     * device address.
     */
    private String mac = "";

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.ruler_connent;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        StatuBarUtil.setStatuBarColor(this, R.color.white);
        toolbarTitle.setText(ViewUtil.getTransText("measure_boundaries", this, R.string.measure_boundaries));
        mac = getIntent().getStringExtra("value");
        // Both delegates are registered before the device is added to the manager.
        WLDeviceMgr.shared().addConnectStateDelegate(this);
        List<ICDevice> devices = new ArrayList<>();
        // Only the MAC address is set on the device handed to the manager.
        ICDevice device = new ICDevice();
        device.setMacAddr(mac);
        devices.add(device);

        WLDeviceMgr.shared().addRulerData(this);
        WLDeviceMgr.shared().addDevices(devices);
        startConnect();
        // The background is set from the animation resource and then cast to AnimationDrawable,
        // which throws if that resource holds another drawable type.
        scalesImg.setBackgroundResource(R.drawable.anim_ruler_connect);
        ani = (AnimationDrawable) scalesImg.getBackground();
        ani.start();
    }

    private void startConnect() {
        progressBar.setVisibility(View.VISIBLE);
        String contentFalse = ViewUtil.getTransText("connect_tip", this, R.string.connect_tip);
        String true_string = ViewUtil.getTransText("connectTip_content_key", this, R.string.connectTip_content_key);
        // The tip shows two translated strings joined by a newline.
        contentFalse = contentFalse.concat("\n").concat(true_string);
        connectionTip.setText(contentFalse);
        // Created once and reused: a slide of 80 dp to the left over 2000 ms that repeats without
        // end and decelerates.
        if (translateAnimation == null) {
            translateAnimation = new TranslateAnimation(0, -SizeUtils.dp2px(80), 0, 0);
            translateAnimation.setDuration(2000);
            translateAnimation.setRepeatCount(Animation.INFINITE); //Repeat animation indefinitely
            translateAnimation.setInterpolator(new DecelerateInterpolator());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the slide animation when the screen leaves the foreground.
        if (translateAnimation != null) {
            translateAnimation.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters both delegates so the manager stops calling back into a destroyed activity.
        isGoing = false;
        WLDeviceMgr.shared().removeConnectStateDelegate(this);
        WLDeviceMgr.shared().removeRulerData(this);
        super.onDestroy();
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onDMConnectState(WLDMDevice device, WLConstant.WLConnectState connectState) {
        // Acts only when the MAC matches, the state is Connnected, and no navigation has started
        // yet.
        if (device.getMac().equals(mac) && connectState.equals(WLConstant.WLConnectState.Connnected) && !isGoing) {
            isGoing = true;
            Intent intent = new Intent();
            intent.setClass(this, RulerMeasureActivity.class);
            intent.putExtra("value", mac);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onReceiveRulerData(ICDevice device, ICRulerData rulerData) {
        // Any reading from the matching MAC also counts as connected, even without a state
        // callback.
        if (device.getMacAddr().equals(mac) && !isGoing) {
            isGoing = true;
            Intent intent = new Intent();
            intent.setClass(this, RulerMeasureActivity.class);
            intent.putExtra("value", mac);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Unit, mode and history callbacks are not used on this screen.
     */
    @Override
    public void onReceiveRulerUnitChanged(ICDevice device, ICConstant.ICRulerUnit unit) {

    }

    @Override
    public void onReceiveRulerMeasureModeChanged(ICDevice device, ICConstant.ICRulerMeasureMode measureMode) {

    }

    @Override
    public void onReceiveRulerHistoryData(ICDevice device, ICRulerData rulerData) {

    }
}
