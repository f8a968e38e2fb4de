/*
 * Supplies UserContract.Model by first pulling a UserModel from the injected provider, then
 * passing it through the module's provideUserModel. The proxy method takes a ready UserModel
 * instead of a provider. Both throw a NullPointerException if the module returns null.
 */
package com.lansaza.mfp.mvp.di.module;

import com.lansaza.mfp.mvp.contract.UserContract;
import com.lansaza.mfp.mvp.model.UserModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideUserModelFactory implements Factory<UserContract.Model> {
  private final UserModule module;

  /**
   * Read on every get. Whether the UserModel is new or shared each time is decided by this
   * provider, not by this class.
   */
  private final Provider<UserModel> modelProvider;

  public UserModule_ProvideUserModelFactory(UserModule module, Provider<UserModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public UserContract.Model get() {
    // modelProvider.get() is evaluated before the module call, so any failure building UserModel
    // surfaces here before the null check.
    return Preconditions.checkNotNull(
        module.provideUserModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserModule_ProvideUserModelFactory create(UserModule module,
      Provider<UserModel> modelProvider) {
    return new UserModule_ProvideUserModelFactory(module, modelProvider);
  }

  /**
   * Skips the provider entirely: the caller supplies the UserModel, and only the module call and
   * the null check remain.
   */
  public static UserContract.Model proxyProvideUserModel(UserModule instance, UserModel model) {
    return Preconditions.checkNotNull(
        instance.provideUserModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
