/* Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): MPPointF, as the app calls it. */
package com.github.mikephil.charting.utils;

/**
 * A point in pixels, such as a marker's offset from the point it marks.
 */
public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
