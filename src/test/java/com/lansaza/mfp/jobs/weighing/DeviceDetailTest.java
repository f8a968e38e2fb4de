/*
 * Drives a bound speaking scale from sign-in to unbinding, through the real screens. The test
 * signs in, puts a simulated scale in range and starts MainActivity until the scale is both bound
 * in the local database and connected in the device manager. It then opens the detail screen from
 * the first row of the device list. On that screen it renames the scale, turns off its sound
 * effects, picks a voice language and unbinds it. Each step is checked on screen, in the local
 * database, on the simulated scale or on the server. The test ends by checking that the closed
 * screen is no longer among the device manager's listeners.
 */
package com.lansaza.mfp.jobs.weighing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.icomon.icdevicemanager.ICDeviceSimulator;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.lansaza.mfp.R;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.devicemgr.WLDeviceMgr;
import com.lansaza.mfp.mvp.ui.activity.MainActivity;
import com.lansaza.mfp.mvp.ui.activity.MyDeviceActivity;
import com.lansaza.mfp.mvp.ui.activity.device.DeviceDetailActivity;
import com.lansaza.mfp.mvp.ui.activity.device.DeviceSoundsSettingActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * A bound speaking scale's detail screen, opened from the device manager: renamed, its sounds
 * and voice language set on the scale, then unbound.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailTest extends WeighingJob {
    /**
     * MAC address of the simulated scale; the bind, the connection and the sound settings are all
     * looked up by it.
     */
    private static final String SCALE = "C8:47:8C:00:10:07";

    /**
     * A detached RecyclerView creates view holders only after it is measured and laid out, so
     * findViewHolderForAdapterPosition would return null without this. Width is exactly 1080 px
     * and height is at most 4000 px, so rows up to position 3 get holders. It returns the same
     * list so calls can be chained.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    @Test
    public void theScaleIsRenamedItsSoundsSetAndItIsUnbound() throws Exception {
        // The account must exist before MainActivity starts, because MainActivity binds and
        // connects the scale for it.
        signInWithMember();
        bluetoothOn();
        ICDeviceSimulator.putInRange(SCALE, "Voice Scale", ICDeviceSimulator.Kind.SCALE, true);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Both conditions are needed: the bind row alone does not mean the device manager has
        // connected the scale yet.
        await(() -> GreenDaoManager.loadBindInfoByMac(SCALE) != null && WLDeviceMgr.shared().getConnectedList().contains(SCALE));
        ShadowLooper.idleMainLooper();
        // The device id is read now because the local bind row is gone after unbinding, and the
        // server's bind is then found by this id.
        String deviceId = GreenDaoManager.loadBindInfoByMac(SCALE).getDevice_id();
        ActivityController<MyDeviceActivity> devices = Robolectric.buildActivity(MyDeviceActivity.class).setup();
        // Clicking the first device row starts the detail screen; started() at the next step
        // returns that intent with the row's extras.
        laidOut(devices.get().findViewById(R.id.rcy_my_device)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The list is paused and stopped rather than destroyed, so that restart and resume later
        // make it reload after unbinding.
        devices.pause().stop();
        ActivityController<DeviceDetailActivity> detailScreen = Robolectric.buildActivity(DeviceDetailActivity.class, started()).setup();
        DeviceDetailActivity detail = detailScreen.get();
        ShadowLooper.idleMainLooper();
        RecyclerView rows = laidOut(detail.findViewById(R.id.rv_detail));

        // Row 1 holds the name; clicking its value opens a MaterialDialog with a text input.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_value).performClick();
        MaterialDialog rename = (MaterialDialog) ShadowDialog.getLatestDialog();
        EditText name = rename.getInputEditText();
        // This name is refused: the toast must carry alert_tips5, and the same dialog input is
        // reused for the accepted name.
        name.setText(" A ");
        confirm();
        TextView refused = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(detail.getString(R.string.alert_tips5), refused.getText().toString());
        name.setText("Hall scale");
        confirm();
        // The rows are laid out again on each poll, because the adapter rebinds the name row once
        // the rename completes.
        await(() -> "Hall scale".equals(((TextView) laidOut(rows).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_value)).getText().toString()));
        assertEquals("Hall scale", GreenDaoManager.loadBindInfoByMac(SCALE).getRemark_name());
        // The rename must reach the server too, not only the local bind row.
        assertEquals("Hall scale", keptBind(deviceId).get("remark_name").getAsString());

        // Row 3 holds both the sound-effect switch and the language entry.
        View sounds = laidOut(rows).findViewHolderForAdapterPosition(3).itemView;
        sounds.findViewById(R.id.swb_device_sound_music).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(ICDeviceSimulator.soundSetting(SCALE).soundEffectsOn);
        sounds.findViewById(R.id.ll_device_sound_language).performClick();
        // The language entry must start DeviceSoundsSettingActivity, which is opened by hand since
        // Robolectric does not start it.
        Intent languages = started();
        assertEquals(DeviceSoundsSettingActivity.class.getName(), languages.getComponent().getClassName());
        DeviceSoundsSettingActivity language = open(languages);
        // The language at list position 3 is chosen, and btn_go_measuring applies it; the
        // simulated scale must then report language code 3.
        laidOut(language.findViewById(R.id.rv_sounds_setting)).findViewHolderForAdapterPosition(3).itemView.performClick();
        language.findViewById(R.id.btn_go_measuring).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, ICDeviceSimulator.soundSetting(SCALE).soundLanguageCode);

        // The toolbar image on the detail screen unbinds the scale and finishes the screen.
        detail.findViewById(R.id.tool_bar_img).performClick();
        await(detail::isFinishing);
        assertNull(GreenDaoManager.loadBindInfoByMac(SCALE));
        JsonObject kept = keptBind(deviceId);
        // The server still lists the bind, now with is_deleted set to 1, which is why keptBind
        // finds it.
        assertEquals(1, kept.get("is_deleted").getAsInt());
        devices.restart().resume();
        assertEquals(0, ((RecyclerView) devices.get().findViewById(R.id.rcy_my_device)).getAdapter().getItemCount());

        // Closed, the screen is no longer called back by the device manager.
        detailScreen.pause().stop().destroy();
        // The delegate lists are read by reflection under these field names, so renaming either
        // field in WLDeviceMgr makes getField fail.
        for (String delegates : new String[]{"connectStateDelegates", "bleStateDelegates"}) {
            assertFalse(((List<?>) ReflectionHelpers.getField(WLDeviceMgr.shared(), delegates)).contains(detail));
        }
    }
}
