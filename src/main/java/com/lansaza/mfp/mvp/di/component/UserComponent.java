/*
 * Dagger component joining UserModule's bindings with those AppComponent exposes, under
 * @ActivityScope, and injecting a mix of activity and fragment classes. The builder must receive
 * an AppComponent before build(). Every class listed shares one binding graph per built component,
 * so a change to UserModule reaches all of them.
 */
package com.lansaza.mfp.mvp.di.component;

import com.lansaza.mfp.mvp.di.module.UserModule;
import com.lansaza.mfp.mvp.height.HeightChartActivity;
import com.lansaza.mfp.mvp.height.HeightDataCalmAct;
import com.lansaza.mfp.mvp.height.HeightDataFrag;
import com.lansaza.mfp.mvp.height.HeightHistoryActivity;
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
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

/**
 * ================================================
 * 用来将 {@link UserModule} 中创建的实例对象和一些全局单例对象注入到各个 {@link Activity} 或 {@link Fragment}
 *
 * ================================================
 */
@ActivityScope
@Component(modules = UserModule.class, dependencies = AppComponent.class)
public interface UserComponent {
    /**
     * Overloads are chosen by the argument's static type, so callers must hold the concrete class;
     * a variable typed as a shared base class matches none of these.
     */
    void inject(HeightHistoryActivity activity);

    void inject(FitBitActivity activity);

    void inject(HistoryComparisonActivity historyComparisonActivity);
    void inject(FillUserInfoActivity fillUserInfoActivity);
    void inject(MineFragment fragment);
    void inject(AddWeightFragment fragment);
    void inject(AddGirthFragment fragment);
    void inject(KeepBabyMeasureModeActivity activity);
    void inject(MeasureFragment fragment);
    void inject(ChartFragment fragment);
    void inject(TargetWeightSettingActivity targetWeightSettingActivity);
    void inject(UnitSettingActivity unitSettingActivity);
    void inject(QuestionSubmitActivity questionSubmitActivity);
    void inject(RulerMeasureActivity activity);
    void inject(HeightDataFrag fragment);
    void inject(HeightChartActivity activity);
    void inject(HeightDataCalmAct activity);
    void inject(RulerHistoryActivity activity);

    /**
     * A new class that needs UserModule bindings must be added as its own inject overload; Dagger
     * generates no injector for an unlisted type.
     */
    void inject(SamsungHealthActivity activity);
    void inject(AddHeightByCmActivity addHeightByCmActivity);
    void inject(AddHeightByInchActivity addHeightByInchActivity);
}
