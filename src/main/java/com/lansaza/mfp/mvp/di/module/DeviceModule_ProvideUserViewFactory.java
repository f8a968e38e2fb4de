/*
 * Supplies a DeviceContract.View by asking the held DeviceModule's provideUserView each time get
 * runs, and proxyProvideUserView does the same for a module passed in. Both paths throw a
 * NullPointerException with the given message when the module returns null.
 */
package com.lansaza.mfp.mvp.di.module;

import com.lansaza.mfp.mvp.contract.DeviceContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceModule_ProvideUserViewFactory implements Factory<DeviceContract.View> {
  private final DeviceModule module;

  public DeviceModule_ProvideUserViewFactory(DeviceModule module) {
    this.module = module;
  }

  @Override
  public DeviceContract.View get() {
    // No copy is kept here, so every get reaches the module again and returns whatever it holds at
    // that moment.
    return Preconditions.checkNotNull(module.provideUserView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DeviceModule_ProvideUserViewFactory create(DeviceModule module) {
    return new DeviceModule_ProvideUserViewFactory(module);
  }

  public static DeviceContract.View proxyProvideUserView(DeviceModule instance) {
    return Preconditions.checkNotNull(
        instance.provideUserView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
