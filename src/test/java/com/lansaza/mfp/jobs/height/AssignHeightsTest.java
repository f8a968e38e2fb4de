/*
 * Posts three heights with suid 0 to the server as another phone would, binds the ruler, and works
 * through the claim screen reached from the height tab. The first row goes to Ann, picked from the
 * member sheet. The next goes to a member created through FillUserInfoActivity, and the last is
 * deleted. After each step the test waits for the row count to fall, then checks both the server's
 * record and the local HeightInfo.
 */
package com.lansaza.mfp.jobs.height;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lansaza.mfp.R;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.height.HeightDataCalmAct;
import com.lansaza.mfp.mvp.model.entity.HeightInfo;
import com.lansaza.mfp.mvp.ui.activity.FillUserInfoActivity;
import com.lansaza.mfp.mvp.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Job 19: heights that the ruler measured for nobody are given to a member, to a new member, or deleted. */
@RunWith(RobolectricTestRunner.class)
public class AssignHeightsTest extends HeightJob {

    /**
     * The posted height is cm times 100 rounded, so 120.5 becomes 12050. measured_time is now in
     * seconds minus hoursAgo hours, so "first", one hour old, is the newest.
     */
    private void unassigned(String dataId, double cm, long hoursAgo) throws Exception {
        post("uploadHeightData", "{\"datas\":[{\"uid\":" + uid + ",\"suid\":0,\"height\":" + Math.round(cm * 100) + ",\"height_cm\":" + cm
                + ",\"height_inch\":0,\"device_id\":\"ruler-1\",\"data_id\":\"" + dataId + "\",\"measured_time\":"
                + (System.currentTimeMillis() / 1000 - hoursAgo * 3600) + "}]}");
    }

    private static void claimRow(HeightDataCalmAct screen, int position) {
        // Idling after the click lets the member sheet or dialog appear before the caller looks
        // inside it.
        row(screen.findViewById(R.id.heightClamRcy), position).findViewById(R.id.heightClamBtn).performClick();
        ShadowLooper.idleMainLooper();
    }

    private long suidOf(String dataId) {
        // Reads the suid the server now holds for this height, as a long.
        return keptHeight(dataId).get("suid").getAsLong();
    }

    @Test
    public void unassignedHeightsGoToAMemberToANewMemberOrAway() throws Exception {
        unassigned("first", 120.5, 1);
        unassigned("second", 121.0, 2);
        unassigned("third", 121.5, 3);
        bindRuler();
        MainActivity main = heightTab();
        // The claim button is pressed only once all three uploads have reached the local database
        // as not yet assigned.
        await(() -> GreenDaoManager.loadHeightDataNotCal(uid).size() == 3);
        main.findViewById(R.id.clamHeightBtn).performClick();
        HeightDataCalmAct screen = follow(main);
        RecyclerView rows = screen.findViewById(R.id.heightClamRcy);
        assertEquals(3, rows.getAdapter().getItemCount());

        // To Ann, picked in the sheet of members.
        claimRow(screen, 0);
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.rcy_user_list), 0);
        await(() -> rows.getAdapter().getItemCount() == 2);
        // Row 0 held "first", so the newest unassigned height is listed first. Its suid becomes
        // Ann's on the server and locally, and sys stays 0.
        assertEquals((long) ann.getSuid(), suidOf("first"));
        HeightInfo first = GreenDaoManager.loadHByDataId("first");
        assertEquals((long) ann.getSuid(), first.getSuid());
        assertEquals(0, first.getSys());

        // To Cid, a member added for it.
        claimRow(screen, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.add_user).performClick();
        Intent add = shadowOf(screen).getNextStartedActivity();
        // The add-member screen is started with type 48.
        assertEquals(48, add.getIntExtra("type", -1));
        FillUserInfoActivity fill = follow(add);
        ((EditText) fill.findViewById(R.id.edt_register_email)).setText("Cid");
        fill.findViewById(R.id.btn_privacy_agreement_next).performClick();
        await(fill::isFinishing);
        // The result of FillUserInfoActivity is passed back to the claim screen with
        // receiveResult, which lets it give the next row to the new member.
        shadowOf(screen).receiveResult(add, shadowOf(fill).getResultCode(), shadowOf(fill).getResultIntent());
        // Adding the member made it the account's active one, so its suid is read from there.
        long cid = GreenDaoManager.loadAccountInfo(uid).getActive_suid();
        assertEquals("Cid", keptUser(cid).get("nickname").getAsString());
        await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(cid, suidOf("second"));

        // The last one deleted: the button waits for a row to be checked.
        assertFalse(screen.findViewById(R.id.height_clam_del_btn).isEnabled());
        row(rows, 0).findViewById(R.id.heightCkb).performClick();
        screen.findViewById(R.id.height_clam_del_btn).performClick();
        await(() -> rows.getAdapter().getItemCount() == 0);
        // Deleting sets is_deleted to 1 on the server and locally rather than removing the record,
        // and the not-yet-assigned list is then empty.
        assertEquals(1, keptHeight("third").get("is_deleted").getAsInt());
        assertEquals(1, GreenDaoManager.loadHByDataId("third").getIs_deleted());
        assertEquals(0, GreenDaoManager.loadHeightDataNotCal(uid).size());
    }
}
