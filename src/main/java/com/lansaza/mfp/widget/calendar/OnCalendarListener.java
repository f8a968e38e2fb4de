package com.lansaza.mfp.widget.calendar;

import java.util.Calendar;
import java.util.Date;

/**
 * onMonthChange receives a copy, so the listener may change it freely.
 */
public interface OnCalendarListener {
    /**
     * 当前被选中的日期改变时
     *
     * @param date 被选中日期
     */
    void onCellChecked(Date date);

    /**
     * 当月份改变时
     *
     * @param calendar 月份
     */
    void onMonthChange(Calendar calendar);
}
