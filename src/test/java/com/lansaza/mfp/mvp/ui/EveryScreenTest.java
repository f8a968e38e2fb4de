/*
 * Opens every activity listed in the manifest, and every MainActivity tab, against a local
 * backend. Before each test a member is stored as signed in, a weighing and a scale bind are
 * saved, and a height record is built but never saved. putStarterExtras uses these same objects to
 * give each screen, keyed by simple class name, the extras it expects. Failures are collected
 * rather than thrown, so a single run names every screen that fails to open. mainShowsEachTab also
 * checks that binding a ruler swaps the fragment shown on tab 1.
 */
package com.lansaza.mfp.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.lansaza.mfp.app.GlobalConfiguration;
import com.lansaza.mfp.app.utils.permisson.ICAPermissionControl;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.height.HeightDataFrag;
import com.lansaza.mfp.mvp.height.HeightRulerConnectFragment;
import com.lansaza.mfp.mvp.model.entity.BindInfo;
import com.lansaza.mfp.mvp.model.entity.ChartInfo;
import com.lansaza.mfp.mvp.model.entity.DeviceInfo;
import com.lansaza.mfp.mvp.model.entity.HeightInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.ui.activity.MainActivity;
import com.lansaza.mfp.mvp.ui.fragment.ChartFragment;
import com.lansaza.mfp.mvp.ui.fragment.MeasureFragment;
import com.lansaza.mfp.mvp.ui.fragment.MineFragment;

import backend.BackendServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Every activity of the manifest opens, signed in with a member, with the extras its starter
 * passes, and MainActivity shows each of its tabs: no screen lacks a resource, a view of the type
 * its code casts to, or a binding.
 */
@RunWith(RobolectricTestRunner.class)
public class EveryScreenTest {
    /**
     * MAC addresses used for the scale bind and the ruler; screens that take a ruler receive RULER
     * as their "value" extra.
     */
    private static final String SCALE = "C8:47:8C:00:00:01";
    private static final String RULER = "C8:47:8C:00:00:07";
    private BackendServer server;
    private User member;
    /**
     * These fields are filled before each test and read later by putStarterExtras when it builds
     * intents.
     */
    private WeightInfo weighing;
    private HeightInfo height;
    private BindInfo scale;

    @Before
    public void signedInWithAMember() throws Exception {
        server = new BackendServer(0).start();
        SPUtils.getInstance().put(GlobalConfiguration.SP_BASE_URL, server.baseUrl());
        member = SignedIn.store();
        weighing = new WeightInfo();
        // The weighing is stored with uid 1, suid 10, data id "w1" and device id "123", and is not
        // marked deleted.
        weighing.setUid(1L);
        weighing.setSuid(10L);
        weighing.setWeight_kg(60);
        weighing.setBmi(22);
        weighing.setBfr(25);
        weighing.setAdc(500);
        weighing.setMeasured_time(System.currentTimeMillis() / 1000);
        weighing.setData_id("w1");
        weighing.setDevice_id("123");
        weighing.setIs_deleted(0L);
        GreenDaoManager.saveOrUpdateWeightInfo(weighing);
        height = new HeightInfo();
        height.setUid(1);
        height.setSuid(10);
        height.setHeight(16500);
        height.setMeasured_time(System.currentTimeMillis() / 1000);
        // The height record is only handed to screens as an extra; it is never written to the
        // database.
        height.setData_id("h1");
        // The scale is bound with type 0, which gives it device id "d0", the same id the
        // DeviceInfo extra carries.
        scale = bind(SCALE, 0);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void everyActivityOfTheManifestOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // GET_ACTIVITIES fills the activities array with every activity the manifest declares.
        ActivityInfo[] activities = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failures = new ArrayList<>();
        for (ActivityInfo info : activities) {
            Class<? extends Activity> screen = Class.forName(info.name).asSubclass(Activity.class);
            Intent intent = new Intent(app, screen);
            putStarterExtras(screen.getSimpleName(), intent);
            // Each screen runs inside its own try so that one failure does not stop the rest;
            // Throwable also catches errors such as a failed view cast.
            try {
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
                // Long enough for the delayed work of the share screens, which picture themselves after 2 s.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                // Each screen is destroyed before the next one is built.
                controller.pause().stop().destroy();
            } catch (Throwable t) {
                t.printStackTrace(System.out);
                failures.add(screen.getSimpleName() + ": " + t);
            }
        }
        // Comparing with an empty string prints every failure in the assertion message.
        assertEquals("", String.join("\n", failures));
        // This guards against a manifest read that finds no activities, in which case the loop
        // above would pass without opening anything.
        assertTrue(activities.length > 50);
    }

