/*
 * A calendar decorator: the calendar asks shouldDecorate for each day it shows, and only the day
 * equal to today's date gets a bold span on its label.
 */
package com.lansaza.mfp.widget.decorator;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * Shows today's number in bold, whatever day the calendar has selected.
 */
public class TodayDataDecorator implements DayViewDecorator {

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return day.equals(CalendarDay.today());
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new StyleSpan(Typeface.BOLD));
    }
}
