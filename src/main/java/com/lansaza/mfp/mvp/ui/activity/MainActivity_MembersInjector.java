/*
 * Dagger members injector for MainActivity: it holds a presenter provider, and injectMembers gets
 * a DevicePresenter from it and stores it in the activity through SuperActivity_MembersInjector.
 */
package com.lansaza.mfp.mvp.ui.activity;

import com.lansaza.mfp.app.base.SuperActivity_MembersInjector;
import com.lansaza.mfp.mvp.presenter.DevicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    private final Provider<DevicePresenter> mPresenterProvider;

    public MainActivity_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<MainActivity> create(Provider<DevicePresenter> mPresenterProvider) {
        return new MainActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(MainActivity instance) {
        // Whether get returns a new or a shared instance depends on the binding's scope.
        SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
