/*
 * Base class for tests that need the server. Before each test it starts a BackendServer, stores
 * its address as the app's base and Fitbit URLs in SPUtils, and takes the AppComponent; after each
 * test it stops the server. Subclasses build presenters through the generated Dagger factories,
 * record their answers with the LoginView and UserView recorders, and wait with await, which idles
 * the main looper until a condition holds. signUp and addMember chain these to create an account
 * and members. emptyDatabaseAndNoDevice and fromMeasureMenu prepare and drive MainActivity.
 */
package com.lansaza.mfp.network;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.GlobalConfiguration;
import com.lansaza.mfp.mvp.contract.DeviceContract;
import com.lansaza.mfp.mvp.contract.LoginContract;
import com.lansaza.mfp.mvp.contract.UserContract;
import com.lansaza.mfp.mvp.di.module.DeviceModule;
import com.lansaza.mfp.mvp.di.module.DeviceModule_ProvideUserModelFactory;
import com.lansaza.mfp.mvp.di.module.DeviceModule_ProvideUserViewFactory;
import com.lansaza.mfp.mvp.di.module.LoginModule;
import com.lansaza.mfp.mvp.di.module.LoginModule_ProvideLoginModelFactory;
import com.lansaza.mfp.mvp.di.module.LoginModule_ProvideLoginViewFactory;
import com.lansaza.mfp.mvp.di.module.UserModule;
import com.lansaza.mfp.mvp.di.module.UserModule_ProvideUserModelFactory;
import com.lansaza.mfp.mvp.di.module.UserModule_ProvideUserViewFactory;
import com.lansaza.mfp.mvp.model.DeviceModel_Factory;
import com.lansaza.mfp.mvp.model.LoginModel_Factory;
import com.lansaza.mfp.mvp.model.UserModel_Factory;
import com.lansaza.mfp.dao.DaoMaster;
import com.lansaza.mfp.dao.DaoSession;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.devicemgr.WLDeviceMgr;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.model.response.RegisterOrLoginResponse;
import com.lansaza.mfp.mvp.model.response.UserOperatingResponse;
import com.lansaza.mfp.mvp.model.response.VerifyCodeResponse;
import com.lansaza.mfp.mvp.presenter.DevicePresenter;
import com.lansaza.mfp.mvp.presenter.DevicePresenter_Factory;
import com.lansaza.mfp.mvp.presenter.LoginPresenter;
import com.lansaza.mfp.mvp.presenter.LoginPresenter_Factory;
import com.lansaza.mfp.mvp.presenter.UserPresenter;
import com.lansaza.mfp.mvp.presenter.UserPresenter_Factory;
import com.lansaza.mfp.mvp.ui.activity.MainActivity;
import com.lansaza.mfp.mvp.ui.fragment.MeasureFragment;

import backend.BackendServer;
import cn.icomon.icdevicemanager.ICDeviceSimulator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the backend stand-in, points the app's base-URL and Fitbit settings at it, and builds the
 * presenters through the factories that the Dagger components use.
 */
public abstract class BackendTest {
    /**
     * A new server is made for each test; subclasses read its baseUrl to call it directly.
     */
    protected BackendServer server;
    protected AppComponent app;

