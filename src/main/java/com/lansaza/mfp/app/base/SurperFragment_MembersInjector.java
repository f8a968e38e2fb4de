/*
 * A Dagger members injector that puts a presenter into SurperFragment.mPresenter. injectMembers
 * gets a value from the provider on every call and passes it to the static injectMPresenter, which
 * writes the field directly. Writing the field directly is possible because the field is protected
 * and both classes are in the same package.
 */
package com.lansaza.mfp.app.base;

import com.jess.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SurperFragment_MembersInjector<P extends IPresenter> implements MembersInjector<SurperFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public SurperFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<SurperFragment<P>> create(
      Provider<P> mPresenterProvider) {
    return new SurperFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(SurperFragment<P> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <P extends IPresenter> void injectMPresenter(SurperFragment<P> instance,
      P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
