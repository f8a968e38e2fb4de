/* Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): PickerOptions, with the fields the app sets. */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * The settings of a picker, filled in field by field before the picker is built. Text sizes are in
 * sp.
 */
public class PickerOptions {
    /** The kind of picker these settings are for, as the caller gives it. */
    public final int buildType;
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public OnTimeSelectListener timeSelectListener;
    /** Which of year, month, day, hours, minutes and seconds get a wheel. */
    public boolean[] type = {true, true, true, false, false, false};
    /** The latest date that can be picked; null for no limit before 2100. */
    public Calendar endDate;
    public String label1;
    public String label2;
    public String label_year;
    public String label_month;
    public String label_day;
    public String textContentConfirm = "OK";
    public String textContentCancel = "Cancel";
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int textSizeSubmitCancel = 17;
    public int textSizeTitle = 18;
    public int textSizeContent = 18;
    public float lineSpacingMultiplier = 1.6f;

    public PickerOptions(int buildType) {
        this.buildType = buildType;
    }
}