    @Test
    public void mainShowsEachTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertSame(MeasureFragment.class, shownTab(main, 0).getClass());
        assertSame(HeightRulerConnectFragment.class, shownTab(main, 1).getClass());
        assertSame(ChartFragment.class, shownTab(main, 2).getClass());
        assertSame(MineFragment.class, shownTab(main, 3).getClass());
        // Once a bind with type 7 and the ruler's MAC is stored, tab 1 must show HeightDataFrag
        // instead of the connect fragment.
        bind(RULER, 7);
        assertSame(HeightDataFrag.class, shownTab(main, 1).getClass());
    }

    /**
     * shownTab selects the tab, then idles the looper so the fragment transaction commits. It
     * returns the first visible fragment, or null if no fragment is visible.
     */
    private static Fragment shownTab(MainActivity main, int position) {
        main.onTabSelected(position);
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    private static BindInfo bind(String mac, int type) {
        // The device id is "d" followed by the type, and the MAC address is the last constructor
        // argument.
        BindInfo bind = new BindInfo(null, "d" + type, 1, "", type, "2024-01-01 00:00:00", "", "Device", 0, type, 0, mac);
        GreenDaoManager.saveOrUpdateBindDevice(bind);
        return bind;
    }

    /** The extras that each screen's starter hands it. */
    private void putStarterExtras(String screen, Intent intent) {
        DeviceInfo device = new DeviceInfo();
        device.setMac(SCALE);
        device.setDevice_id("d0");
        ChartInfo chart = new ChartInfo();
        chart.setType(4);
        chart.setName("Weight");
        // The chart's list holds only the stored weighing, inside a mutable ArrayList.
        chart.setList(new ArrayList<>(Collections.singletonList(weighing)));
        switch (screen) {
            case "BaseWebViewActivity": intent.putExtra("type", "http://127.0.0.1/faq").putExtra("title", "FAQ"); break;
            case "BoundariseConnectListActivity": intent.putExtra("value", 1L); break;
            case "DeviceDetailActivity": intent.putExtra("value", scale); break;
            case "DeviceSoundsGuildConnectActivity": intent.putExtra("value", device).putExtra("value2", scale); break;
            // The second extra is an empty JSON object string.
            case "DeviceSoundsSettingActivity": intent.putExtra("value", device).putExtra("value2", "{}"); break;
            case "FillUserInfoActivity": intent.putExtra("type", 6); break;
            case "GpsHelpActivity": intent.putExtra("isGps", true); break;
            case "HeightChartActivity": intent.putExtra("user", member); break;
            case "HeightShareAct": intent.putExtra("user", member).putExtra("value", height).putExtra("value2", height); break;
            case "HistoryDetailActivity": intent.putExtra("value", weighing).putExtra("type", 60); break;
            case "HistoryHorizontalActivity": intent.putExtra("value", chart); break;
            case "ICAPermissionControlActivity": intent.putExtra("value", ICAPermissionControl.FUNCTION_CAMERA); break;
            case "ICAPermissionReadWifiActivity": intent.putExtra("value", ICAPermissionControl.FUNCTION_LOCATION_WIFI); break;
            case "MeasureDetailActivity": intent.putExtra("value", weighing); break;
            case "QuestionSubmitActivity": intent.putExtra("type", 2); break;
            // Both ruler screens receive only the ruler's MAC address.
            case "RulerConnetActivity":
            case "RulerMeasureActivity": intent.putExtra("value", RULER); break;
            // Both share screens receive the same weighing as "value" and as "value2".
            case "ShareActivity":
            case "ShareOrCompareMeasureDataActivity": intent.putExtra("value", weighing).putExtra("value2", weighing); break;
            case "ShareMeasureDetailScreenShotActivity": intent.putExtra("value", weighing).putExtra("value2", member); break;
            case "TestActivity": intent.putExtra("value", member).putExtra("type", 0).putExtra("value2", 0); break;
            default: break;
        }
    }
}
