/*
 * Waits for a height ruler, device type 7, to be found and connected. When the screen becomes
 * visible it starts the hand animation, a 30 s timeout and a BLE scan. A type-7 scan result
 * registers the device with WLDeviceMgr, restarts the timeout, asks the presenter to bind it and
 * stops scanning. A connection from a MAC whose bind record has type 7 tells MainActivity to
 * switch fragments. If the timeout completes first, the failure layout replaces the waiting
 * layout. The vis flag limits both device callbacks to times when the fragment is shown.
 */
package com.lansaza.mfp.mvp.height;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.icomon.icdevicemanager.model.device.ICDevice;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.SurperFragment;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.devicemgr.WLConstant;
import com.lansaza.mfp.devicemgr.WLDMBleStateDelegate;
import com.lansaza.mfp.devicemgr.WLDMConnectStateDelegate;
import com.lansaza.mfp.devicemgr.WLDMDevice;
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
import com.lansaza.mfp.mvp.ui.activity.AddHeightByCmActivity;
import com.lansaza.mfp.mvp.ui.activity.MainActivity;
import com.jess.arms.di.component.AppComponent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class HeightRulerConnectFragment extends SurperFragment<DevicePresenter> implements DeviceContract.View, WLDMBleStateDelegate, WLScanDelegate, WLDMConnectStateDelegate {
    @BindView(R.id.height_ruler_logo)
    AppCompatImageView heightRulerLogo;
    @BindView(R.id.height_ruler_connect_tips)
    AppCompatTextView heightRulerConnectTips;
    @BindView(R.id.bind_device_tv)
    AppCompatTextView bindDeviceTv;
    @BindView(R.id.hand)
    AppCompatImageView hand;
    @BindView(R.id.connectRoot)
    ConstraintLayout connectRoot;
    @BindView(R.id.connect_fail_tv)
    AppCompatTextView connectFailTv;
    @BindView(R.id.add_height_btn)
    AppCompatButton addHeightBtn;
    @BindView(R.id.reconnectBtn)
    AppCompatButton reconnectBtn;
    @BindView(R.id.connectFailedRoot)
    ConstraintLayout connectFailedRoot;
    @BindView(R.id.bindRulerDev)
    AppCompatTextView bindRulerDev;
    /**
     * Created lazily in startAnimation and dropped in onDestroyView.
     */
    private TranslateAnimation amin;
    @BindView(R.id.ivConnectFail)
    AppCompatImageView ivConnectFail;

    public static HeightRulerConnectFragment newInstance() {
        HeightRulerConnectFragment fragment = new HeightRulerConnectFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the device component with a DeviceModule that takes this fragment as its view,
        // then injects mPresenter.
        DaggerDeviceComponent.builder()
                .appComponent(appComponent)
                .deviceModule(new DeviceModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_height_connect, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // These stay registered until onDestroyView, so callbacks can also arrive while the
        // fragment is hidden; vis guards against that.
        WLDeviceMgr.shared().addBleStateDelegate(this);
        WLDeviceMgr.shared().addConnectStateDelegate(this);
    }

    private void startAnimation() {
        // Shows the waiting layout and hides the failure layout.
        connectFailedRoot.setVisibility(View.GONE);
        connectRoot.setVisibility(View.VISIBLE);
        if (amin == null) {
            // This constructor takes absolute pixel deltas: x stays fixed and y moves from 100 px
            // above the hand's place to 50 px below it.
            amin = new TranslateAnimation(
                    //动画的起始和结束位置
                    0, 0, -100, 50);
            // A repeat count of -1 repeats forever, restarting each 3000 ms cycle with a bounce.
            amin.setRepeatCount(-1);
            amin.setRepeatMode(Animation.RESTART);
            amin.setDuration(3000);
            amin.setInterpolator(new BounceInterpolator());
        }
        // hasStarted stays true after the first start, so later calls don't restart the animation
        // on the same instance.
        if (!amin.hasStarted())
            hand.startAnimation(amin);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        startAnimation();
        vis = true;
        // Each call cancels any pending timer and starts a new 30 s timer kept in mDisposable.
        startTime();
        Timber.e(TAG + "onSupportVisible 。开始扫描。");
        // This fragment is the scan delegate, so results arrive in onScanResult.
        WLDeviceMgr.shared().startScan(this);
        // Each label is looked up by key through ViewUtil.getTransText and refreshed every time
        // the screen is shown.
        bindRulerDev.setText(ViewUtil.getTransText("title_blind_device",getContext(),R.string.title_blind_device));
        heightRulerConnectTips.setText(ViewUtil.getTransText("height_ruler_bind_tips",getContext(),R.string.height_ruler_bind_tips));
        reconnectBtn.setText(ViewUtil.getTransText("reconnect",getContext(),R.string.reconnect));
        addHeightBtn.setText(ViewUtil.getTransText("manual_recording",getContext(),R.string.manual_recording));
        bindRulerDev.setText(ViewUtil.getTransText("title_blind_device",getContext(),R.string.title_blind_device));
        connectFailTv.setText(ViewUtil.getTransText("connect_fail",getContext(),R.string.connect_fail));
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        vis = false;
        // Stops scanning while hidden. The delegates stay registered, but vis is now false.
        WLDeviceMgr.shared().stopScan();
    }

    @Override
    public void setData(Object data) {
    }

    @Override
    public void showMessage(String message) {

    }

    private boolean vis;

    @Override
    public void onOperationSuccess(DeviceOperatingResponse deviceOperatingResponse, int requestCode) {

    }

    @Override
    public void onDMBleState(WLConstant.WLBleState bleState) {
    }

    @Override
    public void onDMConnectState(WLDMDevice device, WLConstant.WLConnectState connectState) {
        // Looked up before the state is checked; it is null when the MAC has no bind record.
        BindInfo bindInfo = GreenDaoManager.loadBindInfoByMac(device.getMac());
        if (connectState == WLConstant.WLConnectState.Connnected) {
            // Type 7 is the same device type that onScanResult accepts.
            if (bindInfo != null && bindInfo.getType() == 7) {
                MainActivity mainActivity = (MainActivity) getActivity();
                // getActivity is null once the fragment is detached. The cast assumes MainActivity
                // is the host.
                if (mainActivity != null && vis) {
                    mainActivity.swiFrag();
                }
            }
        }
    }

    @Override
    public void onUploadWeightSuccess(WeightInfo weightInfo, int requestCode) {

    }

    @Override
    public void refreshTokenSuccess(RefrshTokenResp refrshTokenResp, int requestCode) {

    }

    @Override
    public void onScanResult(DeviceInfo deviceInfo) {
        if (vis) {
            // Results of any other type are ignored, and the scan keeps running.
            if (deviceInfo.getDevice_type() == 7) {
                ICDevice icDevice = new ICDevice();
                icDevice.setMacAddr(deviceInfo.getMac());
                WLDeviceMgr.shared().addDevice(icDevice);
                // Restarts the 30 s timeout, so binding and connecting get a full window from this
                // point.
                startTime();
                mPresenter.binddevice(SPUtils.getInstance().getString("token"), deviceInfo);
                // Stopping here means no later results reach this fragment until the next
                // startScan.
                WLDeviceMgr.shared().stopScan();
            }
        }
    }

    @OnClick({R.id.add_height_btn, R.id.reconnectBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_height_btn:
                ActivityUtils.startActivity(AddHeightByCmActivity.class);
                break;
            // Retry restores the waiting layout and starts a fresh 30 s timeout.
            case R.id.reconnectBtn:
                startAnimation();
                vis = true;
                startTime();
                break;
        }
    }

    /**
     * The current timer subscription, set in onSubscribe and disposed by closeTimer.
     */
    private Disposable mDisposable;

    //30秒后仍未连接则显示连接失败
    private void startTime() {
        // Disposing the previous timer first means only the most recent call can ever show the
        // failure layout.
        closeTimer();
        // The timer emits one value after 30 s and then completes. It is observed on the main
        // thread because onComplete changes views.
        Observable.timer(30, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                Timber.e("onSubscribe");
                mDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                Timber.e("onNext");
            }

            @Override
            public void onError(Throwable e) {
                Timber.e("onError");
            }

            @Override
            public void onComplete() {
                Timber.e("onComplete");
                // connectFailedRoot is null once the bound views are cleared, and in that case the
                // layout change is skipped.
                if (connectFailedRoot != null) {
                    connectFailedRoot.setVisibility(View.VISIBLE);
                    connectRoot.setVisibility(View.GONE);
                    closeTimer();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Disposing the timer before the view goes away keeps onComplete from running afterwards.
        closeTimer();
        amin = null;
        WLDeviceMgr.shared().removeBleStateDelegate(this);
        WLDeviceMgr.shared().removeConnectStateDelegate(this);
        super.onDestroyView();
    }

    private void closeTimer() {
        // dispose on an already disposed subscription does nothing, so repeated calls are
        // harmless.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
