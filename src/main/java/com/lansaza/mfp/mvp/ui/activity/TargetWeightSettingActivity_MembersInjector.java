/*
 * Supplies the presenter to the target-weight screen. The provider given at construction is held,
 * and each injectMembers call takes a presenter from it and sets it on the activity through the
 * base-activity injector; create is a static shorthand for the constructor.
 */
package com.lansaza.mfp.mvp.ui.activity;

import com.lansaza.mfp.app.base.SuperActivity_MembersInjector;
import com.lansaza.mfp.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TargetWeightSettingActivity_MembersInjector implements MembersInjector<TargetWeightSettingActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public TargetWeightSettingActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TargetWeightSettingActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new TargetWeightSettingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TargetWeightSettingActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
