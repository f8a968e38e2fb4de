/*
 * Walks the ruler flow end to end. The measure menu's boundaries item must start the add-device
 * screen with a type extra of 62. A scale and a ruler are put in range, but only the ruler is
 * listed and bound. Binding leads through the connect screen to the measure screen, where eight
 * simulated readings fill the body parts in order. Confirming must keep and upload them as
 * hundredths of a centimetre, with the local and uploaded data_id equal.
 */
package com.lansaza.mfp.jobs.girth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.icomon.icdevicemanager.ICDeviceSimulator;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.lansaza.mfp.R;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.BustInfo;
import com.lansaza.mfp.mvp.ui.activity.AddDeviceActivity;
import com.lansaza.mfp.mvp.ui.activity.RulerConnetActivity;
import com.lansaza.mfp.mvp.ui.activity.RulerMeasureActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Binding a tape ruler from the add-device screen for rulers (type 62), then measuring: each body
 * part in turn takes the ruler's reading, and the girths are uploaded and kept. The Measure tab's
 * menu opens that screen while no ruler is bound.
 */
@RunWith(RobolectricTestRunner.class)
public class RulerMeasureJobTest extends GirthJobTest {
    /**
     * MAC under which the simulated ruler is put in range and measured.
     */
    private static final String RULER = "C8:47:8C:00:00:62";

    @Test
    public void aRulerIsBoundAndEachPartTakesItsReadingInTurn() throws Exception {
        long uid = signIn();
        Intent start = fromMeasureMenu(R.id.menu_measure_boundaries);
        assertEquals(AddDeviceActivity.class.getName(), start.getComponent().getClassName());
        assertEquals(62, start.getIntExtra("type", -1));
        // Bluetooth must read as on. The simulator is reset so that devices left in range by
        // another test do not appear in the list.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
        ICDeviceSimulator.reset();
        ICDeviceSimulator.putInRange("C8:47:8C:00:00:01", "Body Fat Scale", ICDeviceSimulator.Kind.SCALE, false);
        ICDeviceSimulator.putInRange(RULER, "Tape Ruler", ICDeviceSimulator.Kind.RULER, false);

        AddDeviceActivity add = open(start);
        RecyclerView found = add.findViewById(R.id.rcy_blind_device);
        // Both a scale and a ruler are in range, so a count of one shows the screen lists only the
        // ruler.
        assertEquals(1, found.getAdapter().getItemCount());
        found.getChildAt(0).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(add::isFinishing);
        Intent connect = started();
        assertEquals(RulerConnetActivity.class.getName(), connect.getComponent().getClassName());
        // The stored ruler's type is 4, not the 62 carried by the starting intent.
        assertEquals(4, GreenDaoManager.loadRulers(uid).get(0).getType());

        open(connect);
        RulerMeasureActivity measuring = open(started());
        assertEquals(RulerMeasureActivity.class, measuring.getClass());
        double[] girths = {36.5, 40, 28, 90, 72.4, 96, 55, 35};
        // Readings go neck, shoulder, upper arm, bust, waist, hip, thigh, calf, matching the parts
        // and keys arrays below. Idling after each one lets the screen take the reading before the
        // next.
        for (double girth : girths) {
            ICDeviceSimulator.measure(RULER, girth);
            ShadowLooper.idleMainLooper();
        }
        // The unit label shows the last reading, 35.
        assertEquals("35.0 cm", ((TextView) measuring.findViewById(R.id.ruler_unit)).getText().toString());
        measuring.findViewById(R.id.confirm_measure_boundaries).performClick();
        await(measuring::isFinishing);

        AccountInfo account = GreenDaoManager.loadAccountInfo(uid);
        BustInfo kept = GreenDaoManager.loadCurrentRulerData(uid, account.getActive_suid());
        int[] parts = {kept.getNeckgirth(), kept.getShoudler(), kept.getUpperarmgirth(), kept.getBust(),
                kept.getWaistline(), kept.getHipline(), kept.getThighgirth(), kept.getCalfgirth()};
        List<JsonObject> uploaded = server.rulers(EMAIL);
        assertEquals(1, uploaded.size());
        String[] keys = {"neckgirth", "shoudler", "upperarmgirth", "bust", "waistline", "hipline", "thighgirth", "calfgirth"};
        for (int i = 0; i < girths.length; i++) {
            // 72.4 × 100 is slightly under 7240 as a double, and Math.round brings it to 7240.
            assertEquals(Math.round(girths[i] * 100), parts[i]);
            assertEquals(parts[i], uploaded.get(0).get(keys[i]).getAsInt());
        }
        assertEquals(kept.getData_id(), uploaded.get(0).get("data_id").getAsString());
    }
}
