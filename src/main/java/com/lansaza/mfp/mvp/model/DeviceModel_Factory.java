/*
 * Builds DeviceModel instances for the dependency graph. create wraps a repository-manager
 * provider. Each get call asks that provider for a manager and constructs a fresh DeviceModel with
 * it, so the factory never keeps an instance of its own.
 */
package com.lansaza.mfp.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceModel_Factory implements Factory<DeviceModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public DeviceModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public DeviceModel get() {
    return new DeviceModel(repositoryManagerProvider.get());
  }

  public static DeviceModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new DeviceModel_Factory(repositoryManagerProvider);
  }
}
