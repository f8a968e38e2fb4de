/*
 * Drives the feedback path from Settings through the kinds of question to the question screen,
 * picks a picture through the album permission screen and the picture selector, then submits under
 * a good or a "stale" token. Storing "stale" as the token makes the server refuse uploads, and the
 * Rejections subscriber on the EventBus counts each refusal. The real token is saved first and put
 * back before each step that should succeed. The test checks three things: an empty text sends
 * nothing, refused sends leave the server without feedback, and the final feedback's fields and
 * uploaded files.
 */
package com.lansaza.mfp.jobs.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.base.MessageEvent;
import com.lansaza.mfp.app.constant.AppConstant;
import com.lansaza.mfp.mvp.ui.activity.QuestionSubmitActivity;
import com.lansaza.mfp.mvp.ui.activity.SystemSettingActivity;
import com.lansaza.mfp.mvp.ui.activity.permission.ICAPermissionControlActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Feedback: Settings → the kinds of question → QuestionSubmitActivity. A picture is picked through
 * the album permission screen and the picture selector; on submit the zipped logs and the picture
 * are uploaded and the feedback names both. Without a text nothing is sent; a picture whose upload
 * was refused is uploaded again on submit, and a feedback that was refused is sent on the next.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends SettingsJobs {

    /** Counts the app's "token rejected" events, posted as an upload's refusal is handled. */
    public static class Rejections {
        /**
         * Written on event delivery and read by await on the test side; it only grows, so the test
         * waits for running totals such as 1 and then 3.
         */
        int count;

        @Subscribe
        public void on(MessageEvent event) {
            // Events with any other code add 0, so the app's other MessageEvents do not disturb
            // the totals.
            count += event.getEventCode() == AppConstant.TOKEN_UNABLE ? 1 : 0;
        }
    }

    /**
     * Reads the whole body behind a URL, closing the stream with try-with-resources, so the test
     * can compare what the server serves with what was uploaded.
     */
    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void feedbackNeedsATextAndSendsItWithAPictureAndTheLogs() throws Exception {
        signUpWithMainMember("feedback@example.com");
        Activity kinds = open(tap(open(SystemSettingActivity.class), R.id.feedback));
        QuestionSubmitActivity submit = open(tap(kinds, R.id.question_suggestion));

        RecyclerView pictures = submit.findViewById(R.id.rcy_question_img_pick);
        // Position 0 of the picture grid is the cell that starts the permission screen; the tap
        // returns the intent it launched.
        ICAPermissionControlActivity permission = open(tap(pictures.findViewHolderForAdapterPosition(0).itemView));
        assertEquals("FUNCTION_ALBUM", permission.getIntent().getStringExtra("value"));
        tap(permission, R.id.bt_open);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Grants the permission and then delivers the result by hand with code 0, which is
        // PackageManager.PERMISSION_GRANTED; 88888 is simply the request code passed here.
        permission.onRequestPermissionsResult(88888, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new int[]{0});
        assertTrue(permission.isFinishing());
        // The selector was started for a result from the question screen, and its intent is needed
        // to hand that result back.
        Intent selector = shadowOf(submit).getNextStartedActivityForResult().intent;

        File picture = new File(submit.getCacheDir(), "scale.jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        Files.write(picture.toPath(), bytes);
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        media.setRealPath(picture.getPath());
        String token = SPUtils.getInstance().getString("token");
        // Under this token the picture's upload is refused as soon as it is picked, which posts
        // the first TOKEN_UNABLE.
        SPUtils.getInstance().put("token", "stale");
        Rejections rejections = new Rejections();
        EventBus.getDefault().register(rejections);
        // Hands the file back as the selector's result, and that starts the picture upload.
        shadowOf(submit).receiveResult(selector, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        await(() -> rejections.count == 1);
        SPUtils.getInstance().put("token", token);

        tap(submit, R.id.btn_question_submit);
        // With no text, the submit only shows the warning toast.
        assertEquals(submit.getString(R.string.warn_quest_input), lastToast());
        assertTrue(server.feedback().isEmpty());
        ((TextView) submit.findViewById(R.id.et_question_content)).setText("The scale shows no weight");
        SPUtils.getInstance().put("token", "stale");
        tap(submit, R.id.btn_question_submit);
        // A submit with text under the stale token brings exactly two more refusals, for a total
        // of 3, and no feedback reaches the server.
        await(() -> rejections.count == 3);
        assertTrue(server.feedback().isEmpty());
        SPUtils.getInstance().put("token", token);
        tap(submit, R.id.btn_question_submit);
        // Only a submit that succeeds finishes the screen, so the test waits on that before
        // reading the server.
        await(submit::isFinishing);
        JsonObject sent = server.feedback().get(0);
        // The kind tapped earlier arrives as type 4.
        assertEquals(4, sent.get("type").getAsInt());
        assertEquals("The scale shows no weight", sent.get("content").getAsString());
        assertEquals("feedback@example.com", sent.get("contact").getAsString());
        // picture_url holds a JSON array of URLs as a string, so it is parsed with Gson.
        String[] urls = new Gson().fromJson(sent.get("picture_url").getAsString(), String[].class);
        assertArrayEquals(bytes, fetch(urls[0]));
        assertTrue(fetch(sent.get("log_url").getAsString()).length > 0);
    }
}
