/*
 * Dagger members injector for the password screen: create wraps a presenter provider, and
 * injectMembers asks that provider for a presenter and stores it in the activity's mPresenter
 * through the shared base-class injector.
 */
package com.lansaza.mfp.mvp.ui.activity;

import com.lansaza.mfp.app.base.SuperActivity_MembersInjector;
import com.lansaza.mfp.mvp.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyPswActivity_MembersInjector implements MembersInjector<ModifyPswActivity> {
  private final Provider<LoginPresenter> mPresenterProvider;

  public ModifyPswActivity_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ModifyPswActivity> create(
      Provider<LoginPresenter> mPresenterProvider) {
    return new ModifyPswActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ModifyPswActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
