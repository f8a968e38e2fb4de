/*
 * Tests `HistoryComparisonActivity` against the fake backend from `BackendTest`. `signedIn` signs
 * up an account on the server and stores the matching local member and token. `weighing` writes
 * each record locally and, when asked, also on the server. The calendar is read by walking its
 * tile views: a tile with a background counts as marked. Rows are clicked, and `tap` returns the
 * activity each click started, which the test then builds. Only the active member's weighings are
 * expected in the calendar and the list.
 */
package com.lansaza.mfp.jobs.history;

import static com.lansaza.mfp.jobs.history.Weighings.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.lansaza.mfp.R;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.model.entity.WeightInfo;
import com.lansaza.mfp.mvp.ui.SignedIn;
import com.lansaza.mfp.mvp.ui.activity.HistoryComparisonActivity;
import com.lansaza.mfp.mvp.ui.activity.HistoryDetailActivity;
import com.lansaza.mfp.mvp.ui.activity.MainActivity;
import com.lansaza.mfp.mvp.ui.activity.ShareActivity;
import com.lansaza.mfp.mvp.ui.activity.ShareOrCompareMeasureDataActivity;
import com.lansaza.mfp.network.BackendTest;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.tencent.mars.xlog.Xlog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 15, the weight history that the chart tab's history button opens: the calendar marks the
 * active member's days, a day lists its records, a record opens its report, deleting it deletes it
 * on the server and here, and two picked records are compared and shared as a JPEG.
 */
@RunWith(RobolectricTestRunner.class)
public class WeightHistoryTest extends BackendTest {
    /**
     * The server keys accounts by this email, for records and for sign-up alike.
     */
    private static final String EMAIL = "ann@example.com";
    /**
     * Weighings are placed relative to the current month, so the calendar's default month and the
     * one before it hold the test data.
     */
    private final Calendar now = Calendar.getInstance();
    private final int today = now.get(Calendar.DAY_OF_MONTH);

    /** The account on the server, signed in here with its main member. */
    @Before
    public void signedIn() throws Exception {
        // Clears stored weighings so each test sees only the records it creates.
        GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().deleteAll();
        String token = signUp(EMAIL);
        // Weighings are written with `SignedIn.UID`, so the uid saved by sign-up must equal it for
        // those records to belong to this account.
        assertEquals(SignedIn.UID, SPUtils.getInstance().getLong("uid"));
        SignedIn.store();
        // Saves the server's token after `SignedIn.store()`, so that the app's requests carry the
        // signed-up account's token.
        SPUtils.getInstance().put("token", token);
    }

    /** A weighing kept here and, when uploaded, on the server. */
    private WeightInfo weighing(long suid, int monthsBack, int day, int hour, double kg, boolean uploaded) {
        // `at` takes months 1 to 12, hence the +1 on `Calendar.MONTH`. In January, monthsBack 1
        // gives month 0, which the lenient `Calendar` rolls back to December of the previous year.
        // The BMI is simply kg / 3.
        WeightInfo weighing = Weighings.put(suid, at(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1 - monthsBack, day, hour), kg, kg / 3);
        if (uploaded) {
            // The server copy is keyed by the same data id, which the delete check later reads
            // back through `is_deleted`.
            JsonObject record = new JsonObject();
            record.addProperty("data_id", weighing.getData_id());
            record.addProperty("suid", suid);
            record.addProperty("weight_kg", kg);
            record.addProperty("measured_time", weighing.getMeasured_time());
            record.addProperty("is_deleted", 0);
            synchronized (server) {
                server.weights(EMAIL).put(weighing.getData_id(), record);
            }
        }
        return weighing;
    }

    /** The day tiles of the shown month, after the bar and the weekday names. */
    private static List<TextView> tiles(MaterialCalendarView calendar) {
        List<TextView> tiles = new ArrayList<>();
        // Each child from index 2 onward is one week row, and each of that row's children is a day
        // tile read as a `TextView`.
        for (int row = 2; row < calendar.getChildCount(); row++) {
            ViewGroup week = (ViewGroup) calendar.getChildAt(row);
            for (int i = 0; i < week.getChildCount(); i++) {
                tiles.add((TextView) week.getChildAt(i));
            }
        }
        return tiles;
    }

