/*
 * Dagger component that builds DeviceModule's bindings under @ActivityScope on top of what
 * AppComponent exposes, and injects them into the eight types listed. Its generated builder needs
 * an AppComponent before build(). Only bindings that AppComponent declares can be drawn from it,
 * and scoped bindings last as long as one built component.
 */
package com.lansaza.mfp.mvp.di.component;

import com.lansaza.mfp.mvp.di.module.DeviceModule;
import com.lansaza.mfp.mvp.height.HeightRulerConnectFragment;
import com.lansaza.mfp.mvp.ui.FitbitWebViewActivity;
import com.lansaza.mfp.mvp.ui.activity.AddDeviceActivity;
import com.lansaza.mfp.mvp.ui.activity.BaseWebViewActivity;
import com.lansaza.mfp.mvp.ui.activity.GpsHelpActivity;
import com.lansaza.mfp.mvp.ui.activity.MainActivity;
import com.lansaza.mfp.mvp.ui.activity.MyDeviceActivity;
import com.lansaza.mfp.mvp.ui.activity.device.DeviceDetailActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

/**
 * ================================================
 * 用来将 {@link DeviceModule} 中创建的实例对象和一些全局单例对象注入到各个 {@link Activity} 或 {@link Fragment}
 *
 * ================================================
 */
@ActivityScope
@Component(modules = DeviceModule.class, dependencies = AppComponent.class)
public interface DeviceComponent {
    void inject(GpsHelpActivity gpsHelpActivity);
    void inject(MyDeviceActivity myDeviceActivity);
    void inject(AddDeviceActivity addDeviceActivity);
    void inject(MainActivity mainActivity);
    void inject(DeviceDetailActivity deviceDetailActivity);
    void inject(BaseWebViewActivity baseWebViewActivity);
    void inject(FitbitWebViewActivity fitbitWebViewActivity);
    void inject(HeightRulerConnectFragment fragment);
}
