/*
 * Supplies one UserPresenter to a large mix of activities and fragments that show or edit
 * measurements and user settings. Builder requires a UserModule and an AppComponent. initialize
 * builds UserModel from the AppComponent repository manager; the module exposes it as
 * UserContract.Model and also supplies the view; and the presenter combines these with the error
 * handler, Application and AppManager from AppComponent. DoubleCheck caches model, view and
 * presenter, so every screen injected by one component instance receives the same presenter. Each
 * public inject method forwards to a private helper that stores the presenter in mPresenter, using
 * the activity or fragment members injector to match the target.
 */
package com.lansaza.mfp.mvp.di.component;

import android.app.Application;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.lansaza.mfp.app.base.SuperActivity_MembersInjector;
import com.lansaza.mfp.app.base.SurperFragment_MembersInjector;
import com.lansaza.mfp.mvp.contract.UserContract;
import com.lansaza.mfp.mvp.di.module.UserModule;
import com.lansaza.mfp.mvp.di.module.UserModule_ProvideUserModelFactory;
import com.lansaza.mfp.mvp.di.module.UserModule_ProvideUserViewFactory;
import com.lansaza.mfp.mvp.height.HeightChartActivity;
import com.lansaza.mfp.mvp.height.HeightDataCalmAct;
import com.lansaza.mfp.mvp.height.HeightDataFrag;
import com.lansaza.mfp.mvp.height.HeightHistoryActivity;
import com.lansaza.mfp.mvp.model.UserModel;
import com.lansaza.mfp.mvp.model.UserModel_Factory;
import com.lansaza.mfp.mvp.presenter.UserPresenter;
import com.lansaza.mfp.mvp.presenter.UserPresenter_Factory;
import com.lansaza.mfp.mvp.ui.activity.AddHeightByCmActivity;
import com.lansaza.mfp.mvp.ui.activity.AddHeightByInchActivity;
import com.lansaza.mfp.mvp.ui.activity.FillUserInfoActivity;
import com.lansaza.mfp.mvp.ui.activity.FitBitActivity;
import com.lansaza.mfp.mvp.ui.activity.HistoryComparisonActivity;
import com.lansaza.mfp.mvp.ui.activity.KeepBabyMeasureModeActivity;
import com.lansaza.mfp.mvp.ui.activity.QuestionSubmitActivity;
import com.lansaza.mfp.mvp.ui.activity.RulerHistoryActivity;
import com.lansaza.mfp.mvp.ui.activity.RulerMeasureActivity;
import com.lansaza.mfp.mvp.ui.activity.SamsungHealthActivity;
import com.lansaza.mfp.mvp.ui.activity.TargetWeightSettingActivity;
import com.lansaza.mfp.mvp.ui.activity.UnitSettingActivity;
import com.lansaza.mfp.mvp.ui.fragment.AddGirthFragment;
import com.lansaza.mfp.mvp.ui.fragment.AddWeightFragment;
import com.lansaza.mfp.mvp.ui.fragment.ChartFragment;
import com.lansaza.mfp.mvp.ui.fragment.MeasureFragment;
import com.lansaza.mfp.mvp.ui.fragment.MineFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerUserComponent implements UserComponent {
  // Each provider field is assigned once in initialize and holds either a cached provider or a
  // plain AppComponent adapter.
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<UserModel> userModelProvider;

  private Provider<UserContract.Model> provideUserModelProvider;

  private Provider<UserContract.View> provideUserViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  private Provider<Application> applicationProvider;

  private Provider<AppManager> appManagerProvider;

  // This cached presenter provider is what every inject helper below reads.
  private Provider<UserPresenter> userPresenterProvider;

  // Private; only Builder.build calls it, after checking both arguments.
  private DaggerUserComponent(UserModule userModuleParam, AppComponent appComponentParam) {
    initialize(userModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Each line uses only providers assigned above it. Reordering would hand a factory a field that
  // is still null.
  @SuppressWarnings("unchecked")
  private void initialize(final UserModule userModuleParam,
      final AppComponent appComponentParam) {
    // Uncached: each get() asks AppComponent for the repository manager again.
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    // UserModel depends only on the repository manager, and DoubleCheck keeps its first instance.
    this.userModelProvider = DoubleCheck.provider(UserModel_Factory.create(repositoryManagerProvider));
    // The module turns the cached UserModel into the UserContract.Model the presenter expects, and
    // that result is cached too.
    this.provideUserModelProvider = DoubleCheck.provider(UserModule_ProvideUserModelFactory.create(userModuleParam, userModelProvider));
    // The view comes from the module alone and is cached per component.
    this.provideUserViewProvider = DoubleCheck.provider(UserModule_ProvideUserViewFactory.create(userModuleParam));
    // These three adapters are uncached. Since the presenter is cached, they are read only when it
    // is first created.
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.applicationProvider = new com_jess_arms_di_component_AppComponent_application(appComponentParam);
    this.appManagerProvider = new com_jess_arms_di_component_AppComponent_appManager(appComponentParam);
    // Arguments follow the factory's order: model, view, error handler, application, app manager.
    // This order matches the device component, not the login one.
    this.userPresenterProvider = DoubleCheck.provider(UserPresenter_Factory.create(provideUserModelProvider, provideUserViewProvider, rxErrorHandlerProvider, applicationProvider, appManagerProvider));
  }

  // Each inject overload only delegates; adding a screen means adding both an overload and a
  // matching helper.
  @Override
  public void inject(HeightHistoryActivity activity) {
    injectHeightHistoryActivity(activity);
  }

  @Override
  public void inject(FitBitActivity activity) {
    injectFitBitActivity(activity);
  }

  @Override
  public void inject(HistoryComparisonActivity historyComparisonActivity) {
    injectHistoryComparisonActivity(historyComparisonActivity);
  }

  @Override
  public void inject(FillUserInfoActivity fillUserInfoActivity) {
    injectFillUserInfoActivity(fillUserInfoActivity);
  }

  // A fragment target: its helper uses the fragment members injector.
  @Override
  public void inject(MineFragment fragment) {
    injectMineFragment(fragment);
  }

  @Override
  public void inject(AddWeightFragment fragment) {
    injectAddWeightFragment(fragment);
  }

  @Override
  public void inject(AddGirthFragment fragment) {
    injectAddGirthFragment(fragment);
  }

  @Override
  public void inject(KeepBabyMeasureModeActivity activity) {
    injectKeepBabyMeasureModeActivity(activity);
  }

  // A fragment target, handled like the others through SurperFragment_MembersInjector.
  @Override
  public void inject(MeasureFragment fragment) {
    injectMeasureFragment(fragment);
  }

  @Override
  public void inject(ChartFragment fragment) {
    injectChartFragment(fragment);
  }

  @Override
  public void inject(TargetWeightSettingActivity targetWeightSettingActivity) {
    injectTargetWeightSettingActivity(targetWeightSettingActivity);
  }

  @Override
  public void inject(UnitSettingActivity unitSettingActivity) {
    injectUnitSettingActivity(unitSettingActivity);
  }

  @Override
  public void inject(QuestionSubmitActivity questionSubmitActivity) {
    injectQuestionSubmitActivity(questionSubmitActivity);
  }

  @Override
  public void inject(RulerMeasureActivity activity) {
    injectRulerMeasureActivity(activity);
  }

  // This height screen is a fragment, unlike the height activities listed around it.
  @Override
  public void inject(HeightDataFrag fragment) {
    injectHeightDataFrag(fragment);
  }

  @Override
  public void inject(HeightChartActivity activity) {
    injectHeightChartActivity(activity);
  }

  @Override
  public void inject(HeightDataCalmAct activity) {
    injectHeightDataCalmAct(activity);
  }

  @Override
  public void inject(RulerHistoryActivity activity) {
    injectRulerHistoryActivity(activity);
  }

  @Override
  public void inject(SamsungHealthActivity activity) {
    injectSamsungHealthActivity(activity);
  }

  @Override
  public void inject(AddHeightByCmActivity addHeightByCmActivity) {
    injectAddHeightByCmActivity(addHeightByCmActivity);
  }

  @Override
  public void inject(AddHeightByInchActivity addHeightByInchActivity) {
    injectAddHeightByInchActivity(addHeightByInchActivity);
  }

  // The first get() on the presenter provider builds model, view and presenter. Later calls return
  // that same instance.
  private HeightHistoryActivity injectHeightHistoryActivity(HeightHistoryActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private FitBitActivity injectFitBitActivity(FitBitActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private HistoryComparisonActivity injectHistoryComparisonActivity(HistoryComparisonActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private FillUserInfoActivity injectFillUserInfoActivity(FillUserInfoActivity instance) {
    // Shares the presenter already held by any other screen injected from this component.
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private MineFragment injectMineFragment(MineFragment instance) {
    // Uses SurperFragment_MembersInjector because MineFragment is a fragment; the activity
    // injector would not accept it.
    SurperFragment_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private AddWeightFragment injectAddWeightFragment(AddWeightFragment instance) {
    // Fragment injector, with the same shared presenter.
    SurperFragment_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private AddGirthFragment injectAddGirthFragment(AddGirthFragment instance) {
    // Fragment injector, with the same shared presenter.
    SurperFragment_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private KeepBabyMeasureModeActivity injectKeepBabyMeasureModeActivity(KeepBabyMeasureModeActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private MeasureFragment injectMeasureFragment(MeasureFragment instance) {
    // Fragment injector, with the same shared presenter.
    SurperFragment_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private ChartFragment injectChartFragment(ChartFragment instance) {
    // Fragment injector, with the same shared presenter.
    SurperFragment_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private TargetWeightSettingActivity injectTargetWeightSettingActivity(TargetWeightSettingActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private UnitSettingActivity injectUnitSettingActivity(UnitSettingActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private QuestionSubmitActivity injectQuestionSubmitActivity(QuestionSubmitActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private RulerMeasureActivity injectRulerMeasureActivity(RulerMeasureActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private HeightDataFrag injectHeightDataFrag(HeightDataFrag instance) {
    // Fragment injector, with the same shared presenter.
    SurperFragment_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private HeightChartActivity injectHeightChartActivity(HeightChartActivity instance) {
    // Activity injector; the same presenter instance as the fragments above.
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private HeightDataCalmAct injectHeightDataCalmAct(HeightDataCalmAct instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private RulerHistoryActivity injectRulerHistoryActivity(RulerHistoryActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private SamsungHealthActivity injectSamsungHealthActivity(SamsungHealthActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private AddHeightByCmActivity injectAddHeightByCmActivity(AddHeightByCmActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  private AddHeightByInchActivity injectAddHeightByInchActivity(AddHeightByInchActivity instance) {
    // The return value is discarded by inject; the helper changes only mPresenter.
    SuperActivity_MembersInjector.injectMPresenter(instance, userPresenterProvider.get());
    return instance;
  }

  // Both fields start null. The setters throw on a null argument, and build throws if either
  // setter was skipped.
  public static final class Builder {
    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder userModule(UserModule userModule) {
      // A null userModule throws a NullPointerException here.
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public UserComponent build() {
      // Throws an IllegalStateException naming UserModule if userModule was never set.
      Preconditions.checkBuilderRequirement(userModule, UserModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each build creates a fresh component, and with it its own cached model, view and
      // presenter.
      return new DaggerUserComponent(userModule, appComponent);
    }
  }

  // Adapts AppComponent.repositoryManager() into a Provider for UserModel_Factory.
  private static class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // A null from AppComponent raises a NullPointerException carrying the message shown.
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
      // Returns the error handler from AppComponent and rejects null.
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