    private static List<String> markedDays(MaterialCalendarView calendar) {
        List<String> days = new ArrayList<>();
        for (TextView tile : tiles(calendar)) {
            // A tile counts as marked only when the calendar has given it a background.
            if (tile.getBackground() != null) {
                days.add(tile.getText().toString());
            }
        }
        return days;
    }

    private static void pickDay(MaterialCalendarView calendar, int day) {
        for (TextView tile : tiles(calendar)) {
            if (tile.getText().toString().equals(String.valueOf(day))) {
                tile.performClick();
            }
        }
        // Drains the main looper so the list reloads for the picked day before the test reads it.
        ShadowLooper.idleMainLooper();
    }

    private static View row(Activity history, int position) {
        return ((RecyclerView) history.findViewById(R.id.rcy_comparison)).getChildAt(position);
    }

    private static Intent tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
        // Returns the next activity started through the application, or null when the click
        // started none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void theHistoryMarksListsOpensDeletesAndSharesAComparison() throws Exception {
        WeightInfo first = weighing(SignedIn.SUID, 1, 5, 8, 64, true);
        WeightInfo deleted = weighing(SignedIn.SUID, 1, 20, 8, 63, true);
        // Two readings today, at 00:00 and 01:00. The later one, 62 kg, is listed first and
        // becomes the second record compared.
        weighing(SignedIn.SUID, 0, today, 0, 61, true);
        WeightInfo latest = weighing(SignedIn.SUID, 0, today, 1, 62, true);
        // Member 11's reading on the 12th of last month must stay unmarked, because member 11 is
        // not active.
        weighing(11, 1, 12, 8, 90, true);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.home_bottom_bar)).selectTab(2);
        ShadowLooper.idleMainLooper();
        HistoryComparisonActivity history = Robolectric.buildActivity(HistoryComparisonActivity.class,
                tap(main.findViewById(R.id.btn_check_history_record))).setup().get();
        MaterialCalendarView calendar = history.findViewById(R.id.CalendarView);
        RecyclerView list = history.findViewById(R.id.rcy_comparison);
        assertEquals(Arrays.asList(String.valueOf(today)), markedDays(calendar));
        assertEquals(2, list.getAdapter().getItemCount());
        // The previous month marks only the 5th and 20th, not member 11's 12th.
        tap(history.findViewById(R.id.calendar_previous));
        assertEquals(Arrays.asList("5", "20"), markedDays(calendar));

        pickDay(calendar, 20);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("63.00 kg", text(row(history, 0), R.id.comparison_data_weight_value));
        // Opening the row's report shows the same 63.00 kg as its first item.
        HistoryDetailActivity detail = Robolectric.buildActivity(HistoryDetailActivity.class, tap(row(history, 0).findViewById(R.id.root))).setup().get();
        RecyclerView report = detail.findViewById(R.id.rcy_measure_detail);
        assertEquals("63.00 kg", text(report.getChildAt(0), R.id.measure_detail_item_value));

        // Deleting sets `is_deleted` on the server record and removes the local row, then the list
        // empties.
        tap(row(history, 0).findViewById(R.id.btnDelete));
        await(() -> list.getAdapter().getItemCount() == 0);
        assertNull(GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().load(deleted.getId()));
        assertEquals(1, server.weights(EMAIL).get(deleted.getData_id()).get("is_deleted").getAsInt());

        // Turns on picking, so that clicking a row's root picks the record instead of opening its
        // report.
        tap(history.findViewById(R.id.choose));
        pickDay(calendar, 5);
        tap(row(history, 0).findViewById(R.id.root));
        tap(history.findViewById(R.id.calendar_next));
        pickDay(calendar, today);
        tap(row(history, 0).findViewById(R.id.root));
        // Un-picking the second record, at the same row as the first on its own day, empties only its slot.
        tap(row(history, 0).findViewById(R.id.root));
        // The second slot is empty while the first still holds the record from the 5th.
        assertEquals("", text(history.getWindow().getDecorView(), R.id.comparison_data_two));
        assertFalse(text(history.getWindow().getDecorView(), R.id.comparison_data_one).isEmpty());
        tap(row(history, 0).findViewById(R.id.root));
        Intent compare = tap(history.findViewById(R.id.comparison_data_tips));
        // The older pick goes in "value" and the newer one in "value2".
        assertEquals(first.getData_id(), compare.<WeightInfo>getParcelableExtra("value").getData_id());
        assertEquals(latest.getData_id(), compare.<WeightInfo>getParcelableExtra("value2").getData_id());

        ShareOrCompareMeasureDataActivity comparison = Robolectric.buildActivity(ShareOrCompareMeasureDataActivity.class, compare).setup().get();
        View header = ((RecyclerView) comparison.findViewById(R.id.rcy_share_or_compare)).getChildAt(0);
        // The header shows the weight change between the two picks, 64 kg − 62 kg = 2.00 kg.
        assertEquals("2.00kg", text(header, R.id.comparison_data_bmi_value));
        tap(comparison.findViewById(R.id.tool_bar_img));
        // The toolbar image starts `ShareActivity` for a result, and its intent is reused to build
        // that activity.
        Intent picture = shadowOf(comparison).getNextStartedActivityForResult().intent;
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, picture).setup().get();
        // Advances the main looper two seconds so the picture has time to be written and the
        // result set.
        shadowOf(share.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
        Uri jpeg = shadowOf(share).getResultIntent().getParcelableExtra("value");
        assertEquals("com.lansaza.mfp.cameraalbum.fileprovider", jpeg.getAuthority());
        // The Uri's last segment names the file under `cache/images`. Its first two bytes, 0xFF
        // 0xD8, are the JPEG start-of-image marker.
        try (InputStream in = new FileInputStream(new File(share.getCacheDir(), "images/" + jpeg.getLastPathSegment()))) {
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }

        // Passing the picture back makes the comparison screen start a chooser, whose
        // `EXTRA_INTENT` is the `ACTION_SEND` carrying the JPEG.
        shadowOf(comparison).receiveResult(picture, Activity.RESULT_OK, shadowOf(share).getResultIntent());
        Intent send = shadowOf(comparison).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(jpeg, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void comparingWantsTwoPicksAThirdIsIgnoredAndARefusedDeleteKeepsTheRecord() throws Exception {
        // Three readings today at 02:00, 01:00 and 00:00, newest first in the list. Row 0 is the
        // one never uploaded, so the server has no record to delete.
        WeightInfo notUploaded = weighing(SignedIn.SUID, 0, today, 2, 60, false);
        weighing(SignedIn.SUID, 0, today, 1, 61, true);
        weighing(SignedIn.SUID, 0, today, 0, 62, true);
        HistoryComparisonActivity history = Robolectric.buildActivity(HistoryComparisonActivity.class).setup().get();

        tap(history.findViewById(R.id.choose));
        tap(row(history, 0).findViewById(R.id.root));
        // With a single pick, comparing starts nothing and shows a tip dialog instead.
        assertNull(tap(history.findViewById(R.id.comparison_data_tips)));
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());

        tap(row(history, 1).findViewById(R.id.root));
        tap(row(history, 2).findViewById(R.id.root));
        // Rows 0 and 1 are picked, so the third pick, row 2, is ignored.
        assertTrue(row(history, 1).findViewById(R.id.iv_ball).isSelected());
        assertFalse(row(history, 2).findViewById(R.id.iv_ball).isSelected());

        tap(history.findViewById(R.id.choose));
        // Turns on console logging so the app's log lines reach `ShadowLog`, which the wait below
        // reads.
        Xlog.setConsoleLogOpen(true);
        tap(row(history, 0).findViewById(R.id.btnDelete));
        await(() -> !ShadowLog.getLogsForTag("ResponseError").isEmpty());
        // The refused delete leaves all three rows listed and the local record in the store.
        assertEquals(3, ((RecyclerView) history.findViewById(R.id.rcy_comparison)).getAdapter().getItemCount());
        assertEquals(notUploaded.getData_id(), GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().load(notUploaded.getId()).getData_id());
    }
}
