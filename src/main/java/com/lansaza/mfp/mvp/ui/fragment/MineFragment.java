/*
 * Drives the account screen: each time it becomes visible it reloads the stored account, the
 * active member and all members of the account from local storage. It fills the header with the
 * active member's name and avatar, plus the stored email or else the active ID. It lists every
 * member with the active one moved to the top. If the account or active member can't be loaded, it
 * posts a REFRESH_TOKEN_FAIL event and leaves the views as they were. Clicks open member, device,
 * add-member and settings screens, and a row's delete button calls UserPresenter.delsub, whose
 * success callback removes that member locally and falls back to the main member when the deleted
 * one was active.
 */
package com.lansaza.mfp.mvp.ui.fragment;

import com.lansaza.mfp.app.constant.AppConstant;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.MessageEvent;
import com.lansaza.mfp.app.base.SurperFragment;
import com.lansaza.mfp.app.utils.AccountHelper;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.devicemgr.WLDeviceMgr;
import com.lansaza.mfp.mvp.contract.UserContract;
import com.lansaza.mfp.mvp.di.component.DaggerUserComponent;
import com.lansaza.mfp.mvp.di.module.UserModule;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.model.response.RegisterOrLoginResponse;
import com.lansaza.mfp.mvp.model.response.UserOperatingResponse;
import com.lansaza.mfp.mvp.presenter.UserPresenter;
import com.lansaza.mfp.mvp.ui.activity.FillUserInfoActivity;
import com.lansaza.mfp.mvp.ui.activity.MyDeviceActivity;
import com.lansaza.mfp.mvp.ui.activity.SystemSettingActivity;
import com.lansaza.mfp.mvp.ui.adapter.UserListAdapter;
import com.lansaza.mfp.widget.RcyLine;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class MineFragment extends SurperFragment<UserPresenter> implements UserContract.View, BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.user_avatar)
    AppCompatImageView userAvatar;
    @BindView(R.id.user_name)
    AppCompatTextView userName;
    @BindView(R.id.user_email)
    AppCompatTextView userEmail;
    @BindView(R.id.arrow)
    AppCompatImageView arrow;
    @BindView(R.id.top_root)
    ConstraintLayout topRoot;
    @BindView(R.id.device_manager)
    AppCompatImageView deviceManager;
    @BindView(R.id.add_member)
    AppCompatImageView addMember;
    @BindView(R.id.system_setting)
    AppCompatImageView systemSetting;
    @BindView(R.id.rcy_user_list)
    RecyclerView rcyUserList;
    @BindView(R.id.deviceManagerTv)
    AppCompatTextView deviceManagerTv;
    @BindView(R.id.userManagerTv)
    AppCompatTextView userManagerTv;
    @BindView(R.id.settingManagerTv)
    AppCompatTextView settingManagerTv;

    /**
     * Row the last click or delete request was made for. It stays -1 until the first click.
     */
    private int currentPostion = -1;

    /**
     * Row the last delete request was made for; onUserOperatingResponseSuccess reads it back.
     */
    private int delPostion = -1;

    private LinearLayoutManager llManager;
    private UserListAdapter mAdapter;
    /**
     * Members of the account as loaded by gatherData, reordered so the active member is first
     * whenever there is more than one.
     */
    private List<User> mUserList;
    private AccountInfo accountInfo;
    private User mUser;
    private String email;

    /**
     * Set by onSupportVisible and cleared by onSupportInvisible; initData only loads and binds
     * data while it is true.
     */
    private boolean isViSible;

    /**
     * Builds the Dagger component with a UserModule bound to this view and injects this fragment,
     * which supplies mPresenter; it must have run before delsub can be called on a row.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }


    /**
     * Arguments are an empty Bundle; the screen reads nothing from them and loads all of its data
     * from storage in gatherData.
     */
    public static MineFragment newInstance() {
        Bundle bundle = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        Log.i(TAG, "我的页面出现");
        isViSible = true;

        // Reloads on every show so that changes made in the screens opened from here, such as
        // edits, additions or a new active member, appear when the user returns.
        gatherData();
        if (accountInfo == null || mUser == null) {
            return;
        }
        fillUserInfo();

        // On the first show the adapter is built; afterwards it is reattached if the RecyclerView
        // lost it, and it gets the current weight unit and the freshly loaded list.
        if (mAdapter == null) {
            initAdapter();
        } else {
            if (rcyUserList.getAdapter() == null) {
                rcyUserList.setAdapter(mAdapter);
            }
            mAdapter.setUnit(accountInfo.getWeight_unit());
            mAdapter.setNewData(mUserList);
        }
        // Labels are re-read on every show through ViewUtil.getTransText, with the string resource
        // passed as the fallback.
        userManagerTv.setText(ViewUtil.getTransText("add_member", getContext(), R.string.add_member));
        deviceManagerTv.setText(ViewUtil.getTransText("device_manager", getContext(), R.string.device_manager));
        settingManagerTv.setText(ViewUtil.getTransText("system_setting", getContext(), R.string.system_setting));
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        isViSible = false;
        Log.i(TAG, "我的页面隐藏");
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        Timber.e(TAG + " -----initData" + isViSible);
        if (isViSible) {

            gatherData();
            if (accountInfo == null || mUser == null) {
                return;
            }
            fillUserInfo();
            initAdapter();
        }
    }

    /**
     * Needs accountInfo and mUser to be non-null, which both callers check first.
     */
    private void fillUserInfo() {

        ViewUtil.fillUserNameAndAvatar(userName, userAvatar, mUser, getContext());

        // With no stored email, the header shows the active suid instead, for example "ID: 1024"
        // when getActive_suid() returns 1024.
        if (StringUtils.isEmpty(email)) {
            userEmail.setText("ID: " + accountInfo.getActive_suid());
        } else {
            userEmail.setText(email);
        }
    }

    /**
     * Loads everything from local storage in order: account, then active member, then member list,
     * then email. A missing account or member posts REFRESH_TOKEN_FAIL with -1L and returns early,
     * and callers then skip filling the views.
     */
    private void gatherData() {
        accountInfo = AccountHelper.loadAccount();
        if (accountInfo == null) {
            EventBus.getDefault().post(new MessageEvent(AppConstant.REFRESH_TOKEN_FAIL, -1L));
            return;
        } else {
            mUser = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
            if (mUser == null) {
                EventBus.getDefault().post(new MessageEvent(AppConstant.REFRESH_TOKEN_FAIL, -1L));
                return;
            }
            mUserList = GreenDaoManager.loadAccountUserList(accountInfo.getUid());

            email = SPUtils.getInstance().getString("email");

            // A single-member list is left as is, since there is nothing to reorder.
            if (mUserList.size() > 1) {
                turnToFirst(accountInfo.getActive_suid());
            }
        }
    }

    // Moves the user with the given suid to the top of the list
    private void turnToFirst(long suid) {
        // Example: suids [5, 7, 9] with suid 9 gives index 2, and the list becomes [9, 5, 7]; an
        // suid that isn't in the list leaves the order unchanged.
        int index = -1;

        for (int i = 0; i < mUserList.size(); i++) {
            if (mUserList.get(i).getSuid() == suid) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            User user = mUserList.remove(index);
            mUserList.add(0, user);
        }
    }

    /**
     * These UserContract.View callbacks are no-ops on this screen; only
     * onUserOperatingResponseSuccess does any work.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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
    public void setData(Object data) {

    }


    @Override
    public void getDataSuccess(RegisterOrLoginResponse registerOrLoginResponse) {

    }

    @Override
    public void uploadPhotoFailure() {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo weightInfo, int code) {

    }

    /**
     * Handles the reply to delsub for row delPostion: it removes that member from the local
     * database and from the adapter.
     */
    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse res, int code) {
        // A null item at delPostion skips the rest, so nothing is deleted when no row is there.
        User user = mAdapter.getItem(delPostion);
        if (user != null) {
            GreenDaoManager.delUseByKey(user.getId());
            mAdapter.remove(delPostion);
            // Row 0 holds the active member, so deleting it makes the main member (msuid) active,
            // saves the account, redraws the header and moves the main member to the top of the
            // list.
            if (delPostion == 0) {
                User newUser = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getMsuid());

                accountInfo.setActive_suid(accountInfo.getMsuid());
                GreenDaoManager.saveOrUpdateAccount(accountInfo);

                ViewUtil.fillUserNameAndAvatar(userName, userAvatar, newUser, getContext());

                turnToFirst(accountInfo.getMsuid());
                mAdapter.setNewData(mUserList);
            }
            // After a deletion the members are renumbered for the account and the device manager's
            // cached list is cleared. Any exception from these two steps is caught and dropped,
            // after the database row and adapter entry are already gone.
            try {
                AccountHelper.sortAndSaveUserNo(accountInfo.getUid());
                WLDeviceMgr.shared().setmSdkCacheList(null);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Each action except the member limit check runs only when ViewUtil.isFastDoubleClick()
     * returns true.
     */
    @OnClick({R.id.top_root, R.id.device_manager, R.id.add_member, R.id.system_setting})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.top_root:

                // The header shows the active member, which is row 0 after turnToFirst, so it
                // opens row 0.
                currentPostion = 0;

                if (ViewUtil.isFastDoubleClick()) {
                    gotoUserInfoAct(currentPostion);
                }

                break;
            case R.id.device_manager:
                if (ViewUtil.isFastDoubleClick()) {
                    ActivityUtils.startActivity(MyDeviceActivity.class);
                }

                break;
            case R.id.add_member:

                // Adding is blocked once the list holds 24 or more members: with 24 members a
                // toast shows and no screen opens, while with 23 the add screen opens.
                if (mUserList != null && mUserList.size() >= 24) {
                    ToastUtils.showShort(ViewUtil.getTransText("warn_24_users_tips", getContext(), R.string.warn_24_users_tips));
                    return;
                }

                intent = new Intent(getActivity(), FillUserInfoActivity.class);
                intent.putExtra("type", 51);

                if (ViewUtil.isFastDoubleClick())
                    startActivity(intent);
                break;
            case R.id.system_setting:
                if (ViewUtil.isFastDoubleClick()) {
                    ActivityUtils.startActivity(SystemSettingActivity.class);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is recorded before the switch, so currentPostion changes even when the click
        // only leads to a refused delete.
        currentPostion = position;
        switch (view.getId()) {
            case R.id.btnDelete:
                User user = mAdapter.getData().get(position);
                // The main member (suid equal to msuid) can't be deleted. Any other member is
                // deleted on the server with the stored token, and the position is kept in
                // delPostion for the success callback.
                if (accountInfo.getMsuid().equals(user.getSuid())) {
                    ToastUtils.showShort(ViewUtil.getTransText("warn_cant_delete_main_user", getContext(), R.string.warn_cant_delete_main_user));
                } else {
                    delPostion = position;
                    mPresenter.delsub(SPUtils.getInstance().getString("token"), user.getSuid());
                }
                break;
            case R.id.root_view:
                if (ViewUtil.isFastDoubleClick()) {
                    gotoUserInfoAct(currentPostion);
                }
                break;
        }
    }

    /**
     * Does nothing when no adapter exists yet. Otherwise it passes the member at the position as
     * "value", with type 52 for row 0 (the active member) and 55 for any other row.
     */
    private void gotoUserInfoAct(int position) {
        Intent intent = new Intent(getActivity(), FillUserInfoActivity.class);

        if (mAdapter == null) {
            return;
        }
        intent.putExtra("value", mAdapter.getItem(position));
        if (position == 0) {
            intent.putExtra("type", 52);
        } else {
            intent.putExtra("type", 55);
        }
        ActivityUtils.startActivity(intent);
    }

    /**
     * Sets up the list with a linear layout, a 0.5dp white divider and this fragment as the child
     * click listener for the delete button and row clicks.
     */
    private void initAdapter() {
        mAdapter = new UserListAdapter(mUserList);
        mAdapter.setUnit(accountInfo.getWeight_unit());
        llManager = new LinearLayoutManager(getContext());
        rcyUserList.setLayoutManager(llManager);
        RcyLine mItemLine = new RcyLine(getContext(), 0, SizeUtils.dp2px(0.5f), Color.WHITE);
        rcyUserList.addItemDecoration(mItemLine);
        rcyUserList.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
    }


}
