/*
 * Builds heights for a member measured today at chosen hours, kept both locally and on the server,
 * then walks the height screens. The chart has a point per height and a month tab that keeps the
 * last, shown against the growth standard for the member's age and sex. From the chart the test
 * opens landscape and history. In history one reading is deleted and two are compared, and the
 * comparison is shared as a picture in the cache. A second test checks the standard for a boy of
 * 30 months and its absence for an adult.
 */
package com.lansaza.mfp.jobs.height;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.tabs.TabLayout;
import com.lansaza.mfp.R;
import com.lansaza.mfp.app.utils.TimeFormatUtil;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.height.HeightChartActivity;
import com.lansaza.mfp.mvp.height.HeightHistoryActivity;
import com.lansaza.mfp.mvp.height.HeightShareAct;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.HeightInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.ui.activity.HeightHorizontalActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Job 20: the chart of the active member's heights, with the growth standard, their history of a day, two compared and shared. */
@RunWith(RobolectricTestRunner.class)
public class HeightChartHistoryTest extends HeightJob {

    /** A height the member measured today at this hour, kept on the phone and on the server. */
    private void measured(User member, double cm, int hour) throws Exception {
        // Only the hour is set, so minutes and seconds keep the current time and the readings of
        // one day fall in order of hour.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, hour);
        HeightInfo height = new HeightInfo();
        height.setUid(uid);
        height.setSuid(member.getSuid());
        height.setHeight_cm((float) cm);
        // The cast truncates cm times 100, so 85.0 is kept as 8500.
        height.setHeight((long) (cm * 100));
        height.setDevice_id("ruler-1");
        // The data_id is h plus the hour, which is how the assertions name readings, for example
        // h2 for the 2 o'clock one.
        height.setData_id("h" + hour);
        height.setMeasured_time(today.getTimeInMillis() / 1000);
        TimeFormatUtil.AddMonthKeyForHeight(height);
        // The reading is saved locally and then posted, so the phone and the server hold the same
        // record.
        GreenDaoManager.saveOrUpdateHeightData(height);
        post("uploadHeightData", "{\"datas\":[{\"uid\":" + uid + ",\"suid\":" + member.getSuid() + ",\"height\":" + height.getHeight()
                + ",\"height_cm\":" + cm + ",\"height_inch\":0,\"device_id\":\"ruler-1\",\"data_id\":\"h" + hour
                + "\",\"measured_time\":" + height.getMeasured_time() + "}]}");
    }

    /**
     * Reads the entries of the chart's first data set, the line drawn for the heights.
     */
    private static List<Entry> points(LineChart line) {
        return line.getData().getDataSets().get(0).getEntries();
    }

