/*
 * Supplies the unit screen's presenter. Each injectMembers call takes a presenter from the
 * provider and hands it to SuperActivity's injector, which sets it on the activity.
 */
package com.lansaza.mfp.mvp.ui.activity;

import com.lansaza.mfp.app.base.SuperActivity_MembersInjector;
import com.lansaza.mfp.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UnitSettingActivity_MembersInjector implements MembersInjector<UnitSettingActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public UnitSettingActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UnitSettingActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new UnitSettingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UnitSettingActivity instance) {
    // The provider is asked on every call, so whether one presenter instance is shared depends on
    // how the provider is scoped.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
