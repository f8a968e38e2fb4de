/*
 * Stand-in for MVPArms' IActivity (com.jess.arms.base.delegate.IActivity): an activity whose
 * component is set up by AppDelegate, and whose layout and data come from initView and initData.
 */
package com.jess.arms.base.delegate;

import android.os.Bundle;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.cache.Cache;

public interface IActivity {
    Cache<String, Object> provideCache();

    /**
     * Called by AppDelegate while the activity is created, before initView: injects the presenter.
     */
    void setupActivityComponent(AppComponent appComponent);

    /**
     * Whether AppDelegate registers the activity with the EventBus while it lives.
     */
    boolean useEventBus();

    /**
     * @return the layout to show, or 0 for none
     */
    int initView(Bundle savedInstanceState);

    void initData(Bundle savedInstanceState);
}
