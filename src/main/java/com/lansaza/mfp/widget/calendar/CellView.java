/*
 * Shows one day number centred in a text view and, when marked, draws a line in labelColor along
 * its bottom edge, inset 4dp at each side. CalendarView's adapter sets the colour once per cell
 * and toggles the mark on every bind.
 */
package com.lansaza.mfp.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class CellView extends AppCompatTextView {

    private boolean hasLabel;
    private int labelColor;
    private Paint paint;

    public CellView(Context context) {
        this(context, null);
    }

    public CellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        labelColor = Color.WHITE;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hasLabel) {
            paint.setColor(labelColor);
            // The inset is recomputed from display density at each draw, e.g. 4dp is 12 px at
            // density 3.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    4, getResources().getDisplayMetrics());
            canvas.drawLine(padding, getHeight(), getWidth() - padding, getHeight(), paint);
        }
    }

    public void setLabelColor(int labelColor) {
        // Only stored, with no redraw, so a new colour appears at the next draw; setHasLabel
        // redraws at once.
        this.labelColor = labelColor;
    }

    public void setHasLabel(boolean hasLabel) {
        this.hasLabel = hasLabel;
        invalidate();
    }
}