    @Before
    public void startBackend() throws Exception {
        // The URLs are written after start returns. Both keys point at the same server, so the
        // app's API calls and Fitbit calls both reach it.
        server = new BackendServer(0).start();
        SPUtils.getInstance().put(GlobalConfiguration.SP_BASE_URL, server.baseUrl());
        SPUtils.getInstance().put(GlobalConfiguration.SP_FITBIT_URL, server.baseUrl());
        // The component supplies the repository manager, Gson, error handler and other providers
        // that the presenter factories below take.
        app = ArmsUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopBackend() {
        // JUnit runs this after any subclass @After method, so screens are torn down while the
        // server is still up.
        server.stop();
    }

    /** Runs the main looper until the condition holds, as the answers come back on it. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // A 10 second deadline; once it passes, fail throws an AssertionError carrying the
        // message.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("no answer from the backend");
            }
            // The condition is checked before the first pass, so one that already holds returns at
            // once. Each pass idles the main looper so posted answers are delivered, then sleeps 5
            // ms so other threads can progress.
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
    }

    /**
     * From MainActivity, where SplashActivity leads a signed-in user with a member: the Measure
     * tab's top-bar menu opened and this row tapped. Answers the intent the row started; MainActivity
     * is paused and stopped, as the started screen covers it.
     */
    protected static Intent fromMeasureMenu(int row) {
        // Idling after setup lets the fragments attach before the Measure fragment is searched.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // Intents MainActivity started on its own are dropped, so the one returned comes from the
        // menu row.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MeasureFragment)
                .findFirst().get().getView().findViewById(R.id.show_menu).performClick();
        // The menu is the latest popup window the application shadow has seen.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(row).performClick();
        // Paused and stopped but not destroyed; the controller is not returned, so MainActivity is
        // left in that state.
        main.pause().stop();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Each call builds a fresh LoginPresenter. The module's view and model are wired through the
     * generated factories, with the component's providers passed as method references.
     */
    protected LoginPresenter loginPresenter(LoginContract.View view) {
        LoginModule module = new LoginModule(view);
        return LoginPresenter_Factory.create(
                LoginModule_ProvideLoginModelFactory.create(module,
                        LoginModel_Factory.create(app::repositoryManager, app::gson, app::application)),
                LoginModule_ProvideLoginViewFactory.create(module),
                app::rxErrorHandler, app::appManager, app::imageLoader, app::application).get();
    }

    /**
     * Same wiring for a fresh UserPresenter, whose model needs only the repository manager.
     */
    protected UserPresenter userPresenter(UserContract.View view) {
        UserModule module = new UserModule(view);
        return UserPresenter_Factory.create(
                UserModule_ProvideUserModelFactory.create(module, UserModel_Factory.create(app::repositoryManager)),
                UserModule_ProvideUserViewFactory.create(module),
                app::rxErrorHandler, app::application, app::appManager).get();
    }

    /**
     * Same wiring for a fresh DevicePresenter.
     */
    protected DevicePresenter devicePresenter(DeviceContract.View view) {
        DeviceModule module = new DeviceModule(view);
        return DevicePresenter_Factory.create(
                DeviceModule_ProvideUserModelFactory.create(module, DeviceModel_Factory.create(app::repositoryManager)),
                DeviceModule_ProvideUserViewFactory.create(module),
                app::rxErrorHandler, app::application, app::appManager).get();
    }

    /** A login screen that records what the presenter tells it. */
    public static class LoginView implements LoginContract.View {
        /**
         * Function codes in the order the answers arrive; signUp counts them to know when register
         * and login have answered.
         */
        public final List<Integer> codes = new ArrayList<>();
        public final List<String> messages = new ArrayList<>();
        /**
         * Last register or login answer that reached onDataSuccess.
         */
        public RegisterOrLoginResponse data;

        @Override
        public void onDataSuccess(RegisterOrLoginResponse registerOrLoginResponse, int function) {
            data = registerOrLoginResponse;
            codes.add(function);
        }

        @Override
        public void onResetPswSuccess(VerifyCodeResponse verifyCodeResponse, int function) {
            // A password-reset answer adds only its code.
            codes.add(function);
        }

        @Override
        public void showMessage(String message) {
            messages.add(message);
        }
    }

    /** The tables made afresh, the device manager not yet started and no simulated device in range. */
    protected static void emptyDatabaseAndNoDevice() {
        // init runs first so that there is a session whose database can be reset.
        GreenDaoManager.getInstance().init(RuntimeEnvironment.getApplication());
        DaoSession session = GreenDaoManager.getInstance().getDaoSession();
        // Drops every table, tolerating missing ones, and recreates them. Clearing the session
        // then drops cached entities, so no stale objects are returned.
        DaoMaster.dropAllTables(session.getDatabase(), true);
        DaoMaster.createAllTables(session.getDatabase(), false);
        session.clear();
        // The device manager's init flag and the simulator's devices are both reset, so no device
        // state carries over between tests.
        WLDeviceMgr.shared().setInit(false);
        ICDeviceSimulator.reset();
    }

    /**
     * A user screen that records what the presenter tells it: the function codes of its answers
     * (an upload's as 100 + its function) and the last answer.
     */
    public static class UserView implements UserContract.View {
        /**
         * A copy-on-write list and a volatile field, so the test thread polling them in await sees
         * writes from whichever thread delivers the answer.
         */
        public final List<Integer> codes = new CopyOnWriteArrayList<>();
        public volatile UserOperatingResponse response;

        @Override
        public Activity getActivity() {
            return null;
        }

        @Override
        public void onUserOperatingResponseSuccess(UserOperatingResponse userOperatingResponse, int function) {
            response = userOperatingResponse;
            codes.add(function);
        }

        @Override
        public void getDataSuccess(RegisterOrLoginResponse registerOrLoginResponse) {
        }

        @Override
        public void onUploadWeightSuccess(WeightInfo weightData, int function) {
            // Upload answers are stored as 100 + function; for example, function 1 is recorded as
            // 101, apart from a user answer's 1.
            codes.add(100 + function);
        }

        @Override
        public void uploadPhotoFailure() {
        }

        @Override
        public void showMessage(String message) {
        }
    }

    /**
     * A member added on the server (addsub with the stored token) and kept locally as
     * FillUserInfoActivity keeps one; the account's first becomes its main and active member.
     */
    protected User addMember(String name, int sex, String birthday, int height, float target) throws InterruptedException {
        UserView view = new UserView();
        // Sends the token that signUp left in SPUtils, so signUp must run first.
        userPresenter(view).addsub(SPUtils.getInstance().getString("token"), name, sex, birthday, height, target, 0, "");
        // Waits for any user answer; the new member is taken from its users field.
        await(() -> view.response != null);
        User user = view.response.getUsers();
        // The local id returned by insertUser is set on the member, so later saves update the same
        // row.
        user.setId(GreenDaoManager.insertUser(user));
        AccountInfo account = GreenDaoManager.loadAccountInfo(user.getUid());
        // loadAccountInfo must find the account row here. Only an account with no main member yet
        // (null or 0) takes this member as both main and active; later members leave both
        // unchanged.
        if (account.getMsuid() == null || account.getMsuid() == 0) {
            account.setMsuid(user.getSuid());
            account.setActive_suid(user.getSuid());
            GreenDaoManager.saveOrUpdateAccount(account);
        }
        return user;
    }

    /** Registers an account and logs in through the login presenter, and returns the token. */
    protected String signUp(String email) throws InterruptedException {
        LoginView view = new LoginView();
        LoginPresenter presenter = loginPresenter(view);
        // Register's answer adds -1 to the codes. Once it arrives, login is sent with the same
        // email and password hash.
        presenter.register(email, "hash-of-password");
        await(() -> view.codes.contains(-1));
        presenter.login(email, "hash-of-password");
        // Login's answer brings the count of codes to 2.
        await(() -> view.codes.size() == 2);
        // The token is read from SPUtils, where login left it.
        return SPUtils.getInstance().getString("token");
    }
}
