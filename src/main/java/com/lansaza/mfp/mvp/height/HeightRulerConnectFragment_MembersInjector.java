/*
 * Fills in HeightRulerConnectFragment's dependencies. injectMembers takes a DevicePresenter from
 * the provider and hands it to SurperFragment_MembersInjector.injectMPresenter together with the
 * fragment. Only the presenter is injected.
 */
package com.lansaza.mfp.mvp.height;

import com.lansaza.mfp.app.base.SurperFragment_MembersInjector;
import com.lansaza.mfp.mvp.presenter.DevicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HeightRulerConnectFragment_MembersInjector implements MembersInjector<HeightRulerConnectFragment> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public HeightRulerConnectFragment_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HeightRulerConnectFragment> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new HeightRulerConnectFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HeightRulerConnectFragment instance) {
    // get() is called on each injection, and the provider decides whether that returns a new or a
    // shared presenter.
    SurperFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
