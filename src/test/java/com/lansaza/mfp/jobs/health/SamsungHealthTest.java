/*
 * Drives the Samsung Health screen opened from the settings row R.id.samsumg. Turning its switch
 * on connects to the host and asks write permission for weight, and after that a weight recorded
 * for the main member is inserted into the host. Each test starts from a host reset in freshHost.
 * The tests read the host's granted, inserted and resolved records, and set connectionErrorCode
 * and grantRequests to steer how connecting and granting end.
 */
package com.lansaza.mfp.jobs.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lansaza.mfp.R;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.ui.activity.SamsungHealthActivity;
import com.samsung.android.sdk.healthdata.HealthData;
import com.samsung.android.sdk.healthdata.HealthPermissionManager;
import com.samsung.android.sdk.healthdata.SamsungHealthHost;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Samsung Health: the settings row connects it and asks its permission; a new weight of the main member goes to it. */
@RunWith(RobolectricTestRunner.class)
public class SamsungHealthTest extends HealthJob {
    private SamsungHealthHost host;

    /**
     * Resetting before get gives each test a host with no grants, inserts or error codes left by
     * another test.
     */
    @Before
    public void freshHost() {
        SamsungHealthHost.reset();
        host = SamsungHealthHost.get();
    }

    private static Switch turnOn(SamsungHealthActivity screen) {
        Switch link = screen.findViewById(R.id.switch_btn);
        link.performClick();
        // The click starts work that ends in callbacks; idling the main looper lets connection and
        // permission settle before the caller reads the switch.
        ShadowLooper.idleMainLooper();
        return link;
    }

    @Test
    public void onceConnectedANewWeightIsWrittenToSamsungHealth() throws Exception {
        User ann = mainMember();
        Switch link = turnOn(openFromSettings(R.id.samsumg, SamsungHealthActivity.class));
        assertTrue(link.isChecked());
        assertTrue(on("SamsungHealth"));
        assertTrue(host.granted.contains(new HealthPermissionManager.PermissionKey(
                "com.samsung.health.weight", HealthPermissionManager.PermissionType.WRITE)));

        // The weight is recorded for Ann's uid and suid, and the inserted record must match it
        // field by field below.
        WeightInfo weight = recordWeight(ann.getUid(), ann.getSuid(), 30);
        assertEquals(58.0, weight.getWeight_kg(), 1e-4);
        List<HealthData> written = host.inserted.get("com.samsung.health.weight");
        assertEquals(1, written.size());
        Map<String, Object> values = written.get(0).getValues();
        assertEquals(58.0f, (float) values.get("weight"), 1e-4);
        assertEquals(weight.getData_id(), values.get("datauuid"));
        // start_time is in milliseconds, so it equals the kept measured_time, which is in seconds,
        // times 1000.
        assertEquals(weight.getMeasured_time() * 1000L, values.get("start_time"));
    }

    @Test
    public void aFailedConnectionOrARefusalLeavesItUnbound() {
        // A non-zero connectionErrorCode makes connecting fail, and the switch must stay off with
        // nothing marked on.
        host.connectionErrorCode = 2;
        SamsungHealthActivity screen = openFromSettings(R.id.samsumg, SamsungHealthActivity.class);
        Switch link = turnOn(screen);
        assertFalse(link.isChecked() || on("SamsungHealth"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Pressing the dialog's positive button hands the same code, 2, to the host, which lists
        // it in resolved.
        assertEquals(Collections.singletonList(2), host.resolved);

        // With connecting working but grantRequests false, the permission request is refused: the
        // switch stays off, a dialog still shows and nothing is granted.
        host.connectionErrorCode = 0;
        host.grantRequests = false;
        turnOn(screen);
        assertFalse(link.isChecked() || on("SamsungHealth"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(host.granted.isEmpty());
    }
}
