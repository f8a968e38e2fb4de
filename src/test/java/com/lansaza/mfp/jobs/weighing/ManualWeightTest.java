package com.lansaza.mfp.jobs.weighing;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.lansaza.mfp.R;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.ui.activity.ManualRecordActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A weight set by hand in stones and pounds, the account's unit: the st and lb wheels replace the
 * ruler; the weight is kept in kg for the active member and uploaded. The Measure tab's top-bar
 * menu starts this screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ManualWeightTest extends WeighingJob {

    @Test
    public void aWeightSetOnTheStoneAndPoundWheelsIsKeptAndUploaded() throws Exception {
        signInWithMember();
        AccountInfo account = GreenDaoManager.loadAccountInfo(uid);
        account.setWeight_unit(3);
        GreenDaoManager.saveOrUpdateAccount(account);
        ManualRecordActivity record = open(fromMeasureMenu(R.id.menu_manual_recording));

        assertEquals(View.GONE, record.findViewById(R.id.rulerView).getVisibility());
        ((WheelView) record.findViewById(R.id.wheel_left)).setCurrentItem(11);
        ((WheelView) record.findViewById(R.id.wheel_right)).setCurrentItem(3);
        record.findViewById(R.id.btn_confirm_target_weight).performClick();
        await(record::isFinishing);

        List<WeightInfo> kept = GreenDaoManager.loadAllWeight(uid, member.getSuid());
        assertEquals(1, kept.size());
        WeightInfo weight = kept.get(0);
        assertEquals(154.3 / 2.2046226, weight.getWeight_kg(), 1e-4);
        assertEquals("123", weight.getDevice_id());
        assertEquals(0, (int) weight.getSynchronize());
        JsonObject uploaded = server.weights(email).get(weight.getData_id());
        assertEquals(weight.getWeight_kg(), uploaded.get("weight_kg").getAsDouble(), 1e-4);
        assertEquals((long) member.getSuid(), uploaded.get("suid").getAsLong());
    }
}
