/*
 * Exercises the Google Fit link from the settings row against GoogleSignInHost. Turning the switch
 * on stores GoogleBindType 1 and asks Google once for write access to weight and body-fat
 * percentage. Turning it off stores 2, and turning it on again restores 1 without a second
 * request. When the host refuses, the switch stays off and the setting reads -1, blankj's default
 * for a missing int.
 */
package com.lansaza.mfp.jobs.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.SwitchCompat;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.gms.auth.api.signin.GoogleSignInHost;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataType;
import com.lansaza.mfp.R;
import com.lansaza.mfp.mvp.ui.SignedIn;
import com.lansaza.mfp.mvp.ui.activity.GoogleFitActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Google Fit: the settings row asks Google for write access to weight and body fat. */
@RunWith(RobolectricTestRunner.class)
public class GoogleFitTest extends HealthJob {
    private GoogleSignInHost host;

    /**
     * Each test starts signed in to the app with a fresh host, so requests and accounts from other
     * tests are gone.
     */
    @Before
    public void signedIn() {
        SignedIn.store();
        GoogleSignInHost.reset();
        host = GoogleSignInHost.get();
    }

    private static SwitchCompat open() {
        return openFromSettings(R.id.google_fit, GoogleFitActivity.class).findViewById(R.id.switch_btn);
    }

    private static void tap(SwitchCompat link) {
        link.performClick();
        // Idling the main looper runs the work queued by the click before the assertions read its
        // results.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void weightAndBodyFatAreAskedOnceAndTheLinkCanBeTurnedOffAndOn() {
        SwitchCompat link = open();
        tap(link);
        assertTrue(link.isChecked());
        assertEquals(1, SPUtils.getInstance().getInt("GoogleBindType"));
        assertEquals(1, host.requests.size());
        assertEquals(Map.of(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_WRITE,
                DataType.TYPE_BODY_FAT_PERCENTAGE, FitnessOptions.ACCESS_WRITE), host.requests.get(0).getAccess());

        tap(link);
        assertEquals(2, SPUtils.getInstance().getInt("GoogleBindType"));
        // A newly opened screen reads the stored state, so it shows the link off.
        SwitchCompat again = open();
        assertFalse(again.isChecked());
        tap(again);
        assertTrue(again.isChecked());
        assertEquals(1, SPUtils.getInstance().getInt("GoogleBindType"));
        // The count stays 1 because relinking after an unlink asks Google nothing more.
        assertEquals(1, host.requests.size());
    }

    @Test
    public void aRefusalLeavesItUnlinked() {
        host.grantRequests = false;
        SwitchCompat link = open();
        tap(link);
        assertFalse(link.isChecked());
        assertEquals(-1, SPUtils.getInstance().getInt("GoogleBindType"));
        assertNull(host.account);
    }
}
