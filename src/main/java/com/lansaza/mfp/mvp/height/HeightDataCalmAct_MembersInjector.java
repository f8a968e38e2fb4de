/*
 * Injects HeightDataCalmAct with a UserPresenter taken from the provider and set through the
 * SuperActivity field injector.
 */
package com.lansaza.mfp.mvp.height;

import com.lansaza.mfp.app.base.SuperActivity_MembersInjector;
import com.lansaza.mfp.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HeightDataCalmAct_MembersInjector implements MembersInjector<HeightDataCalmAct> {
  private final Provider<UserPresenter> mPresenterProvider;

  public HeightDataCalmAct_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HeightDataCalmAct> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new HeightDataCalmAct_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HeightDataCalmAct instance) {
    // Asks the provider for a presenter on every call, so each injected instance gets whatever the
    // provider returns at that moment.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
