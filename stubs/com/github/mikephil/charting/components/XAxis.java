/* Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): XAxis, as the app calls it. */
package com.github.mikephil.charting.components;

/**
 * The horizontal axis, drawn above or below the plot.
 */
public class XAxis extends AxisBase {
    private XAxisPosition position = XAxisPosition.TOP;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    /** Where the x labels go. */
    public enum XAxisPosition {
        TOP, BOTTOM
    }
}
