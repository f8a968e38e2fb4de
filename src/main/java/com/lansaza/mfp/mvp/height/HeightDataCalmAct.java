/*
 * Lists the height records that loadHeightDataNotCal returns for the account uid, and lets the
 * user either claim one for an account member or delete several at once. Tapping a row's claim
 * button stores its position and record and opens a bottom sheet of members. Picking a member, or
 * adding one through FillUserInfoActivity, sets the record's suid and asks the presenter to update
 * it. Checkbox changes call back into onViewClickCallBack, which switches the selection bar
 * between its three states. Presenter results arrive in onUserOperatingResponseSuccess: type 3
 * finishes a delete and any other type finishes a claim.
 */
package com.lansaza.mfp.mvp.height;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.AccountHelper;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.contract.UserContract;
import com.lansaza.mfp.mvp.di.component.DaggerUserComponent;
import com.lansaza.mfp.mvp.di.module.UserModule;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.HeightInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.model.response.RegisterOrLoginResponse;
import com.lansaza.mfp.mvp.model.response.UserOperatingResponse;
import com.lansaza.mfp.mvp.presenter.UserPresenter;
import com.lansaza.mfp.mvp.ui.activity.FillUserInfoActivity;
import com.lansaza.mfp.mvp.ui.callback.IViewClickListener;
import com.lansaza.mfp.widget.RcyLine;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

