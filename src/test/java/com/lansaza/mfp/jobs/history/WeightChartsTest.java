/*
 * Tests the weight line charts on the history tab of `MainActivity` and in
 * `HistoryHorizontalActivity`, which a row of that tab opens. Weighings are written straight to
 * the local store through `Weighings`. The screens are built with Robolectric, and each chart's
 * first data set is compared with an expected list. The tab selectors switch between the default
 * view, monthly averages and yearly averages. The expected values below are the averages of the
 * readings in each period, worked out by hand.
 */
package com.lansaza.mfp.jobs.history;

import static com.lansaza.mfp.jobs.history.Weighings.at;
import static com.lansaza.mfp.jobs.history.Weighings.put;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.android.material.tabs.TabLayout;
import com.lansaza.mfp.R;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.model.entity.AccountInfo;
import com.lansaza.mfp.mvp.model.entity.ChartInfo;
import com.lansaza.mfp.mvp.model.entity.User;
import com.lansaza.mfp.mvp.ui.SignedIn;
import com.lansaza.mfp.mvp.ui.activity.HistoryHorizontalActivity;
import com.lansaza.mfp.mvp.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 14, the weight charts of MainActivity's tab 2 and the landscape chart that a row opens, and
 * the rules they rest on: one averaged point per week, month or year.
 */
@RunWith(RobolectricTestRunner.class)
public class WeightChartsTest {

    /**
     * Reads the Y values of the chart's first data set, rounded to two decimals so float noise
     * does not break list equality. A chart with no data yields an empty list.
     */
    private static List<Float> points(LineChart chart) {
        List<Float> values = new ArrayList<>();
        if (chart.getData() != null) {
            for (Entry entry : chart.getData().getDataSets().get(0).getEntries()) {
                values.add(Math.round(entry.getY() * 100) / 100f);
            }
        }
        return values;
    }

    /**
     * Expected values must be boxed as Float, because a Double never equals a Float in
     * `List.equals`.
     */
    private static List<Float> floats(double... values) {
        List<Float> list = new ArrayList<>();
        for (double value : values) {
            list.add((float) value);
        }
        return list;
    }

