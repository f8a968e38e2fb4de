/*
 * Hands out two things under UserContract's types, each marked ActivityScope: the view given to
 * the constructor and the UserModel that the graph builds.
 */
package com.lansaza.mfp.mvp.di.module;

import com.lansaza.mfp.mvp.contract.UserContract;
import com.lansaza.mfp.mvp.model.UserModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class UserModule {
    private UserContract.View view;

    /**
     * 构建UserModule时将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public UserModule(UserContract.View view) {
        // Stored once. provideUserView returns this same reference, null included if null was
        // passed in.
        this.view = view;
    }

    @ActivityScope
    @Provides
    UserContract.View provideUserView() {
        return view;
    }

    @ActivityScope
    @Provides
    UserContract.Model provideUserModel(UserModel model) {
        return model;
    }
}
