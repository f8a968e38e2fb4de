package com.lansaza.mfp.jobs.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lansaza.mfp.R;
import com.lansaza.mfp.mvp.ui.activity.FillUserInfoActivity;
import com.lansaza.mfp.network.BackendTest;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings jobs' way of driving the screens as a user does, against the backend stand-in: a
 * screen is opened with the intent that its starter hands on, and taps wait out the app's
 * double-tap guard (ViewUtil.isFastDoubleClick, 500 ms of the wall clock).
 */
abstract class SettingsJobs extends BackendTest {

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private static long lastTap;

    /** Taps the view and returns the screen it started, or null. */
    static Intent tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        try {
            Thread.sleep(Math.max(0, lastTap + 510 - System.currentTimeMillis()));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        lastTap = System.currentTimeMillis();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    static Intent tap(Activity screen, int viewId) {
        return tap(screen.findViewById(viewId));
    }

    static String text(Activity screen, int viewId) {
        return ((TextView) screen.findViewById(viewId)).getText().toString();
    }

    /** Signs up with this email and creates the main member "Ann" on the member screen (type 6). */
    protected void signUpWithMainMember(String email) throws InterruptedException {
        signUp(email);
        FillUserInfoActivity fill = open(new Intent(RuntimeEnvironment.getApplication(), FillUserInfoActivity.class).putExtra("type", 6));
        ((TextView) fill.findViewById(R.id.edt_register_email)).setText("Ann");
        tap(fill, R.id.btn_privacy_agreement_next);
        await(fill::isFinishing);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }
}