    /**
     * Selecting a tab only posts the chart reload, so the main looper is drained before the chart
     * is read.
     */
    private static void select(TabLayout tabs, int position) {
        tabs.getTabAt(position).select();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Every test starts with no weighings in the store. Members and the account are left as they
     * are.
     */
    @Before
    public void noWeighings() {
        GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().deleteAll();
    }

    @Test
    public void theChartTabShowsTheActiveMembersWeightsAndARowOpensTheLandscapeChart() {
        // Copies the signed-in member as member 11. Clearing the id makes the save insert a second
        // user row instead of overwriting the first.
        User other = SignedIn.store();
        other.setId(null);
        other.setSuid(11L);
        GreenDaoManager.saveOrUpdateUser(other);
        double[] kilos = {70, 72, 74, 76, 77, 78, 80, 81};
        // Eight readings for the active member: three in March 2023, three in May 2023 and two in
        // January 2024. Member 11 gets a single 100 kg reading, which must not appear while it is
        // inactive.
        int[][] days = {{2023, 3, 8}, {2023, 3, 9}, {2023, 3, 22}, {2023, 5, 10}, {2023, 5, 11}, {2023, 5, 12}, {2024, 1, 17}, {2024, 1, 18}};
        for (int i = 0; i < kilos.length; i++) {
            put(SignedIn.SUID, at(days[i][0], days[i][1], days[i][2], 8), kilos[i], 22);
        }
        put(11, at(2024, 1, 19, 8), 100, 30);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationBar bottomBar = main.findViewById(R.id.home_bottom_bar);
        bottomBar.selectTab(2);
        ShadowLooper.idleMainLooper();
        RecyclerView rows = main.findViewById(R.id.rcy_history_record);
        // The history tab lists six rows, and the first is the weight row.
        assertEquals(6, rows.getAdapter().getItemCount());
        View weightRow = rows.getChildAt(0);
        assertEquals("81.00 kg", ((TextView) weightRow.findViewById(R.id.history_item_value)).getText().toString());
        // The default view plots the last seven readings, so the first one, 70 kg on 8 March 2023,
        // is left out.
        assertEquals(floats(72, 74, 76, 77, 78, 80, 81), points(weightRow.findViewById(R.id.line_chart)));

        select(main.findViewById(R.id.teb), 2);
        weightRow = rows.getChildAt(0);
        // Monthly averages: March 2023 gives (70+72+74)/3 = 72, May 2023 gives (76+77+78)/3 = 77
        // and January 2024 gives (80+81)/2 = 80.5.
        assertEquals(floats(72, 77, 80.5), points(weightRow.findViewById(R.id.line_chart)));

        weightRow.findViewById(R.id.liberty).performClick();
        // The row starts the activity through the application context, so the intent is read from
        // the application's shadow rather than the activity's.
        Intent landscape = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The landscape chart inherits the period chosen on the tab, 2 here, through the
        // `ChartInfo` extra.
        assertEquals(2, landscape.<ChartInfo>getParcelableExtra("value").getTimePickType());
        HistoryHorizontalActivity chart = Robolectric.buildActivity(HistoryHorizontalActivity.class, landscape).setup().get();
        assertEquals(((TextView) weightRow.findViewById(R.id.history_item_name)).getText(), ((TextView) chart.findViewById(R.id.item_name)).getText());
        LineChart line = chart.findViewById(R.id.line_chart);
        assertEquals(floats(72, 77, 80.5), points(line));
        select(chart.findViewById(R.id.teb), 3);
        // Yearly averages: 2023 gives (70+72+74+76+77+78)/6 = 74.5 and 2024 gives (80+81)/2 =
        // 80.5.
        assertEquals(floats(74.5, 80.5), points(line));

        AccountInfo account = GreenDaoManager.loadAccountInfo(SignedIn.UID);
        account.setActive_suid(11L);
        GreenDaoManager.saveOrUpdateAccount(account);
        // Leaving tab 2 and coming back makes the tab reload with the newly active member 11,
        // whose only reading is 100 kg.
        bottomBar.selectTab(3);
        bottomBar.selectTab(2);
        ShadowLooper.idleMainLooper();
        assertEquals("100.00 kg", ((TextView) rows.getChildAt(0).findViewById(R.id.history_item_value)).getText().toString());
    }

    @Test
    public void weeksAndYearsAverageTheReadingsThatExistAndTheLastDaysOfDecemberKeepTheirYear() {
        SignedIn.store();
        // BMI values are 18, 20, 0, 22, 24 and 26. The zero on 31 December 2024 is the reading the
        // averages must skip.
        put(SignedIn.SUID, at(2024, 1, 3, 8), 66, 18);
        put(SignedIn.SUID, at(2024, 12, 30, 8), 70, 20);
        put(SignedIn.SUID, at(2024, 12, 31, 8), 72, 0);
        put(SignedIn.SUID, at(2025, 1, 1, 8), 74, 22);
        put(SignedIn.SUID, at(2025, 1, 2, 8), 76, 24);
        put(SignedIn.SUID, at(2025, 3, 5, 8), 80, 26);
        ChartInfo bmi = new ChartInfo();
        bmi.setType(5);
        bmi.setName("BMI");
        // Chart type 5 is named BMI here, and period 1 is the weekly view.
        bmi.setTimePickType(1);
        HistoryHorizontalActivity chart = Robolectric.buildActivity(HistoryHorizontalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HistoryHorizontalActivity.class).putExtra("value", bmi)).setup().get();
        LineChart line = chart.findViewById(R.id.line_chart);
        // Weeks run Sunday to Saturday, so 30 December 2024 to 2 January 2025 fall in one week,
        // which is split by year. 2024's part averages 20 alone, because the zero is skipped.
        // 2025's part gives (22+24)/2 = 23.
        assertEquals(floats(18, 20, 23, 26), points(line));
        // Labels are dd/MM ranges, and the fourth point, 5 March 2025, lies in the week from
        // Sunday 2 March to Saturday 8 March.
        assertEquals("02/03-08/03", line.getXAxis().getValueFormatter().getFormattedValue(3, line.getXAxis()));
        select(chart.findViewById(R.id.teb), 3);
        // Yearly: 2024 gives (18+20)/2 = 19 with the zero skipped, and 2025 gives (22+24+26)/3 =
        // 24.
        assertEquals(floats(19, 24), points(line));
    }
}