public class HeightDataCalmAct extends SuperActivity<UserPresenter> implements UserContract.View, IViewClickListener {

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_right_tv)
    TextView toolRightTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.height_select_all)
    AppCompatTextView heightSelectAll;
    @BindView(R.id.height_cancel)
    AppCompatTextView heightCancel;
    @BindView(R.id.height_clam_del_btn)
    AppCompatButton heightClamDelBtn;
    @BindView(R.id.heightClamRcy)
    RecyclerView heightClamRcy;
    @BindView(R.id.height_select_root)
    ConstraintLayout heightSelectRoot;

    private AccountInfo accountInfo;
    private HeightClamAdapter clamAdapter;

    @Override
    public void getDataSuccess(RegisterOrLoginResponse responseBean) {

    }

    @Override
    public void userListClick(long uid, int user_position) {

    }

    private List<HeightInfo> heightInfos;

    /**
     * Holds the data ids sent in the latest delete request. The type 3 result reads it to know
     * which rows to drop.
     */
    private List<String> delList;

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse o, int type) {
        // Type 3 is the delete result. Every other type is treated as the result of a claim
        // update.
        switch (type) {
            case 3:
                if (delList != null) {

                    List<HeightInfo> oldData = clamAdapter.getData();


                    List<HeightInfo> newData = new ArrayList<>();

                    // Splits the rows. Each row whose id was sent for deletion is marked deleted
                    // in the local database, with is_deleted 1 and sys 0. Each other row is copied
                    // into newData, which then replaces the adapter's contents.
                    for (int i = 0; i < oldData.size(); i++) {
                        if (delList.contains(oldData.get(i).getData_id())) {

                            HeightInfo heightInfo = GreenDaoManager.loadHeightByDataId(oldData.get(i).getData_id(), 0L);

                            // A record missing from the local database is skipped here, but its
                            // row is still left out of newData.
                            if (heightInfo != null) {
                                Timber.e("数据库查询：" + heightInfo.toString());

                                heightInfo.setIs_deleted(1L);
                                heightInfo.setSys(0);

                                GreenDaoManager.saveOrUpdateHeightData(heightInfo);
                            }

                            Timber.e("删除的ID" + oldData.get(i).getData_id());
                            Timber.e("g更改后：" + GreenDaoManager.loadHeightByDataId(oldData.get(i).getData_id(), 0L));
                        } else {

                            newData.add(oldData.get(i));
                        }
                    }
                    clamAdapter.setNewData(newData);

                    // Emptying delList and returning to state 0 hides the selection bar again
                    // after a delete.
                    delList.clear();
                    changeSelectType(0);
                }

                break;
            default:
                // uploadPosition keeps the value -1 until a claim button is first tapped. After a
                // successful claim the record is saved with sys 0 and its row is removed.
                if (uploadPosition != -1) {
                    selected.setSys(0);
                    GreenDaoManager.saveOrUpdateHeightData(selected);
                    clamAdapter.remove(uploadPosition);
                }
                break;
        }

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo o, int position) {
    }

    @Override
    public void onCheckCallBack(boolean isChecked, int position, HeightInfo item) {

    }

    @Override
    public void showMessage(@NonNull String message) {
    }

    @Override
    public void uploadPhotoFailure() {
    }

    private User user;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Clears translucent status and draws the system bar background so the status bar can be
        // painted white. The returned layout id is the content view.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));

        return R.layout.act_height_data_calm;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        toolbarTitle.setText(ViewUtil.getTransText("data_claim", this, R.string.data_claim));

        heightClamDelBtn.setText(ViewUtil.getTransText("delete", this, R.string.delete));

        // initBottomView reads the active suid from accountInfo, so the account must be loaded
        // before that call.
        accountInfo = AccountHelper.loadAccount();
        user = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());

        initBottomView();
        heightClamRcy.setLayoutManager(new LinearLayoutManager(this));

        // Starts in state 0, with the selection bar hidden and the delete button disabled.
        changeSelectType(0);

        RcyLine rcyLine = new RcyLine(this, 0);
        heightClamRcy.addItemDecoration(rcyLine);

        heightInfos = GreenDaoManager.loadHeightDataNotCal(accountInfo.getUid());
        // Clears any stored choose flags, so every row starts unchecked.
        for (HeightInfo heightInfo : heightInfos) {
            heightInfo.setChoose(false);
        }
        clamAdapter = new HeightClamAdapter(heightInfos, this, accountInfo.getRuler_unit());

        // Only the claim button is handled. It stores the row position and record that the member
        // sheet and the update result rely on.
        clamAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.heightClamBtn) {
                uploadPosition = position;
                selected = clamAdapter.getItem(position);
                btsDialog.show();
            }
        });
        heightClamRcy.setAdapter(clamAdapter);
    }


    private BottomSheetDialog btsDialog;
    private RecyclerView rcyUserList;
    private AppCompatImageView addUser;
    private AberrantDataUserAdapter dataUserAdapter;


    private int uploadPosition = -1;
    private HeightInfo selected;

    /**
     * Builds the bottom sheet: a title, a horizontal list of the users loaded for the uid in
     * SPUtils, and an add-user button. The active user is moved to the front of the list before it
     * is shown.
     */
    private void initBottomView() {
        btsDialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_user_list, null);
        AppCompatTextView title = view.findViewById(R.id.title);
        title.setText(ViewUtil.getTransText("claim_members_key", this, R.string.claim_members_key));
        rcyUserList = view.findViewById(R.id.rcy_user_list);
        addUser = view.findViewById(R.id.add_user);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rcyUserList.setLayoutManager(layoutManager);

        List<User> userList = GreenDaoManager.loadAccountUserList(SPUtils.getInstance().getLong("uid"));

        LinkedList<User> list = new LinkedList<>();
        list.addAll(userList);
        switchUser(list, accountInfo.getActive_suid());

        dataUserAdapter = new AberrantDataUserAdapter(list);
        rcyUserList.setAdapter(dataUserAdapter);
        btsDialog.setContentView(view);

        // Dismisses the sheet, assigns the picked member's suid to the stored record and requests
        // the update. Success comes back through the default branch of
        // onUserOperatingResponseSuccess.
        dataUserAdapter.setOnItemClickListener((adapter, view1, position) -> {

            if (btsDialog != null) {
                btsDialog.dismiss();
            }

            User selectUser = dataUserAdapter.getItem(position);
            if (selectUser != null) {
                selected.setSuid(selectUser.getSuid());
                mPresenter.updateHeightData(selected);
            }
        });

        // Opens FillUserInfoActivity with type 48 under request code 65. onActivityResult handles
        // the return.
        addUser.setOnClickListener(v -> {
            btsDialog.dismiss();
            Intent intent = new Intent(getActivity(), FillUserInfoActivity.class);
            intent.putExtra("type", 48);
            startActivityForResult(intent, 65);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the account and the user list, refreshes the sheet with the account's active
        // user first, then claims the stored record for that active suid.
        if (requestCode == 65 && resultCode == RESULT_OK) {
            accountInfo = AccountHelper.loadAccount();//获取新增用户

            List<User> userList = GreenDaoManager.loadAccountUserList(SPUtils.getInstance().getLong("uid"));

            LinkedList<User> list = new LinkedList<>();
            list.addAll(userList);
            switchUser(list, accountInfo.getActive_suid());
            dataUserAdapter.setNewData(list);

            selected.setSuid(accountInfo.getActive_suid());
            mPresenter.updateHeightData(selected);
        }
    }

    /**
     * Moves the user whose suid matches userId to the front of the list. For example, suids [5, 7,
     * 9] with userId 9 become [9, 5, 7]. If the match is already first, or there is no match, the
     * list is unchanged. The list must not be empty, because get(0) throws on an empty LinkedList.
     */
    public void switchUser(LinkedList<User> list, long userId) {
        if (list.get(0).getSuid() == userId)
            return;

        for (int i = 0, size = list.size(); i < size; i++) {
            if (userId == list.get(i).getSuid()) {
                // Removing the user and then adding it first keeps it from appearing twice. The
                // loop stops right away, so the removal does not shift any index still in use.
                User user = list.remove(i);//这步听关键的。
                list.addFirst(user);
                break;
            }
        }
    }


    /**
     * In state 0 the selection bar is hidden and delete is grey and disabled. State 1 (some rows
     * checked) shows the bar with select-all highlighted and delete red and enabled. State 2 (all
     * checked) is the same except select-all is greyed out. Any other value changes nothing.
     */
    private void changeSelectType(int type) {

        Timber.e("status : " + type);
        switch (type) {
            case 0:
                heightSelectRoot.setVisibility(View.GONE);

                heightSelectAll.setText(ViewUtil.getTransText("all_select_key", this, R.string.all_select_key));
                heightSelectAll.setTextColor(ContextCompat.getColor(this, R.color.app_color));
                heightCancel.setText(ViewUtil.getTransText("cancel", this, R.string.cancel));
                heightCancel.setTextColor(ContextCompat.getColor(this, R.color.gray_bcbcbc));

                heightClamDelBtn.setBackgroundDrawable(ViewUtil.getShape(ContextCompat.getColor(this, R.color.gray_bcbcbc), SizeUtils.dp2px(25)));
                heightClamDelBtn.setEnabled(false);

                break;
            case 1:

                heightSelectRoot.setVisibility(View.VISIBLE);

                heightSelectAll.setText(ViewUtil.getTransText("all_select_key", this, R.string.all_select_key));
                heightSelectAll.setTextColor(ContextCompat.getColor(this, R.color.app_color));
                heightCancel.setText(ViewUtil.getTransText("cancel", this, R.string.cancel));
                heightCancel.setTextColor(ContextCompat.getColor(this, R.color.gray_bcbcbc));

                heightClamDelBtn.setBackgroundDrawable(ViewUtil.getShape(Color.RED, SizeUtils.dp2px(25)));
                heightClamDelBtn.setEnabled(true);

                break;
            case 2:

                heightSelectRoot.setVisibility(View.VISIBLE);

                heightSelectAll.setText(ViewUtil.getTransText("all_select_key", this, R.string.all_select_key));
                heightSelectAll.setTextColor(ContextCompat.getColor(this, R.color.gray_bcbcbc));
                heightCancel.setText(ViewUtil.getTransText("cancel", this, R.string.cancel));
                heightCancel.setTextColor(ContextCompat.getColor(this, R.color.gray_bcbcbc));

                heightClamDelBtn.setBackgroundDrawable(ViewUtil.getShape(Color.RED, SizeUtils.dp2px(25)));
                heightClamDelBtn.setEnabled(true);

                break;
        }

    }


    @Override
    public Activity getActivity() {
        return this;
    }


    /**
     * Select-all checks every row, and the adapter's callback then sets the state. Cancel hides
     * the bar and unchecks every row. Delete collects the data ids of the chosen rows into a new
     * delList and sends them to the presenter.
     */
    @OnClick({R.id.height_select_all, R.id.height_cancel, R.id.height_clam_del_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.height_select_all:
                clamAdapter.setAllCheck(true);
                break;
            case R.id.height_cancel:

                // The following setAllCheck(false) also calls back with all flags false, which
                // again gives state 0.
                changeSelectType(0);

                clamAdapter.setAllCheck(false);

                break;
            case R.id.height_clam_del_btn:


                List<HeightInfo> dataList = clamAdapter.getData();
                delList = new ArrayList<>();
                for (HeightInfo data : dataList) {
                    if (data.isChoose()) {
                        Timber.e("delis.add(dataid)" + data.getData_id());

                        delList.add(data.getData_id());
                    }
                }

                mPresenter.delHeightDatas(delList, 0L);
                break;
        }
    }

    /**
     * Picks the state from the adapter's flags. A mix of true and false gives 1, only true gives
     * 2, and none true gives 0; an empty list also gives 0. For example, [true, false, false]
     * gives state 1 and [true, true] gives state 2.
     */
    @Override
    public void onViewClickCallBack(View view, int position) {
        ArrayList<Boolean> heightInfoList = clamAdapter.isHasChecked();

        if (heightInfoList.contains(true) && heightInfoList.contains(false)) {
            changeSelectType(1);
        } else if (heightInfoList.contains(true)) {
            changeSelectType(2);
        } else {
            changeSelectType(0);
        }
    }
}
