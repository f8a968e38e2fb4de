package com.lansaza.mfp.jobs.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lansaza.mfp.app.utils.MD5Util;
import com.lansaza.mfp.mvp.contract.LoginContract;
import com.lansaza.mfp.mvp.model.response.RegisterOrLoginResponse;
import com.lansaza.mfp.mvp.model.response.VerifyCodeResponse;
import com.lansaza.mfp.network.BackendTest;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Drives the account screens as a user does, against the backend stand-in. */
abstract class AccountJob extends BackendTest {

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent == null ? new Intent(RuntimeEnvironment.getApplication(), screen) : intent).setup().get();
    }

    static void type(Activity screen, int viewId, String text) {
        ((TextView) screen.findViewById(viewId)).setText(text);
    }

    static void click(Activity screen, int viewId) {
        screen.findViewById(viewId).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Presses the positive button of the dialog on top. */
    static void confirmDialog() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The next screen that the app starts, waiting for the backend's answer that starts it. */
    static Intent nextStarted() throws InterruptedException {
        AtomicReference<Intent> next = new AtomicReference<>();
        await(() -> next.updateAndGet(i -> i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next.get();
    }

    /** Waits until the screen's loading dialog, shown while a request runs, is gone. */
    static void awaitAnswer() throws InterruptedException {
        ShadowLooper.idleMainLooper();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The text of the latest toast, which the app shows in a view of its own. */
    static String toast() {
        Toast latest = ShadowToast.getLatestToast();
        return latest == null ? null : ((TextView) latest.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The password as the app sends it. */
    static String hash(String password) {
        return MD5Util.getMD5String(MD5Util.getMD5String(password + "hx"));
    }

    /**
     * Calls the backend directly with a JSON body, as another phone of the same account would, and
     * gives the answer's data.
     */
    JsonObject call(String path, String token, String json) throws Exception {
        Request request = new Request.Builder().url(server.baseUrl() + path).header("token", token)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        return JsonParser.parseString(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject().getAsJsonObject("data");
    }

    /**
     * Leaves this phone signed in, as a login does, to an account on the backend that has a main
     * member, and gives the account's email.
     */
    String signedIn(String email, String password) throws Exception {
        String token = registered(email, password);
        call("addsub", token, "{nickname:'Ann',sex:1,birthday:'1990-06-15',height:165,target_weight:55}");
        AtomicBoolean done = new AtomicBoolean();
        loginPresenter(new LoginContract.View() {
            @Override
            public void onDataSuccess(RegisterOrLoginResponse response, int function) {
                done.set(true);
            }

            @Override
            public void onResetPswSuccess(VerifyCodeResponse response, int function) {
            }

            @Override
            public void showMessage(String message) {
            }
        }).login(email, hash(password));
        await(done::get);
        return email;
    }

    /** Registers an account on the backend, as another phone would, and gives its session token. */
    String registered(String email, String password) throws Exception {
        return call("register", "", "{email:'" + email + "',password:'" + hash(password) + "'}").get("token").getAsString();
    }
}
