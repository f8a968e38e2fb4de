/*
 * Supplies the activity's presenter through dependency injection: Dagger builds this injector
 * around a DevicePresenter provider via create, and injectMembers passes one provided presenter to
 * the shared SuperActivity injector, which stores it as the activity's mPresenter.
 */
package com.lansaza.mfp.mvp.ui;

import com.lansaza.mfp.app.base.SuperActivity_MembersInjector;
import com.lansaza.mfp.mvp.presenter.DevicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FitbitWebViewActivity_MembersInjector implements MembersInjector<FitbitWebViewActivity> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public FitbitWebViewActivity_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FitbitWebViewActivity> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new FitbitWebViewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FitbitWebViewActivity instance) {
    // The provider is asked again on every injection, so whether instances are shared depends on
    // the provider's scope.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
