package com.lansaza.mfp.jobs.health;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.blankj.utilcode.util.SPUtils;
import com.lansaza.mfp.R;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.presenter.UserPresenter;
import com.lansaza.mfp.mvp.ui.activity.ManualRecordActivity;
import com.lansaza.mfp.mvp.ui.activity.SystemSettingActivity;
import com.lansaza.mfp.network.BackendTest;
import com.lansaza.mfp.widget.RulerView;

import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * What the health-app jobs share: an account on the backend stand-in with its main member, the
 * settings row that opens a health app's screen, and a new weight recorded by hand, which is what
 * the health apps receive.
 */
abstract class HealthJob extends BackendTest {

    /** Starts from a fresh install: blankj's SPUtils keeps the preferences of the test before. */
    @Before
    @Override
    public void startBackend() throws Exception {
        SPUtils.getInstance().clear();
        super.startBackend();
    }

    /** The presenter's answers to the tests' own calls. */
    protected final UserView answers = new UserView();

    /** A user presenter for the steps that other jobs' screens take. */
    protected UserPresenter user() {
        return userPresenter(answers);
    }

    /** Signs up and adds the main member on the server, kept locally as FillUserInfoActivity keeps it. */
    protected User mainMember() throws Exception {
        signUp("ann" + System.nanoTime() + "@example.com");
        return addMember("Ann", 1, "1990-06-15", 165, 55f);
    }

    /** Opens the settings and taps a row; answers the screen it starts. */
    protected static <T extends Activity> T openFromSettings(int row, Class<T> screen) {
        Activity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        settings.findViewById(row).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (!screen.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError("started " + started.getComponent());
        }
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /**
     * Records a weight by hand: drags the ruler of ManualRecordActivity's weight page by some steps
     * of 0.1 kg from the weight it shows, confirms, and waits until the server took it.
     */
    protected static WeightInfo recordWeight(long uid, long suid, int steps) throws InterruptedException {
        Intent manual = fromMeasureMenu(R.id.menu_manual_recording);
        ManualRecordActivity record = Robolectric.buildActivity(ManualRecordActivity.class, manual).setup().get();
        ShadowLooper.idleMainLooper();
        RulerView ruler = record.findViewById(R.id.rulerView);
        float step = 8 * ruler.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 100 - steps * step, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 100 - steps * step, 10, 0));
        record.findViewById(R.id.btn_confirm_target_weight).performClick();
        await(record::isFinishing);
        List<WeightInfo> weights = GreenDaoManager.loadAllWeight(uid, suid);
        return weights.get(weights.size() - 1);
    }

    /** Whether the stored setting of this name is on. */
    protected static boolean on(String setting) {
        return SPUtils.getInstance().getBoolean(setting);
    }
}
