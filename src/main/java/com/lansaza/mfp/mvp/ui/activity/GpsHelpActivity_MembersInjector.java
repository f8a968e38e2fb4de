/*
 * Injects a GpsHelpActivity. Each injectMembers call takes a DevicePresenter from the stored
 * provider and passes it, together with the instance, to
 * SuperActivity_MembersInjector.injectMPresenter.
 */
package com.lansaza.mfp.mvp.ui.activity;

import com.lansaza.mfp.app.base.SuperActivity_MembersInjector;
import com.lansaza.mfp.mvp.presenter.DevicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GpsHelpActivity_MembersInjector implements MembersInjector<GpsHelpActivity> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public GpsHelpActivity_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GpsHelpActivity> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new GpsHelpActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GpsHelpActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
