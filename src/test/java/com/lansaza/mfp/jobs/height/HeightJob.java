package com.lansaza.mfp.jobs.height;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.icomon.icdevicemanager.ICDeviceSimulator;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lansaza.mfp.R;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.height.HeightView;
import com.lansaza.mfp.mvp.model.entity.BindInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.ui.activity.MainActivity;
import com.lansaza.mfp.network.BackendTest;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * What the height jobs start from: an account signed up on the backend stand-in with its main
 * member Ann, the database holding only what signing in left, Bluetooth on and allowed, no device
 * in range.
 */
public abstract class HeightJob extends BackendTest {
    protected static final String RULER = "C8:47:8C:00:00:77";
    protected String email;
    protected long uid;
    protected User ann;

    @Before
    public void signUpWithAMember() throws Exception {
        emptyDatabaseAndNoDevice();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        email = "ann" + System.nanoTime() + "@example.com";
        signUp(email);
        uid = SPUtils.getInstance().getLong("uid");
        ann = member("Ann", "1990-06-15", 165);
    }

    /** A member added on the server and kept locally as FillUserInfoActivity keeps one; the first becomes the main and active one. */
    protected User member(String name, String birthday, int height) throws Exception {
        return addMember(name, 1, birthday, height, 50f);
    }

    /** What another phone of the account sends: this JSON to the server's path, with the account's token. */
    protected void post(String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("token", SPUtils.getInstance().getString("token"));
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        connection.getInputStream().readAllBytes();
    }

    /** What the server keeps for the account: account, users, binds, heights. */
    protected JsonObject kept() {
        return server.kept(email);
    }

    /** The server's record of this member. */
    protected JsonObject keptUser(long suid) {
        for (JsonElement user : kept().getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("suid").getAsLong() == suid) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    /** The server's height record with this data_id. */
    protected JsonObject keptHeight(String dataId) {
        for (JsonElement height : kept().getAsJsonArray("heights")) {
            if (height.getAsJsonObject().get("data_id").getAsString().equals(dataId)) {
                return height.getAsJsonObject();
            }
        }
        return null;
    }

    /** The height ruler as the bind left it: bound to the account (type 7) and in range. */
    protected void bindRuler() {
        BindInfo bind = new BindInfo();
        bind.setUid(uid);
        bind.setMac(RULER);
        bind.setDevice_id("ruler-1");
        bind.setName("Height Ruler");
        bind.setType(7);
        GreenDaoManager.saveOrUpdateBindDevice(bind);
        ICDeviceSimulator.putInRange(RULER, "Height Ruler", ICDeviceSimulator.Kind.HEIGHT_RULER, false);
    }

    /** MainActivity on the height tab, which the user picked in the bottom bar. */
    protected static MainActivity heightTab() {
        MainActivity main = openMain();
        ((BottomNavigationBar) main.findViewById(R.id.home_bottom_bar)).selectTab(MainActivity.SECOND);
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The row at this position, the list laid out as the screen shows it. */
    protected static View row(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The user drags the height scale down by this many lines (tenths of its unit), a few lines a move. */
    protected static void drag(HeightView scale, int lines) {
        float line = 8 * scale.getResources().getDisplayMetrics().density;
        scale.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 0, 0));
        for (int moved = 5; moved < lines + 5; moved += 5) {
            scale.onTouchEvent(MotionEvent.obtain(0, moved, MotionEvent.ACTION_MOVE, 50, Math.min(moved, lines) * line, 0));
        }
        scale.onTouchEvent(MotionEvent.obtain(0, lines + 5, MotionEvent.ACTION_UP, 50, lines * line, 0));
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The fragment that MainActivity shows now. */
    protected static Fragment shown(MainActivity main) {
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    /** Opens the screen that this one started last, with the intent it was given. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no screen was started", intent);
        return follow(intent);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Intent intent) throws Exception {
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }
}
