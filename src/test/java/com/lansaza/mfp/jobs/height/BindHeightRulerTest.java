package com.lansaza.mfp.jobs.height;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import cn.icomon.icdevicemanager.ICDeviceSimulator;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.lansaza.mfp.R;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.height.HeightDataFrag;
import com.lansaza.mfp.mvp.height.HeightRulerConnectFragment;
import com.lansaza.mfp.mvp.model.entity.BindInfo;
import com.lansaza.mfp.mvp.ui.activity.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job 16: tab 1 without a height ruler scans, binds the ruler it finds and turns to its data. */
@RunWith(RobolectricTestRunner.class)
public class BindHeightRulerTest extends HeightJob {
    private static final String RULER = "C8:47:8C:00:00:77";

    @Test
    public void tabOneBindsTheHeightRulerInRangeAndShowsItsData() throws Exception {
        MainActivity main = openMain();
        ((BottomNavigationBar) main.findViewById(R.id.home_bottom_bar)).selectTab(MainActivity.SECOND);
        assertSame(HeightRulerConnectFragment.class, shown(main).getClass());

        ICDeviceSimulator.putInRange(RULER, "Height Ruler", ICDeviceSimulator.Kind.HEIGHT_RULER, false);
        await(() -> !GreenDaoManager.loadHeightRulers(uid).isEmpty());
        List<BindInfo> rulers = GreenDaoManager.loadHeightRulers(uid);
        assertEquals(RULER, rulers.get(0).getMac());
        assertEquals(rulers.get(0).getDevice_id(), kept().getAsJsonArray("binds").get(0).getAsJsonObject().get("device_id").getAsString());
        ShadowLooper.idleMainLooper();
        assertSame(HeightDataFrag.class, shown(main).getClass());
    }
}
