/*
 * Supplies RulerMeasureActivity with its presenter. create wraps a Provider of UserPresenter, and
 * injectMembers takes an instance from it and gives it to the SuperActivity injector, which sets
 * the activity's presenter field.
 */
package com.lansaza.mfp.mvp.ui.activity;

import com.lansaza.mfp.app.base.SuperActivity_MembersInjector;
import com.lansaza.mfp.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RulerMeasureActivity_MembersInjector implements MembersInjector<RulerMeasureActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public RulerMeasureActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RulerMeasureActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new RulerMeasureActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RulerMeasureActivity instance) {
    // The provider is asked again on each injection, so whether activities share a presenter
    // depends on how that provider is scoped.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
