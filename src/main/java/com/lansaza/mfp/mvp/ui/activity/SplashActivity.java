/*
 * Picks the first real screen after a one-second delay. MainActivity opens when a stored uid above
 * zero has at least one local user, and LauncherScrollActivity opens in every other case. A launch
 * that only brings an existing task to the front finishes the splash at once. The timer
 * subscription is kept so that onDestroy can dispose it and cancel a navigation that is still
 * pending.
 */
package com.lansaza.mfp.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.SPUtils;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.SuperActivity;
import com.lansaza.mfp.app.utils.RxUtils;
import com.lansaza.mfp.app.utils.StatuBarUtil;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.model.entity.User;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends SuperActivity {
    /**
     * Pending one-second timer; disposed in onDestroy.
     */
    private Disposable mDisposable;

    @Override
    public void initData(Bundle savedInstanceState) {
        int intentFlag = getIntent().getFlags();
        // A launch that only brings the existing task forward closes this screen without
        // navigating or changing the status bar.
        if ((intentFlag & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        } else {
            StatuBarUtil.setStatuBarColor(this, R.color.white);
        }
        Log.i(TAG, "initData");

        // The 0 stored at logout fails the uid > 0 test, which sends the user to
        // LauncherScrollActivity.
        long uid = SPUtils.getInstance().getLong("uid");
        Intent intent = new Intent();
        if (uid > 0) {
            List<User> users = GreenDaoManager.loadAccountUserList(uid);
            if (null != users && users.size() > 0) {
                intent.setClass(SplashActivity.this, MainActivity.class);
            } else {
                intent.setClass(SplashActivity.this, LauncherScrollActivity.class);
            }
        } else {
            intent.setClass(SplashActivity.this, LauncherScrollActivity.class);
        }
        // Flowable.timer emits a single tick after 1000 ms; the subscriber then starts the chosen
        // screen and finishes the splash.
        mDisposable = Flowable.timer(1000, TimeUnit.MILLISECONDS)
                .onBackpressureLatest()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(aLong -> {
                    startActivity(intent);
                    finish();
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving before the second has elapsed disposes the timer, so the queued navigation never
        // runs.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_splash;
    }
}
