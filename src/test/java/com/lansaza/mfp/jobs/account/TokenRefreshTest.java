/*
 * Signs in, makes the server's tokens expire at once by setting their lifetime to 0, and opens
 * home, whose first request is then refused. The test waits until the token the server holds is
 * not null and equals the one in the preferences, then checks that it differs from the expired
 * one.
 */
package com.lansaza.mfp.jobs.account;

import static org.junit.Assert.assertNotEquals;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonElement;
import com.lansaza.mfp.mvp.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An expired session: home's first request is refused, and the refresh token gets a new one. */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshTest extends AccountJob {

    @Test
    public void homeRefreshesAnExpiredToken() throws Exception {
        String email = signedIn("tok@example.com", "Secret123");
        String expired = SPUtils.getInstance().getString("token");
        server.setTokenLifetime(0);
        open(MainActivity.class, null);
        // The wait ends only when both sides hold the same live token, so a refresh stored on one
        // side alone would not end it.
        await(() -> {
            JsonElement live = server.kept(email).get("token");
            return !live.isJsonNull() && live.getAsString().equals(SPUtils.getInstance().getString("token"));
        });
        assertNotEquals(expired, SPUtils.getInstance().getString("token"));
    }
}
