/* Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): ILineDataSet, with the members that the stand-in LineChart draws from. */
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * A line of a LineChart: its points and how it is drawn.
 */
public interface ILineDataSet {
    List<Entry> getEntries();

    String getLabel();

    int getColor();

    float getLineWidth();

    int getCircleColor();

    float getCircleRadius();

    boolean isDrawCirclesEnabled();

    boolean isDrawFilledEnabled();

    int getFillColor();

    Drawable getFillDrawable();

    int getHighLightColor();

    boolean isHighlightEnabled();

    boolean isDrawValuesEnabled();
}
