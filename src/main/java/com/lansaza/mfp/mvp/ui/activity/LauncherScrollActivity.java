/*
 * Start screen offering register, login and trial entry points, each opening its own activity,
 * plus a double back press to quit the app. Button texts come from ViewUtil.getTransText with a
 * key and a string resource. mExitTime records the last back press and is the only state kept
 * between presses.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.StatuBarUtil;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

public class LauncherScrollActivity extends SuperActivity {

    @BindView(R.id.btn_register)
    AppCompatButton mBtnRegister;
    @BindView(R.id.btn_login_in)
    AppCompatTextView mBtnLoginIn;

    @BindView(R.id.btn_take_experience)
    AppCompatTextView mBtnTakeExperience;

    /**
     * Time of the last back press in milliseconds; it starts at 0, so the first press always shows
     * the warning.
     */
    private long mExitTime;
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_launcher_scroll;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Log.i(TAG,"initData");
        StatuBarUtil.setStatuBarColor(this, R.color.white);
        mBtnRegister.setText(ViewUtil.getTransText("register",this,R.string.register));
        mBtnLoginIn.setText(ViewUtil.getTransText("login",this,R.string.login));
        mBtnTakeExperience.setText(ViewUtil.getTransText("experience",this, R.string.experience));
    }

    @OnClick({R.id.btn_register, R.id.btn_login_in, R.id.btn_take_experience})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                ActivityUtils.startActivity(this, PrivacyAgreementActivity.class);
                break;
            case R.id.btn_login_in:
                ActivityUtils.startActivity(this, LoginActivity.class);
                break;
            case R.id.btn_take_experience:
                ActivityUtils.startActivity(this, FillInfoForTestActivity.class);
                break;
        }
    }

    @Override
    public void onBackPressedSupport() {
        // A press more than 2000 ms after the previous one only warns. For example, a press at
        // 10000 warns and stores 10000; a press at 11500 (gap 1500) exits, while one at 12500 (gap
        // 2500) warns again.
        if(System.currentTimeMillis() - mExitTime > 2000){
            ToastUtils.showShort(ViewUtil.getTransText("warn_click_again_log_out",this,R.string.warn_click_again_log_out));
        } else {
            // Exiting finishes every activity, then kills the process and exits the JVM, so
            // nothing after these lines runs.
            ActivityUtils.finishAllActivities();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
        // Updated on the warning path, so each warning restarts the 2000 ms window.
        mExitTime = System.currentTimeMillis();
    }
}
