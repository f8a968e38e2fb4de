/*
 * Supplies SamsungHealthActivity with its presenter. It holds a Provider of UserPresenter, and on
 * each injectMembers call it fetches a presenter and passes it to the base activity's injector,
 * which places it on the instance. create is a static factory that is equivalent to the
 * constructor.
 */
package com.lansaza.mfp.mvp.ui.activity;

import com.lansaza.mfp.app.base.SuperActivity_MembersInjector;
import com.lansaza.mfp.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SamsungHealthActivity_MembersInjector implements MembersInjector<SamsungHealthActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public SamsungHealthActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SamsungHealthActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new SamsungHealthActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SamsungHealthActivity instance) {
    // Provider.get runs on every injection, so whether each activity receives a fresh presenter
    // depends on the provider's scope.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
