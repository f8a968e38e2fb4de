/*
 * Checks the two calendar decorators on fixed days. HistroyDataDecorator marks only the days in
 * its current list, and setDates replaces that list whole rather than adding to it.
 * TodayDataDecorator matches the current date in CalendarDay's 1-based months.
 */
package com.lansaza.mfp.widget.decorator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;

/** The history calendars mark the days with records of the month shown, and today. */
@RunWith(RobolectricTestRunner.class)
public class CalendarDecoratorsTest {

    @Test
    public void historyMarksTheGivenDaysUntilTheyAreReplaced() {
        HistroyDataDecorator decorator = new HistroyDataDecorator(RuntimeEnvironment.getApplication(),
                android.R.drawable.ic_delete, List.of(CalendarDay.from(2024, 5, 3), CalendarDay.from(2024, 5, 20)));
        assertTrue(decorator.shouldDecorate(CalendarDay.from(2024, 5, 3)));
        assertFalse(decorator.shouldDecorate(CalendarDay.from(2024, 6, 3)));

        decorator.setDates(List.of(CalendarDay.from(2024, 6, 3)));
        assertFalse(decorator.shouldDecorate(CalendarDay.from(2024, 5, 3)));
        assertTrue(decorator.shouldDecorate(CalendarDay.from(2024, 6, 3)));
    }

    @Test
    public void todayIsTheCurrentDateWithOneBasedMonth() {
        Calendar now = Calendar.getInstance();
        TodayDataDecorator decorator = new TodayDataDecorator();
        // Calendar.MONTH counts from 0, so adding 1 gives today in CalendarDay terms. The next
        // line, without the +1, names the month before and must not match.
        assertTrue(decorator.shouldDecorate(CalendarDay.from(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH))));
        assertFalse(decorator.shouldDecorate(CalendarDay.from(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH))));
    }
}
