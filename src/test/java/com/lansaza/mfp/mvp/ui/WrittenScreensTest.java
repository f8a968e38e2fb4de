/*
 * Drives the sign-up, feedback, report-sharing and Fitbit-linking screens under Robolectric and
 * checks which screen each tap starts and what that intent carries. Each step opens an activity
 * with open, taps a view with clickAndTakeStarted, and hands the returned intent to the next
 * screen, so the chain follows the app's own moves between them. The sharing and Fitbit tests also
 * give a finished screen's result back to its caller with receiveResult. The feedback and sharing
 * tests sign in locally through SignedIn. The Fitbit test registers on the server that BackendTest
 * starts and uses its await for answers that arrive later.
 */
package com.lansaza.mfp.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.SwitchCompat;

import com.blankj.utilcode.util.SPUtils;
import com.lansaza.mfp.R;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.ui.activity.FillInfoForTestActivity;
import com.lansaza.mfp.mvp.ui.activity.FitBitActivity;
import com.lansaza.mfp.mvp.ui.activity.HistoryDetailActivity;
import com.lansaza.mfp.mvp.ui.activity.LauncherScrollActivity;
import com.lansaza.mfp.mvp.ui.activity.PrivacyAgreementActivity;
import com.lansaza.mfp.mvp.ui.activity.QuestionFeedbackActivity;
import com.lansaza.mfp.mvp.ui.activity.QuestionSubmitActivity;
import com.lansaza.mfp.mvp.ui.activity.RegisterStepOneActivity;
import com.lansaza.mfp.mvp.ui.activity.ShareMeasureDetailScreenShotActivity;
import com.lansaza.mfp.mvp.ui.activity.SystemSettingActivity;
import com.lansaza.mfp.network.BackendTest;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The jobs of the screens that the first commit lacked: signing up through the privacy agreement,
 * the feedback kinds, the report picture that is shared, and linking Fitbit through its sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WrittenScreensTest extends BackendTest {

    /**
     * Idling the main looper runs work the click posted before the started intent is read. Returns
     * null when nothing was started, and each call consumes the intent it returns.
     */
    private static Intent clickAndTakeStarted(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * With a null intent the screen gets an explicit intent with no extras. setup takes it through
     * create, start and resume, so its views exist on return.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent == null ? new Intent(RuntimeEnvironment.getApplication(), screen) : intent).setup().get();
    }

    @Test
    public void signingUpGoesThroughTheAgreementWhichAConsentLinkOnlyShows() {
        Intent agreement = clickAndTakeStarted(open(LauncherScrollActivity.class, null), R.id.btn_register);
        assertEquals(PrivacyAgreementActivity.class.getName(), agreement.getComponent().getClassName());
        // The agreement screen is opened with the very intent the launcher started, and accepting
        // it there leads on to the first registration step.
        Intent next = clickAndTakeStarted(open(PrivacyAgreementActivity.class, agreement), R.id.privacy_agree);
        assertEquals(RegisterStepOneActivity.class.getName(), next.getComponent().getClassName());

        open(FillInfoForTestActivity.class, null);
        // Opened on its own, without the launcher's intent, the agreement only shows: accepting
        // starts nothing and just finishes the screen.
        PrivacyAgreementActivity read = open(PrivacyAgreementActivity.class, null);
        assertNull(clickAndTakeStarted(read, R.id.privacy_agree));
        assertTrue(read.isFinishing());
    }

    @Test
    public void eachKindOfFeedbackOpensTheSubmitScreenWithItsType() {
        SignedIn.store();
        // The feedback list is opened with the intent the settings screen started, and its
        // Bluetooth question row must pass type 2 to the submit screen.
        Intent feedback = clickAndTakeStarted(open(SystemSettingActivity.class, null), R.id.feedback);
        Intent submit = clickAndTakeStarted(open(QuestionFeedbackActivity.class, feedback), R.id.question_bluetooth);
        assertEquals(QuestionSubmitActivity.class.getName(), submit.getComponent().getClassName());
        assertEquals(2, submit.getIntExtra("type", -1));
    }

    @Test
    public void aReportIsPicturedAndGoesToTheShareSheet() throws Exception {
        // The member returned here is the one the detail screen is expected to pass to the picture
        // screen as value2.
        User member = SignedIn.store();
        WeightInfo weighing = new WeightInfo();
        weighing.setUid(SignedIn.UID);
        weighing.setSuid(SignedIn.SUID);
        weighing.setWeight_kg(60);
        weighing.setBmi(22);
        // Dividing milliseconds by 1000 gives seconds; for example, 1700000000123 ms becomes
        // 1700000000.
        weighing.setMeasured_time(System.currentTimeMillis() / 1000);
        weighing.setData_id("w1");
        GreenDaoManager.saveOrUpdateWeightInfo(weighing);
        HistoryDetailActivity detail = open(HistoryDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HistoryDetailActivity.class).putExtra("value", weighing).putExtra("type", 60));
        // The toolbar image starts the picture screen rather than sharing directly. Sharing
        // happens only once that screen's result comes back.
        Intent shot = clickAndTakeStarted(detail, R.id.tool_bar_img);
        assertEquals(member.getNickname(), ((User) shot.getParcelableExtra("value2")).getNickname());

        ShareMeasureDetailScreenShotActivity screenShot = open(ShareMeasureDetailScreenShotActivity.class, shot);
        // Two seconds of main-looper time let the picture screen draw, save and finish before its
        // result is read from its shadow.
        shadowOf(screenShot.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(screenShot.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screenShot).getResultCode());
        Uri picture = shadowOf(screenShot).getResultIntent().getParcelableExtra("value");
        // The Uri's last path segment names a file under the cache's images folder, and that file
        // must hold bytes, not just exist.
        assertTrue(new File(screenShot.getCacheDir(), "images/" + picture.getLastPathSegment()).length() > 0);

        // Delivering the picture screen's result to the detail screen, under the intent that
        // started it, is what makes the detail screen start the share sheet.
        shadowOf(detail).receiveResult(shot, Activity.RESULT_OK, shadowOf(screenShot).getResultIntent());
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT, and that intent's stream must
        // be the same Uri the picture screen returned.
        assertEquals(picture, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void fitbitIsLinkedWithTheTokenOfItsSignInAndUnlinked() throws Exception {
        signUp("fit@example.com");
        FitBitActivity fitBit = open(FitBitActivity.class, null);
        SwitchCompat link = fitBit.findViewById(R.id.switch_btn);
        // The first tap both checks the switch and starts the sign-in page. Its intent is kept so
        // the page's result can be returned under it later.
        Intent signIn = clickAndTakeStarted(fitBit, R.id.switch_btn);
        assertTrue(link.isChecked());

        FitbitWebViewActivity page = open(FitbitWebViewActivity.class, signIn);
        // The WebView sits two levels inside the fitbit_web container, so it is reached by taking
        // the first child twice.
        WebView web = (WebView) ((ViewGroup) ((ViewGroup) page.findViewById(R.id.fitbit_web)).getChildAt(0)).getChildAt(0);
        // response_type=token asks the sign-in to return the token in the redirect's fragment
        // rather than a code to exchange.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("response_type=token"));
        // Calling the client directly with the redirect URI plus a fragment plays the end of the
        // sign-in, and the page must set RESULT_OK from it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                FitbitWebViewActivity.REDIRECT_URI + "#access_token=fit-token&user_id=FB1&scope=weight&token_type=Bearer&expires_in=3600");
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

        shadowOf(fitBit).receiveResult(signIn, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        // Binding needs a round trip to the server, so the account row is polled until it reports
        // the link. The token and user id from the fragment must then be in SPUtils.
        await(() -> GreenDaoManager.loadAccountInfo(SPUtils.getInstance().getLong("uid")).isFitbitBound());
        assertEquals("fit-token", SPUtils.getInstance().getString("FitBitToken"));
        assertEquals("FB1", SPUtils.getInstance().getString("FitBitUid"));

        // A second tap on the switch unlinks. Once the account reports unbound, the stored token
        // must read as an empty string.
        link.performClick();
        assertFalse(link.isChecked());
        await(() -> !GreenDaoManager.loadAccountInfo(SPUtils.getInstance().getLong("uid")).isFitbitBound());
        assertEquals("", SPUtils.getInstance().getString("FitBitToken"));
    }
}
