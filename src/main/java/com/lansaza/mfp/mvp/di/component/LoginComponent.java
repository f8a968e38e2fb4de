/*
 * Dagger component combining LoginModule with AppComponent's exposed bindings under
 * @ActivityScope, and injecting six classes. Scoped bindings from LoginModule live as long as one
 * built component instance, and the builder must be given an AppComponent first.
 */
package com.lansaza.mfp.mvp.di.component;

import com.lansaza.mfp.mvp.di.module.LoginModule;
import com.lansaza.mfp.mvp.ui.activity.AccountDelActivity;
import com.lansaza.mfp.mvp.ui.activity.ForgetPswActivity;
import com.lansaza.mfp.mvp.ui.activity.LoginActivity;
import com.lansaza.mfp.mvp.ui.activity.ModifyPswActivity;
import com.lansaza.mfp.mvp.ui.activity.RegisterStepOneActivity;
import com.lansaza.mfp.mvp.ui.activity.SystemSettingActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

/**
 * ================================================
 * 用来将 {@link LoginModule} 中创建的实例对象和一些全局单例对象注入到各个 {@link Activity} 或 {@link Fragment}
 *
 * ================================================
 */
@ActivityScope
@Component(modules = LoginModule.class, dependencies = AppComponent.class)
public interface LoginComponent {
    void inject(ModifyPswActivity activity);
    void inject(ForgetPswActivity activity);
    void inject(AccountDelActivity activity);
    void inject(RegisterStepOneActivity activity);
    void inject(LoginActivity activity);
    /**
     * Overloads are picked by the argument's static type, so a call with a variable typed as a
     * supertype of these classes compiles only if a matching overload exists.
     */
    void inject(SystemSettingActivity activity);
}
