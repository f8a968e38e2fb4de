/* Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): OnTimeSelectListener, as the app implements it. */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Told the date and time confirmed in a TimePickerView.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
