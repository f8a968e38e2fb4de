/*
 * A Dagger MembersInjector for MineFragment that holds a Provider<UserPresenter>. On each
 * injectMembers call it takes a presenter from the provider and passes it, with the fragment, to
 * SurperFragment_MembersInjector.injectMPresenter.
 */
package com.lansaza.mfp.mvp.ui.fragment;

import com.lansaza.mfp.app.base.SurperFragment_MembersInjector;
import com.lansaza.mfp.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  private final Provider<UserPresenter> mPresenterProvider;

  public MineFragment_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MineFragment> create(Provider<UserPresenter> mPresenterProvider) {
    return new MineFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    // A new get() is made on every injection, so the provider's scope decides whether fragments
    // share one presenter.
    SurperFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
