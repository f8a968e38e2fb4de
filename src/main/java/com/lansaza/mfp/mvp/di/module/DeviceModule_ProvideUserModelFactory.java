/*
 * Produces the device screen's model by taking a DeviceModel from its provider and passing it
 * through DeviceModule.provideUserModel. Each get call asks the provider again, so whether
 * instances are shared depends on that provider.
 */
package com.lansaza.mfp.mvp.di.module;

import com.lansaza.mfp.mvp.contract.DeviceContract;
import com.lansaza.mfp.mvp.model.DeviceModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceModule_ProvideUserModelFactory implements Factory<DeviceContract.Model> {
  private final DeviceModule module;

  private final Provider<DeviceModel> modelProvider;

  public DeviceModule_ProvideUserModelFactory(DeviceModule module, Provider<DeviceModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DeviceContract.Model get() {
    // A null from the module method fails here with the given message instead of reaching the
    // caller.
    return Preconditions.checkNotNull(
        module.provideUserModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DeviceModule_ProvideUserModelFactory create(DeviceModule module,
      Provider<DeviceModel> modelProvider) {
    return new DeviceModule_ProvideUserModelFactory(module, modelProvider);
  }

  /**
   * Same null check as get, for a caller that already holds both the module and a DeviceModel.
   */
  public static DeviceContract.Model proxyProvideUserModel(DeviceModule instance,
      DeviceModel model) {
    return Preconditions.checkNotNull(
        instance.provideUserModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
