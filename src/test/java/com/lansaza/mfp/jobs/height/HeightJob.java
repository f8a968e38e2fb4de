package com.lansaza.mfp.jobs.height;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.icomon.icdevicemanager.ICDeviceSimulator;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lansaza.mfp.dao.DaoMaster;
import com.lansaza.mfp.dao.DaoSession;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.devicemgr.WLDeviceMgr;
import com.lansaza.mfp.mvp.contract.UserContract;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.model.response.RegisterOrLoginResponse;
import com.lansaza.mfp.mvp.model.response.UserOperatingResponse;
import com.lansaza.mfp.mvp.ui.activity.MainActivity;
import com.lansaza.mfp.network.BackendTest;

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
    protected String email;
    protected long uid;
    protected User ann;
    private UserOperatingResponse added;

    @Before
    public void signUpWithAMember() throws Exception {
        GreenDaoManager.getInstance().init(RuntimeEnvironment.getApplication());
        DaoSession session = GreenDaoManager.getInstance().getDaoSession();
        DaoMaster.dropAllTables(session.getDatabase(), true);
        DaoMaster.createAllTables(session.getDatabase(), false);
        session.clear();
        WLDeviceMgr.shared().setInit(false);
        ICDeviceSimulator.reset();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        email = "ann" + System.nanoTime() + "@example.com";
        signUp(email);
        uid = SPUtils.getInstance().getLong("uid");
        ann = member("Ann", "1990-06-15", 165);
    }

    /** A member added on the server and kept locally as FillUserInfoActivity keeps one; the first becomes the main and active one. */
    protected User member(String name, String birthday, int height) throws Exception {
        added = null;
        userPresenter(new Answers()).addsub(SPUtils.getInstance().getString("token"), name, 1, birthday, height, 50f, 0, "");
        await(() -> added != null);
        User user = added.getUsers();
        user.setId(GreenDaoManager.insertUser(user));
        AccountInfo account = GreenDaoManager.loadAccountInfo(uid);
        if (account.getMsuid() == null || account.getMsuid() == 0) {
            account.setMsuid(user.getSuid());
            account.setActive_suid(user.getSuid());
            GreenDaoManager.saveOrUpdateAccount(account);
        }
        return user;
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

    /** A view that keeps the answer to the member it added. */
    private class Answers implements UserContract.View {
        @Override
        public Activity getActivity() {
            return null;
        }

        @Override
        public void onUserOperatingResponseSuccess(UserOperatingResponse response, int function) {
            added = response;
        }

        @Override
        public void getDataSuccess(RegisterOrLoginResponse response) {
        }

        @Override
        public void onUploadWeightSuccess(WeightInfo weightData, int function) {
        }

        @Override
        public void uploadPhotoFailure() {
        }

        @Override
        public void showMessage(String message) {
        }
    }
}
