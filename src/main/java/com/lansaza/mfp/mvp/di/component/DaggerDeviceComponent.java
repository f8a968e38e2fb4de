/*
 * Supplies one DevicePresenter to a set of device-related activities and one fragment. Builder
 * requires a DeviceModule and an AppComponent. initialize then chains providers: the repository
 * manager from AppComponent feeds DeviceModel; the module wraps that model as DeviceContract.Model
 * and also supplies the view; and these, together with the error handler, Application and
 * AppManager from AppComponent, feed DevicePresenter. The DoubleCheck wrappers cache model, view
 * and presenter, so every screen injected by one component instance receives the same presenter
 * object. Each inject method stores that presenter in the screen's mPresenter through the activity
 * or fragment members injector.
 */
package com.lansaza.mfp.mvp.di.component;

import android.app.Application;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.lansaza.mfp.app.base.SuperActivity_MembersInjector;
import com.lansaza.mfp.app.base.SurperFragment_MembersInjector;
import com.lansaza.mfp.mvp.contract.DeviceContract;
import com.lansaza.mfp.mvp.di.module.DeviceModule;
import com.lansaza.mfp.mvp.di.module.DeviceModule_ProvideUserModelFactory;
import com.lansaza.mfp.mvp.di.module.DeviceModule_ProvideUserViewFactory;
import com.lansaza.mfp.mvp.height.HeightRulerConnectFragment;
import com.lansaza.mfp.mvp.model.DeviceModel;
import com.lansaza.mfp.mvp.model.DeviceModel_Factory;
import com.lansaza.mfp.mvp.presenter.DevicePresenter;
import com.lansaza.mfp.mvp.presenter.DevicePresenter_Factory;
import com.lansaza.mfp.mvp.ui.FitbitWebViewActivity;
import com.lansaza.mfp.mvp.ui.activity.AddDeviceActivity;
import com.lansaza.mfp.mvp.ui.activity.BaseWebViewActivity;
import com.lansaza.mfp.mvp.ui.activity.GpsHelpActivity;
import com.lansaza.mfp.mvp.ui.activity.MainActivity;
import com.lansaza.mfp.mvp.ui.activity.MyDeviceActivity;
import com.lansaza.mfp.mvp.ui.activity.device.DeviceDetailActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerDeviceComponent implements DeviceComponent {
  // Each provider field is assigned once in initialize and not reassigned afterwards.
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<DeviceModel> deviceModelProvider;

  private Provider<DeviceContract.Model> provideUserModelProvider;

  private Provider<DeviceContract.View> provideUserViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<Application> applicationProvider;

  private Provider<AppManager> appManagerProvider;

  private Provider<DevicePresenter> devicePresenterProvider;

  // Private, so only Builder.build creates a component, and it does so after checking both
  // arguments.
  private DaggerDeviceComponent(DeviceModule deviceModuleParam, AppComponent appComponentParam) {
    initialize(deviceModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Order matters: each provider is built from fields assigned on earlier lines. Moving the
  // presenter line above the model line, for example, would hand the factory a provider field that
  // is still null.
  @SuppressWarnings("unchecked")
  private void initialize(final DeviceModule deviceModuleParam,
      final AppComponent appComponentParam) {
    // This adapter asks AppComponent for the repository manager on every get() and caches nothing
    // itself.
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    // DoubleCheck keeps the first DeviceModel it creates and returns that same instance on later
    // calls.
    this.deviceModelProvider = DoubleCheck.provider(DeviceModel_Factory.create(repositoryManagerProvider));
    this.provideUserModelProvider = DoubleCheck.provider(DeviceModule_ProvideUserModelFactory.create(deviceModuleParam, deviceModelProvider));
    // The view provider takes nothing but the module, and it is cached like the model.
    this.provideUserViewProvider = DoubleCheck.provider(DeviceModule_ProvideUserViewFactory.create(deviceModuleParam));
    // These three AppComponent adapters are not cached. Because the presenter provider is cached,
    // however, they are queried only when the presenter is first built.
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(appComponentParam);
    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(appComponentParam);
    // Arguments must follow the factory's order: model, view, error handler, application, app
    // manager.
    this.devicePresenterProvider = DoubleCheck.provider(DevicePresenter_Factory.create(provideUserModelProvider, provideUserViewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  @Override
  public void inject(GpsHelpActivity gpsHelpActivity) {
    injectGpsHelpActivity(gpsHelpActivity);
  }

  @Override
  public void inject(MyDeviceActivity myDeviceActivity) {
    injectMyDeviceActivity(myDeviceActivity);
  }

  @Override
  public void inject(AddDeviceActivity addDeviceActivity) {
    injectAddDeviceActivity(addDeviceActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(DeviceDetailActivity deviceDetailActivity) {
    injectDeviceDetailActivity(deviceDetailActivity);
  }

  @Override
  public void inject(BaseWebViewActivity baseWebViewActivity) {
    injectBaseWebViewActivity(baseWebViewActivity);
  }

  @Override
  public void inject(FitbitWebViewActivity fitbitWebViewActivity) {
    injectFitbitWebViewActivity(fitbitWebViewActivity);
  }

  // This is the only target here that is a fragment, so its helper uses the fragment members
  // injector.
  @Override
  public void inject(HeightRulerConnectFragment fragment) {
    injectHeightRulerConnectFragment(fragment);
  }

  private GpsHelpActivity injectGpsHelpActivity(GpsHelpActivity instance) {
    // The first get() builds the presenter, and with it the model and view. Later calls return
    // that same instance, so screens injected from one component share it.
    SuperActivity_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
    return instance;
  }

  private MyDeviceActivity injectMyDeviceActivity(MyDeviceActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
    return instance;
  }

  private AddDeviceActivity injectAddDeviceActivity(AddDeviceActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
    return instance;
  }

  private DeviceDetailActivity injectDeviceDetailActivity(DeviceDetailActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
    return instance;
  }

  private BaseWebViewActivity injectBaseWebViewActivity(BaseWebViewActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
    return instance;
  }

  private FitbitWebViewActivity injectFitbitWebViewActivity(FitbitWebViewActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
    return instance;
  }

  private HeightRulerConnectFragment injectHeightRulerConnectFragment(HeightRulerConnectFragment instance) {
    // Uses SurperFragment_MembersInjector instead of the activity injector, because the target is
    // a fragment.
    SurperFragment_MembersInjector.injectMPresenter(instance, devicePresenterProvider.get());
    return instance;
  }

  // Each setter rejects null at once, and build rejects a setter that was never called.
  public static final class Builder {
    private DeviceModule deviceModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder deviceModule(DeviceModule deviceModule) {
      // checkNotNull throws a NullPointerException when deviceModule is null.
      this.deviceModule = Preconditions.checkNotNull(deviceModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public DeviceComponent build() {
      // checkBuilderRequirement throws an IllegalStateException naming the missing class if
      // deviceModule was never set.
      Preconditions.checkBuilderRequirement(deviceModule, DeviceModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDeviceComponent(deviceModule, appComponent);
    }
  }

  // Adapts one AppComponent accessor into a Provider so that a factory can take it.
  private static class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // If AppComponent returns null, this throws a NullPointerException with the message shown,
      // at the moment get() is called.
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_rxErrorHandler implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_rxErrorHandler(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      // Fetches the error handler from AppComponent again on each call and rejects null.
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_application implements Provider<Application> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_application(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      // Returns the Application from AppComponent and rejects null.
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_appManager implements Provider<AppManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_appManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      // Returns the AppManager from AppComponent and rejects null.
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
