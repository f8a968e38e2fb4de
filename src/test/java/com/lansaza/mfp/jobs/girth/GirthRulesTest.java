/*
 * Checks the rules under ruler measuring, manual entry and the history, each test starting from a
 * signed-in account with a main member. rulerUnit sets the account's ruler unit on the server and
 * in the local account row. measuring saves a bound ruler, opens the ruler list from the measure
 * menu, puts a ruler in range, picks it and returns the measuring screen two screens on. The tests
 * cover the unit the ruler takes and how a change made on the ruler is kept, the order in which
 * readings fill body parts, confirming with nothing measured, manual entry in inches from the last
 * record, and a history delete of a record the server does not have.
 */
package com.lansaza.mfp.jobs.girth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.icomon.icdevicemanager.ICDeviceSimulator;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.lansaza.mfp.R;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.devicemgr.WLDeviceMgr;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.BindInfo;
import com.lansaza.mfp.mvp.model.entity.BustInfo;
import com.lansaza.mfp.mvp.ui.activity.BoundariseConnectListActivity;
import com.lansaza.mfp.mvp.ui.activity.ManualRecordActivity;
import com.lansaza.mfp.mvp.ui.activity.RulerHistoryActivity;
import com.lansaza.mfp.mvp.ui.activity.RulerMeasureActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The rules the girth jobs rest on: cm or inch as the account says, the order of the body parts,
 * and the mistakes the screens let pass harmlessly.
 */
@RunWith(RobolectricTestRunner.class)
public class GirthRulesTest extends GirthJobTest {

    /** Sets the account's ruler unit on the server and here, as the unit setting does. */
    private void rulerUnit(long uid, int unit) throws InterruptedException {
        // The wait removes the answer's code 1 from the screen's codes once it arrives, so later
        // waits do not see it.
        userPresenter(screen).setUnit(0, unit, 0);
        await(() -> screen.codes.remove((Integer) 1));
        AccountInfo account = GreenDaoManager.loadAccountInfo(uid);
        // The local account row is updated by hand, so the unit holds on the phone without a fresh
        // login.
        account.setRuler_unit(unit);
        GreenDaoManager.saveOrUpdateAccount(account);
    }

    /** A bound ruler in range, picked from the list of rulers, connected and ready to measure. */
    private RulerMeasureActivity measuring(long uid, String mac) throws Exception {
        BindInfo bind = new BindInfo();
        bind.setUid(uid);
        bind.setDevice_id("d-" + mac);
        bind.setMac(mac);
        bind.setType(4);
        GreenDaoManager.saveOrUpdateBindDevice(bind);
        Intent start = fromMeasureMenu(R.id.menu_measure_boundaries);
        assertEquals(BoundariseConnectListActivity.class.getName(), start.getComponent().getClassName());
        // The list gets the uid as its "value" extra.
        assertEquals(uid, start.getLongExtra("value", 0));
        // Bluetooth is switched on and the ruler put in range before the device manager starts and
        // the list opens.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
        ICDeviceSimulator.putInRange(mac, "Tape Ruler", ICDeviceSimulator.Kind.RULER, false);
        WLDeviceMgr.shared().initWithContext(RuntimeEnvironment.getApplication());
        BoundariseConnectListActivity list = open(start);
        ((RecyclerView) list.findViewById(R.id.rcy)).getChildAt(0).performClick();
        // The first started screen is opened, and it starts the measuring screen, which the next
        // call opens and returns.
        open(started());
        return open(started());
    }

    private static String shown(RulerMeasureActivity measuring) {
        return ((TextView) measuring.findViewById(R.id.ruler_unit)).getText().toString();
    }

