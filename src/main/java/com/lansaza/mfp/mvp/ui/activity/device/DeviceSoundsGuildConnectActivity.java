/*
 * Guides the user after adding a scale: it waits for the scale passed in the intent to connect,
 * then checks that scale's cached voice settings against the phone's configuration. A connection
 * is detected either at start, from the manager's connected list, or later from the connect-state,
 * measure-step and device-info callbacks, all matched by MAC. checkLanguageSetting either pushes a
 * matching language to the scale or opens DeviceSoundsSettingActivity. Once a match is found or a
 * language-change event arrives, soundsSettingSuccess makes those three callbacks return early.
 * The delegates and the EventBus subscription are added in initData and removed in onDestroy.
 */
package com.lansaza.mfp.mvp.ui.activity.device;

import com.lansaza.mfp.app.constant.AppConstant;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.icomon.icdevicemanager.model.data.ICScaleSoundSettingData;
import cn.icomon.icdevicemanager.model.data.ICWeightCenterData;
import cn.icomon.icdevicemanager.model.data.ICWeightHistoryData;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.device.ICDeviceInfo;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.MessageEvent;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.GsonUtil;
import com.lansaza.mfp.app.utils.LogUtil;
import com.lansaza.mfp.app.utils.StatuBarUtil;
import com.lansaza.mfp.app.utils.ThemeHelper;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.app.utils.manager.ICMDeviceManager;
import com.lansaza.mfp.devicemgr.WLConstant;
import com.lansaza.mfp.devicemgr.WLDMConnectStateDelegate;
import com.lansaza.mfp.devicemgr.WLDMDataDelegate;
import com.lansaza.mfp.devicemgr.WLDMDevice;
import com.lansaza.mfp.devicemgr.WLDeviceMgr;
import com.lansaza.mfp.devicemgr.data.WLWeightData;
import com.lansaza.mfp.mvp.model.entity.DeviceInfo;
import com.jess.arms.di.component.AppComponent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>描述：新增设备引导连接界面  </p>
 */
