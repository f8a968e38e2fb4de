/*
 * Shows eight body-girth rows prefilled from the active sub-user's latest stored ruler record, and
 * uploads the edited values as a new record. initData loads the account, user and last record into
 * bustInfo, builds the rows in a fixed order and sets up the RecyclerView. The save button reads
 * the rows back by position into bustInfo, stamps time and ids, and passes it to UserPresenter. A
 * success response shows a toast and closes the host activity, and a missing account or user posts
 * REFRESH_TOKEN_FAIL on EventBus.
 */
package com.lansaza.mfp.mvp.ui.fragment;

import com.lansaza.mfp.app.constant.AppConstant;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.MessageEvent;
import com.lansaza.mfp.app.base.SurperFragment;
import com.lansaza.mfp.app.utils.AccountHelper;
import com.lansaza.mfp.app.utils.MD5Util;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.contract.UserContract;
import com.lansaza.mfp.mvp.di.component.DaggerUserComponent;
import com.lansaza.mfp.mvp.di.module.UserModule;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.BustInfo;
import com.lansaza.mfp.mvp.model.entity.MeasueBoundariesInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.model.response.RegisterOrLoginResponse;
import com.lansaza.mfp.mvp.model.response.UserOperatingResponse;
import com.lansaza.mfp.mvp.presenter.UserPresenter;
import com.lansaza.mfp.mvp.ui.activity.ManualRecordActivity;
import com.lansaza.mfp.mvp.ui.adapter.ManualRecordListAdapter;
import com.lansaza.mfp.widget.RcyLine;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.simple.eventbus.EventBus;

