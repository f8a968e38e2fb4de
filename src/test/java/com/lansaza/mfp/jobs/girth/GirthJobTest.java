package com.lansaza.mfp.jobs.girth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.model.entity.BustInfo;
import com.lansaza.mfp.network.BackendTest;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * What the girth jobs start from: an account on the backend stand-in with its main member, signed in
 * as a login leaves it (token, account row with the active member, the member's row).
 */
public abstract class GirthJobTest extends BackendTest {
    protected static final String EMAIL = "girth@example.com";

    /** What the user presenter told the screen: the operation codes of its answers. */
    protected final UserView screen = new UserView();

    /** Registers, adds the main member (a woman, 165 cm) and logs in again, and returns the uid. */
    protected long signIn() throws InterruptedException {
        String token = signUp(EMAIL);
        userPresenter(screen).addsub(token, "Ann", 1, "1990-06-15", 165, 55f, 0, "");
        await(() -> screen.codes.remove((Integer) (-1)));
        LoginView login = new LoginView();
        loginPresenter(login).login(EMAIL, "hash-of-password");
        await(() -> login.codes.contains(-1));
        return SPUtils.getInstance().getLong("uid");
    }

    /** A girth record of the active member, measured at this time (s), uploaded through the app's own call. */
    protected BustInfo uploaded(long uid, long measuredTime, int waistline, int hipline) throws InterruptedException {
        BustInfo girth = new BustInfo();
        girth.setUid(uid);
        girth.setSuid(GreenDaoManager.loadAccountInfo(uid).getActive_suid());
        girth.setWaistline(waistline);
        girth.setHipline(hipline);
        girth.setMeasured_time(measuredTime);
        girth.setDevice_id("123");
        girth.setData_id("g" + measuredTime);
        userPresenter(screen).uploadRulersData(girth);
        await(() -> screen.codes.remove((Integer) (-1)));
        return girth;
    }

    /** Lets the last click's debounce end, so that the next test's clicks are taken. */
    @After
    public void settle() {
        ShadowLooper.idleMainLooper();
    }

    /** Builds and shows the screen that an intent names. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    protected static <T extends Activity> T open(Class<T> screen) throws ClassNotFoundException {
        return open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The screen started last, from anywhere in the app. */
    protected static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