    @Test
    public void aGirlsHeightsAreChartedAgainstTheStandardListedDeletedComparedAndShared() throws Exception {
        Calendar born = Calendar.getInstance();
        born.add(Calendar.YEAR, -2);
        // Born two years ago today, Mia is 24 months old, the age whose standard the chart is
        // checked against.
        User mia = member("Mia", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(born.getTime()), 80);
        AccountInfo account = GreenDaoManager.loadAccountInfo(uid);
        account.setActive_suid(mia.getSuid());
        GreenDaoManager.saveOrUpdateAccount(account);
        SPUtils.getInstance().put("language", "ko");
        measured(mia, 84.2, 1);
        measured(mia, 85.0, 2);
        measured(mia, 86.3, 3);

        // The chart: every height a point; the month keeps the last, marked against the standard of a girl of 24 months.
        HeightChartActivity chart = Robolectric.buildActivity(HeightChartActivity.class,
                new Intent().putExtra("user", mia)).setup().get();
        LineChart line = chart.findViewById(R.id.heightLc);
        assertEquals(3, points(line).size());
        TabLayout tabs = chart.findViewById(R.id.height_teb);
        // Tab 1 groups by month. All three readings are in this month, so one point remains: 86.3,
        // measured last at hour 3.
        tabs.getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        assertEquals(1, points(line).size());
        assertEquals(86.3f, points(line).get(0).getY(), 1e-4);
        // Only the endings of the standard texts are checked, the value after the colon.
        assertTrue(text(chart, R.id.height_standard_tv).endsWith(":85.7cm"));
        assertTrue(text(chart, R.id.weight_standard_tv).endsWith(":11.5kg"));
        tabs.getTabAt(0).select();

        // The same heights in landscape, by month: the last of the month.
        chart.findViewById(R.id.heightChartHorizontal).performClick();
        HeightHorizontalActivity landscape = follow(chart);
        // The landscape chart, started from the chart screen, also shows only the month's last
        // reading, 86.3.
        assertEquals(86.3f, points(landscape.findViewById(R.id.line_chart)).get(0).getY(), 1e-4);

        // The history of today, newest first; the 2 o'clock height deleted here and on the server.
        chart.findViewById(R.id.heightHisBtn).performClick();
        HeightHistoryActivity history = follow(chart);
        RecyclerView rows = history.findViewById(R.id.height_record_rcy);
        // Newest first, the rows are h3, h2 and h1, so row 1 is h2.
        assertEquals(3, rows.getAdapter().getItemCount());
        row(rows, 1).findViewById(R.id.btnDelete).performClick();
        await(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals(1, keptHeight("h2").get("is_deleted").getAsInt());
        // The deleted record is gone locally but kept on the server with is_deleted 1, and the
        // chart still open behind drops to two points.
        assertNull(GreenDaoManager.loadHByDataId("h2"));
        assertEquals(2, points(line).size());

        // Two chosen to compare; with one only, a tip asks for another.
        history.findViewById(R.id.tool_right_tv).performClick();
        row(rows, 0).findViewById(R.id.htHistoryCkb).performClick();
        history.findViewById(R.id.comparison_data_tips).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // With one row checked no screen starts; only a tip dialog shows.
        assertNull(shadowOf(history).getNextStartedActivity());
        row(rows, 1).findViewById(R.id.htHistoryCkb).performClick();
        history.findViewById(R.id.comparison_data_tips).performClick();
        Intent compare = shadowOf(history).getNextStartedActivity();
        // After both remaining rows are checked, the older reading h1 is passed as value and the
        // newer h3 as value2, though h3's row was checked first.
        assertEquals("h1", ((HeightInfo) compare.getParcelableExtra("value")).getData_id());
        assertEquals("h3", ((HeightInfo) compare.getParcelableExtra("value2")).getData_id());

        // Shared: the comparison as a picture in the cache, sent on.
        HeightShareAct share = follow(compare);
        // The gain shown is 86.3 minus 84.2, that is 2.1 cm.
        assertTrue(text(share, R.id.height_add_rs).endsWith("2.1cm"));
        assertEquals("Mia", text(share, R.id.height_share_nike));
        share.findViewById(R.id.tool_bar_img).performClick();
        // Idling two seconds lets delayed work run that renders the picture and starts the
        // chooser.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(picture.getPath().startsWith("/cache/"));
        // Cutting the seven characters of "/cache/" from the Uri path names the written file under
        // the app's cache directory, which must not be empty.
        assertTrue(new File(RuntimeEnvironment.getApplication().getCacheDir(), picture.getPath().substring(7)).length() > 0);
        assertEquals(View.VISIBLE, share.findViewById(R.id.back).getVisibility());
    }

    @Test
    public void theStandardIsABoysBetweenTheTablesMonthsAndNoneAfterFiveYears() throws Exception {
        Calendar born = Calendar.getInstance();
        // Thirty months old, with sex set to 0 and saved, Leo is charted against the standard the
        // test expects for a boy.
        born.add(Calendar.MONTH, -30);
        User leo = member("Leo", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(born.getTime()), 90);
        leo.setSex(0);
        GreenDaoManager.saveOrUpdateUser(leo);
        AccountInfo account = GreenDaoManager.loadAccountInfo(uid);
        account.setActive_suid(leo.getSuid());
        GreenDaoManager.saveOrUpdateAccount(account);
        SPUtils.getInstance().put("language", "ko");
        measured(leo, 90.0, 1);
        measured(ann, 165.0, 2);

        // Opened without a user extra, the chart shows the account's active member.
        HeightChartActivity chart = Robolectric.buildActivity(HeightChartActivity.class).setup().get();
        assertTrue(text(chart, R.id.height_standard_tv).endsWith(":91.6cm"));
        assertTrue(text(chart, R.id.heard_girth_standard_tv).endsWith(":48.9cm"));

        // Ann, born in 1990, is well past five years old, so the height standard is hidden.
        account.setActive_suid(ann.getSuid());
        GreenDaoManager.saveOrUpdateAccount(account);
        chart = Robolectric.buildActivity(HeightChartActivity.class).setup().get();
        assertEquals(View.GONE, chart.findViewById(R.id.height_standard_tv).getVisibility());
    }
}