public class DeviceSoundsGuildConnectActivity extends SuperActivity implements WLDMConnectStateDelegate, WLDMDataDelegate {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_guild_title)
    TextView tvGuildTitle;
    @BindView(R.id.tv_guild_content)
    TextView tvGuildContent;
    @BindView(R.id.btn_go_measuring)
    TextView tvGoMeasuring;
    @BindView(R.id.iv_guild_state)
    AppCompatImageView ivvGuildState;
    @BindView(R.id.tv_guild_state)
    TextView tvGuildState;

    /**
     * Primary color read in initTheme and used for the status text, the icon tint and the button
     * shape.
     */
    private int nThemeColor;
    /**
     * Scale being set up, taken from the intent under "value"; it must be present, because
     * initData and the connect, measure-step and device-info callbacks read its MAC.
     */
    private DeviceInfo deviceInfo;

    /**
     * Set once a matching language is found or a language-change event arrives; from then on the
     * connect, measure-step and device-info callbacks return at once, leaving the screen as it is.
     */
    private boolean soundsSettingSuccess;
    /**
     * Records that the connection was seen, so the measure-step callback runs the check at most
     * once; it is set at start when already connected, or by either data callback.
     */
    private boolean connectSuccess;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_sounds_guild_connect;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        deviceInfo = this.getIntent().getParcelableExtra("value");

        // Delegates are added before the connected-list check below, so callbacks that arrive
        // after it update the screen.
        WLDeviceMgr.shared().addConnectStateDelegate(this);
        WLDeviceMgr.shared().addDataDelegate(this);

        initTheme();
        setTranslateTextViews();

        refreshViews();

        /*检查是否已经连接 */

        if (WLDeviceMgr.shared().getConnectedList().contains(deviceInfo.getMac())) {
            // Already connected: the screen shows the finished state at once, and the language
            // check runs with an ICDevice carrying only the MAC, which is the only field
            // checkLanguageSetting reads.
            connectSuccess = true;
            setConnectState(true);
            ICDevice device = new ICDevice();
            device.setMacAddr(deviceInfo.getMac());
            LogUtil.logV(TAG, "检查语音配置initData");
            checkLanguageSetting(device);
        } else {
            // Not yet connected: the icon spins and the waiting text stays until a callback
            // reports the connection.
            startAnimation();
            setConnectState(false);
        }
    }

    private void initTheme() {
        nThemeColor = getResources().getColor(R.color.colorPrimary);
        tvGuildState.setTextColor(nThemeColor);
        ivvGuildState.setColorFilter(nThemeColor);
        toolbar.setBackgroundColor(Color.WHITE);
        back.setColorFilter(Color.BLACK);
        StatuBarUtil.setStatuBarColor(this, R.color.white);
        // The button background comes from ThemeHelper, using the theme color and 21 dp converted
        // to pixels.
        tvGoMeasuring.setBackground(ThemeHelper.getShape(nThemeColor, SizeUtils.dp2px(21)));
    }

    private void setTranslateTextViews() {
        toolbarTitle.setText(ViewUtil.getTransText(this, R.string.sounds_guild_setting_title));

        tvGuildTitle.setText(ViewUtil.getTransText(this, R.string.sounds_add_device_success));
        tvGuildContent.setText(ViewUtil.getTransText(this, R.string.sounds_guild_setting_help_tips));
        tvGuildState.setText(ViewUtil.getTransText(this, R.string.sounds_guild_connect_waiting));
        tvGoMeasuring.setText(ViewUtil.getTransText(this, R.string.sounds_guild_setting_skip));
    }

    private void refreshViews() {

    }

    /**
     * 开启加载动画
     */
    private void startAnimation() {
        // One full turn every 2000 ms at constant speed, repeated until stopAnimation cancels it.
        Animation loadAnimation = new RotateAnimation(0F, 360F, RotateAnimation.RESTART, 0.5f, RotateAnimation.RESTART, 0.5f);
        loadAnimation.setDuration(2 * 1000);
        loadAnimation.setRepeatCount(RotateAnimation.INFINITE);
        loadAnimation.setInterpolator(new LinearInterpolator());
        ivvGuildState.startAnimation(loadAnimation);
    }

    /**
     * 关闭加载动画
     */
    private void stopAnimation() {
        // Checks for a null view and a missing animation, so it can run from onDestroy and after
        // the icon has already stopped.
        if (ivvGuildState != null) {
            Animation loadingAnimation = ivvGuildState.getAnimation();
            if (null != loadingAnimation) {
                loadingAnimation.cancel();
            }
        }
    }

    /**
     * 设置连接状态和按钮状态
     *
     * @param isConnectOn 是否连接成功
     */
    private void setConnectState(boolean isConnectOn) {
        if (isConnectOn) {
            // Wi-Fi scales get a "next" label and others a "go measure" label.
            boolean hasWifi = ICMDeviceManager.getInstance().deviceHasWifiFunctions(deviceInfo);
            if (hasWifi) {
                tvGoMeasuring.setText(ViewUtil.getTransText(this, R.string.next));
            } else {
                tvGoMeasuring.setText(ViewUtil.getTransText(this, R.string.key_go_measure));
            }
            stopAnimation();
            // The spin is stopped before the icon is swapped, so the completion image stays still.
            ivvGuildState.setImageResource(R.drawable.ic_sounds_setting_complete);
            tvGuildState.setText(ViewUtil.getTransText(this, R.string.sounds_guild_setting_complete));
        } else {
            // A disconnect restores the waiting text and icon and restarts the rotation.
            tvGoMeasuring.setText(ViewUtil.getTransText(this, R.string.sounds_guild_setting_skip));

            tvGuildState.setText(ViewUtil.getTransText(this, R.string.sounds_guild_connect_waiting));
            ivvGuildState.setImageResource(R.drawable.ic_device_connect_loading);
            startAnimation();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        int eventCode = messageEvent.getEventCode();
        if (eventCode == AppConstant.EventSoundsLanguageChange) {
            // A language change from the settings screen counts as finished setup, so later device
            // callbacks stop changing this screen.
            soundsSettingSuccess = true;
        }
    }

    @OnClick({R.id.btn_go_measuring})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Whatever the button label, a tap closes the screen.
        if (id == R.id.btn_go_measuring) {
            boolean hasWifi = ICMDeviceManager.getInstance().deviceHasWifiFunctions(deviceInfo);
            if (hasWifi) {
                //暂时先结束。

                finish();

            } else {
                //结束
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Cancels the endless rotation so it does not keep running once the screen is gone.
        stopAnimation();

        soundsSettingSuccess = false;
        // Delegates are removed here, matching their registration in initData.
        WLDeviceMgr.shared().removeDataDelegate(this);
        WLDeviceMgr.shared().removeConnectStateDelegate(this);
    }

    @Override
    public void onDMConnectState(WLDMDevice dev, WLConstant.WLConnectState state) {
        if (soundsSettingSuccess) {
            return;
        }
        // Events for other scales are ignored, and MACs are compared without regard to case;
        // Connnected maps to true and any other state is passed as not connected.
        if (dev.getMac().equalsIgnoreCase(deviceInfo.getMac())) {
            boolean isCOnnect = (WLConstant.WLConnectState.Connnected == state);
            setConnectState(isCOnnect);
        }
    }

    @Override
    public void onReceiveMeasureStepData(ICDevice device, ICConstant.ICMeasureStep step, Object data) {
        if (soundsSettingSuccess) {
            return;
        }
        if (device.getMacAddr().equalsIgnoreCase(deviceInfo.getMac())) {
            // Only the first matching step data runs the check; a connected list at start or a
            // device-info callback also sets the flag and so blocks this path.
            if (connectSuccess) {//只执行一次。
                return;
            } else {
                connectSuccess = true;
            }
            setConnectState(true);
            LogUtil.logV(TAG, "检查语音配置onReceiveMeasureStepData");
            checkLanguageSetting(device);
        }
    }

    @Override
    public void onReceiveWeightData(WLDMDevice device, WLWeightData data) {
    }

    @Override
    public void onRecHistoryData(ICDevice device, ICWeightHistoryData data) {

    }

    @Override
    public void onReceiveWeightCenterData(ICDevice device, ICWeightCenterData data) {

    }

    @Override
    public void onReceiveUnit(ICDevice device, ICConstant.ICWeightUnit unit) {

    }

    @Override
    public void onReceiveDeviceInfo(ICDevice device, ICDeviceInfo deviceInfo, DeviceInfo matchedInfo) {
        if (soundsSettingSuccess) {
            return;
        }
        // connectSuccess is set only for this screen's scale, so after its device-info callback
        // the measure-step path no longer runs. The match uses this screen's deviceInfo.
        if (device.getMacAddr().equalsIgnoreCase(this.deviceInfo.getMac())) {
            connectSuccess = true;
            LogUtil.logV(TAG, "检查语音配置onReceiveDeviceInfo");
            checkLanguageSetting(device);
        }

    }


    /**
     * 检查语言设置
     *
     * @param device
     */
    private void checkLanguageSetting(ICDevice device) {
        // Nothing happens when no sound data is cached for this MAC; the flags stay unchanged, so
        // a later device-info callback can try again.
        ICScaleSoundSettingData deviceData = ICMDeviceManager.getInstance().getCacheScaleSoundData(device.getMacAddr());

        if (null != deviceData) {
            // A non-null result means the phone has a matching language setup for this scale, so
            // setup counts as done.
            ICScaleSoundSettingData settingData = ICMDeviceManager.getInstance().getMatchLanguageCode(device.getMacAddr(), deviceData);
            if (null != settingData) {
                soundsSettingSuccess = true;
                // Writes to the cache and to the scale only when the matched language code differs
                // from the cached one; if the codes are equal, nothing is sent.
                if (deviceData.soundLanguageCode != settingData.soundLanguageCode) {
                    LogUtil.logV(TAG, "保存语音配置:" + settingData);
                    ICMDeviceManager.getInstance().putScaleSoundData(device.getMacAddr(), settingData);
                    WLDeviceMgr.shared().setScaleSoundsSetting(device.getMacAddr(), settingData);
                }
            } else {
                //设备的语音语言不在手机上的配置方案内，弹出语音配置页面
                Intent intent = new Intent(this, DeviceSoundsSettingActivity.class);
                // The settings screen gets the device and the cached sound data as JSON;
                // soundsSettingSuccess stays false here, so this screen waits for the
                // language-change event.
                intent.putExtra("value", deviceInfo);
                intent.putExtra("value2", GsonUtil.beanToJson(deviceData));
                ActivityUtils.startActivity(intent);
            }
        }
    }
}
