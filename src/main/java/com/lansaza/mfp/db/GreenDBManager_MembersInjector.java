/*
 * Fills the injected fields of a GreenDBManager from seven providers, one per field. create wraps
 * the providers in an injector; injectMembers then asks each provider for a value and writes it
 * into the instance, in the order the fields are declared. Each static inject method sets one
 * field, so a single dependency can be placed without the full injector. They assign the fields
 * directly, which works because GreenDBManager leaves them package-private and both classes share
 * a package.
 */
package com.lansaza.mfp.db;

import com.lansaza.mfp.dao.DaoSession;
import com.lansaza.mfp.db.table.AccountTableManager;
import com.lansaza.mfp.db.table.BindInfoTableManager;
import com.lansaza.mfp.db.table.BustInfoTableManager;
import com.lansaza.mfp.db.table.DeviceInfoTableManager;
import com.lansaza.mfp.db.table.UserTableManager;
import com.lansaza.mfp.db.table.WeightInfoTableManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GreenDBManager_MembersInjector implements MembersInjector<GreenDBManager> {
  /**
   * Providers are kept rather than their values, so each injectMembers call fetches anew; whether
   * that yields a fresh or shared object depends on how each provider is scoped.
   */
  private final Provider<UserTableManager> userTableManagerProvider;
  private final Provider<BindInfoTableManager> bindInfoTableManagerProvider;
  private final Provider<AccountTableManager> accountTableManagerProvider;
  private final Provider<DeviceInfoTableManager> deviceInfoTableManagerProvider;
  private final Provider<WeightInfoTableManager> weightInfoTableManagerProvider;
  private final Provider<BustInfoTableManager> bustInfoTableManagerProvider;
  private final Provider<DaoSession> mDaoSessionProvider;

  public GreenDBManager_MembersInjector(Provider<UserTableManager> userTableManagerProvider,
      Provider<BindInfoTableManager> bindInfoTableManagerProvider,
      Provider<AccountTableManager> accountTableManagerProvider,
      Provider<DeviceInfoTableManager> deviceInfoTableManagerProvider,
      Provider<WeightInfoTableManager> weightInfoTableManagerProvider,
      Provider<BustInfoTableManager> bustInfoTableManagerProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    this.userTableManagerProvider = userTableManagerProvider;
    this.bindInfoTableManagerProvider = bindInfoTableManagerProvider;
    this.accountTableManagerProvider = accountTableManagerProvider;
    this.deviceInfoTableManagerProvider = deviceInfoTableManagerProvider;
    this.weightInfoTableManagerProvider = weightInfoTableManagerProvider;
    this.bustInfoTableManagerProvider = bustInfoTableManagerProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  /**
   * Static factory that only forwards to the constructor, keeping the same parameter order.
   */
  public static MembersInjector<GreenDBManager> create(
      Provider<UserTableManager> userTableManagerProvider,
      Provider<BindInfoTableManager> bindInfoTableManagerProvider,
      Provider<AccountTableManager> accountTableManagerProvider,
      Provider<DeviceInfoTableManager> deviceInfoTableManagerProvider,
      Provider<WeightInfoTableManager> weightInfoTableManagerProvider,
      Provider<BustInfoTableManager> bustInfoTableManagerProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    return new GreenDBManager_MembersInjector(
        userTableManagerProvider, 
        bindInfoTableManagerProvider, 
        accountTableManagerProvider, 
        deviceInfoTableManagerProvider, 
        weightInfoTableManagerProvider, 
        bustInfoTableManagerProvider, 
        mDaoSessionProvider);
  }

  @Override
  public void injectMembers(GreenDBManager instance) {
    // Each get() runs here, at injection time, not when this injector is built; an exception from
    // any provider stops the sequence and leaves the later fields unchanged.
    injectUserTableManager(instance, userTableManagerProvider.get());
    injectBindInfoTableManager(instance, bindInfoTableManagerProvider.get());
    injectAccountTableManager(instance, accountTableManagerProvider.get());
    injectDeviceInfoTableManager(instance, deviceInfoTableManagerProvider.get());
    injectWeightInfoTableManager(instance, weightInfoTableManagerProvider.get());
    injectBustInfoTableManager(instance, bustInfoTableManagerProvider.get());
    // Set last; GreenDBManager.init and clearAllTableCache dereference this field, so they must
    // not run before injectMembers returns.
    injectMDaoSession(instance, mDaoSessionProvider.get());
  }

  /**
   * Writes the field with no null check, so passing null makes putTableManager store null for
   * User.
   */
  public static void injectUserTableManager(GreenDBManager instance,
      UserTableManager userTableManager) {
    instance.userTableManager = userTableManager;
  }

  public static void injectBindInfoTableManager(GreenDBManager instance,
      BindInfoTableManager bindInfoTableManager) {
    instance.bindInfoTableManager = bindInfoTableManager;
  }

  public static void injectAccountTableManager(GreenDBManager instance,
      AccountTableManager accountTableManager) {
    instance.accountTableManager = accountTableManager;
  }

  public static void injectDeviceInfoTableManager(GreenDBManager instance,
      DeviceInfoTableManager deviceInfoTableManager) {
    instance.deviceInfoTableManager = deviceInfoTableManager;
  }

  public static void injectWeightInfoTableManager(GreenDBManager instance,
      WeightInfoTableManager weightInfoTableManager) {
    instance.weightInfoTableManager = weightInfoTableManager;
  }

  public static void injectBustInfoTableManager(GreenDBManager instance,
      BustInfoTableManager bustInfoTableManager) {
    instance.bustInfoTableManager = bustInfoTableManager;
  }

  /**
   * Sets the session alone; each table manager keeps the session it got in its constructor, so
   * this does not change which session they use.
   */
  public static void injectMDaoSession(GreenDBManager instance, DaoSession mDaoSession) {
    instance.mDaoSession = mDaoSession;
  }
}
