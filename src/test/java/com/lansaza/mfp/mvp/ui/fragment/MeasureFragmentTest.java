/*
 * Tests the measuring tab of MainActivity against the server from BackendTest, with a scale bound
 * to a fresh account and put in range of the simulator. Setup empties the database, signs up and
 * stores the binding. Each test then adds members with member, opens MainActivity with openMain
 * and drives weighings through ICDeviceSimulator. Results are checked three ways: the tab's text
 * views, the local rows read through GreenDaoManager, and the server's copy fetched by server. The
 * token and uid from setup are shared by these helpers, and the controller is torn down after each
 * test.
 */
package com.lansaza.mfp.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.icomon.icdevicemanager.ICDeviceSimulator;
import cn.icomon.icdevicemanager.model.data.ICWeightCenterData;
import cn.icomon.icdevicemanager.model.device.ICDevice;

import com.afollestad.materialdialogs.DialogAction;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lansaza.mfp.R;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.devicemgr.WLDeviceMgr;
import com.lansaza.mfp.mvp.model.entity.BindInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.ui.activity.FillUserInfoActivity;
import com.lansaza.mfp.mvp.ui.activity.MainActivity;
import com.lansaza.mfp.mvp.ui.activity.permission.ICAPermissionConnectConditionActivity;
import com.lansaza.mfp.network.BackendTest;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The home tab as a user has it: an account with members on the backend stand-in, a bound
 * simulated scale, MainActivity on tab 0.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasureFragmentTest extends BackendTest {
    /**
     * MAC address of the bound scale. The binding row and every simulated weighing use it, so they
     * must match.
     */
    private static final String SCALE = "C8:47:8C:00:00:21";

    private String token;
    private long uid;
    private ActivityController<MainActivity> controller;
    private MeasureFragment fragment;

    /** An empty database, a signed-up account, the scale bound and in range, Bluetooth on and allowed. */
    @Before
    public void signUpAndBindTheScale() throws Exception {
        // JUnit runs BackendTest's startBackend before this method, so the server is already up
        // when signUp registers.
        emptyDatabaseAndNoDevice();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
        // Both nearby permissions are granted here; the permission test denies them again before
        // opening the tab.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // nanoTime keeps each test's email distinct.
        token = signUp("ann" + System.nanoTime() + "@example.com");
        // signUp leaves the new account's uid in SPUtils, and the binding and every local read
        // below use it.
        uid = SPUtils.getInstance().getLong("uid");
        BindInfo bind = new BindInfo();
        bind.setUid(uid);
        bind.setMac(SCALE);
        bind.setDevice_id("scale-1");
        bind.setType(1);
        GreenDaoManager.saveOrUpdateBindDevice(bind);
        // The scale is put in range after the binding is stored, so MainActivity can find it when
        // the tab opens.
        ICDeviceSimulator.putInRange(SCALE, "Body Fat Scale", ICDeviceSimulator.Kind.SCALE, false);
    }

    @After
    public void closeMain() {
        // A test that fails before openMain leaves the controller null.
        if (controller != null) {
            // Pausing and stopping before destroy takes MainActivity through its normal teardown.
            // This runs before BackendTest stops the server.
            controller.pause().stop().destroy();
        }
    }

    /** A member added on the server and kept locally, as FillUserInfoActivity keeps one; the first is the main and active one. */
    private User member(String name, int height, Double lastKg) throws Exception {
        // Every member gets the same sex, birthday and target; only the height varies, and it sets
        // the BMI of that member's weighings.
        User user = addMember(name, 0, "1990-06-15", height, 65f);
        if (lastKg != null) {
            WeightInfo last = new WeightInfo();
            last.setUid(uid);
            last.setSuid(user.getSuid());
            last.setWeight_kg(lastKg);
            last.setData_id("last-" + name);
            // The seeded weighing is dated one day (86400 seconds) back. It gives the member a
            // last reading, which the weighing tests rely on to tell members apart by weight.
            last.setMeasured_time(System.currentTimeMillis() / 1000 - 86400);
            last.setSynchronize(0);
            GreenDaoManager.insertWeightData(last);
        }
        return user;
    }

    private void openMain() {
        // setup takes MainActivity through create, start and resume. Idling then lets the
        // fragments attach before the Measure fragment is looked up.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // get() throws if no Measure fragment is attached, failing the test at once.
        fragment = (MeasureFragment) controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MeasureFragment).findFirst().get();
    }

    private String text(int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }

    private static void clickRow(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper();
        // The list is measured 1080 wide and at most 1920 high, then laid out so its rows get view
        // holders. Without layout, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    private WeightInfo onlyWeighing(long suid) {
        // Asserts that exactly one row exists for the member before returning it, so a duplicate
        // or missing weighing fails here.
        List<WeightInfo> weights = GreenDaoManager.loadAllWeight(uid, suid);
        assertEquals(1, weights.size());
        return weights.get(0);
    }

    private WeightInfo weighing(User member, double kg) {
        // Matches on exact equality of the kilograms, so callers pass the same double the
        // simulator was given; get() throws when there is no match.
        return GreenDaoManager.loadAllWeight(uid, member.getSuid()).stream().filter(w -> w.getWeight_kg() == kg).findFirst().get();
    }

    /** What the server keeps for the account: {account, weight_list, balance_list, ...}. */
    private JsonObject server() throws Exception {
        // Asks the server directly, with the account's token in a header, for everything it holds
        // for the account.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "syncFromServer").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("token", token);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            // The range 0 to 9999999999 seconds spans every timestamp the tests create.
            out.write("{\"start_time\":0,\"end_time\":9999999999}".getBytes(StandardCharsets.UTF_8));
        }
        // Only the data object of the answer is returned.
        return JsonParser.parseString(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject("data");
    }

    private JsonObject serverWeight(String dataId) throws Exception {
        // Returns the first server weighing with that data_id, or null when the server has none.
        for (JsonElement weight : server().getAsJsonArray("weight_list")) {
            if (dataId.equals(weight.getAsJsonObject().get("data_id").getAsString())) {
                return weight.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void steppingOnTheScaleShowsTheResultAndKeepsItForTheActiveMember() throws Exception {
        // With a single member, that member is both main and active, so the weighing must be
        // stored for it.
        User ann = member("Ann", 175, null);
        openMain();
        assertEquals("Ann", text(R.id.main_user_name));

        ICDeviceSimulator.weigh(SCALE, 70.0, 500);
        ShadowLooper.idleMainLooper();
        assertTrue(text(R.id.weight_measure_result).startsWith("70.0"));
        // 70 kg at 1.75 m gives 70 / 3.0625 = 22.857, shown as 22.9.
        assertEquals("22.9", text(R.id.measure_weight_bmi));
        assertEquals(controller.get().getString(R.string.standard), text(R.id.measure_weight_result_status));
        WeightInfo weighing = onlyWeighing(ann.getSuid());
        assertEquals(70.0, weighing.getWeight_kg(), 1e-9);
        // The stored weighing carries the device_id from the binding made in setup.
        assertEquals("scale-1", weighing.getDevice_id());
        // Waits until the row's synchronize flag reads 0 before fetching the server's copy.
        await(() -> GreenDaoManager.loadWeightByDataId(weighing.getData_id()).getSynchronize() == 0);
        JsonObject uploaded = serverWeight(weighing.getData_id());
        assertEquals((long) ann.getSuid(), uploaded.get("suid").getAsLong());
        assertEquals(70.0, uploaded.get("weight_kg").getAsDouble(), 1e-9);
    }

    @Test
    public void theMemberListSwitchesTheActiveMemberOrTheTourist() throws Exception {
        // Both members get a last weighing, so two rows exist before any switching.
        member("Ann", 175, 70.0);
        User bob = member("Bob", 180, 90.0);
        openMain();

        fragment.mShowPop.performClick();
        RecyclerView rows = fragment.userListPop.getContentView().findViewById(R.id.rcy);
        clickRow(rows, 1);
        assertEquals("Bob", text(R.id.main_user_name));
        // Switching updates the local account row at once, but the server's account follows later,
        // so it is polled.
        assertEquals((long) bob.getSuid(), GreenDaoManager.loadAccountInfo(uid).getActive_suid());
        await(() -> {
            try {
                return server().getAsJsonObject("account").get("active_suid").getAsLong() == bob.getSuid();
            } catch (Exception e) {
                // Wrapping the exception lets the lambda fit BooleanSupplier while still failing
                // the test.
                throw new AssertionError(e);
            }
        });

        // The tourist is the last row; a weighing that fits no member is shown, not kept.
        fragment.mShowPop.performClick();
        // Row 2 is the tourist, as the two members fill rows 0 and 1.
        clickRow(rows, 2);
        assertEquals(controller.get().getString(R.string.tourist), text(R.id.main_user_name));
        ICDeviceSimulator.weigh(SCALE, 50.0, 500);
        ShadowLooper.idleMainLooper();
        assertTrue(text(R.id.weight_measure_result).startsWith("50.0"));
        // Still only the two seeded weighings: the tourist's 50 kg is shown but not stored.
        assertEquals(2, GreenDaoManager.loadWeightDataByUid(uid).size());
    }

    @Test
    public void withoutTheNearbyPermissionTheTabSaysSoAndATapAsksForIt() throws Exception {
        member("Ann", 175, null);
        // Denying the permissions granted in setup before opening makes the tab show its
        // permission notice.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        openMain();
        assertEquals(View.VISIBLE, fragment.llPermissionState.getVisibility());
        assertEquals(controller.get().getString(R.string.permission_get_nearby_title), text(R.id.tv_center));
        // Tapping the notice must start the connect-condition screen.
        fragment.llPermissionState.performClick();
        assertEquals(ICAPermissionConnectConditionActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWeighingFarFromTheActiveMembersGoesToTheMemberItFitsOrIsClaimed() throws Exception {
        // Last readings are 60 kg at 165 cm and 80 kg at 180 cm; the third member, at 190 cm, has
        // none. The first member stays active throughout.
        User ann = member("Ann", 165, 60.0);
        User bob = member("Bob", 180, 80.0);
        User cid = member("Cid", 190, null);
        openMain();

        // 80.5 kg fits Bob alone.
        ICDeviceSimulator.weigh(SCALE, 80.5, 500);
        ShadowLooper.idleMainLooper();
        // 80.5 kg becomes the second member's second row, while the first member keeps only its
        // seeded one.
        assertEquals(2, GreenDaoManager.loadAllWeight(uid, bob.getSuid()).size());
        assertEquals(1, GreenDaoManager.loadAllWeight(uid, ann.getSuid()).size());

        // 100 kg fits nobody: kept for Ann, and offered to a new member.
        ICDeviceSimulator.weigh(SCALE, 100.0, 500);
        ShadowLooper.idleMainLooper();
        // The 100 kg row is stored for the active member and found by its weight.
        WeightInfo hundred = weighing(ann, 100.0);
        await(() -> GreenDaoManager.loadWeightByDataId(hundred.getData_id()).getSynchronize() == 0);
        // Used only after the upload has settled. The positive action must start the new-member
        // form, carrying type 53 and the 100 kg weighing as value2.
        fragment.claimDialog.getActionButton(DialogAction.POSITIVE).performClick();
        Intent newMember = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(FillUserInfoActivity.class.getName(), newMember.getComponent().getClassName());
        assertEquals(53, newMember.getIntExtra("type", -1));
        assertEquals(hundred.getData_id(), ((WeightInfo) newMember.getParcelableExtra("value2")).getData_id());

        // 120 kg with a balance reading fits nobody either: kept for Ann, then claimed for Cid.
        ICWeightCenterData center = new ICWeightCenterData();
        // A stabilized balance reading split 48/52: 57.6 + 62.4 = 120 kg, and 57.6 / 120 = 0.48.
        // It is delivered before the 120 kg weighing, which is later checked to carry its balance
        // id.
        center.isStabilized = true;
        center.leftPercent = 48;
        center.rightPercent = 52;
        center.left_weight_kg = 57.6;
        center.right_weight_kg = 62.4;
        ICDevice scale = new ICDevice();
        scale.setMacAddr(SCALE);
        // The reading goes straight to WLDeviceMgr, on a device object that carries only the
        // scale's MAC.
        WLDeviceMgr.shared().onReceiveWeightCenterData(scale, center);
        ICDeviceSimulator.weigh(SCALE, 120.0, 500);
        ShadowLooper.idleMainLooper();
        String dataId = weighing(ann, 120.0).getData_id();
        await(() -> GreenDaoManager.loadWeightByDataId(dataId).getSynchronize() == 0);
        assertTrue(fragment.claimDialog.isShowing());
        // Row 2 of the claim list is the third member, which is chosen here as the claimant.
        clickRow(fragment.claimDialog.getRecyclerView(), 2);

        WeightInfo claimed = onlyWeighing(cid.getSuid());
        assertEquals(dataId, claimed.getData_id());
        // 120 / 1.9² = 120 / 3.61 = 33.24, so the BMI now follows the claimant's height, within
        // 0.05.
        assertEquals(33.2, claimed.getBmi(), 0.05);
        // The balance reading moves with the weighing to the claimant.
        assertEquals((long) cid.getSuid(), (long) GreenDaoManager.getBalanceByDataId(claimed.getBalance_data_id()).getSuid());
        await(() -> GreenDaoManager.loadWeightByDataId(dataId).getSynchronize() == 0);
        // The server's copy changes owner only after the upload, so it is polled until its suid is
        // the claimant's.
        await(() -> {
            try {
                return serverWeight(dataId).get("suid").getAsLong() == cid.getSuid();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        JsonArray balances = server().getAsJsonArray("balance_list");
        // The server must hold exactly one balance reading.
        assertEquals(1, balances.size());
    }
}
