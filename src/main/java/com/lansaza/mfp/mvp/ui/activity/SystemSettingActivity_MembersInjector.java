/*
 * Dagger members injector for SystemSettingActivity. Each injectMembers call asks the provider for
 * a LoginPresenter and passes it to SuperActivity_MembersInjector.injectMPresenter. Whether the
 * same presenter is shared across injections depends on how the provider is scoped.
 */
package com.lansaza.mfp.mvp.ui.activity;

import com.lansaza.mfp.app.base.SuperActivity_MembersInjector;
import com.lansaza.mfp.mvp.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SystemSettingActivity_MembersInjector implements MembersInjector<SystemSettingActivity> {
  // Queried once per injectMembers call, not cached here.
  private final Provider<LoginPresenter> mPresenterProvider;

  public SystemSettingActivity_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SystemSettingActivity> create(
      Provider<LoginPresenter> mPresenterProvider) {
    return new SystemSettingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SystemSettingActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
