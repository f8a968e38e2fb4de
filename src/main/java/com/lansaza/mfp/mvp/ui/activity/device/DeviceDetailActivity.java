/*
 * Shows the details of one bound scale and lets the user rename or unbind it. initData reads the
 * BindInfo from the intent, loads the stored DeviceInfo or builds a minimal one, then fills the
 * list through refreshAdapter. Rename and delete go through the injected presenter with the saved
 * token. Their results come back in onOperationSuccess, which updates the local database, the
 * device manager and the list. The activity subscribes to EventBus and registers with the shared
 * device manager in initData, and drops both in onDestroy.
 */
package com.lansaza.mfp.mvp.ui.activity.device;

import com.lansaza.mfp.app.constant.AppConstant;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.icomon.icdevicemanager.model.device.ICDevice;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.MessageEvent;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.StatuBarUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.app.utils.manager.ICMDeviceManager;
import com.lansaza.mfp.common.entity.CommonRvInfo;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.devicemgr.WLConstant;
import com.lansaza.mfp.devicemgr.WLDMBleStateDelegate;
import com.lansaza.mfp.devicemgr.WLDMConnectStateDelegate;
import com.lansaza.mfp.devicemgr.WLDMDevice;
import com.lansaza.mfp.devicemgr.WLDeviceMgr;
import com.lansaza.mfp.mvp.contract.DeviceContract;
import com.lansaza.mfp.mvp.di.component.DaggerDeviceComponent;
import com.lansaza.mfp.mvp.di.module.DeviceModule;
import com.lansaza.mfp.mvp.model.entity.BindInfo;
import com.lansaza.mfp.mvp.model.entity.DeviceInfo;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.model.response.DeviceOperatingResponse;
import com.lansaza.mfp.mvp.model.response.RefrshTokenResp;
import com.lansaza.mfp.mvp.presenter.DevicePresenter;
import com.lansaza.mfp.mvp.ui.adapter.DeviceDetailAdapter;
import com.lansaza.mfp.widget.RecycleViewDivider;
import com.jess.arms.di.component.AppComponent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>描述：设备详情页 </p>
 */