public class AddGirthFragment extends SurperFragment<UserPresenter>  implements  UserContract.View, BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.rcy_manual_record)
    RecyclerView rcyManualRecord;
    /**
     * Set only in initRcy; onViewClicked relies on it, so it needs initData to have got past the
     * account check.
     */
    private ManualRecordListAdapter mAdpter;
    /**
     * Row order is the index mapping that onViewClicked uses to write values back into bustInfo.
     */
    private ArrayList<MeasueBoundariesInfo> mData;
    /**
     * Holds the loaded girth values, then the edited ones plus ids and time; this is the object
     * sent for upload.
     */
    private BustInfo bustInfo;
    private AccountInfo accountInfo;
    private User user;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // UserModule receives this fragment as the contract View, so presenter results come back
        // to the callbacks below; inject fills mPresenter.
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    public static AddGirthFragment newInstance() {
        Bundle args = new Bundle();
        AddGirthFragment fragment = new AddGirthFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_girth, container, false);
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        // Only a missing account stops here; a missing user also posts the token-failure event in
        // gatherData, but the rows are still built from bustInfo.
        Log.i(TAG, "initData");
        gatherData();
        if (accountInfo == null) {
            return;
        }
        initAdapterData();
        initRcy();
    }


    private void gatherData() {
        // A fresh record on each call, so a reload starts from stored values rather than earlier
        // edits.
        bustInfo = new BustInfo();
        accountInfo = AccountHelper.loadAccount();
        if (accountInfo == null) {
            // Posts REFRESH_TOKEN_FAIL with -1L for subscribers to act on; no girth values are
            // loaded on this path.
            EventBus.getDefault().post(new MessageEvent(AppConstant.REFRESH_TOKEN_FAIL, -1L));
            return;
        }

        user = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
        if (user == null) {
            EventBus.getDefault().post(new MessageEvent(AppConstant.REFRESH_TOKEN_FAIL, -1L));
            return;
        }

        // Latest stored ruler record for the uid and the active sub-user; when there is none,
        // every girth starts at 0.
        BustInfo currentRulerData = GreenDaoManager.loadCurrentRulerData(accountInfo.getUid(), accountInfo.getActive_suid());
        if (currentRulerData != null) {
            bustInfo.setShoudler(currentRulerData.getShoudler());
            bustInfo.setNeckgirth(currentRulerData.getNeckgirth());
            bustInfo.setCalfgirth(currentRulerData.getCalfgirth());
            bustInfo.setThighgirth(currentRulerData.getThighgirth());
            bustInfo.setWaistline(currentRulerData.getWaistline());
            bustInfo.setHipline(currentRulerData.getHipline());
            bustInfo.setBust(currentRulerData.getBust());
            bustInfo.setUpperarmgirth(currentRulerData.getUpperarmgirth());
        } else {
            bustInfo.setShoudler(0);
            bustInfo.setNeckgirth(0);
            bustInfo.setCalfgirth(0);
            bustInfo.setThighgirth(0);
            bustInfo.setWaistline(0);
            bustInfo.setHipline(0);
            bustInfo.setBust(0);
            bustInfo.setUpperarmgirth(0);
        }
    }

    private void initRcy() {
        rcyManualRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        // The spacing argument is 20 dp converted to pixels for the current screen density.
        RcyLine line = new RcyLine(getContext(), 0, SizeUtils.dp2px(20), 1);
        rcyManualRecord.addItemDecoration(line);
        // The adapter gets the mData list itself along with the account's ruler unit.
        mAdpter = new ManualRecordListAdapter(mData,accountInfo.getRuler_unit());
        mAdpter.setOnItemChildClickListener(this);
        mAdpter.bindToRecyclerView(rcyManualRecord);
        rcyManualRecord.setAdapter(mAdpter);
    }

    private void initAdapterData() {
        mData = new ArrayList<>();
        // Index 0 neck, 1 shoulder, 2 upper arm, 3 bust, 4 waist, 5 hip, 6 thigh, 7 calf; each row
        // takes a translated label, the current value from bustInfo and an icon.
        mData.add(new MeasueBoundariesInfo(ViewUtil.getTransText("neck_short", getContext(), R.string.neck_short), bustInfo.getNeckgirth(),
                R.drawable.neck_measure_icon_true,false));
        mData.add(new MeasueBoundariesInfo(ViewUtil.getTransText("shoulder_short", getContext(), R.string.shoulder_short), bustInfo.getShoudler(),
                R.drawable.shoudler_measure_icon_true,false));
        mData.add(new MeasueBoundariesInfo(ViewUtil.getTransText("upper_arm_short", getContext(), R.string.upper_arm_short), bustInfo.getUpperarmgirth(),
                R.drawable.arm_measure_true,false));
        mData.add(new MeasueBoundariesInfo(ViewUtil.getTransText("bust_short", getContext(), R.string.bust_short), bustInfo.getBust(),
                R.drawable.chest_measure_icon_true,false));
        mData.add(new MeasueBoundariesInfo(ViewUtil.getTransText("waist_short", getContext(), R.string.waist_short), bustInfo.getWaistline(),
                R.drawable.waist_measure_icon_true,false));
        mData.add(new MeasueBoundariesInfo(ViewUtil.getTransText("hipline_short", getContext(), R.string.hipline_short), bustInfo.getHipline(),
                R.drawable.hip_measure_icon_true,false));
        mData.add(new MeasueBoundariesInfo(ViewUtil.getTransText("thigh_short", getContext(), R.string.thigh_short), bustInfo.getThighgirth(),
                R.drawable.thigh_measure_icon_true,false));
        mData.add(new MeasueBoundariesInfo(ViewUtil.getTransText("shank_short", getContext(), R.string.shank_short), bustInfo.getCalfgirth(),
                R.drawable.leg_measure_icon_true,false));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void showLoading() {
        // Loading state maps onto the base fragment's own indicator helpers.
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
    public void uploadPhotoFailure() {
    }

    @Override
    public void setData(Object data) {
    }

    @Override
    public void onUploadWeightSuccess(WeightInfo info, int type) {

    }

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse response, int op_type) {
        // Reached after uploadRulersData succeeds.
        ToastUtils.showShort(ViewUtil.getTransText("save_success", getContext(), R.string.save_success));
        // The cast requires the host to be ManualRecordActivity; a null activity, when the
        // fragment is already detached, just skips finish.
        ManualRecordActivity activity = (ManualRecordActivity) getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void getDataSuccess(RegisterOrLoginResponse response) {

    }

    @OnClick(R.id.btn_manual_record_save)
    public void onViewClicked() {
        // Rows are read back by position, so the switch cases must follow the order in
        // initAdapterData; rows past index 7 are ignored, and with fewer rows the missing fields
        // keep their loaded values.
        List<MeasueBoundariesInfo> result = mAdpter.getData();
        for (int i = 0; i < result.size(); i++) {
            switch (i) {
                case 0:
                    // If getResult carries a fraction, the int cast drops it toward zero, so 35.7
                    // is stored as 35.
                    bustInfo.setNeckgirth((int) result.get(0).getResult());
                    break;
                case 1:
                    bustInfo.setShoudler((int) result.get(1).getResult());
                    break;
                case 2:
                    bustInfo.setUpperarmgirth((int) result.get(2).getResult());
                    break;
                case 3:
                    bustInfo.setBust((int) result.get(3).getResult());
                    break;
                case 4:
                    bustInfo.setWaistline((int) result.get(4).getResult());
                    break;
                case 5:
                    bustInfo.setHipline((int) result.get(5).getResult());
                    break;
                case 6:
                    bustInfo.setThighgirth((int) result.get(6).getResult());
                    break;
                case 7:
                    bustInfo.setCalfgirth((int) result.get(7).getResult());
                    break;
            }
        }
        // Milliseconds divided by 1000 gives whole seconds, so 12345 ms is stored as 12.
        bustInfo.setMeasured_time(System.currentTimeMillis()/1000);
        bustInfo.setDevice_id("123");
        bustInfo.setUnit(0);
        bustInfo.setUid(accountInfo.getUid());
        bustInfo.setSuid(accountInfo.getActive_suid());
        // An MD5 of a random UUID gives each save a new data id, so saving twice creates two
        // records.
        bustInfo.setData_id(MD5Util.getMD5String((UUID.randomUUID().toString())));
        // The outcome comes back through onUserOperatingResponseSuccess.
        mPresenter.uploadRulersData(bustInfo);
    }


}
