/*
 * Walks a new user from the launcher's register button through the privacy agreement, email and
 * password, then fills the main member form with name, sex, birthday, height, target weight and an
 * avatar, and checks that home opens. It then compares what the server keeps with what the phone
 * stores: the password hash, the member's fields, the height record, the uid and token in the
 * preferences, and the member row found through the account row. Two helpers drive the form as a
 * user would: tap waits out the form's click delay, and pick turns the wheels of the picker dialog
 * on top and confirms it.
 */
package com.lansaza.mfp.jobs.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SPUtils;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.lansaza.mfp.R;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.HeightInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.ui.activity.FillUserInfoActivity;
import com.lansaza.mfp.mvp.ui.activity.LauncherScrollActivity;
import com.lansaza.mfp.mvp.ui.activity.MainActivity;
import com.lansaza.mfp.mvp.ui.activity.PrivacyAgreementActivity;
import com.lansaza.mfp.mvp.ui.activity.RegisterStepOneActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Register: the launcher's register, the privacy agreement, email and password, then the main
 * member (name, sex, birthday, height, target, avatar), and the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AccountJob {

    @Test
    public void aNewUserRegistersFillsInTheMainMemberAndReachesHome() throws Exception {
        click(open(LauncherScrollActivity.class, null), R.id.btn_register);
        click(open(PrivacyAgreementActivity.class, nextStarted()), R.id.privacy_agree);
        RegisterStepOneActivity register = open(RegisterStepOneActivity.class, nextStarted());
        type(register, R.id.edt_register_email, "new@example.com");
        type(register, R.id.edt_register_psw, "Secret123");
        click(register, R.id.btn_register_next);
        Intent fill = nextStarted();
        // Registration hands the member form type 6, the same value a login with no member gives.
        assertEquals(6, fill.getIntExtra("type", -1));

        FillUserInfoActivity member = open(FillUserInfoActivity.class, fill);
        type(member, R.id.edt_register_email, "Bob");
        // tap is used from here on because the member form ignores a second click within half a
        // second.
        tap(member, R.id.iv_male);
        tap(member, R.id.edt_data_birthday);
        // The wheels are year, month and day by index; 88, 5, 9 come back as 1988-06-10, so the
        // year wheel starts at 1900 and month and day count from 0.
        pick(88, 5, 9);
        tap(member, R.id.edt_data_height);
        // The height wheel starts at 30 cm, so index 180 - 30 = 150 picks 180 cm, which the server
        // keeps as 18000.
        pick(0, 180 - 30, 0);
        tap(member, R.id.edt_target_weight);
        // 75 on the first wheel and 5 on the second give 75.5 kg, the second wheel carrying
        // tenths; the third is left at its first item.
        pick(75, 5, 0);
        // The permission is granted first, so tapping the avatar starts the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        tap(member, R.id.iv_user_avatar);
        Intent gallery = nextStarted();
        File picture = new File(member.getCacheDir(), "face.jpg");
        // Three bytes are enough, because only the file's name is checked, at the end of the photo
        // path the server keeps.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        LocalMedia chosen = new LocalMedia();
        chosen.setCompressPath(picture.getPath());
        // The gallery's answer is delivered straight to the form as the result for the intent it
        // started, carrying the picture as its compressed path.
        shadowOf(member).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(chosen))));
        // Waits for the answer that the chosen picture sets off before the form is submitted.
        awaitAnswer();
        tap(member, R.id.btn_privacy_agreement_next);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        JsonObject kept = server.kept("new@example.com");
        assertEquals(hash("Secret123"), kept.get("password").getAsString());
        JsonObject bob = kept.getAsJsonArray("users").get(0).getAsJsonObject();
        assertEquals("Bob", bob.get("nickname").getAsString());
        // Sex 0 comes from tapping the male icon.
        assertEquals(0, bob.get("sex").getAsInt());
        assertEquals("1988-06-10", bob.get("birthday").getAsString());
        assertEquals(75.5, bob.get("target_weight").getAsDouble(), 0.01);
        assertTrue(bob.get("photo").getAsString().endsWith("face.jpg"));
        assertEquals(18000, kept.getAsJsonArray("heights").get(0).getAsJsonObject().get("height").getAsLong());

        long uid = SPUtils.getInstance().getLong("uid");
        assertEquals(kept.getAsJsonObject("account").get("uid").getAsLong(), uid);
        assertEquals(kept.get("token").getAsString(), SPUtils.getInstance().getString("token"));
        AccountInfo account = GreenDaoManager.loadAccountInfo(uid);
        User stored = GreenDaoManager.loadUser(uid, account.getMsuid());
        assertEquals("Bob", stored.getNickname());
        // The active member is the member just created.
        assertEquals(bob.get("suid").getAsLong(), account.getActive_suid());
        List<HeightInfo> heights = GreenDaoManager.getInstance().getDaoSession().getHeightInfoDao().loadAll();
        assertEquals(180, heights.get(0).getHeight_cm(), 0);
        assertEquals(0, heights.get(0).getSys());
        open(MainActivity.class, null);
    }

    /** Clicks as a user does: not twice within the half second the screen ignores. */
    private static void tap(Activity screen, int viewId) throws InterruptedException {
        Thread.sleep(500);
        click(screen, viewId);
    }

    /** Turns the wheels of the picker on top to these items and confirms. */
    private static void pick(int... items) {
        // The dialog's content holds one panel whose first child is the button bar and whose
        // second is the row of wheels, one wheel per item in the order given.
        ViewGroup panel = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup wheels = (ViewGroup) panel.getChildAt(1);
        for (int i = 0; i < items.length; i++) {
            WheelView wheel = (WheelView) wheels.getChildAt(i);
            wheel.setCurrentItem(items[i]);
            // After each item is set, the wheel is sent an ACTION_UP, as a lifted finger would end
            // a turn.
            wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        }
        ((ViewGroup) panel.getChildAt(0)).getChildAt(2).performClick();
        // Runs the posted work, so the picked values are in the form before the next tap.
        ShadowLooper.idleMainLooper();
    }
}
