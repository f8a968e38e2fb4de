/* Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): MoveViewJob, as the app calls it. */
package com.github.mikephil.charting.jobs;

import android.view.View;

import com.github.mikephil.charting.charts.LineChart;

/**
 * A job that moves a chart's visible range to start at an x value. The app asks for one with no
 * chart, as the library's own way to let go of a pooled chart.
 */
public class MoveViewJob implements Runnable {
    private final float xValue;
    private final View view;

    private MoveViewJob(float xValue, View view) {
        this.xValue = xValue;
        this.view = view;
    }

    public static MoveViewJob getInstance(Object viewPortHandler, float xValue, float yValue, Object transformer, View view) {
        return new MoveViewJob(xValue, view);
    }

    @Override
    public void run() {
        if (view instanceof LineChart) {
            ((LineChart) view).moveViewToX(xValue);
        }
    }
}
