/*
 * Builds DevicePresenter objects for Dagger. get() takes the model and view from their providers
 * and passes them to the constructor through newDevicePresenter. It then sets the error handler,
 * application and app manager with the static setters of DevicePresenter_MembersInjector, so a
 * presenter comes out with all five dependencies in place. Each call to get() asks every provider
 * again, so whether two presenters share a dependency depends on the provider behind it.
 */
package com.lansaza.mfp.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.lansaza.mfp.mvp.contract.DeviceContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DevicePresenter_Factory implements Factory<DevicePresenter> {
  private final Provider<DeviceContract.Model> modelProvider;

  private final Provider<DeviceContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Only stores the providers; no dependency is fetched until get() runs.
   */
  public DevicePresenter_Factory(
      Provider<DeviceContract.Model> modelProvider,
      Provider<DeviceContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public DevicePresenter get() {
    // Constructor arguments come first and field setters after, so while the presenter's
    // constructor runs, its three injected fields still hold their defaults.
    DevicePresenter instance = newDevicePresenter(modelProvider.get(), rootViewProvider.get());
    DevicePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    DevicePresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    DevicePresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Static form of the constructor, taking the same five providers in the same order.
   */
  public static DevicePresenter_Factory create(
      Provider<DeviceContract.Model> modelProvider,
      Provider<DeviceContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new DevicePresenter_Factory(
        modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mAppManagerProvider);
  }

  /**
   * Gives a presenter without the three injected fields; a caller that uses this alone must set
   * them itself.
   */
  public static DevicePresenter newDevicePresenter(DeviceContract.Model model, DeviceContract.View rootView) {
    return new DevicePresenter(model, rootView);
  }
}
