/*
 * Scans over Bluetooth for devices not yet bound to the current account, lists them as they
 * appear, and binds the one the user picks. initData seeds a MAC list from the account's bound
 * devices, registers this activity with WLDeviceMgr for Bluetooth-state and init callbacks, and
 * starts a scan with this activity as the result delegate. Each onScanResult then filters the
 * device and inserts it into the adapter. A list click opens a confirm dialog that asks
 * DevicePresenter to bind the chosen device, and onOperationSuccess routes onward according to the
 * launching intent's type extra. onDestroy stops the scan, unregisters the delegates and dismisses
 * the dialogs.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.icomon.icdevicemanager.model.device.ICDevice;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.StatuBarUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.app.utils.manager.ICMDeviceManager;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.devicemgr.WLConstant;
import com.lansaza.mfp.devicemgr.WLDMBleStateDelegate;
import com.lansaza.mfp.devicemgr.WLDMInitDelegate;
import com.lansaza.mfp.devicemgr.WLDeviceMgr;
import com.lansaza.mfp.devicemgr.WLScanDelegate;
import com.lansaza.mfp.mvp.contract.DeviceContract;
import com.lansaza.mfp.mvp.di.component.DaggerDeviceComponent;
import com.lansaza.mfp.mvp.di.module.DeviceModule;
import com.lansaza.mfp.mvp.model.entity.BindInfo;
import com.lansaza.mfp.mvp.model.entity.DeviceInfo;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.model.response.DeviceOperatingResponse;
import com.lansaza.mfp.mvp.model.response.RefrshTokenResp;
import com.lansaza.mfp.mvp.presenter.DevicePresenter;
import com.lansaza.mfp.mvp.ui.activity.device.DeviceSoundsGuildConnectActivity;
import com.lansaza.mfp.mvp.ui.adapter.AddDeviceListAdapter;
import com.lansaza.mfp.widget.RecycleViewDivider;
import com.lansaza.mfp.widget.WaveView;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class AddDeviceActivity extends SuperActivity<DevicePresenter>
        implements DeviceContract.View, BaseQuickAdapter.OnItemClickListener, WLScanDelegate, WLDMBleStateDelegate, WLDMInitDelegate {

    /**
     * Backing list for the adapter; it is created in initData and handed to the adapter on the
     * first accepted scan result.
     */
    private ArrayList<DeviceInfo> mData;
    private AddDeviceListAdapter mAdapter;
    private MaterialDialog addDialog;
    private MaterialDialog perMissionDia;
    /**
     * Read from the intent's "type" extra, defaulting to -1; the value 62 narrows the scan to
     * device type 4 and changes where a successful bind leads.
     */
    private int intentType;
    /**
     * RSSI of the most recently accepted scan result, starting at 0; it decides where the next
     * device is placed.
     */
    private int lastRssi;
    /**
     * MACs to ignore in scan results: those already bound to the account plus every device already
     * listed, so each MAC is listed at most once.
     */
    private List<String> mac;
    // Device chosen by the latest item click; the reused dialog binds this one
    private DeviceInfo selectedDevice;
    @BindView(R.id.rcy_blind_device)
    RecyclerView rcyBlindDevice;
    @BindView(R.id.tips_search_device)
    AppCompatTextView tipsSearchDevice;
    @BindView(R.id.wave_view)
    WaveView waveView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerDeviceComponent
                .builder()
                .appComponent(appComponent)
                .deviceModule(new DeviceModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_add_device;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        StatuBarUtil.setStatuBarColor(this, R.color.white);
        toolbarTitle.setText(ViewUtil.getTransText("title_blind_device", this, R.string.title_blind_device));
        tipsSearchDevice.setText(ViewUtil.getTransText("tips_search_device", this, R.string.tips_search_device));
        intentType = getIntent().getIntExtra("type", -1);
        mac = new ArrayList<>();
        // Bindings are loaded for the uid saved in preferences; a null result is treated as having
        // no bindings.
        List<BindInfo> bindInfos = GreenDaoManager.loadAccountBindDevices(SPUtils.getInstance().getLong("uid"));
        if (bindInfos == null)
            bindInfos = new ArrayList<>();
        // Duplicate MACs across several bindings collapse into a single entry here.
        for (BindInfo i : bindInfos) {
            if (!mac.contains(i.getMac())) {
                mac.add(i.getMac());
            }
        }
        mData = new ArrayList<>();
        WLDeviceMgr.shared().addBleStateDelegate(this);
        WLDeviceMgr.shared().addInitDelegate(this);
        WLDeviceMgr.shared().addBleStateDelegate(this);
        // The manager is given the application context rather than this activity.
        WLDeviceMgr.shared().initWithContext(getApplication());
        scanStartUI();
        Timber.e(TAG + "开始扫描。。");
        WLDeviceMgr.shared().startScan(this);
    }


    private void stopAnim() {
        if (null != waveView) {
            waveView.stop();
        }
    }

    @Override
    public void onDestroy() {
        // The scan is stopped and the delegates removed first, so the shared manager no longer
        // calls back into a destroyed activity.
        WLDeviceMgr.shared().stopScan();
        WLDeviceMgr.shared().removeBleStateDelegate(this);
        WLDeviceMgr.shared().removeInitDelegate(this);
        if (null != addDialog) {
            addDialog.dismiss();
            addDialog = null;
        }
        if (null != perMissionDia) {
            perMissionDia.dismiss();
            perMissionDia = null;
        }
        stopAnim();
        super.onDestroy();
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

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    public void scanStartUI() {
        // Configures and starts the scanning wave animation; onDMBleState calls this again when
        // Bluetooth turns on, which restarts the wave with the same settings.
        waveView.setDuration(5000L);
        waveView.setStyle(Paint.Style.FILL);
        waveView.setColor(getResources().getColor(R.color.colorPrimary));
        waveView.setInterpolator(new LinearOutSlowInInterpolator());
        waveView.setSpeed(1000);
        waveView.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");
        // Restarts the wave each time the screen returns to the foreground.
        if (null != waveView) {
            waveView.start();
        }
    }

    @Override
    public void onUploadWeightSuccess(WeightInfo oneData, int num) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked device is kept in a field because the dialog is built once and keeps its
        // first onPositive lambda; reading selectedDevice there binds the latest choice, not the
        // first one.
        selectedDevice = mAdapter.getItem(position);
        if (addDialog == null)
            addDialog = new MaterialDialog.Builder(view.getContext())
                    .content(ViewUtil.getTransText("dialog_content_blind_device", this, R.string.dialog_content_blind_device))
                    .negativeText(ViewUtil.getTransText("cancel", this, R.string.cancel))
                    .positiveText(ViewUtil.getTransText("confirm", this, R.string.confirm))
                    .onPositive((dialog, which) -> {
                        if (null != mPresenter)
                            mPresenter.binddevice(SPUtils.getInstance().getString("token"), selectedDevice);
                    })
                    .show();
        else addDialog.show();
    }

    @Override
    public void onOperationSuccess(DeviceOperatingResponse one, int num) {
        // With type 62, the bound device's MAC is sent on to RulerConnetActivity.
        if (intentType == 62) {
            Intent intent = new Intent(AddDeviceActivity.this, RulerConnetActivity.class);
            intent.putExtra("value", one.getDevices().getMac());
            ActivityUtils.startActivity(intent);
            finish();
        } else {
            if (one != null) {
                // Otherwise the bound MAC is registered with the device manager, and the
                // voice-guide screen opens only when ICMDeviceManager reports voice functions for
                // the device; this activity then finishes.
                ICDevice icDevice = new ICDevice();
                icDevice.setMacAddr(one.getDevices().getMac());
                WLDeviceMgr.shared().addDevice(icDevice);
                if(ICMDeviceManager.getInstance().deviceHasVoiceFunctions(one.getDevices())){
                    Intent intent = new Intent(AddDeviceActivity.this, DeviceSoundsGuildConnectActivity.class);
                    intent.putExtra("value", one.getDevices());
                    intent.putExtra("value2", one.getBind_device());
                    startActivity(intent);
                }
            }
        }
        finish();
    }


    @Override
    public void onScanResult(DeviceInfo device) {
        Log.i(TAG, device.getMac());
        // Rejects, in order, devices already bound or listed, entries equal to one already in
        // mData, and, for type 62, any device whose type is not 4.
        if (mac.contains(device.getMac())) return;
        if (mData.contains(device)) return;
        if (intentType == 62 && device.getDevice_type() != 4)
            return;
        // The list, divider and adapter are set up lazily on the first accepted device, so a scan
        // that finds nothing shows no list.
        if (mAdapter == null) {
            Log.i("扫描", device.toString());
            mac.add(device.getMac());
            mData.add(0, device);
            rcyBlindDevice.setLayoutManager(new LinearLayoutManager(this));
            RecycleViewDivider mRecycledivider = new RecycleViewDivider(
                    this, LinearLayoutManager.VERTICAL, SizeUtils.dp2px(10), getResources().getColor(R.color.gray_f7f7));
            rcyBlindDevice.addItemDecoration(mRecycledivider);
            mAdapter = new AddDeviceListAdapter(mData);
            mAdapter.setOnItemClickListener(this);
            rcyBlindDevice.setAdapter(mAdapter);
        } else {
            mac.add(device.getMac());
            // Placement compares only against the previous accepted device: if that one had -70
            // and this one has -60, then -70 < -60 puts it at the top; at -80 it goes to the end.
            if (lastRssi < device.getRssi()) {
                mAdapter.addData(0, device);
            } else {
                mAdapter.addData(device);
            }
        }
        // Updated for every accepted device, whichever position it took.
        lastRssi = device.getRssi();
    }


    @Override
    public void onDMBleState(WLConstant.WLBleState state) {

        // When Bluetooth comes on, the search tip is restored and both scanning and the animation
        // restart; for any other state the scan stops and a warning replaces the tip.
        if (state == WLConstant.WLBleState.On) {
            tipsSearchDevice.setText(ViewUtil.getTransText("tips_search_device", this, R.string.tips_search_device));
            Timber.e(TAG + "onDMBleState开始扫描。。");
            WLDeviceMgr.shared().startScan(this);
            scanStartUI();
        } else {
            WLDeviceMgr.shared().stopScan();
            tipsSearchDevice.setText(ViewUtil.getTransText("warn_bluetooth_close", this, R.string.warn_bluetooth_close));
        }
    }

    @Override
    public void refreshTokenSuccess(RefrshTokenResp refrshToken, int what) {

    }

    @Override
    public void onDMInit(boolean isSuccess) {

    }
}
