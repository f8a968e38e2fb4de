/* Stand-in for material-calendarview 2.x (com.prolificinteractive.materialcalendarview): OnMonthChangedListener, as the app implements it. */
package com.prolificinteractive.materialcalendarview;

/**
 * Told the first day of the month that the calendar now shows.
 */
public interface OnMonthChangedListener {
    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
