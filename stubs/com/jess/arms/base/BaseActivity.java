/*
 * Stand-in for MVPArms' BaseActivity (com.jess.arms.base.BaseActivity): an AppCompatActivity that
 * AppDelegate sets up (setupActivityComponent), that shows the layout from initView, binds its
 * views with ButterKnife and then calls initData.
 */
package com.jess.arms.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jess.arms.base.delegate.IActivity;
import com.jess.arms.integration.cache.Cache;
import com.jess.arms.integration.cache.CacheType;
import com.jess.arms.utils.ArmsUtils;

/**
 * Unlike MVPArms' BaseActivity, this stub holds no presenter to release in onDestroy and does not
 * itself implement ActivityLifecycleable, so it gets no RxLifecycle events.
 */
public abstract class BaseActivity extends AppCompatActivity implements IActivity {
    private Cache<String, Object> mCache;
    private Unbinder mUnbinder;

    @Override
    @SuppressWarnings("unchecked")
    public synchronized Cache<String, Object> provideCache() {
        if (mCache == null) {
            mCache = ArmsUtils.obtainAppComponentFromContext(this).cacheFactory().build(CacheType.ACTIVITY_CACHE);
        }
        return mCache;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutResID = initView(savedInstanceState);
        if (layoutResID != 0) {
            setContentView(layoutResID);
            mUnbinder = ButterKnife.bind(this);
        }
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
