/*
 * Binds a scale in two ways. The first walks from the Me tab to the device manager, then through
 * the connect-condition screen, where the nearby permissions are granted by hand, to the add
 * screen. There the found scale is tapped and confirmed, and the bind is checked in the database
 * and on the server, along with the voice guide and the device list. The second lets MainActivity
 * bind the first scale in range on its own. It checks that the scale connects and that its
 * weighings are kept for the active member while the Me tab shows.
 */
package com.lansaza.mfp.jobs.weighing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.recyclerview.widget.RecyclerView;

import cn.icomon.icdevicemanager.ICDeviceSimulator;

import com.google.gson.JsonObject;
import com.lansaza.mfp.R;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.devicemgr.WLDeviceMgr;
import com.lansaza.mfp.mvp.model.entity.BindInfo;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.ui.activity.AddDeviceActivity;
import com.lansaza.mfp.mvp.ui.activity.MainActivity;
import com.lansaza.mfp.mvp.ui.activity.MyDeviceActivity;
import com.lansaza.mfp.mvp.ui.activity.device.DeviceSoundsGuildConnectActivity;
import com.lansaza.mfp.mvp.ui.activity.permission.ICAPermissionConnectConditionActivity;
import com.lansaza.mfp.mvp.ui.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Binding a scale from the device manager, through the connect-condition screen; a speaking scale
 * goes on to its voice guide. And MainActivity binding the first scale it finds when none is bound,
 * which then weighs for the active member, whichever tab shows.
 */
@RunWith(RobolectricTestRunner.class)
public class BindAScaleTest extends WeighingJob {
    /**
     * The MAC given to the simulator and used to look the bind up.
     */
    private static final String SCALE = "C8:47:8C:00:10:01";

    @Test
    public void aSpeakingScaleIsBoundFromTheDeviceManagerThroughTheConnectConditions() throws Exception {
        signInWithMember();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().onTabSelected(3);
        ShadowLooper.idleMainLooper();
        // The device manager entry sits in MineFragment's view, which tab 3 shows.
        main.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MineFragment).findFirst().get().getView().findViewById(R.id.device_manager).performClick();
        main.pause().stop();
        // MyDeviceActivity is built from the intent that started() returns after the tap.
        ActivityController<MyDeviceActivity> myDevices = Robolectric.buildActivity(MyDeviceActivity.class, started()).setup();

        myDevices.get().findViewById(R.id.tool_bar_img).performClick();
        myDevices.pause().stop();
        Intent conditionIntent = started();
        // The toolbar image leads to the connect-condition screen.
        assertEquals(ICAPermissionConnectConditionActivity.class.getName(), conditionIntent.getComponent().getClassName());
        ICAPermissionConnectConditionActivity condition = open(conditionIntent);
        condition.findViewById(R.id.bt_open).performClick();
        String[] nearby = {Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN};
        // Both nearby permissions are asked for in one request.
        assertEquals(nearby.length, shadowOf(condition).getLastRequestedPermission().requestedPermissions.length);
        bluetoothOn();
        // Bluetooth is switched on before the result arrives, and the result is delivered with the
        // request code of the last request, both permissions granted.
        condition.onRequestPermissionsResult(shadowOf(condition).getLastRequestedPermission().requestCode, nearby,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        Intent addIntent = started();
        assertEquals(AddDeviceActivity.class.getName(), addIntent.getComponent().getClassName());
        // Once permitted, the condition screen starts the add screen and finishes.
        assertTrue(condition.isFinishing());

        AddDeviceActivity add = open(addIntent);
        // This scale goes in with its last flag set to true, and the voice guide is checked below.
        ICDeviceSimulator.putInRange(SCALE, "Voice Scale", ICDeviceSimulator.Kind.SCALE, true);
        ShadowLooper.idleMainLooper();
        RecyclerView found = add.findViewById(R.id.rcy_blind_device);
        found.measure(0, 0);
        // Measuring and laying out the list creates its holders; before that,
        // findViewHolderForAdapterPosition has nothing to return.
        found.layout(0, 0, 720, 1280);
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        confirm();
        await(add::isFinishing);

        BindInfo bind = GreenDaoManager.loadBindInfoByMac(SCALE);
        JsonObject kept = keptBind(bind.getDevice_id());
        // The server keeps the bind under the same device_id, not deleted.
        assertEquals(0, kept.get("is_deleted").getAsInt());
        Intent guide = started();
        assertEquals(DeviceSoundsGuildConnectActivity.class.getName(), guide.getComponent().getClassName());
        open(guide);
        myDevices.restart().resume();
        // Restarting the device list makes it show the one new scale.
        assertEquals(1, ((RecyclerView) myDevices.get().findViewById(R.id.rcy_my_device)).getAdapter().getItemCount());
    }

    @Test
    public void withNoScaleBoundTheHomeScreenBindsTheFirstOneItFinds() throws Exception {
        signInWithMember();
        bluetoothOn();
        ICDeviceSimulator.putInRange(SCALE, "Body Fat Scale", ICDeviceSimulator.Kind.SCALE, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No tap is made: MainActivity binds the scale by itself, so the test waits for the bind
        // row.
        await(() -> GreenDaoManager.loadBindInfoByMac(SCALE) != null);
        String deviceId = GreenDaoManager.loadBindInfoByMac(SCALE).getDevice_id();
        assertNotNull(keptBind(deviceId));
        ShadowLooper.idleMainLooper();
        // Idling lets the connection complete before the weighing.
        assertTrue(WLDeviceMgr.shared().getConnectedList().contains(SCALE));

        // The scale weighs for the active member from its first weighing: 60 kg at 165 cm.
        ICDeviceSimulator.weigh(SCALE, 60.0, 500);
        ShadowLooper.idleMainLooper();
        WeightInfo first = GreenDaoManager.loadCurrentUserLatelyWeightData(uid, member.getSuid());
        assertEquals(60.0, first.getWeight_kg(), 1e-6);
        // BMI is 60 / 1.65² ≈ 22.04, within 0.1 of 22.0.
        assertEquals(22.0, first.getBmi(), 0.1);
        assertTrue(first.getBfr() > 0);

        // With the Me tab in front, a weighing is still kept for the active member.
        main.onTabSelected(3);
        ShadowLooper.idleMainLooper();
        ICDeviceSimulator.weigh(SCALE, 72.3, 500);
        ShadowLooper.idleMainLooper();
        // The exact double comparison holds because the stored weight is the 72.3 the scale
        // reported.
        assertTrue(GreenDaoManager.loadAllWeight(uid, member.getSuid()).stream().anyMatch(w -> w.getWeight_kg() == 72.3));
    }
}
