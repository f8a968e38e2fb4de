package com.lansaza.mfp.res;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.lansaza.mfp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Resource values that the code reads by number or by position rather than by name.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceContractTest {

    /** HistoryComparisonActivity's @OnClick lists these ids as raw numbers. */
    @Test
    public void clickIdsOfHistoryComparisonKeepTheirNumbers() {
        assertEquals(2131296362, R.id.back);
        assertEquals(2131296436, R.id.calendar_next);
        assertEquals(2131296437, R.id.calendar_previous);
        assertEquals(2131296458, R.id.choose);
        assertEquals(2131296492, R.id.comparison_data_one);
        assertEquals(2131296494, R.id.comparison_data_tips);
        assertEquals(2131296495, R.id.comparison_data_two);
    }

    /** widget.calendar.CalendarView reads its attributes by index and lays its grid out from Sunday. */
    @Test
    public void calendarViewAttributesAndWeekMatchItsReads() {
        assertArrayEquals(new int[] {0, 1, 2, 3, 4}, new int[] {
                R.styleable.CalendarView_cellCheckedColor, R.styleable.CalendarView_cellLabelColor,
                R.styleable.CalendarView_cellTextColor, R.styleable.CalendarView_cellTextSize,
                R.styleable.CalendarView_cellTodayColor});
        Context context = RuntimeEnvironment.getApplication();
        String[] week = context.getResources().getStringArray(R.array.week);
        assertEquals(7, week.length);
        assertEquals("Sun", week[0]);
        assertEquals("Sat", week[6]);
    }
}
