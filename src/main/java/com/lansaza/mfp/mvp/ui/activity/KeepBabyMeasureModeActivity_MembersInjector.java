/*
 * Supplies a KeepBabyMeasureModeActivity with a UserPresenter by taking one from the held Provider
 * and passing it to SuperActivity's presenter injector; the presenter is its only injected member.
 */
package com.lansaza.mfp.mvp.ui.activity;

import com.lansaza.mfp.app.base.SuperActivity_MembersInjector;
import com.lansaza.mfp.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KeepBabyMeasureModeActivity_MembersInjector implements MembersInjector<KeepBabyMeasureModeActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public KeepBabyMeasureModeActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<KeepBabyMeasureModeActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new KeepBabyMeasureModeActivity_MembersInjector(mPresenterProvider);}

  @Override
  public void injectMembers(KeepBabyMeasureModeActivity instance) {
    // The provider is queried on every call, so whether activities share a presenter depends on
    // its scope.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());}
}
