/*
 * Injects the activity's presenter, taken from a Provider, through the base activity's injection
 * helper.
 */
package com.lansaza.mfp.mvp.ui.activity;

import com.lansaza.mfp.app.base.SuperActivity_MembersInjector;
import com.lansaza.mfp.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestionSubmitActivity_MembersInjector implements MembersInjector<QuestionSubmitActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public QuestionSubmitActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QuestionSubmitActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new QuestionSubmitActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QuestionSubmitActivity instance) {
    // The provider is asked on each call, and whether that yields a new presenter depends on its
    // scope.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
