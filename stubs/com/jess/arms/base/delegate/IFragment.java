/*
 * Stand-in for MVPArms' IFragment (com.jess.arms.base.delegate.IFragment): a fragment whose
 * component is set up and whose initData is called by AppDelegate's fragment callbacks.
 */
package com.jess.arms.base.delegate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.cache.Cache;

public interface IFragment {
    Cache<String, Object> provideCache();

    /**
     * Called when the fragment is created: injects the presenter.
     */
    void setupFragmentComponent(AppComponent appComponent);

    boolean useEventBus();

    View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Called once the fragment's view is made.
     */
    void initData(Bundle savedInstanceState);

    /**
     * Hands the fragment data from outside.
     */
    void setData(Object data);
}
