package com.lansaza.mfp.jobs.weighing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.network.BackendTest;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The weighing jobs start from a clean database and device manager, with an account on the
 * backend stand-in that has its main member, signed in as a login leaves it.
 */
abstract class WeighingJob extends BackendTest {
    protected String email;
    protected String token;
    protected long uid;
    protected User member;

    @Before
    public void cleanDevicesAndDatabase() {
        emptyDatabaseAndNoDevice();
    }

    /** Registers an account, adds its main member on the server and logs in again. */
    protected void signInWithMember() throws InterruptedException {
        email = "user" + System.nanoTime() + "@example.com";
        signUp(email);
        UserView added = new UserView();
        userPresenter(added).addsub(SPUtils.getInstance().getString("token"), "Ann", 1, "1990-06-15", 165, 55f, 0, "");
        await(() -> added.response != null);
        String firstToken = SPUtils.getInstance().getString("token");
        loginPresenter(new LoginView() { }).login(email, "hash-of-password");
        await(() -> !firstToken.equals(SPUtils.getInstance().getString("token")));
        token = SPUtils.getInstance().getString("token");
        uid = SPUtils.getInstance().getLong("uid");
        member = GreenDaoManager.loadUser(uid, added.response.getUsers().getSuid());
    }

    /** The server's bind of this device for the account, or null. */
    protected JsonObject keptBind(String deviceId) {
        for (JsonElement bind : server.kept(email).getAsJsonArray("binds")) {
            if (deviceId.equals(bind.getAsJsonObject().get("device_id").getAsString())) {
                return bind.getAsJsonObject();
            }
        }
        return null;
    }

    /** Bluetooth on and its permissions granted, so that screens connect without asking. */
    protected static void bluetoothOn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED));
        ShadowLooper.idleMainLooper();
    }

    /** Opens the screen that an intent names, as the system would. */
    protected static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        @SuppressWarnings("unchecked")
        T activity = (T) Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The screen that was started last. */
    protected static Intent started() {
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Confirms the dialog shown last. */
    protected static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }
}
