/*
 * Runs the Facebook path from the launcher's login button to member creation. A first tap with no
 * platform sign-in must leave no dialog showing, make no server call and start no screen. After
 * ThirdLoginHost signs a user in, a second tap must send openId and access token to the server. It
 * must also store uid and token in SPUtils and the account in GreenDao, then start
 * FillUserInfoActivity with type 6.
 */
package com.lansaza.mfp.jobs.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.icomon.thirdlogin.thirdlogin.ThirdLoginHost;
import com.lansaza.mfp.R;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.ui.activity.FillUserInfoActivity;
import com.lansaza.mfp.mvp.ui.activity.LauncherScrollActivity;
import com.lansaza.mfp.mvp.ui.activity.LoginActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Facebook login: the login screen's Facebook button signs in on the platform, then on the server, as a login does. */
@RunWith(RobolectricTestRunner.class)
public class FacebookLoginTest extends HealthJob {

    @Test
    public void aNewFacebookUserIsSignedInAndGoesOnToCreateTheMainMember() throws Exception {
        // Clears any signed-in user left on the login host by another test.
        ThirdLoginHost.reset();
        Robolectric.buildActivity(LauncherScrollActivity.class).setup().get().findViewById(R.id.btn_login_in).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();

        login.findViewById(R.id.login_facebook).performClick();
        ShadowLooper.idleMainLooper();
        // A dialog was shown for the attempt, and it is closed again once the looper idles.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.thirdLogins().isEmpty());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ThirdLoginHost.get().signIn("fb-1001", "fb-access-token", "Ann");
        login.findViewById(R.id.login_facebook).performClick();
        await(login::isFinishing);
        // The host records one login call per tap, each with 741.
        assertEquals(Arrays.asList(741, 741), ThirdLoginHost.get().logins);
        JsonObject sent = server.thirdLogins().get(0);
        assertEquals("fb-1001", sent.get("openId").getAsString());
        assertEquals("fb-access-token", sent.get("accessToken").getAsString());
        assertEquals(100, sent.get("platform").getAsInt());

        long uid = SPUtils.getInstance().getLong("uid");
        // blankj's getString returns an empty string when nothing is stored, so a non-empty token
        // shows the login was saved.
        assertTrue(uid > 0 && !SPUtils.getInstance().getString("token").isEmpty());
        assertEquals(uid, (long) GreenDaoManager.loadAccountInfo(uid).getUid());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FillUserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(6, next.getIntExtra("type", -1));
    }
}
