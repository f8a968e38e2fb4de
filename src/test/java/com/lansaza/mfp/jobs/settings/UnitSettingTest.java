/*
 * Changes the units through the units screen reached from MainActivity's tab 3 and Settings. It
 * checks the server, the account row and the stored height_unit, and that the unit reached a scale
 * bound locally and put in range. The member list must then show the saved pound value. A second
 * test starts with stone and inch preset and checks their ticks. Tapping those same entries must
 * write nothing. With "ko" as the language, the units row in Settings is hidden.
 */
package com.lansaza.mfp.jobs.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.icomon.icdevicemanager.ICDeviceSimulator;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import com.blankj.utilcode.util.SPUtils;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.utils.AccountHelper;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.BindInfo;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.ui.SignedIn;
import com.lansaza.mfp.mvp.ui.activity.MainActivity;
import com.lansaza.mfp.mvp.ui.activity.SystemSettingActivity;
import com.lansaza.mfp.mvp.ui.activity.UnitSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Units: Settings → UnitSettingActivity sets the units on the server (setUnit), in the account and
 * the stored settings, and sends the weight unit to each bound scale; the member list then shows
 * weights in it.
 */
@RunWith(RobolectricTestRunner.class)
public class UnitSettingTest extends SettingsJobs {
    private static final String EMAIL = "units@example.com";
    /**
     * The same address links the bind row to the simulated scale, so the unit change can reach it.
     */
    private static final String SCALE = "C8:47:8C:00:00:21";

    @Test
    public void theChosenUnitsReachTheServerTheAccountAndTheBoundScale() throws Exception {
        signUpWithMainMember(EMAIL);
        AccountInfo account = AccountHelper.loadAccount();
        // A bind row for the account, so there is a bound scale to send the weight unit to.
        GreenDaoManager.saveOrUpdateBindDevice(new BindInfo(null, "d1", account.getUid(), "", 1, "2024-01-01 00:00:00", "", "Scale", 0, 0, 0, SCALE));
        WeightInfo weighing = new WeightInfo();
        weighing.setUid(account.getUid());
        weighing.setSuid(account.getMsuid());
        weighing.setWeight_kg(60);
        weighing.setWeight_lb(132.28);
        weighing.setMeasured_time(System.currentTimeMillis() / 1000);
        weighing.setData_id("w1");
        weighing.setIs_deleted(0L);
        // A weighing of the main member at 60 kg and 132.28 lb, measured now and not deleted,
        // which the member list shows later.
        GreenDaoManager.saveOrUpdateWeightInfo(weighing);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // Bluetooth on, the nearby permissions granted and the scale in range, so the app can
        // reach the scale.
        ICDeviceSimulator.putInRange(SCALE, "Body Fat Scale", ICDeviceSimulator.Kind.SCALE, false);

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Tab 3 is the one holding the system_setting entry.
        main.get().onTabSelected(3);
        SystemSettingActivity settings = open(tap(main.get(), R.id.system_setting));
        UnitSettingActivity units = open(tap(settings, R.id.setting_unit));
        tap(units, R.id.unit_lb);
        tap(units, R.id.unit_inch);
        // Inches is the last change, so the test waits for ruler_unit 1 on the server before
        // checking everything else.
        await(() -> server.account(EMAIL).get("ruler_unit").getAsInt() == 1);
        assertEquals(2, server.account(EMAIL).get("weight_unit").getAsInt());
        // weight_unit 2 and ruler_unit 1 match the lb and inch taps, and the stored height_unit
        // follows the ruler unit.
        assertEquals(2, AccountHelper.loadAccount().getWeight_unit());
        assertEquals(1, AccountHelper.loadAccount().getRuler_unit());
        assertEquals(1, SPUtils.getInstance().getInt("height_unit"));
        assertEquals(ICConstant.ICWeightUnit.ICWeightUnitLb, ICDeviceSimulator.weightUnit(SCALE));

        // Pausing and resuming makes the list read the records again, and idling lets the rows
        // bind.
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView members = main.get().findViewById(R.id.rcy_user_list);
        View row = members.findViewHolderForAdapterPosition(0).itemView;
        // The row shows the saved pound value, 132.28, not a conversion of the 60 kg.
        assertEquals("132.28 lb", ((TextView) row.findViewById(R.id.user_record_weight)).getText().toString());
    }

    @Test
    public void theChosenUnitIsShownAndATapOnItSendsNothing() {
        SignedIn.store();
        AccountInfo account = AccountHelper.loadAccount();
        account.setWeight_unit(3);
        account.setRuler_unit(1);
        GreenDaoManager.saveOrUpdateAccount(account);
        UnitSettingActivity units = open(UnitSettingActivity.class);
        assertEquals(View.VISIBLE, units.findViewById(R.id.iv_unit_st).getVisibility());
        assertEquals(View.VISIBLE, units.findViewById(R.id.iv_unit_inch).getVisibility());
        tap(units, R.id.unit_st);
        tap(units, R.id.unit_inch);
        // Taps on the units already chosen never write height_unit, so the default of -1 comes
        // back.
        assertEquals(-1, SPUtils.getInstance().getInt("height_unit", -1));

        SPUtils.getInstance().put("language", "ko");
        // With the language set to "ko", the units row in Settings is hidden.
        assertEquals(View.GONE, open(SystemSettingActivity.class).findViewById(R.id.setting_unit).getVisibility());
    }
}
