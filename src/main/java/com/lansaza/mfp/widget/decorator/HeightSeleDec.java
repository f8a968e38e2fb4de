/*
 * Highlights one chosen day in a MaterialCalendarView. The calendar asks shouldDecorate about each
 * day, and only the day set through setDate gets a rounded background in the configured color with
 * white text.
 */
package com.lansaza.mfp.widget.decorator;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

import com.blankj.utilcode.util.SizeUtils;
import com.lansaza.mfp.app.utils.ViewUtil;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

public class HeightSeleDec implements DayViewDecorator {

    private CalendarDay date;
    private int color;

    /**
     * This constructor leaves color at 0, so that value is what reaches ViewUtil.getShape.
     */
    public HeightSeleDec(){
    }
    public HeightSeleDec(int color){
        this.color = color;
    }
    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // This is false until setDate receives a non-null day, so by default no day is decorated.
        return date != null && day.equals(date);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // The corner radius of 8dp is converted to pixels for the current screen density.
        view.setBackgroundDrawable(ViewUtil.getShape(color, SizeUtils.dp2px(8)));
        view.addSpan(new ForegroundColorSpan(Color.WHITE));
    }

    public void setDate(CalendarDay date) {
        this.date = date;
    }
}
