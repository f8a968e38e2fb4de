/*
 * Lets the user pick a height in feet and inches on two wheels, converts it to whole centimetres,
 * stores it on the active sub-user, and uploads a new height record through UserPresenter.
 * initData loads the account and the sub-user, posting a REFRESH_TOKEN_FAIL event and stopping if
 * either is missing. It then fills both wheels and positions them from the user's stored cm
 * height. Arrow buttons move a wheel three items at a time. A presenter reply with code 3 saves
 * the record locally and sends a profile update; any other code closes the screen.
 */
package com.lansaza.mfp.mvp.ui.activity;

import com.lansaza.mfp.app.constant.AppConstant;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.github.mikephil.charting.jobs.MoveViewJob;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.MessageEvent;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.AccountHelper;
import com.lansaza.mfp.app.utils.ICConverUtil;
import com.lansaza.mfp.app.utils.MD5Util;
import com.lansaza.mfp.app.utils.StatuBarUtil;
import com.lansaza.mfp.app.utils.TimeFormatUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.calc.CalcUtil;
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
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

//添加身高 英制
public class AddHeightByInchActivity extends SuperActivity<UserPresenter> implements UserContract.View {

    @BindView(R.id.wheel_left)
    WheelView leftWheel;
    @BindView(R.id.wheel_right)
    WheelView rightWheel;

