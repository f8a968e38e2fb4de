/*
 * Opens the report of the member's latest weighing and shares it as a picture. A weighing is saved
 * directly to the database, and tapping view3 on MainActivity's measure tab starts
 * MeasureDetailActivity for it. The report's toolbar image starts the screenshot screen for a
 * result. That screen returns a content Uri to a picture it has written. The result is fed back to
 * the report by hand, and the report must then offer a JPEG ACTION_SEND wrapped in a chooser
 * intent.
 */
package com.lansaza.mfp.jobs.weighing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lansaza.mfp.R;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.ui.activity.MainActivity;
import com.lansaza.mfp.mvp.ui.activity.MeasureDetailActivity;
import com.lansaza.mfp.mvp.ui.activity.ShareMeasureDetailScreenShotActivity;
import com.lansaza.mfp.mvp.ui.fragment.MeasureFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The report of the last weighing, from the home tab, pictured and handed to the share sheet. */
@RunWith(RobolectricTestRunner.class)
public class ReportAndShareTest extends WeighingJob {

    @Test
    public void theLastWeighingsReportIsPicturedAndShared() throws Exception {
        signInWithMember();
        // The weighing is stamped with the current time in seconds so it is the member's latest,
        // which the measure tab links to.
        WeightInfo weighing = new WeightInfo();
        weighing.setUid(uid);
        weighing.setSuid(member.getSuid());
        weighing.setData_id("w1");
        weighing.setWeight_kg(60);
        weighing.setBmi(22);
        weighing.setBfr(25);
        weighing.setAdc(500);
        weighing.setMeasured_time(System.currentTimeMillis() / 1000);
        GreenDaoManager.saveOrUpdateWeightInfo(weighing);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The measure tab is found by type, because MainActivity holds several fragments.
        main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MeasureFragment)
                .findFirst().get().getView().findViewById(R.id.view3).performClick();

        Intent reportIntent = started();
        assertEquals(MeasureDetailActivity.class.getName(), reportIntent.getComponent().getClassName());
        MeasureDetailActivity report = open(reportIntent);
        RecyclerView rows = report.findViewById(R.id.rcy_measure_detail);
        // A zero spec means UNSPECIFIED, and the 720x1280 layout gives the list room to create its
        // first row.
        rows.measure(0, 0);
        rows.layout(0, 0, 720, 1280);
        // The first row shows the weight with two decimals.
        assertEquals("60.00 kg", ((TextView) rows.getChildAt(0).findViewById(R.id.measure_detail_item_value)).getText().toString());

        report.findViewById(R.id.tool_bar_img).performClick();
        // The screenshot screen is started for a result, so Robolectric records it as a
        // started-for-result activity rather than as a plain start.
        Intent shotIntent = shadowOf(report).getNextStartedActivityForResult().intent;
        ShareMeasureDetailScreenShotActivity shot = open(shotIntent);
        // The screenshot screen captures after a delay, so 2 s of looper time must pass before it
        // sets its result.
        shadowOf(shot.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Activity.RESULT_OK, shadowOf(shot).getResultCode());
        Uri picture = shadowOf(shot).getResultIntent().getParcelableExtra("value");

        // Robolectric does not deliver results between activities, so the screenshot's result
        // intent is passed to the report by hand.
        shadowOf(report).receiveResult(shotIntent, Activity.RESULT_OK, shadowOf(shot).getResultIntent());
        Intent send = shadowOf(report).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(picture, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Reading one byte through the content resolver shows that the shared Uri points to a file
        // that exists and can be read.
        assertTrue(report.getContentResolver().openInputStream(picture).read() >= 0);
    }
}
