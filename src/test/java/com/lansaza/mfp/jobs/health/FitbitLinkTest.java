/*
 * Checks two failure paths of the Fitbit link screen opened from settings. First, the switch opens
 * Fitbit's web page, whose WebViewClient is fed a redirect carrying an access_denied error. The
 * page's cancelled result goes back to the link screen, which must stay off with nothing stored.
 * Second, the account is marked bound with a kept token, and the reopened screen must show the
 * switch on at first and turn it off later.
 */
package com.lansaza.mfp.jobs.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.SwitchCompat;

import com.blankj.utilcode.util.SPUtils;
import com.lansaza.mfp.R;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.ui.FitbitWebViewActivity;
import com.lansaza.mfp.mvp.ui.activity.FitBitActivity;
import com.lansaza.mfp.mvp.ui.activity.SystemSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Fitbit's link from the settings row, where it fails: a sign-in refused on Fitbit's page binds
 * nothing, and a kept token that Fitbit no longer takes shows the link off on opening. (Linking,
 * unlinking and the weight log are in WrittenScreensTest and LinkedAppsWeighingTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class FitbitLinkTest extends HealthJob {

    @Test
    public void aRefusedSignInOrARevokedTokenLeavesItUnlinked() throws Exception {
        signUp("fit" + System.nanoTime() + "@example.com");
        FitBitActivity fitBit = openFromSettings(R.id.fit_bit, FitBitActivity.class);
        SwitchCompat link = fitBit.findViewById(R.id.switch_btn);
        link.performClick();
        ShadowLooper.idleMainLooper();
        Intent signIn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FitbitWebViewActivity page = Robolectric.buildActivity(FitbitWebViewActivity.class, signIn).setup().get();
        // The WebView is the first child of the first child of the fitbit_web container.
        WebView web = (WebView) ((ViewGroup) ((ViewGroup) page.findViewById(R.id.fitbit_web)).getChildAt(0)).getChildAt(0);
        // Calling the client directly delivers the redirect as if Fitbit's page had loaded it. The
        // error is carried in the URL fragment.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                FitbitWebViewActivity.REDIRECT_URI + "#error=access_denied&error_description=The+user+denied+the+request.");
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        // Robolectric does not pass the result back by itself, so the test hands the cancelled
        // result to the link screen for the same request intent.
        shadowOf(fitBit).receiveResult(signIn, Activity.RESULT_CANCELED, shadowOf(page).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertFalse(link.isChecked());
        AccountInfo account = GreenDaoManager.loadAccountInfo(SPUtils.getInstance().getLong("uid"));
        assertFalse(account.isFitbitBound());
        // An empty string is blankj's default, so no token was kept.
        assertEquals("", SPUtils.getInstance().getString("FitBitToken"));

        account.setFitbitBound(true);
        GreenDaoManager.saveOrUpdateAccount(account);
        SPUtils.getInstance().put("FitBitToken", "revoked-token");
        Robolectric.buildActivity(SystemSettingActivity.class).setup().get().findViewById(R.id.fit_bit).performClick();
        Intent reopen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only create() runs, so the switch shows the stored bound state before the token is
        // checked.
        SwitchCompat reopened = Robolectric.buildActivity(FitBitActivity.class, reopen).create().get().findViewById(R.id.switch_btn);
        assertTrue(reopened.isChecked());
        // The switch turns off asynchronously once the kept token is rejected, so the test waits
        // rather than asserting at once.
        await(() -> !reopened.isChecked());
    }
}
