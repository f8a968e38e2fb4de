/*
 * Runs the guest measuring screen against the simulated device manager. A scale is put in range,
 * the screen is started with an unsaved user's profile, and a simulated weighing must appear as a
 * BMI and a status. No account or backend is involved, so the test does not extend BackendTest.
 */
package com.lansaza.mfp.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import cn.icomon.icdevicemanager.ICDeviceSimulator;

import com.lansaza.mfp.R;
import com.lansaza.mfp.mvp.model.entity.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The guest weighing: the measuring screen finds a scale in range, connects it and shows the result. */
@RunWith(RobolectricTestRunner.class)
public class GuestWeighingTest {

    @Test
    public void aGuestStepsOnAScaleInRangeAndSeesWeightAndBmi() {
        // Bluetooth must report on, and the simulator is reset so that devices left by earlier
        // tests are not in range.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
        ICDeviceSimulator.reset();
        ICDeviceSimulator.putInRange("C8:47:8C:00:00:09", "Body Fat Scale", ICDeviceSimulator.Kind.SCALE, false);
        User user = new User();
        user.setBirthday("1990-06-15");
        user.setHeight(175);
        user.setSex(0);
        // Only birthday, height and sex are set on the user; the height feeds the BMI checked
        // below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestActivity.class).putExtra("value", user);
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class, intent).setup();
        TestActivity activity = controller.get();
        // Idling lets the screen scan for and connect to the scale before the weighing is sent.
        shadowOf(Looper.getMainLooper()).idle();

        ICDeviceSimulator.weigh("C8:47:8C:00:00:09", 70.0, 500);
        shadowOf(Looper.getMainLooper()).idle();
        // 70 kg over 1.75 m squared is 70 / 3.0625 = 22.857, shown as 22.9.
        assertEquals("22.9", ((TextView) activity.findViewById(R.id.measure_weight_bmi)).getText().toString());
        assertEquals(activity.getString(R.string.standard),
                ((TextView) activity.findViewById(R.id.measure_weight_fp_status)).getText().toString());
        controller.destroy();
    }
}