    @Test
    public void theRulerTakesTheAccountUnitAndAChangeOnTheRulerIsKeptAndSent() throws Exception {
        long uid = signIn();
        // Unit 1 is inch, as the ruler's unit checked below shows.
        rulerUnit(uid, 1);
        String mac = "C8:47:8C:00:01:01";
        RulerMeasureActivity measuring = measuring(uid, mac);
        assertEquals(ICConstant.ICRulerUnit.ICRulerUnitInch, ICDeviceSimulator.rulerUnit(mac));
        ICDeviceSimulator.measure(mac, 36.5);
        ShadowLooper.idleMainLooper();
        // 36.5 cm is shown as 14.4 inch: 36.5 / 2.54 = 14.37.
        assertEquals("14.4 inch", shown(measuring));

        ICDeviceSimulator.changeUnit(mac, ICConstant.ICRulerUnit.ICRulerUnitCM);
        ShadowLooper.idleMainLooper();
        // After the change the reading is shown again in cm, as 36.6cm without a space, while the
        // fresh reading below shows as 40.0 cm.
        assertEquals("36.6cm", shown(measuring));
        // The change made on the ruler is kept locally as unit 0 and sent to the server, which the
        // wait checks.
        assertEquals(0, GreenDaoManager.loadAccountInfo(uid).getRuler_unit());
        await(() -> server.account(EMAIL).get("ruler_unit").getAsInt() == 0);
        ICDeviceSimulator.measure(mac, 40);
        ShadowLooper.idleMainLooper();
        assertEquals("40.0 cm", shown(measuring));

        // At the last part a change on the ruler is no longer taken.
        measuring.findViewById(R.id.btn_leg).performClick();
        ICDeviceSimulator.changeUnit(mac, ICConstant.ICRulerUnit.ICRulerUnitInch);
        ShadowLooper.idleMainLooper();
        // The switch back to inch at the last part leaves the account's unit at 0.
        assertEquals(0, GreenDaoManager.loadAccountInfo(uid).getRuler_unit());
        measuring.findViewById(R.id.confirm_measure_boundaries).performClick();
        await(measuring::isFinishing);
        BustInfo kept = GreenDaoManager.loadCurrentRulerData(uid, GreenDaoManager.loadAccountInfo(uid).getActive_suid());
        // The two readings fill the parts in order from the first: 36.5 cm becomes the neck girth
        // 3650 and 40 cm the shoulder 4000, both in hundredths of a cm.
        assertEquals(3650, kept.getNeckgirth());
        assertEquals(4000, kept.getShoudler());
    }

    @Test
    public void aTappedPartTakesTheNextReadingsInOrderAndTheOthersKeepTheLastRecord() throws Exception {
        long uid = signIn();
        // An hour-old record with waist 70.0 and hip 95.0 cm and no neck girth, kept by the parts
        // that are not measured.
        uploaded(uid, System.currentTimeMillis() / 1000 - 3600, 7000, 9500);
        String mac = "C8:47:8C:00:01:02";
        RulerMeasureActivity measuring = measuring(uid, mac);
        measuring.findViewById(R.id.btn_waist).performClick();
        ICDeviceSimulator.measure(mac, 68);
        // After tapping waist, the readings 68, 93 and 52 fill waist, hip and thigh in that order,
        // as 6800, 9300 and 5200.
        ICDeviceSimulator.measure(mac, 93);
        ICDeviceSimulator.measure(mac, 52);
        ShadowLooper.idleMainLooper();
        // The tapped part stays marked after its readings.
        assertTrue(measuring.findViewById(R.id.btn_waist).isSelected());
        assertFalse(measuring.findViewById(R.id.btn_neck).isSelected());
        measuring.findViewById(R.id.confirm_measure_boundaries).performClick();
        await(measuring::isFinishing);

        List<JsonObject> uploaded = server.rulers(EMAIL);
        // The server holds two records: the earlier upload and, last, the new one.
        assertEquals(2, uploaded.size());
        JsonObject latest = uploaded.get(1);
        assertEquals(6800, latest.get("waistline").getAsInt());
        assertEquals(9300, latest.get("hipline").getAsInt());
        assertEquals(5200, latest.get("thighgirth").getAsInt());
        // The neck was not measured and the earlier record set none, so it stays 0.
        assertEquals(0, latest.get("neckgirth").getAsInt());
        assertEquals("d-" + mac, latest.get("device_id").getAsString());
    }

