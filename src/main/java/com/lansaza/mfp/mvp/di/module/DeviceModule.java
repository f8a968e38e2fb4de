/*
 * Supplies the device screen's view and model to dependency injection; the view given to the
 * constructor is handed out unchanged.
 */
package com.lansaza.mfp.mvp.di.module;

import com.lansaza.mfp.mvp.contract.DeviceContract;
import com.lansaza.mfp.mvp.model.DeviceModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class DeviceModule {
    private DeviceContract.View view;

    /**
     * 构建DeviceModule时将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public DeviceModule(DeviceContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    DeviceContract.View provideUserView() {
        return view;
    }


    /**
     * Binds the contract's Model to DeviceModel, so anyone asking for DeviceContract.Model
     * receives the injector-built DeviceModel.
     */
    @ActivityScope
    @Provides
    DeviceContract.Model provideUserModel(DeviceModel model) {
        return model;
    }
}