    //顶部工具条
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.btn_confirm_height)
    AppCompatButton confrimBtn;

    /**
     * leftData holds feet 1 to 8, so left index i shows i+1; rightData holds inches 0 to 11, so
     * the right index equals its value.
     */
    private List<String> leftData;
    private List<String> rightData;

    private AccountInfo accountInfo;
    private User mUser;

    /**
     * Record from the last confirm, read again when the presenter replies with code 3.
     */
    private HeightInfo heightInfo;


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerUserComponent.builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_add_height_inch;
    }

    @Override
    public void initData(Bundle save) {
        StatuBarUtil.setStatuBarColor(this, R.color.white);
        Log.i(TAG, "initData");
        toolbarTitle.setText(ViewUtil.getTransText("manual_recording", this, R.string.manual_recording));
        confrimBtn.setText(ViewUtil.getTransText("confirm_add", this, R.string.confirm_add));
        //判断是否有登录
        //加载用户账户数据
        AccountInfo accountInfo = AccountHelper.loadAccount();
        this.accountInfo = accountInfo;
        if (accountInfo == null) {
            EventBus.getDefault().post(new MessageEvent(AppConstant.REFRESH_TOKEN_FAIL, -1L));
            return;
        }
        //加载用户数据
        User user = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
        this.mUser = user;
        if (user == null) {
            EventBus.getDefault().post(new MessageEvent(AppConstant.REFRESH_TOKEN_FAIL, -1L));
            return;
        }

        // Both wheels need their adapters before setCurrentItem runs below.
        initLeftWheel();
        initRightWheel();

        int height = mUser.getHeight();
        int heightInch = CalcUtil.cmToInch(height);
        //加载英制尺寸-英尺
        int ft = CalcUtil.cmToFt(height);
        // The left index is one below the feet value because the list starts at 1: 5 ft selects
        // index 4, which shows 5. A value of 0 ft selects index 0, where abs would have given 1.
        int wftd = Math.abs(ft - 1);
        if (ft == 0) {
            wftd = 0;
        }
        leftWheel.setCurrentItem(wftd);
        // The value from cmToInch is used directly as the right wheel index, whose items run from
        // 0 to 11.
        rightWheel.setCurrentItem(heightInch);
    }


    private void initRightWheel() {
        rightData = new ArrayList<>();
        // Twelve entries, 0 through 11, one per inch.
        for (int i = 0; i < 12; i++) {
            rightData.add(String.valueOf(i));
        }
        rightWheel.setTextSize(20);
        rightWheel.setDividerType(WheelView.DividerType.WRAP);
        rightWheel.setLabel("inch");
        rightWheel.setTextColorCenter(Color.parseColor("#66CCCC"));
        rightWheel.setDividerColor(Color.WHITE);
        rightWheel.setLineSpacingMultiplier(2.8f);

        rightWheel.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return rightData.size();
            }

            @Override
            public Object getItem(int index) {
                return rightData.get(index);
            }

            @Override
            public int indexOf(Object o) {
                return 0;
            }
        });
    }

    private void initLeftWheel() {
        leftData = new ArrayList<>();
        // i runs from 1 to 8, giving eight feet labels.
        for (int i = 1; i < 9; i++) {
            leftData.add(String.valueOf(i));
        }
        leftWheel.setTextSize(20);
        leftWheel.setDividerType(WheelView.DividerType.WRAP);
        leftWheel.setLabel("feet");
        leftWheel.setTextColorCenter(Color.parseColor("#66CCCC"));
        leftWheel.setDividerColor(Color.WHITE);
        leftWheel.setLineSpacingMultiplier(2.8f);

        leftWheel.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return leftData.size();
            }

            @Override
            public Object getItem(int index) {
                return leftData.get(index);
            }

            @Override
            public int indexOf(Object o) {
                return 0;
            }
        });
    }


    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse userOperating, int code) {

        // Code 3 marks the record with sys 0, saves it locally and sends the profile with the cm
        // height truncated to int, keeping the screen open; any other code finishes.
        if (code == 3) {
            //修改本地数据
            heightInfo.setSys(0);
            GreenDaoManager.saveOrUpdateHeightData(heightInfo);
            //提交到服务器去修改
            mPresenter.modifysub(mUser.getSuid(), mUser.getNickname(), mUser.getSex(), mUser.getBirthday(), (int) heightInfo.getHeight_cm(), mUser.getTarget_weight(), mUser.getPeople_type(), mUser.getPhoto());
            return;
        }
        finish();
    }

    @OnClick({R.id.left_iv_up, R.id.left_iv_down, R.id.iv_up, R.id.iv_down, R.id.btn_confirm_height})
    public void onViewClicked(View view) {
        // Both positions are read first, so each arrow moves a wheel relative to what it currently
        // shows.
        int rights = rightWheel.getCurrentItem();
        int lefts = leftWheel.getCurrentItem();
        int ids = view.getId();
        switch (ids) {
            case R.id.left_iv_up:
                // Moving up goes three items towards the start and stops at 0; for example, index
                // 2 goes to 0.
                lefts -= 3;

                if (lefts < 0) {
                    lefts = 0;
                }
                leftWheel.setCurrentItem(lefts);
                break;
            case R.id.left_iv_down:
                // Moving down goes three items forward but returns to 0 once it would pass the
                // last item. For example, left index 6 would become 9, past the last index 7, so
                // it goes to 0.
                lefts += 3;

                if (lefts > leftData.size() - 1) {
                    lefts = 0;
                }
                leftWheel.setCurrentItem(lefts);
                break;
            case R.id.iv_up:
                rights -= 3;

                if (rights < 0) {
                    rights = 0;
                }
                rightWheel.setCurrentItem(rights);

                break;
            case R.id.iv_down:
                rights += 3;
                // Right index 10 would become 13, past the last index 11, so it wraps to 0.
                if (rights > rightData.size() - 1) {
                    rights = 0;
                }
                rightWheel.setCurrentItem(rights);

                break;

            case R.id.btn_confirm_height:
                // Positions are read again here. A -1 from getCurrentItem falls back to left index
                // 5, which shows 6 ft, and right index 4, which shows 4 inches.
                rights = rightWheel.getCurrentItem();
                lefts = leftWheel.getCurrentItem();

                if (lefts == -1) {
                    lefts = 5;
                }
                if (rights == -1) {
                    rights = 4;
                }
                String leftVal = leftData.get(lefts);
                String rightVal = rightData.get(rights);

                // The wheel labels are parsed back to numbers and turned into a whole cm height by
                // CalcUtil.
                int height = CalcUtil.getHeightCmTofeet(ICConverUtil.stringToIn(leftVal), ICConverUtil.stringToIn(rightVal));
                /**
                 * 创建新的数据存入到数据库中
                 */
                heightInfo = new HeightInfo();
                heightInfo.setUid(accountInfo.getUid());
                heightInfo.setSuid(accountInfo.getActive_suid());
                heightInfo.setDevice_id("123");
                heightInfo.setHeight_cm(height);
                // height_inch is stored as 0, and height is cm times 100 (170 cm gives 17000).
                heightInfo.setHeight_inch(0);
                heightInfo.setHeight(height * 100L);
                heightInfo.setMeasured_time(System.currentTimeMillis() / 1000);
                //添加月相关key
                TimeFormatUtil.AddMonthKeyForHeight(heightInfo);
                // A random UUID passed through MD5Util gives each confirm its own data id, so
                // every click adds a new record.
                heightInfo.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
                Log.i(TAG, "添加身高");
                // The local user gets the new cm height and is saved before the upload starts.
                mUser.setHeight((int) heightInfo.getHeight_cm());
                GreenDaoManager.saveOrUpdateUser(mUser);
                mPresenter.uploadHeightData(heightInfo);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        ToastUtils.cancel();
        MoveViewJob.getInstance(null, 0f, 0f, null, null);
        super.onDestroy();
    }

    /**
     * The loading, message, navigation and other result callbacks below do nothing on this screen.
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
    public Activity getActivity() {
        return this;
    }

    @Override
    public void getDataSuccess(RegisterOrLoginResponse lResponse) {

    }

    @Override
    public void uploadPhotoFailure() {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo weightInfo, int code) {

    }
}
