package com.lansaza.mfp.jobs.settings;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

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
 * the target confirmed, which modifysub sends and the member row keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class TargetWeightTest extends SettingsJobs {
    private static final String EMAIL = "target@example.com";

    private static void drag(RulerView ruler, float dx) {
        long t = SystemClock.uptimeMillis();
        float[][] steps = {{MotionEvent.ACTION_DOWN, 0, 0}, {MotionEvent.ACTION_MOVE, 10, dx}, {MotionEvent.ACTION_MOVE, 2000, dx}, {MotionEvent.ACTION_UP, 2010, dx}};
        for (float[] step : steps) {
            MotionEvent event = MotionEvent.obtain(t, t + (long) step[1], (int) step[0], 500 + step[2], 10, 0);
            ruler.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void aTargetChosenOnTheRulerReachesTheServerAndTheMember() throws Exception {
        signUpWithMainMember(EMAIL);
        AccountInfo account = AccountHelper.loadAccount();
        assertEquals(0, account.getWeight_unit());
        TargetWeightSettingActivity target = open(tap(open(SystemSettingActivity.class), R.id.setting_target_weight));
        RulerView ruler = target.findViewById(R.id.rulerView);
        float chosen = ruler.currentScale + 1;
        drag(ruler, -10 * 8 * target.getResources().getDisplayMetrics().density);
        assertEquals(chosen, ruler.currentScale, 0.01);
        assertEquals(chosen + " kg", text(target, R.id.target_result));

        tap(target, R.id.btn_confirm_target_weight);
        await(target::isFinishing);
        assertEquals(chosen, GreenDaoManager.loadUser(account.getUid(), account.getMsuid()).getTarget_weight(), 0.01);
        JsonObject member = server.members(EMAIL).get(0);
        assertEquals(chosen, member.get("target_weight").getAsFloat(), 0.01);
    }
}
