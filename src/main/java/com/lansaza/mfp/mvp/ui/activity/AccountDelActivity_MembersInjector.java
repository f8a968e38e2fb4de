/*
 * Lets Dagger give AccountDelActivity its LoginPresenter: create wraps a provider, and
 * injectMembers hands one provided presenter to the shared SuperActivity injector, which stores it
 * in mPresenter.
 */
package com.lansaza.mfp.mvp.ui.activity;

import com.lansaza.mfp.app.base.SuperActivity_MembersInjector;
import com.lansaza.mfp.mvp.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountDelActivity_MembersInjector implements MembersInjector<AccountDelActivity> {
  private final Provider<LoginPresenter> mPresenterProvider;

  public AccountDelActivity_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AccountDelActivity> create(
      Provider<LoginPresenter> mPresenterProvider) {
    return new AccountDelActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AccountDelActivity instance) {
    // The provider is asked again on every injection, so whether instances are shared follows its
    // scope.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
