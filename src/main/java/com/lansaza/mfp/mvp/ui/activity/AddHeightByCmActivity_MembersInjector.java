/*
 * A Dagger members injector that gives each AddHeightByCmActivity its UserPresenter. Each
 * injectMembers call takes one presenter from the provider and stores it through SuperActivity's
 * presenter injection. The static create method builds the injector from that provider.
 */
package com.lansaza.mfp.mvp.ui.activity;

import com.lansaza.mfp.app.base.SuperActivity_MembersInjector;
import com.lansaza.mfp.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddHeightByCmActivity_MembersInjector implements MembersInjector<AddHeightByCmActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public AddHeightByCmActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddHeightByCmActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new AddHeightByCmActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddHeightByCmActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
