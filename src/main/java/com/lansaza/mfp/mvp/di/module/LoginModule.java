/*
 * Hands out two things under LoginContract's types, each marked ActivityScope: the view given to
 * the constructor and the LoginModel that the graph builds.
 */
package com.lansaza.mfp.mvp.di.module;

import com.lansaza.mfp.mvp.contract.LoginContract;
import com.lansaza.mfp.mvp.model.LoginModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginModule {
    private LoginContract.View view;

    /**
     * 构建LoginModule时将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public LoginModule(LoginContract.View view) {
        // The view is fixed for the life of the module; nothing here replaces it later.
        this.view = view;
    }

    @ActivityScope
    @Provides
    LoginContract.View provideLoginView() {
        return view;
    }

    @ActivityScope
    @Provides
    LoginContract.Model provideLoginModel(LoginModel model) {
        return model;
    }
}
