/* Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): IAxisValueFormatter, as the app implements it. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Turns an axis value into the label that the chart draws for it.
 */
public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
