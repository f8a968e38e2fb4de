/*
 * Covers the try-it path, where a visitor who is not signed in weighs on a simulated body fat
 * scale. From the launcher's take-experience button the test reaches the guest form. The form's
 * Next button starts TestActivity with the guest User as the "value" extra. A simulated reading
 * must then show its BMI, and no WeightInfo row may be stored.
 */
package com.lansaza.mfp.jobs.weighing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import cn.icomon.icdevicemanager.ICDeviceSimulator;

import com.lansaza.mfp.R;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.ui.activity.FillInfoForTestActivity;
import com.lansaza.mfp.mvp.ui.activity.LauncherScrollActivity;
import com.lansaza.mfp.mvp.ui.activity.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A guest tries the scale from the first screen: sex, birthday and height, then a weighing that is shown and not kept. */
@RunWith(RobolectricTestRunner.class)
public class GuestWeighingJobTest extends WeighingJob {
    /**
     * MAC address of the simulated scale used by the guest; no account is signed in for this test.
     */
    private static final String SCALE = "C8:47:8C:00:10:09";

    @Test
    public void aGuestFillsTheFormAndSeesTheWeighingWithNothingKept() throws Exception {
        bluetoothOn();
        ICDeviceSimulator.putInRange(SCALE, "Body Fat Scale", ICDeviceSimulator.Kind.SCALE, false);
        LauncherScrollActivity launcher = Robolectric.buildActivity(LauncherScrollActivity.class).setup().get();
        launcher.findViewById(R.id.btn_take_experience).performClick();
        Intent formIntent = started();
        assertEquals(FillInfoForTestActivity.class.getName(), formIntent.getComponent().getClassName());
        FillInfoForTestActivity form = open(formIntent);
        // Only the sex is tapped; the height and birthday asserted below are the values the form
        // hands on without the test setting them.
        form.findViewById(R.id.iv_male).performClick();
        ShadowLooper.idleMainLooper();
        form.findViewById(R.id.btn_privacy_agreement_next).performClick();

        Intent measureIntent = started();
        assertEquals(TestActivity.class.getName(), measureIntent.getComponent().getClassName());
        User guest = measureIntent.getParcelableExtra("value");
        assertEquals(0, (int) guest.getSex());
        assertEquals(170, (int) guest.getHeight());
        assertEquals("1995-01-01", guest.getBirthday());
        TestActivity measure = open(measureIntent);
        // A 70.0 kg reading is sent; for the 170 cm guest, 70 / 1.70² = 24.22, which is shown as
        // "24.2".
        ICDeviceSimulator.weigh(SCALE, 70.0, 500);
        ShadowLooper.idleMainLooper();
        assertEquals("24.2", ((TextView) measure.findViewById(R.id.measure_weight_bmi)).getText().toString());
        // Reading the DAO table directly shows that the guest's weighing was not saved to the
        // database.
        assertTrue(GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().loadAll().isEmpty());
    }
}
