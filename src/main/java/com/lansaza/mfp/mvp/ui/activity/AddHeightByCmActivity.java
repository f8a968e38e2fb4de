/*
 * Lets the user pick a height on a sliding ruler in cm or inches and shows it. On confirm, it
 * stores the height on the local user and uploads a new height record through UserPresenter.
 * initData loads the account and the active sub-user, posting a REFRESH_TOKEN_FAIL event and
 * stopping if either is missing. It then seeds heightCm and heightInch from the first stored
 * height record, or from 160 cm. The ruler listener keeps both values in step and the confirm
 * click reads them; the presenter's reply then either sends a profile update or opens
 * HeightChartActivity.
 */
package com.lansaza.mfp.mvp.ui.activity;

import com.lansaza.mfp.app.constant.AppConstant;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.github.mikephil.charting.jobs.MoveViewJob;
import com.lansaza.mfp.MainApplication;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.MessageEvent;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.AccountHelper;
import com.lansaza.mfp.app.utils.DecimalUtil;
import com.lansaza.mfp.app.utils.MD5Util;
import com.lansaza.mfp.app.utils.StatuBarUtil;
import com.lansaza.mfp.app.utils.TimeFormatUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.lansaza.mfp.calc.CalcAge;
import com.lansaza.mfp.calc.CalcUtil;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.contract.UserContract;
import com.lansaza.mfp.mvp.di.component.DaggerUserComponent;
import com.lansaza.mfp.mvp.di.module.UserModule;
import com.lansaza.mfp.mvp.height.HeightChartActivity;
import com.lansaza.mfp.mvp.height.HeightView;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.HeightInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.model.response.RegisterOrLoginResponse;
import com.lansaza.mfp.mvp.model.response.UserOperatingResponse;
import com.lansaza.mfp.mvp.presenter.UserPresenter;
import com.jess.arms.di.component.AppComponent;

import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

//添加身高
public class AddHeightByCmActivity extends SuperActivity<UserPresenter> implements UserContract.View {
    @BindView(R.id.AddHeightRuler)
    HeightView ruler;
    @BindView(R.id.heightRs)
    AppCompatTextView heightRs;
    @BindView(R.id.btn_confirm_height)
    AppCompatButton confrimBtn;
    //顶部工具条
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private MainApplication application;
    /**
     * Its ruler_unit picks cm when 0 and inches for any other value, and its uid and active_suid
     * key the new record.
     */
    private AccountInfo accountInfo;
    /**
     * Active sub-user: its height is overwritten on confirm, and it is passed to
     * HeightChartActivity.
     */
    private User mUser;

    /**
     * Record built by the last confirm click; onUserOperatingResponseSuccess reads its cm height.
     */
    private HeightInfo heightInfo;

