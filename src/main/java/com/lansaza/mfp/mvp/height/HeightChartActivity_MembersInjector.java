/*
 * Supplies the activity's presenter: each injectMembers call takes one UserPresenter from the
 * provider and sets it through SuperActivity_MembersInjector.
 */
package com.lansaza.mfp.mvp.height;

import com.lansaza.mfp.app.base.SuperActivity_MembersInjector;
import com.lansaza.mfp.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HeightChartActivity_MembersInjector implements MembersInjector<HeightChartActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public HeightChartActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Wraps the provider. No presenter is requested until injectMembers runs.
   */
  public static MembersInjector<HeightChartActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new HeightChartActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HeightChartActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
