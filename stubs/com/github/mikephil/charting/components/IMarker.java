/* Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): IMarker, as the app calls it. */
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * What a chart draws at its selected point.
 */
public interface IMarker {
    /** The marker's offset from the point, in pixels. */
    MPPointF getOffset();

    /** The offset to use when the point is drawn at posX, posY. */
    MPPointF getOffsetForDrawingAtPoint(float posX, float posY);

    /** Fills the marker for this point before it is drawn. */
    void refreshContent(Entry e, Highlight highlight);

    void draw(Canvas canvas, float posX, float posY);
}
