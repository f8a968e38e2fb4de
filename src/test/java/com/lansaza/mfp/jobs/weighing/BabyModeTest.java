package com.lansaza.mfp.jobs.weighing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.icomon.icdevicemanager.ICDeviceSimulator;
import cn.icomon.icdevicemanager.model.other.ICConstant;
import cn.icomon.icdevicemanager.model.device.ICDevice;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.lansaza.mfp.R;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.devicemgr.WLDeviceMgr;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.ui.activity.KeepBabyMeasureModeActivity;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Weighing a baby: the adult alone, then the adult holding the baby; the difference is the
 * baby's record of the active member, kept and uploaded. The Measure tab's top-bar menu starts
 * this screen; the tab, covered by it, keeps none of its readings.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyModeTest extends WeighingJob {
    private static final String SCALE = "C8:47:8C:00:10:05";

    private KeepBabyMeasureModeActivity baby;

    /** The signed-in member's baby screen, the scale connected. */
    private void openBabyScreen() throws Exception {
        signInWithMember();
        bluetoothOn();
        ICDeviceSimulator.putInRange(SCALE, "Body Fat Scale", ICDeviceSimulator.Kind.SCALE, false);
        WLDeviceMgr.shared().initWithContext(RuntimeEnvironment.getApplication());
        ICDevice scale = new ICDevice();
        scale.setMacAddr(SCALE);
        WLDeviceMgr.shared().addDevice(scale);
        ShadowLooper.idleMainLooper();
        baby = open(fromMeasureMenu(R.id.menu_keep_baby_mode));
    }

    /** 70 kg, then 74.2 kg: the baby weighs 4.2 kg. */
    private void weighTheAdultThenWithTheBaby() throws InterruptedException {
        TextView tips = baby.findViewById(R.id.weight_tips);
        ICDeviceSimulator.weigh(SCALE, 70.0, 500);
        ShadowLooper.idleMainLooper();
        assertEquals(baby.getString(R.string.adult_baby_weight), tips.getText().toString());
        // The screen takes a second steady reading only 3 s (of the wall clock) after the first.
        Thread.sleep(3100);
        ICDeviceSimulator.weigh(SCALE, 74.2, 500);
        ShadowLooper.idleMainLooper();
        assertEquals(baby.getString(R.string.baby_weight), tips.getText().toString());
        TextView weight = baby.findViewById(R.id.tv_weight);
        assertTrue(weight.getText().toString(), weight.getText().toString().contains("4.2"));
    }

    /** The member's records but the adult's earlier one. */
    private List<WeightInfo> babyRecords() {
        return GreenDaoManager.loadAllWeight(uid, member.getSuid()).stream().filter(w -> !"adult".equals(w.getData_id())).collect(Collectors.toList());
    }

    /** The baby's record, kept for the member and uploaded. */
    private void assertKeptAndUploaded() throws InterruptedException {
        // Both callbacks of the steady reading may pass that 3 s gate on a slow machine; each keeps the difference.
        await(() -> babyRecords().stream().anyMatch(w -> w.getSynchronize() == 0));
        for (WeightInfo record : babyRecords()) {
            assertEquals(4.2, record.getWeight_kg(), 1e-6);
            if (record.getSynchronize() == 0) {
                JsonObject uploaded = server.weights(email).get(record.getData_id());
                assertEquals(4.2, uploaded.get("weight_kg").getAsDouble(), 1e-6);
                assertEquals((long) member.getSuid(), uploaded.get("suid").getAsLong());
            }
        }
    }

    @Test
    public void theAdultThenTheAdultWithTheBabyKeepTheDifference() throws Exception {
        openBabyScreen();
        weighTheAdultThenWithTheBaby();
        assertKeptAndUploaded();

        // A later steady reading, the adult still holding the baby, keeps no second record.
        Thread.sleep(3100);
        ICDeviceSimulator.weigh(SCALE, 74.3, 500);
        ShadowLooper.idleMainLooper();
        assertEquals(1, babyRecords().size());

        // The unit set on the scale becomes the account's, on the server too.
        ICDeviceSimulator.changeUnit(SCALE, ICConstant.ICWeightUnit.ICWeightUnitLb);
        ShadowLooper.idleMainLooper();
        assertEquals(2, GreenDaoManager.loadAccountInfo(uid).getWeight_unit());
        await(() -> server.account(email).has("weight_unit") && server.account(email).get("weight_unit").getAsInt() == 2);

        // The top bar's arrow leaves the screen.
        baby.findViewById(R.id.back).performClick();
        assertTrue(baby.isFinishing());
    }

    @Test
    public void aBabyWeightFarFromTheMembersLastIsKeptOnlyForTheMemberPicked() throws Exception {
        openBabyScreen();
        WeightInfo last = new WeightInfo();
        last.setUid(uid);
        last.setSuid(member.getSuid());
        last.setData_id("adult");
        last.setWeight_kg(60);
        last.setMeasured_time(System.currentTimeMillis() / 1000 - 86400);
        GreenDaoManager.insertWeightData(last);
        weighTheAdultThenWithTheBaby();
        assertTrue(babyRecords().isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MaterialDialog pick = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView members = pick.getRecyclerView();
        members.measure(0, 0);
        members.layout(0, 0, 720, 1280);
        members.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertKeptAndUploaded();
    }
}
