/*
 * Supplies RegisterStepOneActivity's presenter: it holds a LoginPresenter provider, and on each
 * injectMembers call it gets an instance and passes it with the activity to
 * SuperActivity_MembersInjector.injectMPresenter.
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
public final class RegisterStepOneActivity_MembersInjector implements MembersInjector<RegisterStepOneActivity> {
  private final Provider<LoginPresenter> mPresenterProvider;

  public RegisterStepOneActivity_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RegisterStepOneActivity> create(
      Provider<LoginPresenter> mPresenterProvider) {
    return new RegisterStepOneActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RegisterStepOneActivity instance) {
    // Calls get() for each injection, so whether the presenter is shared depends on the provider's
    // scope.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
