/*
 * Links three health apps to one account and checks that a single scale weighing reaches all of
 * them. Samsung Health and Health Connect are linked by granting their hosts' permissions and
 * setting the SPUtils flags. Fitbit is linked by binding a token through the user presenter and
 * marking the account bound. With a bound scale stored and in range, MainActivity starts, and the
 * test waits for the Fitbit token to arrive. It then weighs 70 kg and compares weight and body fat
 * in each app's records with the stored WeightInfo.
 */
package com.lansaza.mfp.jobs.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;

import androidx.health.connect.client.HealthConnectHost;
import androidx.health.connect.client.records.BodyFatRecord;
import androidx.health.connect.client.records.WeightRecord;

import cn.icomon.icdevicemanager.ICDeviceSimulator;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.lansaza.mfp.app.utils.GsonUtil;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.BindInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.ui.activity.MainActivity;
import com.lansaza.mfp.mvp.ui.activity.setting.threepart.ICMHealthConnectUtil;
import com.samsung.android.sdk.healthdata.HealthPermissionManager.PermissionKey;
import com.samsung.android.sdk.healthdata.HealthPermissionManager.PermissionType;
import com.samsung.android.sdk.healthdata.SamsungHealthHost;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A weighing on the home tab, with its body fat, reaches every health app the account links: Main
 * reconnects Samsung Health and fetches the Fitbit token the server keeps, then the result goes to
 * Samsung Health, Health Connect and Fitbit's log.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkedAppsWeighingTest extends HealthJob {
    /**
     * MAC of the scale, used both in the stored BindInfo and for putting it in range.
     */
    private static final String SCALE = "C8:47:8C:00:00:31";

    /**
     * Returns the first item of the given type and fails the test if there is none, because
     * records of several types share one list.
     */
    private static <T> T find(Iterable<?> items, Class<T> type) {
        for (Object item : items) {
            if (type.isInstance(item)) {
                return type.cast(item);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void aWeighingGoesToSamsungHealthHealthConnectAndFitbitWithItsBodyFat() throws Exception {
        User ann = mainMember();
        SamsungHealthHost samsung = SamsungHealthHost.get();
        for (String type : new String[]{"weight", "hip_circum", "waist_circum"}) {
            samsung.granted.add(new PermissionKey("com.samsung.health." + type, PermissionType.WRITE));
        }
        // Read access to weight is granted besides the three write keys.
        samsung.granted.add(new PermissionKey("com.samsung.health.weight", PermissionType.READ));
        SPUtils.getInstance().put("SamsungHealth", true);
        HealthConnectHost healthConnect = HealthConnectHost.get();
        healthConnect.granted.addAll(ICMHealthConnectUtil.Companion.getInstance().getHealthConnectPermission());
        SPUtils.getInstance().put("SP_HEALTH_CONNECT", true);
        user().bindFitbit(GsonUtil.jsonToFitBean("{\"access_token\":\"fit-token\",\"user_id\":\"FB1\"}"));
        // Waits until the presenter's answers include code 2 before the account is marked as
        // Fitbit-bound.
        await(() -> answers.codes.contains(2));
        AccountInfo account = GreenDaoManager.loadAccountInfo(ann.getUid());
        account.setFitbitBound(true);
        GreenDaoManager.saveOrUpdateAccount(account);

        BindInfo bind = new BindInfo();
        bind.setUid(ann.getUid());
        bind.setMac(SCALE);
        bind.setDevice_id("scale-1");
        bind.setType(1);
        GreenDaoManager.saveOrUpdateBindDevice(bind);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        ICDeviceSimulator.putInRange(SCALE, "Body Fat Scale", ICDeviceSimulator.Kind.SCALE, false);

        Robolectric.buildActivity(MainActivity.class).setup();
        // The weighing comes only after MainActivity's startup has put the Fitbit token into
        // SPUtils.
        await(() -> "fit-token".equals(SPUtils.getInstance().getString("FitBitToken")));
        ICDeviceSimulator.weigh(SCALE, 70.0, 500);
        ShadowLooper.idleMainLooper();
        // This is the member's first stored weight. Its bfr must be positive for the body-fat
        // checks below to mean anything.
        WeightInfo weighing = GreenDaoManager.loadAllWeight(ann.getUid(), ann.getSuid()).get(0);
        double fat = weighing.getBfr();
        assertTrue(fat > 0);
        // Weight and fat logs for Fitbit, at least two Health Connect records, and a Samsung
        // weight insert must all arrive asynchronously before any value is compared.
        await(() -> server.fitbitLogs().size() == 2 && healthConnect.records.size() > 1
                && samsung.inserted.containsKey("com.samsung.health.weight"));

        Map<String, Object> samsungWeight = samsung.inserted.get("com.samsung.health.weight").get(0).getValues();
        assertEquals(70.0f, (float) samsungWeight.get("weight"), 1e-4);
        // Samsung values are read as floats, and body fat is checked with a tolerance of 0.05
        // rather than the 1e-9 used for Health Connect and Fitbit.
        assertEquals(fat, (float) samsungWeight.get("body_fat"), 0.05);
        assertEquals(70.0, find(healthConnect.records, WeightRecord.class).getWeight().getInKilograms(), 1e-9);
        assertEquals(fat, find(healthConnect.records, BodyFatRecord.class).getPercentage().getValue(), 1e-9);
        // Fitbit's weight and fat arrive as separate logs, told apart by the key each carries.
        JsonObject weightLog = server.fitbitLogs().stream().filter(log -> log.has("weight")).findFirst().get();
        JsonObject fatLog = server.fitbitLogs().stream().filter(log -> log.has("fat")).findFirst().get();
        assertEquals(70.0, weightLog.get("weight").getAsDouble(), 1e-9);
        // The weight log names the user_id from the bound token.
        assertEquals("FB1", weightLog.get("user").getAsString());
        assertEquals(fat, fatLog.get("fat").getAsDouble(), 1e-9);
    }
}
