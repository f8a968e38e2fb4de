/*
 * Injects an AddGirthFragment by taking a UserPresenter from the supplied provider and handing it
 * to the base fragment's presenter injector, so mPresenter is set before the fragment uses it.
 * create() is a static factory that wraps the provider.
 */
package com.lansaza.mfp.mvp.ui.fragment;

import com.lansaza.mfp.app.base.SurperFragment_MembersInjector;
import com.lansaza.mfp.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddGirthFragment_MembersInjector implements MembersInjector<AddGirthFragment> {
  private final Provider<UserPresenter> mPresenterProvider;

  public AddGirthFragment_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddGirthFragment> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new AddGirthFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddGirthFragment instance) {
    // Asks the provider on each injection; whether that yields a new or a shared presenter depends
    // on the provider's binding.
    SurperFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
