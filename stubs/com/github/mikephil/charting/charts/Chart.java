/* Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): Chart, the base of the chart views. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A chart view; markers are told the chart they are drawn on so they can keep inside it.
 */
public abstract class Chart extends View {
    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
