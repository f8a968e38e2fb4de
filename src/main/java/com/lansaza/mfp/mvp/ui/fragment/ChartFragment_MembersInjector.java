/*
 * Supplies the presenter to a ChartFragment during Dagger member injection. The Provider given to
 * the constructor or to create is asked for a presenter on each injectMembers call, and the result
 * is stored through SurperFragment_MembersInjector.injectMPresenter.
 */
package com.lansaza.mfp.mvp.ui.fragment;

import com.lansaza.mfp.app.base.SurperFragment_MembersInjector;
import com.lansaza.mfp.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChartFragment_MembersInjector implements MembersInjector<ChartFragment> {
    private final Provider<UserPresenter> mPresenterProvider;

    public ChartFragment_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<ChartFragment> create(Provider<UserPresenter> mPresenterProvider) {
        return new ChartFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ChartFragment instance) {
        SurperFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