public class DeviceDetailActivity extends SuperActivity<DevicePresenter> implements DeviceContract.View, WLDMConnectStateDelegate, WLDMBleStateDelegate {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_detail)
    RecyclerView rvDetail;

    /**
     * Created on the first refreshAdapter call and reused afterwards, so the click listener and
     * the divider are attached only once.
     */
    private DeviceDetailAdapter deviceDetailAdapter;
    /**
     * Stored record for the bound device or, when none is stored, a new object carrying only the
     * type and id taken from bindInfo.
     */
    private DeviceInfo deviceInfo;
    /**
     * Bind record passed in the intent under "value"; its remark name is changed before the rename
     * request and saved to the database only when that request succeeds.
     */
    private BindInfo bindInfo;
    /**
     * Rename dialog; its own callbacks read it back through this field, which is already assigned
     * by the time the user can tap a button.
     */
    private MaterialDialog mDialog;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerDeviceComponent.builder()
                .appComponent(appComponent)
                .deviceModule(new DeviceModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_device_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Subscribing and adding the two device delegates happen before the bindInfo check below;
        // if that check finishes the activity, onDestroy still removes all three.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        WLDeviceMgr.shared().addConnectStateDelegate(this);
        WLDeviceMgr.shared().addBleStateDelegate(this);

        toolbar.setBackgroundColor(themeColor);
        bindInfo = this.getIntent().getParcelableExtra("value");
        // Without a bind record none of the page can be built, so the screen closes at once.
        if (null == bindInfo) {
            finish();
            return;
        }
        // Falls back to a new DeviceInfo holding just the type and id, so the list, the rename and
        // the delete calls still have a device id to work with.
        deviceInfo = GreenDaoManager.loadDevcieByDeviceId(bindInfo.getDevice_id());
        if (null == deviceInfo) {
            deviceInfo = new DeviceInfo();
            deviceInfo.setDevice_type(bindInfo.getType());
            deviceInfo.setDevice_id(bindInfo.getDevice_id());
        }
        initTheme();

        /* 监听删除按钮点击事件 */
        toolBarImg.setOnClickListener(v -> showDeleteDialog());
        refreshAdapter();
    }

    private void initTheme() {
        toolBarImg.setVisibility(View.VISIBLE);
        toolBarImg.setColorFilter(Color.BLACK);
        toolBarImg.setImageResource(R.mipmap.icon_device_detail_delete);
        toolbar.setBackgroundColor(Color.WHITE);
        back.setColorFilter(Color.BLACK);
        StatuBarUtil.setStatuBarColor(this, R.color.white);
        toolbarTitle.setText(ViewUtil.getTransText(R.string.device_info));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        WLDeviceMgr.shared().removeConnectStateDelegate(this);
        WLDeviceMgr.shared().removeBleStateDelegate(this);
    }

    @Override
    public void showMessage(String message) {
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
    public void onDMConnectState(WLDMDevice dev, WLConstant.WLConnectState state) {
    }

    @Override
    public void onDMBleState(WLConstant.WLBleState state) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverMsg(MessageEvent messageEvent) {
        int eventCode = messageEvent.getEventCode();
        // A language change rebuilds the rows so their translated labels are reloaded; other event
        // codes are ignored.
        if (eventCode == AppConstant.EventSoundsLanguageChange) {
            refreshAdapter();
        }
    }

    /**
     * 刷新适配器
     */
    private void refreshAdapter() {
        // Rows come from the device manager for the current bind and device records; this runs
        // again on every language-change event.
        List<MultiItemEntity> list = ICMDeviceManager.getInstance().getListDeviceDetail(bindInfo, deviceInfo);
        if (deviceDetailAdapter == null) {
            deviceDetailAdapter = new DeviceDetailAdapter(list, deviceInfo);
            deviceDetailAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // Only rows of view type 1 react, and only when their arrow or value is tapped;
                // that opens the rename dialog.
                if (1 == deviceDetailAdapter.getItemViewType(position)) {
                    if (view.getId() == R.id.iv_right || view.getId() == R.id.tv_value) {
                        showDeviceEdit();
                    }
                }
            });

            RecycleViewDivider DividerItemDecoration = new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, SizeUtils.dp2px(1), this.getResources().getColor(R.color.gray_f7f7));
            rvDetail.addItemDecoration(DividerItemDecoration);
            rvDetail.setAdapter(deviceDetailAdapter);
        } else {
            // Later calls only swap the data, leaving the existing divider and listener in place.
            deviceDetailAdapter.setNewData(list);
        }
    }

    /**
     * 重命名
     */
    private void onDeviceNameModifySuccess() {
        // Persists the remark name that showDeviceEdit wrote into bindInfo before it sent the
        // request.
        GreenDaoManager.saveOrUpdateBindDevice(bindInfo);

        List<MultiItemEntity> list = deviceDetailAdapter.getData();
        int index = -1;
        // Finds the first row with item type 1 and id 100, writes the new name into it and redraws
        // only that position; if no row matches, index stays -1 and nothing is redrawn.
        for (int i = 0; i < list.size(); i++) {
            CommonRvInfo info = (CommonRvInfo) list.get(i);
            if (1 == info.getItemType()) {
                if (100 == info.getId()) {
                    info.setValue(bindInfo.getRemark_name());
                    index = i;
                    break;
                }
            }
        }
        if (index != -1) {
            deviceDetailAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public void onOperationSuccess(DeviceOperatingResponse response, int type) {
        // type tells which request finished: 14 is handled as the rename result and 15 as the
        // unbind result; any other value does nothing.
        switch (type) {
            case 14:
                onDeviceNameModifySuccess();
                ToastUtils.showShort(ViewUtil.getTransText(R.string.modify_success));
                break;
            case 15:
                /*删除成功关闭activity*/
                ICDevice dev = new ICDevice();
                // The manager is asked to drop the device through a new ICDevice carrying only the
                // MAC; then the local bind row is deleted by its key id before the page closes.
                dev.setMacAddr(deviceInfo.getMac());
                WLDeviceMgr.shared().removeDevice(dev);
                GreenDaoManager.delBindDevice(bindInfo.getKeyId());
                ToastUtils.showShort(ViewUtil.getTransText(R.string.delete_succeseful));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onUploadWeightSuccess(WeightInfo info, int type) {

    }

    @Override
    public void refreshTokenSuccess(RefrshTokenResp responses, int type) {

    }

    /* --------点击事件-------- */

    /**
     * 修改设备名称
     */
    private void showDeviceEdit() {
        String hintEdit = ViewUtil.getTransText("hint_edit_device_name", this, R.string.hint_edit_device_name);
        mDialog = new MaterialDialog.Builder(this)
                .title(ViewUtil.getTransText("edit_device_name", this, R.string.edit_device_name))
                .inputType(InputType.TYPE_CLASS_TEXT)
                .negativeText(ViewUtil.getTransText("cancel", this, R.string.cancel))
                .onNegative((dialog1, which) -> mDialog.dismiss())
                .positiveText(ViewUtil.getTransText("confirm", this, R.string.confirm))
                .onPositive((dialog, which) -> {
                    String remarkName = mDialog.getInputEditText().getText().toString().trim();
                    // After trimming, names shorter than 2 or longer than 20 characters are
                    // rejected with a tip and no request is sent; for example "  a " trims to "a"
                    // and fails, while "Scale" passes.
                    if (StringUtils.isTrimEmpty(remarkName) || remarkName.length() < 2 || remarkName.length() > 20) {
                        ToastUtils.showShort(ViewUtil.getTransText("alert_tips5", this, R.string.alert_tips5));
                        return;
                    }
                    // bindInfo is changed here, ahead of the server reply;
                    // onDeviceNameModifySuccess later saves it and updates the row.
                    bindInfo.setRemark_name(remarkName);
                    mPresenter.modifyname(SPUtils.getInstance().getString("token"), remarkName, deviceInfo.getDevice_id());
                }).input(hintEdit, "", (dialog, input) -> {

                }).show();
        // Clears the input whenever the dialog closes, whether by cancel, confirm or back.
        mDialog.setOnDismissListener(dialog -> {
            EditText editText = mDialog.getInputEditText();
            if (editText != null) {
                editText.setText("");
            }
        });
    }

    private void showDeleteDialog() {
        // Tapping the delete icon sends the unbind request straight to the presenter with the
        // saved token and the device id; the screen reacts only when onOperationSuccess reports
        // type 15.
        mPresenter.delbind(SPUtils.getInstance().getString("token"), deviceInfo.getDevice_id());
    }

}
