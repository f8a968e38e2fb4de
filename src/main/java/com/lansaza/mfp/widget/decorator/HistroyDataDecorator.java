package com.lansaza.mfp.widget.decorator;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Collection;
import java.util.HashSet;

/**
 * Marks the calendar days that have records with the given drawable as their background. The days
 * are replaced with setDates when another month is shown; the calendar shows the change once its
 * decorators are invalidated.
 */
public class HistroyDataDecorator implements DayViewDecorator {

    private final Drawable drawable;
    private final HashSet<CalendarDay> dates = new HashSet<>();

    public HistroyDataDecorator(Context context, @DrawableRes int drawableRes, Collection<CalendarDay> dates) {
        this.drawable = ContextCompat.getDrawable(context, drawableRes);
        setDates(dates);
    }

    public void setDates(Collection<CalendarDay> dates) {
        this.dates.clear();
        this.dates.addAll(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(drawable);
    }
}
