/*
 * Injects HeightDataFrag with a UserPresenter taken from the provider and set through the
 * SurperFragment field injector.
 */
package com.lansaza.mfp.mvp.height;

import com.lansaza.mfp.app.base.SurperFragment_MembersInjector;
import com.lansaza.mfp.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HeightDataFrag_MembersInjector implements MembersInjector<HeightDataFrag> {
  private final Provider<UserPresenter> mPresenterProvider;

  public HeightDataFrag_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HeightDataFrag> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new HeightDataFrag_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HeightDataFrag instance) {
    // Asks the provider for a presenter on every call, so each injected instance gets whatever the
    // provider returns at that moment.
    SurperFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
