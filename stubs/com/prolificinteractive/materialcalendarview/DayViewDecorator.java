/* Stand-in for material-calendarview 2.x (com.prolificinteractive.materialcalendarview): DayViewDecorator, as the app implements it. */
package com.prolificinteractive.materialcalendarview;

/**
 * Changes the look of the days it chooses.
 */
public interface DayViewDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