    /**
     * Counts ruler callbacks whose value differs from heightCm, so that the first two such
     * callbacks can be dropped.
     */
    private int count = 0;
    /**
     * Current height in cm and in inches; the ruler listener always updates the two together.
     */
    private float heightCm;
    private float heightInch;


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
        return R.layout.act_add_height;
    }

    @Override
    public void initData(Bundle save) {
        StatuBarUtil.setStatuBarColor(this, R.color.white);
        toolbarTitle.setText(ViewUtil.getTransText("manual_recording", this, R.string.manual_recording));
        confrimBtn.setText(ViewUtil.getTransText("confirm_add", this, R.string.confirm_add));
        application = (MainApplication) getApplication();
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

        //计数 赋值为 0 ,如果是第一次滑动限制丢弃
        count = 0;
        //首次 身高初始化
        List<HeightInfo> list = GreenDaoManager.loadHeightData(user.getUid(), mUser.getSuid());
        // Fallback when no height is stored: 160 cm, with inches derived from it.
        heightCm = 160.f;
        heightInch = CalcUtil.cmToIn(heightCm);
        if (list != null && list.size() > 0) {
            // Only the first record of the list is used, and a stored inch value of zero or less
            // is recomputed from cm.
            heightCm = list.get(0).getHeight_cm();
            heightInch = list.get(0).getHeight_inch();
            if (heightInch <= 0f) {
                heightInch = CalcUtil.cmToIn(heightCm);
            }
        }
        ruler.setOnItemChangedListener((int index, float heightIndex) -> {
            Timber.e("setOnItemChangedListener  " + index + " index   " + heightIndex);
            // A value equal to heightCm always passes. A differing value raises count, and only
            // counts 1 and 2 return early. Example: with heightCm 160.0, callbacks at 165.2, 165.3
            // and 165.4 bring count to 1, 2 and 3, so 165.4 is the first value shown.
            if (heightIndex != heightCm) {
                count++;
                if (count == 1 || count == 2) {
                    return;
                }
            }

            //更新身高数据
            if (accountInfo.getRuler_unit() == 0) {
                heightCm = DecimalUtil.formatFloat1(heightIndex);
                heightInch = CalcUtil.cmToIn(heightCm);
                Timber.e("setOnItemChangedListener  " + heightCm + " index " + index);
                heightRs.setText(heightCm + "cm");
            } else {
                heightInch = DecimalUtil.formatFloat1(heightIndex);
                heightCm = CalcUtil.inToCm(heightInch);
                heightRs.setText(heightInch + "inch");
            }
        });

        //设置尺子滑动的当前数据
        if (accountInfo.getRuler_unit() == 0) {
            // The ruler is placed at the height times ten, truncated to int; for example, 170.5 cm
            // gives index 1705 and 160.0 gives 1600.
            int indx = (int) (heightCm * 10);
            Timber.e("heightCm  " + heightCm + " index " + indx);
            ruler.setCurrentLineIndex(indx);
            heightRs.setText(heightCm + "cm");
        } else {
            int indx = (int) (heightInch * 10);
            Timber.e("indx " + indx);
            ruler.setCurrentLineIndex(indx);
            heightRs.setText(heightInch + "inch");
        }
    }


    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse userOperating, int code) {
        // For codes 3 and 4 with an age under 16, the profile is sent again with the new cm height
        // truncated to int, and the screen stays open. Every other case opens HeightChartActivity
        // with mUser and finishes.
        if (code == 3 || code == 4) {
            int age = CalcAge.getAge(mUser.getBirthday());
            if (age < 16) {
                mPresenter.modifysub(mUser.getSuid(), mUser.getNickname(), mUser.getSex(), mUser.getBirthday(), (int) heightInfo.getHeight_cm(), mUser.getTarget_weight(), mUser.getPeople_type(), mUser.getPhoto());
            } else {
                //重新使用传递数据的方式刷新
                Intent mintent = new Intent(AddHeightByCmActivity.this, HeightChartActivity.class);
                mintent.putExtra("user", mUser);
                startActivity(mintent);
                finish();
            }
        } else {
            //重新使用传递数据的方式刷新
            Intent mintent = new Intent(AddHeightByCmActivity.this, HeightChartActivity.class);
            mintent.putExtra("user", mUser);
            startActivity(mintent);
            finish();
        }
    }

    @OnClick({R.id.btn_confirm_height})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm_height:
                // height is cm times 100 as a long (170.5 cm gives 17050), and measured_time is in
                // whole seconds since the epoch.
                heightInfo = new HeightInfo();
                heightInfo.setUid(accountInfo.getUid());
                heightInfo.setSuid(accountInfo.getActive_suid());
                heightInfo.setDevice_id("123");
                heightInfo.setHeight_cm(heightCm);
                heightInfo.setHeight_inch(heightInch);
                heightInfo.setHeight((long) (heightCm * 100));
                heightInfo.setMeasured_time(System.currentTimeMillis() / 1000);
                //添加月相关key
                TimeFormatUtil.AddMonthKeyForHeight(heightInfo);
                // A random UUID passed through MD5Util gives each confirm its own data id, so
                // every click adds a new record.
                heightInfo.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));

                // The local user keeps the cm height truncated to int (170.5 becomes 170), and it
                // is saved before the upload starts.
                mUser.setHeight((int) heightInfo.getHeight_cm());
                GreenDaoManager.saveOrUpdateUser(mUser);
                mPresenter.uploadHeightData(heightInfo);

                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending toast before the base activity's teardown.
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
