/*
 * Exercises HeightDataFrag on the height tab with the bound ruler. A reading shown on the tab is
 * kept for the active member when confirmed, uploaded, and followed by the chart screen. The tests
 * cover ruler unit changes, values moved by hand on the scale, switching and adding members, and a
 * time picked by hand. They also cover readings that belong to nobody. Each test waits on a
 * started activity or on server state, because saving and uploading finish after the click.
 */
package com.lansaza.mfp.jobs.height;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.icomon.icdevicemanager.ICDeviceSimulator;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import com.lansaza.mfp.R;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.height.HeightChartActivity;
import com.lansaza.mfp.mvp.model.entity.HeightInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.ui.activity.FillUserInfoActivity;
import com.lansaza.mfp.mvp.ui.activity.MainActivity;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Job 17: HeightDataFrag with the bound height ruler: a reading is kept for the active member and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class HeightMeasureTest extends HeightJob {

    @Test
    public void aReadingIsKeptForTheActiveMemberUploadedAndCharted() throws Exception {
        bindRuler();
        MainActivity main = heightTab();
        // The reading arrives through the ruler's callback; idling lets it reach the result text.
        ICDeviceSimulator.measure(RULER, 166.4);
        ShadowLooper.idleMainLooper();
        assertEquals("166.4", text(main, R.id.height_measure_result));

        main.findViewById(R.id.confirmBtn).performClick();
        // Confirming saves and uploads, then starts the chart, so a started activity means the
        // save is done.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        HeightInfo row = GreenDaoManager.loadHeightData(uid, ann.getSuid()).get(0);
        // Height is kept as cm times 100: 166.4 becomes 16640.
        assertEquals(16640, row.getHeight());
        assertEquals("ruler-1", row.getDevice_id());
        assertEquals(0, row.getSys());
        assertEquals(166.4, keptHeight(row.getData_id()).get("height_cm").getAsDouble(), 1e-4);
        assertEquals((long) ann.getSuid(), keptHeight(row.getData_id()).get("suid").getAsLong());
        Intent chart = shadowOf(main).getNextStartedActivity();
        assertEquals(HeightChartActivity.class.getName(), chart.getComponent().getClassName());
        assertEquals("Ann", ((User) chart.getParcelableExtra("user")).getNickname());
        // Taller, but grown up: her height stays.
        assertEquals(165, keptUser(ann.getSuid()).get("height").getAsInt());
    }

    @Test
    public void aRulerTurnedToInchShowsInchAndKeepsTheCmItMeasuredButNotForAValueMovedTo() throws Exception {
        bindRuler();
        MainActivity main = heightTab();
        // A unit change before any reading is not taken from that ruler.
        ICDeviceSimulator.changeUnit(RULER, ICConstant.ICRulerUnit.ICRulerUnitInch);
        ICDeviceSimulator.measure(RULER, 150.0);
        ShadowLooper.idleMainLooper();
        // The first reading still shows in cm, since the earlier unit change was ignored.
        assertEquals("150.0", text(main, R.id.height_measure_result));
        ICDeviceSimulator.changeUnit(RULER, ICConstant.ICRulerUnit.ICRulerUnitInch);
        ICDeviceSimulator.measure(RULER, 170.2);
        ShadowLooper.idleMainLooper();
        // After the change, 170.2 cm shows as 67.0, since 170.2 divided by 2.54 is about 67.01.
        assertEquals("67.0", text(main, R.id.height_measure_result));
        assertEquals("inch", text(main, R.id.height_measure_result_unit));

        main.findViewById(R.id.confirmBtn).performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        HeightInfo row = GreenDaoManager.loadHeightData(uid, ann.getSuid()).get(0);
        // The row keeps the 170.2 cm the ruler measured beside the 67.0 inch it showed, and height
        // 17020.
        assertEquals(170.2f, row.getHeight_cm(), 1e-4);
        assertEquals(67.0f, row.getHeight_inch(), 1e-4);
        assertEquals(17020, row.getHeight());

        // A value moved to by hand after the reading gives its own cm.
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.height_add).performClick();
        // Eleven lines of a tenth each move 67.0 to 68.1 inches.
        drag(main.findViewById(R.id.height_ruler), 11);
        assertEquals("68.1", text(main, R.id.height_measure_result));
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.confirmBtn).performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Only the moved value is over 68 inches, which tells it from the 67.0 reading.
        HeightInfo moved = GreenDaoManager.loadHeightData(uid, ann.getSuid()).stream().filter(h -> h.getHeight_inch() > 68).findFirst().get();
        // Its cm comes from the inch value, 68.1 times 2.54 being 172.97, kept as 173.0, not from
        // the earlier 170.2.
        assertEquals(173.0f, moved.getHeight_cm(), 1e-4);
        assertEquals(173.0, keptHeight(moved.getData_id()).get("height_cm").getAsDouble(), 1e-4);
    }

    @Test
    public void aChildWhoGrewGetsTheNewHeightAfterTheSwitchToThem() throws Exception {
        User ben = member("Ben", "2018-03-01", 110);
        bindRuler();
        MainActivity main = heightTab();
        main.findViewById(R.id.baby_height_avt).performClick();
        PopupWindow members = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Row 1 of the member list is Ben, after Ann at row 0.
        clickRow(members.getContentView().findViewById(R.id.userRcyList), 1);
        // The switch reaches the server as the account's active_suid, and the same suid is kept
        // locally.
        await(() -> kept().getAsJsonObject("account").get("active_suid").getAsLong() == ben.getSuid());
        assertEquals((long) ben.getSuid(), GreenDaoManager.loadAccountInfo(uid).getActive_suid());
        assertEquals("Ben", text(main, R.id.baby_name));

        // Shorter than his height: kept and charted, his height stays.
        ICDeviceSimulator.measure(RULER, 108.2);
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.confirmBtn).performClick();
        await(() -> shadowOf(main).getNextStartedActivity() != null);
        // A reading below his 110 leaves the member height unchanged on the server.
        assertEquals(110, keptUser(ben.getSuid()).get("height").getAsInt());

        // Taller: his height goes to the server and the chart opens after it.
        ICDeviceSimulator.measure(RULER, 121.3);
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.confirmBtn).performClick();
        // 121.3 is above 110, so his height becomes 121, whole cm, on the server and then locally,
        // and the chart is started after that.
        await(() -> keptUser(ben.getSuid()).get("height").getAsInt() == 121);
        assertEquals(121, GreenDaoManager.loadUser(uid, ben.getSuid()).getHeight());
        await(() -> shadowOf(main).getNextStartedActivity() != null);
        assertEquals(2, GreenDaoManager.loadHeightData(uid, ben.getSuid()).size());
        // Both readings belong to Ben and none to Ann, so the member active at confirm owns them.
        assertEquals(0, GreenDaoManager.loadHeightData(uid, ann.getSuid()).size());
    }

    @Test
    public void aMemberWithNoHeightsGetsTheirOwnOnTheRulerAfterTheSwitch() throws Exception {
        User ben = member("Ben", "2018-03-01", 110);
        HeightInfo annsHeight = new HeightInfo();
        annsHeight.setUid(uid);
        annsHeight.setSuid(ann.getSuid());
        annsHeight.setHeight_cm(150f);
        annsHeight.setData_id("ann-150");
        annsHeight.setMeasured_time(System.currentTimeMillis() / 1000);
        // Ann has a kept height of 150 cm, which must not be shown once Ben is active.
        GreenDaoManager.saveOrUpdateHeightData(annsHeight);
        bindRuler();
        MainActivity main = heightTab();
        main.findViewById(R.id.baby_height_avt).performClick();
        PopupWindow members = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        clickRow(members.getContentView().findViewById(R.id.userRcyList), 1);
        assertEquals("Ben", text(main, R.id.baby_name));
        // Ben has no readings, so the result shows his member height, 110, as 110.0.
        assertEquals("110.0", text(main, R.id.height_measure_result));
    }

    @Test
    public void aHeightEnteredByHandOnTheTabIsKeptForTheTimePicked() throws Exception {
        bindRuler();
        MainActivity main = heightTab();
        main.findViewById(R.id.height_add).performClick();
        // The picker opens at now; the year wheel turned back one.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        View year = ((ViewGroup) picker.getChildAt(1)).getChildAt(0);
        // One wheel item is 45 dp; dragging down by one item turns the year back one.
        float item = 45 * year.getResources().getDisplayMetrics().density;
        year.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 0, 0));
        year.onTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, 10, item, 0));
        year.onTouchEvent(MotionEvent.obtain(0, 2, MotionEvent.ACTION_UP, 10, item, 0));
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick();
        drag(main.findViewById(R.id.height_ruler), 20);
        // Twenty lines of a tenth move Ann's 165.0 to 167.0.
        assertEquals("167.0", text(main, R.id.height_measure_result));

        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.confirmBtn).performClick();
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        HeightInfo row = GreenDaoManager.loadHeightData(uid, ann.getSuid()).get(0);
        assertEquals(16700, row.getHeight());
        Calendar yearAgo = Calendar.getInstance();
        yearAgo.add(Calendar.YEAR, -1);
        // The picked time has no seconds, so it is a whole minute, and lies within two minutes of
        // a year ago.
        assertEquals(0, row.getMeasured_time() % 60);
        assertTrue(Math.abs(yearAgo.getTimeInMillis() / 1000 - row.getMeasured_time()) < 120);
        // The server keeps the same picked time, not the time of confirming.
        assertEquals(row.getMeasured_time(), keptHeight(row.getData_id()).get("measured_time").getAsLong());
    }

    @Test
    public void aMemberAddedFromTheMembersListBecomesActiveWithTheHeightGiven() throws Exception {
        bindRuler();
        MainActivity main = heightTab();
        main.findViewById(R.id.baby_height_avt).performClick();
        PopupWindow members = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The add button sits in the list's footer at position 1, after Ann, and its parent view
        // takes the click.
        View footer = (View) row(members.getContentView().findViewById(R.id.userRcyList), 1).findViewById(R.id.btn_add_user).getParent();
        footer.performClick();
        Intent add = shadowOf(main).getNextStartedActivity();
        // The add screen is started with type 49.
        assertEquals(49, add.getIntExtra("type", -1));
        FillUserInfoActivity fill = follow(add);
        ((EditText) fill.findViewById(R.id.edt_register_email)).setText("Dan");
        fill.findViewById(R.id.btn_privacy_agreement_next).performClick();
        await(fill::isFinishing);
        // Once FillUserInfoActivity finishes, the new member is the account's active one.
        long dan = GreenDaoManager.loadAccountInfo(uid).getActive_suid();
        assertEquals("Dan", keptUser(dan).get("nickname").getAsString());
        HeightInfo given = GreenDaoManager.loadHeightData(uid, dan).get(0);
        // Dan gets a first height of 16500, which is 165.0 cm, kept locally and on the server.
        assertEquals(16500, given.getHeight());
        assertEquals(165.0, keptHeight(given.getData_id()).get("height_cm").getAsDouble(), 1e-4);
    }

    @Test
    public void heightsMeasuredForNobodyWaitToBeAssigned() throws Exception {
        // A reading with suid 0, one hour old, is posted as another phone would.
        post("uploadHeightData", "{\"datas\":[{\"uid\":" + uid + ",\"suid\":0,\"height\":17010,\"height_cm\":170.1,"
                + "\"height_inch\":67.0,\"device_id\":\"ruler-1\",\"data_id\":\"other-phone\",\"measured_time\":"
                + (System.currentTimeMillis() / 1000 - 3600) + "}]}");
        bindRuler();
        // Measured while the phone was away: the ruler keeps it and hands it over on connecting.
        ICDeviceSimulator.measure(RULER, 150.5);
        MainActivity main = heightTab();
        // The test waits for both unassigned readings to reach the local database, the posted one
        // and the ruler's, each with sys 0.
        await(() -> GreenDaoManager.loadHeightDataNotCal(uid).size() == 2
                && GreenDaoManager.loadHeightDataNotCal(uid).stream().allMatch(h -> h.getSys() == 0));
        List<HeightInfo> unassigned = GreenDaoManager.loadHeightDataNotCal(uid);
        // The two come in no fixed order, so the ruler's reading is the one whose data_id is not
        // other-phone.
        HeightInfo fromRuler = unassigned.get(0).getData_id().equals("other-phone") ? unassigned.get(1) : unassigned.get(0);
        assertEquals(15050, fromRuler.getHeight());
        // The ruler's reading also goes to the server with suid 0.
        assertEquals(0, keptHeight(fromRuler.getData_id()).get("suid").getAsLong());
        assertEquals(View.VISIBLE, main.findViewById(R.id.clamHeightBtn).getVisibility());
        // Ann has no height of her own yet: her chart waits for one.
        main.findViewById(R.id.ivHistory).performClick();
        ShadowLooper.idleMainLooper();
        // With no height of Ann's own, the history button shows the no_data toast and starts
        // nothing.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.no_data), toast.getText().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
