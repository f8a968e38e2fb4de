/*
 * Covers the Health Connect switch reached from settings, against HealthConnectHost. When
 * permissions are granted, both the switch and the SP_HEALTH_CONNECT setting turn on. A weight
 * then recorded by hand for the main member must be written as exactly one WeightRecord with the
 * same kilograms and measuring time. When the host refuses, the switch ends off and nothing is
 * granted.
 */
package com.lansaza.mfp.jobs.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.health.connect.client.HealthConnectHost;
import androidx.health.connect.client.records.WeightRecord;

import com.lansaza.mfp.R;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.ui.activity.setting.threepart.ICAFHealthConnectActivity;
import com.lansaza.mfp.widget.ICMSwitchButton;

import java.time.Instant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Health Connect: the settings row asks its permissions; a new weight of the main member is written to it. */
@RunWith(RobolectricTestRunner.class)
public class HealthConnectTest extends HealthJob {
    private HealthConnectHost host;

    @Before
    public void freshHost() {
        // A fresh host for each test, so grants and records from another test do not count.
        HealthConnectHost.reset();
        host = HealthConnectHost.get();
    }

    /** A finger's tap: the switch is pressed while it toggles. */
    private static ICMSwitchButton tapSync() {
        ICAFHealthConnectActivity screen = openFromSettings(R.id.health_connect, ICAFHealthConnectActivity.class);
        ICMSwitchButton sync = screen.findViewById(R.id.switch_btn);
        sync.setPressed(true);
        sync.performClick();
        sync.setPressed(false);
        return sync;
    }

    @Test
    public void onceAllowedANewWeightIsWrittenToHealthConnect() throws Exception {
        User ann = mainMember();
        ICMSwitchButton sync = tapSync();
        // Granting completes asynchronously, and both the stored setting and the switch must turn
        // on.
        await(() -> on("SP_HEALTH_CONNECT") && sync.isChecked());
        assertTrue(host.granted.contains("android.permission.health.WRITE_WEIGHT"));
        assertTrue(host.granted.contains("android.permission.health.WRITE_BODY_FAT"));

        // -25 steps of 0.1 kg move the ruler down from the member's 55 kg, which gives the 52.5 kg
        // asserted below.
        WeightInfo weight = recordWeight(ann.getUid(), ann.getSuid(), -25);
        await(() -> !host.records.isEmpty());
        assertEquals(1, host.records.size());
        WeightRecord written = (WeightRecord) host.records.get(0);
        assertEquals(52.5, written.getWeight().getInKilograms(), 1e-4);
        // The record's time is the stored measured_time read as epoch seconds.
        assertEquals(Instant.ofEpochSecond(weight.getMeasured_time()), written.getTime());
    }

    @Test
    public void aRefusalLeavesTheSyncOff() throws Exception {
        host.grantRequests = false;
        ICMSwitchButton sync = tapSync();
        await(() -> !sync.isChecked());
        assertFalse(on("SP_HEALTH_CONNECT"));
        assertTrue(host.granted.isEmpty());
    }
}