    @Test
    public void confirmingWithNothingMeasuredClosesWithoutUploading() throws Exception {
        long uid = signIn();
        RulerMeasureActivity measuring = measuring(uid, "C8:47:8C:00:01:03");
        measuring.findViewById(R.id.confirm_measure_boundaries).performClick();
        // Confirming closes the screen at once, with nothing sent and no local row saved.
        assertTrue(measuring.isFinishing());
        assertEquals(0, server.rulers(EMAIL).size());
        assertEquals(0, GreenDaoManager.getInstance().getDaoSession().getBustInfoDao().count());
    }

    @Test
    public void manualGirthsStartFromTheLastRecordAndAreSetInInches() throws Exception {
        long uid = signIn();
        rulerUnit(uid, 1);
        uploaded(uid, System.currentTimeMillis() / 1000 - 3600, 7000, 9500);
        ManualRecordActivity record = open(fromMeasureMenu(R.id.menu_manual_recording));
        ((TabLayout) record.findViewById(R.id.tab)).getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        RecyclerView rows = record.findViewById(R.id.rcy_manual_record);
        rows.scrollToPosition(4);
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder waist = rows.findViewHolderForAdapterPosition(4);
        // The last record's 70.00 cm is shown in inches: 70 / 2.54 = 27.559, rounded to 27.56.
        assertEquals("27.56 inch", ((TextView) waist.itemView.findViewById(R.id.ruler_data_result)).getText().toString());
        // Dragging the scale to 26.5 inch saves 26.5 × 2.54 = 67.31 cm, kept as 6731.
        ManualGirthJobTest.drag(waist.itemView.findViewById(R.id.rulerView), 26.5f);
        record.findViewById(R.id.btn_manual_record_save).performClick();
        await(record::isFinishing);

        JsonObject latest = server.rulers(EMAIL).get(1);
        assertEquals(6731, latest.get("waistline").getAsInt());
        // The hip, not changed, keeps 9500 from the last record.
        assertEquals(9500, latest.get("hipline").getAsInt());
    }

    @Test
    public void historyShowsInchesAndKeepsARecordTheServerDoesNotDelete() throws Exception {
        long uid = signIn();
        rulerUnit(uid, 1);
        // This record is put only in the local database, with a data id the server does not have.
        BustInfo onlyHere = new BustInfo();
        onlyHere.setUid(uid);
        onlyHere.setSuid(GreenDaoManager.loadAccountInfo(uid).getActive_suid());
        onlyHere.setWaistline(7000);
        onlyHere.setHipline(9500);
        onlyHere.setMeasured_time(System.currentTimeMillis() / 1000);
        onlyHere.setData_id("not-on-the-server");
        GreenDaoManager.insertRulerData(onlyHere);

        RulerHistoryActivity history = open(RulerHistoryActivity.class);
        RecyclerView records = history.findViewById(R.id.rcy);
        // The waist is shown in inches with the unit in its own view; WHR stays 0.74, being a
        // ratio of two lengths in the same unit.
        assertEquals("27.56", ((TextView) records.getChildAt(0).findViewById(R.id.tv_waist)).getText().toString());
        assertEquals("inch", ((TextView) records.getChildAt(0).findViewById(R.id.ruler_unit)).getText().toString());
        assertEquals("WHR: 0.74", ((TextView) records.getChildAt(0).findViewById(R.id.whr)).getText().toString());

        records.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        // Idles the main looper for two seconds instead of waiting for a condition, because the
        // expected result is that nothing changes.
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
        }
        // The record stays both in the list and in the database.
        assertEquals(1, records.getAdapter().getItemCount());
        assertEquals(1, GreenDaoManager.getInstance().getDaoSession().getBustInfoDao().count());
    }
}
