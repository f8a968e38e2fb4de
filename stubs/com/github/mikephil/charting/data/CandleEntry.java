/* Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): CandleEntry, as the app calls it. */
package com.github.mikephil.charting.data;

/**
 * A point of a candle data set, placed at its high value; the app's markers show that value.
 */
public class CandleEntry extends Entry {
    private final float high;

    public CandleEntry(float x, float high) {
        super(x, high);
        this.high = high;
    }

    public float getHigh() {
        return high;
    }
}
