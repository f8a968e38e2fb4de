/*
 * A Dagger members injector that, for each BaseWebViewActivity it injects, takes a DevicePresenter
 * from the provider and stores it through SuperActivity's presenter injector. The provider is
 * called once per injectMembers call.
 */
package com.lansaza.mfp.mvp.ui.activity;

import com.lansaza.mfp.app.base.SuperActivity_MembersInjector;
import com.lansaza.mfp.mvp.presenter.DevicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseWebViewActivity_MembersInjector implements MembersInjector<BaseWebViewActivity> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public BaseWebViewActivity_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BaseWebViewActivity> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new BaseWebViewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseWebViewActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
