/*
 * Sets a target weight on the target-weight screen by dragging the RulerView with synthesized
 * touch events, then confirming. The first test checks the local member row and the server's
 * member. The second switches the account's weight_unit to 2, where the ruler reads "lb", and then
 * to 3, where the ruler is hidden and two wheels are used. It checks that each target is stored in
 * kilograms, at 2.2046226 pounds per kilogram, and that confirming without a change leaves the
 * target as it was.
 */
package com.lansaza.mfp.jobs.settings;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.utils.AccountHelper;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.ui.activity.SystemSettingActivity;
import com.lansaza.mfp.mvp.ui.activity.TargetWeightSettingActivity;
import com.lansaza.mfp.widget.RulerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Target weight: Settings → TargetWeightSettingActivity; the ruler is dragged one kilogram up and
 * the target confirmed, which modifysub sends and the member row keeps. A target chosen in pounds
 * on the ruler or in stones and pounds on the wheels, or left as it opens in pounds, is kept in
 * kilograms.
 */
@RunWith(RobolectricTestRunner.class)
public class TargetWeightTest extends SettingsJobs {
    /**
     * Used both to sign up and to look up the members on the server.
     */
    private static final String EMAIL = "target@example.com";

    /**
     * Sends one gesture with a shared down time t: down at x=500, a move to 500+dx after 10 ms, a
     * rest there until 2000 ms, and the release at 2010 ms; y stays at 10.
     */
    private static void drag(RulerView ruler, float dx) {
        long t = SystemClock.uptimeMillis();
        float[][] steps = {{MotionEvent.ACTION_DOWN, 0, 0}, {MotionEvent.ACTION_MOVE, 10, dx}, {MotionEvent.ACTION_MOVE, 2000, dx}, {MotionEvent.ACTION_UP, 2010, dx}};
        for (float[] step : steps) {
            // The arguments are down time, event time, action, x, y and meta state; the float
            // action is cast back to int.
            MotionEvent event = MotionEvent.obtain(t, t + (long) step[1], (int) step[0], 500 + step[2], 10, 0);
            ruler.dispatchTouchEvent(event);
            // Events from obtain are returned to the pool once dispatched.
            event.recycle();
        }
    }

    @Test
    public void aTargetChosenOnTheRulerReachesTheServerAndTheMember() throws Exception {
        signUpWithMainMember(EMAIL);
        AccountInfo account = AccountHelper.loadAccount();
        // A fresh account starts at unit 0, which the "kg" label below shows as kilograms.
        assertEquals(0, account.getWeight_unit());
        TargetWeightSettingActivity target = open(tap(open(SystemSettingActivity.class), R.id.setting_target_weight));
        RulerView ruler = target.findViewById(R.id.rulerView);
        float chosen = ruler.currentScale + 1;
        // Drags 80 dp to the left, -80 px at density 1. The assertion expects this to move the
        // ruler exactly one unit up.
        drag(ruler, -10 * 8 * target.getResources().getDisplayMetrics().density);
        assertEquals(chosen, ruler.currentScale, 0.01);
        // The label is the float followed by " kg", for example "61.0 kg".
        assertEquals(chosen + " kg", text(target, R.id.target_result));

        tap(target, R.id.btn_confirm_target_weight);
        await(target::isFinishing);
        // The member row is found by the account's uid and msuid.
        assertEquals(chosen, GreenDaoManager.loadUser(account.getUid(), account.getMsuid()).getTarget_weight(), 0.01);
        JsonObject member = server.members(EMAIL).get(0);
        assertEquals(chosen, member.get("target_weight").getAsFloat(), 0.01);
    }

    @Test
    public void aTargetInPoundsOrStonesIsKeptInKilograms() throws Exception {
        signUpWithMainMember(EMAIL);
        AccountInfo account = AccountHelper.loadAccount();
        account.setWeight_unit(2);
        GreenDaoManager.saveOrUpdateAccount(account);
        // Confirmed as it opens, the target stays what it was.
        float before = GreenDaoManager.loadUser(account.getUid(), account.getMsuid()).getTarget_weight();
        TargetWeightSettingActivity target = open(TargetWeightSettingActivity.class);
        tap(target, R.id.btn_confirm_target_weight);
        await(target::isFinishing);
        // The wider tolerance of 0.05 covers the kilogram value going through pounds and back.
        assertEquals(before, GreenDaoManager.loadUser(account.getUid(), account.getMsuid()).getTarget_weight(), 0.05);

        target = open(TargetWeightSettingActivity.class);
        RulerView ruler = target.findViewById(R.id.rulerView);
        float pounds = ruler.currentScale + 1;
        drag(ruler, -10 * 8 * target.getResources().getDisplayMetrics().density);
        assertEquals(pounds + " lb", text(target, R.id.target_result));
        tap(target, R.id.btn_confirm_target_weight);
        await(target::isFinishing);
        // The ruler's pounds are stored as kilograms, for example 155 lb becomes 155 / 2.2046226 ≈
        // 70.31 kg.
        assertEquals(pounds / 2.2046226, GreenDaoManager.loadUser(account.getUid(), account.getMsuid()).getTarget_weight(), 0.01);

        account.setWeight_unit(3);
        GreenDaoManager.saveOrUpdateAccount(account);
        target = open(TargetWeightSettingActivity.class);
        // Unit 3 hides the ruler, so the wheels set the target.
        assertEquals(View.GONE, target.findViewById(R.id.rulerView).getVisibility());
        ((WheelView) target.findViewById(R.id.wheel_left)).setCurrentItem(10);
        ((WheelView) target.findViewById(R.id.wheel_right)).setCurrentItem(5);
        tap(target, R.id.btn_confirm_target_weight);
        await(target::isFinishing);
        // Wheel items 10 and 5 are expected to give 140.5 lb, which is about 63.73 kg on the
        // server.
        assertEquals(140.5 / 2.2046226, server.members(EMAIL).get(0).get("target_weight").getAsDouble(), 0.01);
    }
}
