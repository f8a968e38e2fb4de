/* Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): YAxis, as the app calls it. */
package com.github.mikephil.charting.components;

/**
 * A vertical axis, on the left or the right of the plot.
 */
public class YAxis extends AxisBase {

    /** The axis that a value is read against. */
    public enum AxisDependency {
        LEFT, RIGHT
    }
}
