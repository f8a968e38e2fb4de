/*
 * Signs in and uploads two girth records, one at noon on the 15th of last month and one now, then
 * opens the girth history from home's third tab. The list first shows the current month's record.
 * Going back a month, the 15th's tile has a background and the 16th's has none, and tapping the
 * 15th lists last month's record. Deleting that record must mark it deleted on the server and
 * leave one row on the phone; tile finds the calendar view showing a given day.
 */
package com.lansaza.mfp.jobs.girth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.lansaza.mfp.R;
import com.lansaza.mfp.dao.GreenDaoManager;
import com.lansaza.mfp.mvp.model.entity.BustInfo;
import com.lansaza.mfp.mvp.ui.activity.MainActivity;
import com.lansaza.mfp.mvp.ui.activity.RulerHistoryActivity;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The girth history from the chart tab: the calendar marks the days with records, a day shows its
 * records, and a record is deleted on the server and here.
 */
@RunWith(RobolectricTestRunner.class)
public class GirthHistoryJobTest extends GirthJobTest {

    /** The calendar's tile for this day of the shown month. */
    private static TextView tile(View calendar, int day) {
        // A TextView whose text is the day number itself is the tile.
        if (calendar instanceof TextView && String.valueOf(day).equals(((TextView) calendar).getText().toString())) {
            return (TextView) calendar;
        }
        if (calendar instanceof ViewGroup) {
            // Children are searched from last to first, so of several views showing the same
            // number, the last one in layout order is returned.
            for (int i = ((ViewGroup) calendar).getChildCount() - 1; i >= 0; i--) {
                TextView tile = tile(((ViewGroup) calendar).getChildAt(i), day);
                if (tile != null) {
                    return tile;
                }
            }
        }
        // null when nothing under this view shows the day.
        return null;
    }

    @Test
    public void daysWithGirthsAreMarkedShownAndTheirRecordsDeleted() throws Exception {
        long uid = signIn();
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        // The 15th exists in every month, and noon keeps the record inside that day.
        lastMonth.set(Calendar.DATE, 15);
        lastMonth.set(Calendar.HOUR_OF_DAY, 12);
        // Waist 7000 and hip 9500 are hundredths of a centimetre, 70.0 and 95.0 cm.
        BustInfo earlier = uploaded(uid, lastMonth.getTimeInMillis() / 1000, 7000, 9500);
        uploaded(uid, System.currentTimeMillis() / 1000, 6900, 9400);

        MainActivity main = open(MainActivity.class);
        ((BottomNavigationBar) main.findViewById(R.id.home_bottom_bar)).selectTab(2);
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.btn_girth).performClick();
        RulerHistoryActivity history = open(started());
        RecyclerView records = history.findViewById(R.id.rcy);
        // Only the current month's record is listed at first.
        assertEquals(1, records.getAdapter().getItemCount());
        // 6900 is shown as 69.0.
        assertEquals("69.0", ((TextView) records.getChildAt(0).findViewById(R.id.tv_waist)).getText().toString());

        history.findViewById(R.id.calendar_previous).performClick();
        View calendar = history.findViewById(R.id.CalendarView);
        assertNotNull(tile(calendar, 15).getBackground());
        assertNull(tile(calendar, 16).getBackground());
        tile(calendar, 15).performClick();
        ShadowLooper.idleMainLooper();
        // 7000 / 9500 = 0.7368, shown rounded as 0.74.
        assertEquals("WHR: 0.74", ((TextView) records.getChildAt(0).findViewById(R.id.whr)).getText().toString());

        records.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        await(() -> records.getAdapter().getItemCount() == 0);
        // The server keeps the deleted record with is_deleted set to 1 rather than dropping it.
        assertEquals(1, server.rulers(EMAIL).stream().filter(r -> r.get("is_deleted").getAsInt() == 1
                && r.get("data_id").getAsString().equals(earlier.getData_id())).count());
        // One row is left on the phone, the current month's record.
        assertEquals(1, GreenDaoManager.getInstance().getDaoSession().getBustInfoDao().count());
    }
}
