/*
 * Sets the presenter field that AddWeightFragment inherits, taking a value from the provider each
 * time injectMembers runs.
 */
package com.lansaza.mfp.mvp.ui.fragment;

import com.lansaza.mfp.app.base.SurperFragment_MembersInjector;
import com.lansaza.mfp.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddWeightFragment_MembersInjector implements MembersInjector<AddWeightFragment> {
  private final Provider<UserPresenter> mPresenterProvider;

  public AddWeightFragment_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddWeightFragment> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new AddWeightFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddWeightFragment instance) {
    // Delegates to the superclass injector, so mPresenter is assigned through SurperFragment's
    // injection point rather than a field declared here.
    SurperFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
