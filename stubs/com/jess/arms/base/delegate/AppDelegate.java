/*
 * Stand-in for MVPArms' AppDelegate (com.jess.arms.base.delegate.AppDelegate): the Application's
 * delegate. It loads each ConfigModule that the manifest names in a meta-data entry whose value is
 * "ConfigModule", hands the Application's hooks on to their AppLifecycles, builds the AppComponent
 * from their options, keeps AppManager's activity stack, and sets up each IActivity and IFragment
 * (EventBus registration, setupActivityComponent / setupFragmentComponent, the fragment's
 * initData) as they are created.
 */
package com.jess.arms.base.delegate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.collection.LruCache;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.ConfigModule;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;
import com.jess.arms.integration.cache.Cache;
import com.jess.arms.integration.lifecycle.ActivityLifecycleable;
import com.jess.arms.integration.lifecycle.FragmentLifecycleable;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AppDelegate implements App, AppLifecycles {
    private static final String CONFIG_MODULE = "ConfigModule";
    private final List<ConfigModule> mModules = new ArrayList<>();
    private final List<AppLifecycles> mAppLifecycles = new ArrayList<>();
    private final ActivityCallbacks mActivityCallbacks = new ActivityCallbacks();
    private final FragmentCallbacks mFragmentCallbacks = new FragmentCallbacks();
    private AppComponent mAppComponent;

    public AppDelegate(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                for (String key : info.metaData.keySet()) {
                    if (CONFIG_MODULE.equals(info.metaData.get(key))) {
                        mModules.add((ConfigModule) Class.forName(key).getDeclaredConstructor().newInstance());
                    }
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Unable to load the ConfigModule named in the manifest", e);
        }
        // Unlike MVPArms, whose ConfigModule also supplies activity and fragment lifecycle
        // callbacks that AppDelegate registers, this stub gathers only each module's
        // AppLifecycles, so the only per-activity and per-fragment hooks are the ones in this
        // class.
        for (ConfigModule module : mModules) {
            module.injectAppLifecycle(context, mAppLifecycles);
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.attachBaseContext(base);
        }
    }

    @Override
    public void onCreate(Application application) {
        GlobalConfigModule.Builder builder = new GlobalConfigModule.Builder();
        for (ConfigModule module : mModules) {
            module.applyOptions(application, builder);
        }
        mAppComponent = new Component(application, builder.build());
        application.registerActivityLifecycleCallbacks(mActivityCallbacks);
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.onCreate(application);
        }
    }

    @Override
    public void onTerminate(Application application) {
        application.unregisterActivityLifecycleCallbacks(mActivityCallbacks);
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.onTerminate(application);
        }
    }

    @Override
    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    /**
     * greenrobot's EventBus refuses a subscriber without @Subscribe methods, so only those register.
     */
    private static void register(Object subscriber) {
        for (Class<?> c = subscriber.getClass(); c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    if (!EventBus.getDefault().isRegistered(subscriber)) {
                        EventBus.getDefault().register(subscriber);
                    }
                    return;
                }
            }
        }
    }

    private static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    private final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // MVPArms skips this add when the activity's intent carries its extra asking not to be
            // listed; this stub adds every activity it sees created.
            AppManager.getAppManager().addActivity(activity);
            if (activity instanceof IActivity) {
                if (((IActivity) activity).useEventBus()) {
                    register(activity);
                }
                ((IActivity) activity).setupActivityComponent(mAppComponent);
            }
            emit(activity, ActivityEvent.CREATE);
            if (activity instanceof FragmentActivity) {
                ((FragmentActivity) activity).getSupportFragmentManager()
                        .registerFragmentLifecycleCallbacks(mFragmentCallbacks, true);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            emit(activity, ActivityEvent.START);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            AppManager.getAppManager().setCurrentActivity(activity);
            emit(activity, ActivityEvent.RESUME);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // MVPArms clears the current activity when it stops; this stub clears it on pause, and
            // compares against getTopActivity rather than the current activity.
            if (AppManager.getAppManager().getTopActivity() == activity) {
                AppManager.getAppManager().setCurrentActivity(null);
            }
            emit(activity, ActivityEvent.PAUSE);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            emit(activity, ActivityEvent.STOP);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            AppManager.getAppManager().removeActivity(activity);
            unregister(activity);
            emit(activity, ActivityEvent.DESTROY);
        }

        /** Publishes the activity's lifecycle to RxLifecycle, as MVPArms does. */
        private void emit(Activity activity, ActivityEvent event) {
            if (activity instanceof ActivityLifecycleable) {
                ((ActivityLifecycleable) activity).provideLifecycleSubject().onNext(event);
            }
        }
    }

    private final class FragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
        @Override
        public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
            if (f instanceof IFragment) {
                if (((IFragment) f).useEventBus()) {
                    register(f);
                }
                ((IFragment) f).setupFragmentComponent(mAppComponent);
            }
            // Unlike MVPArms, which emits every FragmentEvent, including attach, start, resume,
            // pause, stop and detach, this stub emits only create, create-view, destroy-view and
            // destroy, so a stream bound to one of the others never ends on that event.
            emit(f, FragmentEvent.CREATE);
        }

        @Override
        public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
            // MVPArms calls initData once the fragment's activity is created, just after this
            // point; this stub calls it as soon as the view exists.
            if (f instanceof IFragment) {
                ((IFragment) f).initData(savedInstanceState);
            }
            emit(f, FragmentEvent.CREATE_VIEW);
        }

        @Override
        public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
            emit(f, FragmentEvent.DESTROY_VIEW);
        }

        @Override
        public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
            unregister(f);
            emit(f, FragmentEvent.DESTROY);
        }

        /** Publishes the fragment's lifecycle to RxLifecycle, as MVPArms does. */
        private void emit(Fragment f, FragmentEvent event) {
            if (f instanceof FragmentLifecycleable) {
                ((FragmentLifecycleable) f).provideLifecycleSubject().onNext(event);
            }
        }
    }

    /**
     * The AppComponent, written by hand: one of each app-wide object.
     */
    private static final class Component implements AppComponent {
        private final Application application;
        private final Gson gson = new Gson();
        private final IRepositoryManager repositoryManager;
        private final RxErrorHandler rxErrorHandler;
        private final ImageLoader imageLoader = new ImageLoader();

        Component(Application application, GlobalConfigModule config) {
            this.application = application;
            this.repositoryManager = new RepositoryManager(application, config, gson);
            this.rxErrorHandler = new RxErrorHandler(application, config.responseErrorListener());
            AppManager.getAppManager().init(application);
        }

        @Override
        public Application application() {
            return application;
        }

        @Override
        public AppManager appManager() {
            return AppManager.getAppManager();
        }

        @Override
        public IRepositoryManager repositoryManager() {
            return repositoryManager;
        }

        @Override
        public RxErrorHandler rxErrorHandler() {
            return rxErrorHandler;
        }

        @Override
        public ImageLoader imageLoader() {
            return imageLoader;
        }

        @Override
        public Gson gson() {
            return gson;
        }

        @Override
        public Cache.Factory cacheFactory() {
            return type -> {
                LruCache<String, Object> lru = new LruCache<>(type.maxSize);
                return new Cache<String, Object>() {
                    @Override
                    public Object get(String key) {
                        return lru.get(key);
                    }

                    @Override
                    public Object put(String key, Object value) {
                        return lru.put(key, value);
                    }
                };
            };
        }
    }
}
