/* Stand-in for material-calendarview 2.x (com.prolificinteractive.materialcalendarview): DayFormatter, as the app implements it. */
package com.prolificinteractive.materialcalendarview.format;

import androidx.annotation.NonNull;

import com.prolificinteractive.materialcalendarview.CalendarDay;

/**
 * The text of a day's tile.
 */
public interface DayFormatter {
    @NonNull
    String format(@NonNull CalendarDay day);
}
