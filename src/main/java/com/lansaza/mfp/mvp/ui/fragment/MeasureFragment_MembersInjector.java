/*
 * Gives a MeasureFragment its UserPresenter: the constructor or create stores a Provider, and each
 * injectMembers call takes one presenter from it and passes it, with the fragment, to
 * SurperFragment_MembersInjector.injectMPresenter.
 */
package com.lansaza.mfp.mvp.ui.fragment;

import com.lansaza.mfp.app.base.SurperFragment_MembersInjector;
import com.lansaza.mfp.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeasureFragment_MembersInjector implements MembersInjector<MeasureFragment> {
  private final Provider<UserPresenter> mPresenterProvider;

  public MeasureFragment_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MeasureFragment> create(Provider<UserPresenter> mPresenterProvider) {
    return new MeasureFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MeasureFragment instance) {
    // get() runs on every call, so each injection asks the Provider again rather than reusing an
    // earlier presenter.
    SurperFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
