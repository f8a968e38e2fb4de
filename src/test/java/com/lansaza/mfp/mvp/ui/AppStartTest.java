/*
 * Starts the app from the manifest's launcher intent and follows the splash screen to the first
 * screen it opens. Each test starts with empty stored settings and empty tables, and the app
 * points at a local backend. start() builds the launcher activity, then polls until it starts
 * another activity. It builds that activity, prints its name and draws it to a PNG. The two tests
 * check the fresh-install route and the stored-user route.
 */
package com.lansaza.mfp.mvp.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.lansaza.mfp.MainApplication;
import com.lansaza.mfp.app.GlobalConfiguration;
import com.lansaza.mfp.dao.DaoMaster;
import com.lansaza.mfp.dao.DaoSession;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.ui.activity.LauncherScrollActivity;
import com.lansaza.mfp.mvp.ui.activity.MainActivity;

import backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as the phone does: the manifest's launcher activity in MainApplication. SplashActivity
 * routes on its 1 s timer; the screen it reaches is printed and pictured in target/start-<screen>.png.
 * Installed afresh it reaches LauncherScrollActivity; with a stored uid that has members, MainActivity.
 * The README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {
    /**
     * One backend per test, started before and stopped after it.
     */
    private BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // The stored settings and the database outlive a test in this JVM: each start begins empty.
        SPUtils.getInstance().clear(true);
        // Dropping and recreating all tables, then clearing the session's cached entities, keeps
        // rows from an earlier test from coming back.
        DaoSession session = GreenDaoManager.getInstance().getDaoSession();
        DaoMaster.dropAllTables(session.getDatabase(), true);
        DaoMaster.createAllTables(session.getDatabase(), false);
        session.clear();
        // Port 0 lets the server take any free port, and the app reads the base URL from the
        // stored settings.
        server = new BackendServer(0).start();
        SPUtils.getInstance().put(GlobalConfiguration.SP_BASE_URL, server.baseUrl());
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void aFreshInstallReachesTheLauncher() throws Exception {
        assertSame(LauncherScrollActivity.class, start().getClass());
    }

    @Test
    public void aStoredUidWithMembersReachesMain() throws Exception {
        // SignedIn.store() writes the signed-in state before the launch, so the splash screen can
        // route on it.
        SignedIn.store();
        assertSame(MainActivity.class, start().getClass());
    }

    private static Activity start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This check makes sure Robolectric has built the manifest's own application class and not
        // a default one.
        assertSame(MainApplication.class, app.getClass());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        Intent next = null;
        // The loop sleeps 20 ms of real time between passes and runs posted main-looper work on
        // each pass. It ends on the first started intent, or after 10 000 ms of wall time.
        for (long end = System.currentTimeMillis() + 10_000; next == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("SplashActivity started nothing", next);
        Activity reached = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // One second of looper time runs the reached screen's delayed work before it is drawn.
        shadowOf(reached.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("Started " + launch.getComponent().getShortClassName() + ", reached " + reached.getClass().getSimpleName());
        // The PNG goes into the target folder, which must already exist or FileOutputStream
        // throws.
        picture(reached.getWindow().getDecorView(), new File("target", "start-" + reached.getClass().getSimpleName() + ".png"));
        return reached;
    }

    private static void picture(View screen, File file) throws Exception {
        // The decor view is measured and laid out at exactly 720x1280 px, matching the bitmap, so
        // the whole screen is drawn into it.
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
    }
}
