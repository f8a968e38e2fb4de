/*
 * Sets SuperActivity's injected presenter field. `injectMembers` takes a fresh value from the
 * Provider on each call and passes it to the static setter. The setter writes the protected field
 * directly, so this class must stay in SuperActivity's package.
 */
package com.lansaza.mfp.app.base;

import com.jess.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuperActivity_MembersInjector<P extends IPresenter> implements MembersInjector<SuperActivity<P>> {
  private final Provider<P> mPresenterProvider;

  public SuperActivity_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<SuperActivity<P>> create(
      Provider<P> mPresenterProvider) {
    return new SuperActivity_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(SuperActivity<P> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <P extends IPresenter> void injectMPresenter(SuperActivity<P> instance,
      P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
