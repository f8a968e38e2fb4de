/*
 * Lists the user's bound devices, opens a detail screen for a tapped device and starts the
 * add-device flow from the toolbar icon. The list is refilled from getBindedList in onStart and
 * when a matching event arrives on the event bus, and a row is removed when the device manager
 * reports a deletion through the delegate callback. initData registers with both the event bus and
 * the device manager, and onDestroy removes both registrations.
 */
package com.lansaza.mfp.mvp.ui.activity;

import com.lansaza.mfp.app.constant.AppConstant;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.MessageEvent;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.StatuBarUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.app.utils.permisson.ICAPermissionRequest;
import com.lansaza.mfp.mvp.contract.DeviceContract;
import com.lansaza.mfp.mvp.di.component.DaggerDeviceComponent;
import com.lansaza.mfp.mvp.di.module.DeviceModule;
import com.lansaza.mfp.mvp.model.entity.BindInfo;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.model.response.DeviceOperatingResponse;
import com.lansaza.mfp.mvp.model.response.RefrshTokenResp;
import com.lansaza.mfp.mvp.presenter.DevicePresenter;
import com.lansaza.mfp.mvp.ui.activity.device.DeviceDetailActivity;
import com.lansaza.mfp.mvp.ui.adapter.MyDeviceListAdapter;
import com.lansaza.mfp.mvp.ui.callback.IDeviceOperatingCallback;
import com.lansaza.mfp.mvp.ui.callback.WLAppOperatingMgr;
import com.lansaza.mfp.widget.RecycleViewDivider;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDeviceActivity extends SuperActivity<DevicePresenter> implements DeviceContract.View,
        IDeviceOperatingCallback {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.rcy_my_device)
    RecyclerView rcyMyDevice;

    /**
     * Handed to the adapter in initData; onStart clears and refills it, then calls
     * notifyDataSetChanged.
     */
    private List<BindInfo> mData;
    private MyDeviceListAdapter myDeviceListAdapter;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_my_device;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerDeviceComponent
                .builder()
                .appComponent(appComponent)
                .deviceModule(new DeviceModule(this))
                .build()
                .inject(this);
    }

    /**
     * Reloads the bound device list when event code 64 arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getEventCode() == AppConstant.BindDevFromMain) {
            // The adapter is only created in initData, so an event before that is ignored.
            if (null == myDeviceListAdapter) {
                return;
            }
            // Refills the adapter's own list in place and passes it back through setNewData.
            List<BindInfo> data = myDeviceListAdapter.getData();
            data.clear();
            data.addAll(getBindedList());
            myDeviceListAdapter.setNewData(data);
        }
    }

    @Override
    public void initData(Bundle bundle) {

        // The guard keeps a repeated initData from registering twice, which the event bus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        StatuBarUtil.setStatuBarColor(this, R.color.white);
        Log.i(TAG, "initData");

        // Registers this activity as a device-operation delegate, the route by which
        // onDelDevSuccess and the other callbacks reach it.
        WLAppOperatingMgr.shared().addIDeviceDelegate(this);

        toolbarTitle.setText(ViewUtil.getTransText("title_my_device", this, R.string.title_my_device));
        toolBarImg.setVisibility(View.VISIBLE);

        mData = new ArrayList<>();
        mData.addAll(getBindedList());

        rcyMyDevice.setLayoutManager(new LinearLayoutManager(this));

        // Draws a 10 dp light-gray gap between rows.
        RecycleViewDivider divider = new RecycleViewDivider(this, LinearLayoutManager.VERTICAL,
                SizeUtils.dp2px(10), getResources().getColor(R.color.gray_f7f7));
        rcyMyDevice.addItemDecoration(divider);

        myDeviceListAdapter = new MyDeviceListAdapter(mData);

        rcyMyDevice.setAdapter(myDeviceListAdapter);

        myDeviceListAdapter.setOnItemClickListener((adapter, view, position) -> {

            BindInfo bindInfo = myDeviceListAdapter.getItem(position);
            // A null item opens nothing; otherwise the BindInfo travels to the detail screen under
            // the key value.
            if (null != bindInfo) {
                Intent intent = new Intent(MyDeviceActivity.this, DeviceDetailActivity.class);
                intent.putExtra("value", bindInfo);
                startActivity(intent);
            }

        });
    }

    @OnClick(R.id.tool_bar_img)
    public void onViewClicked() {
        // Only a code of 200 opens the add-device screen at once; any other code goes through the
        // connect-condition request, and the screen opens only if that callback reports the
        // connect function with isConnect true.
        int cCode = checkConnectPermission();
        if (cCode == 200) {
            startBindDeviceActivity();
        } else {
            ICAPermissionRequest.getInstance().requestConnectCondition(this, (permission, isConnect) -> {
                if ("FUNCTION_CONNECT".equals(permission)) {
                    if (isConnect) {
                        startBindDeviceActivity();
                    }
                }
            });
        }
    }

    private void startBindDeviceActivity() {
        ActivityUtils.startActivity(AddDeviceActivity.class);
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
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo weightInfo, int flag) {

    }


    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onStart() {
        // Refilled on every start, so devices bound or removed on other screens appear when the
        // user returns.
        mData.clear();
        mData.addAll(getBindedList());
        myDeviceListAdapter.notifyDataSetChanged();
        super.onStart();
    }

    @Override
    public void refreshTokenSuccess(RefrshTokenResp response, int flag) {

    }

    @Override
    public void onBindDevSuccess(BindInfo bindInfo) {

    }


    @Override
    public void onDelDevSuccess(BindInfo response) {

        // indexOf relies on BindInfo.equals, so the reported device must equal a listed one; a
        // result of -1 leaves the list unchanged.
        int index = myDeviceListAdapter.getData().indexOf(response);
        if (index >= 0) {
            myDeviceListAdapter.remove(index);
        }

    }


    @Override
    public void onRemarkDevSuccess(BindInfo response) {

    }

    @Override
    protected void onDestroy() {
        // Undoes both registrations made in initData before the base class tears down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        WLAppOperatingMgr.shared().removeIDeviceDelegate(this);
        super.onDestroy();
    }

    @Override
    public void onOperationSuccess(DeviceOperatingResponse deviceOperatingResponse, int opCode) {

    }
}
