package com.lansaza.mfp.jobs.height;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import androidx.fragment.app.Fragment;

import cn.icomon.icdevicemanager.ICDeviceSimulator;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.gson.JsonArray;
import com.lansaza.mfp.R;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.devicemgr.WLDeviceMgr;
import com.lansaza.mfp.mvp.height.HeightDataFrag;
import com.lansaza.mfp.mvp.height.HeightRulerConnectFragment;
import com.lansaza.mfp.mvp.model.entity.BindInfo;
import com.lansaza.mfp.mvp.ui.activity.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Job 16: tab 1 without a height ruler scans, binds the height ruler it finds and turns to its data. */
@RunWith(RobolectricTestRunner.class)
public class BindHeightRulerTest extends HeightJob {

    @Test
    public void tabOneBindsTheHeightRulerInRangeAndShowsItsData() throws Exception {
        ActivityController<MainActivity> opened = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = opened.get();
        ((BottomNavigationBar) main.findViewById(R.id.home_bottom_bar)).selectTab(MainActivity.SECOND);
        Fragment connect = shown(main);
        assertSame(HeightRulerConnectFragment.class, connect.getClass());

        // A scale in range is no height ruler: the screen passes it by.
        ICDeviceSimulator.putInRange("C8:47:8C:00:00:01", "Body Fat Scale", ICDeviceSimulator.Kind.SCALE, false);
        ICDeviceSimulator.putInRange(RULER, "Height Ruler", ICDeviceSimulator.Kind.HEIGHT_RULER, false);
        await(() -> !GreenDaoManager.loadHeightRulers(uid).isEmpty());
        BindInfo ruler = GreenDaoManager.loadHeightRulers(uid).get(0);
        assertEquals(RULER, ruler.getMac());
        JsonArray binds = kept().getAsJsonArray("binds");
        assertEquals(1, binds.size());
        assertEquals(ruler.getDevice_id(), binds.get(0).getAsJsonObject().get("device_id").getAsString());
        assertEquals(1, GreenDaoManager.loadAccountBindDevices(uid).size());

        // The stand-in connects an added ruler at once, ahead of the bind's answer; a real one
        // takes its time. Switched on again, it connects as a bound ruler and the tab turns.
        ICDeviceSimulator.takeOutOfRange(RULER);
        ICDeviceSimulator.putInRange(RULER, "Height Ruler", ICDeviceSimulator.Kind.HEIGHT_RULER, false);
        Fragment data = shown(main);
        assertSame(HeightDataFrag.class, data.getClass());

        // Closed, neither of the tab's screens is called back by the device manager any more.
        opened.pause().stop().destroy();
        for (String delegates : new String[]{"rulerData", "connectStateDelegates", "bleStateDelegates"}) {
            List<?> called = ReflectionHelpers.getField(WLDeviceMgr.shared(), delegates);
            assertFalse(called.contains(connect) || called.contains(data));
        }
    }
}
