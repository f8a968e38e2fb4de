/*
 * Lets Dagger give AddDeviceActivity its DevicePresenter: create wraps a provider, and
 * injectMembers hands one provided presenter to the shared SuperActivity injector, which stores it
 * in mPresenter.
 */
package com.lansaza.mfp.mvp.ui.activity;

import com.lansaza.mfp.app.base.SuperActivity_MembersInjector;
import com.lansaza.mfp.mvp.presenter.DevicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddDeviceActivity_MembersInjector implements MembersInjector<AddDeviceActivity> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public AddDeviceActivity_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddDeviceActivity> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new AddDeviceActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddDeviceActivity instance) {
    // The provider is asked again on every injection, so whether instances are shared follows its
    // scope.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
