/*
 * Injects a HistoryComparisonActivity by getting a UserPresenter from the provider and storing it
 * through the base activity's presenter injection. create wraps a provider in a new injector. Each
 * injectMembers call asks the provider again, so whether instances are shared depends on that
 * provider.
 */
package com.lansaza.mfp.mvp.ui.activity;

import com.lansaza.mfp.app.base.SuperActivity_MembersInjector;
import com.lansaza.mfp.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryComparisonActivity_MembersInjector implements MembersInjector<HistoryComparisonActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public HistoryComparisonActivity_MembersInjector(
      Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HistoryComparisonActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new HistoryComparisonActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HistoryComparisonActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
