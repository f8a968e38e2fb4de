/*
 * Gives HeightHistoryActivity its UserPresenter. The injector holds a Provider, and each
 * injectMembers call asks it for a presenter and passes that presenter to the base activity's
 * presenter injector. create is a static factory that simply calls the constructor.
 */
package com.lansaza.mfp.mvp.height;

import com.lansaza.mfp.app.base.SuperActivity_MembersInjector;
import com.lansaza.mfp.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HeightHistoryActivity_MembersInjector implements MembersInjector<HeightHistoryActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public HeightHistoryActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HeightHistoryActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new HeightHistoryActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HeightHistoryActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
