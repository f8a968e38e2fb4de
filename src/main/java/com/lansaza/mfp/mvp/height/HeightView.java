package com.lansaza.mfp.mvp.height;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical height scale with one line per 0.1 unit (cm or inch), line index 0 to 2500, read at
 * its middle line: line index i stands for the height i / 10. The screen sets the line from a
 * reading; while scrolling isn't locked, dragging moves the scale, higher values coming down from
 * the top. Each change of line goes to the listener with the index and its height.
 */
public class HeightView extends View {

    private static final int MAX_INDEX = 2500;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineSpacing;
    private OnItemChangedListener listener;
    private boolean disbandScroll;
    private int currentIndex;
    private float position;
    private float lastY;

    public HeightView(Context context) {
        this(context, null);
    }

    public HeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lineSpacing = 8 * getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnItemChangedListener(OnItemChangedListener listener) {
        this.listener = listener;
    }

    /** true locks the scale against the user's drags. */
    public void setDisbandScroll(boolean disbandScroll) {
        this.disbandScroll = disbandScroll;
    }

    /** Moves the scale to this line, kept within 0 and 2500, and tells the listener. */
    public void setCurrentLineIndex(int index) {
        currentIndex = Math.max(0, Math.min(MAX_INDEX, index));
        position = currentIndex * lineSpacing;
        invalidate();
        notifyChanged();
    }

    private void notifyChanged() {
        if (listener != null) {
            listener.onItemChanged(currentIndex, currentIndex / 10f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (disbandScroll) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                position = Math.max(0, Math.min(MAX_INDEX * lineSpacing, position + event.getY() - lastY));
                lastY = event.getY();
                int index = Math.round(position / lineSpacing);
                if (index != currentIndex) {
                    currentIndex = index;
                    notifyChanged();
                }
                invalidate();
                break;
            default:
                position = currentIndex * lineSpacing;
                invalidate();
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float middle = getHeight() / 2f;
        int low = Math.max(0, (int) ((position - middle) / lineSpacing));
        int high = Math.min(MAX_INDEX, (int) ((position + middle) / lineSpacing) + 1);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        for (int i = low; i <= high; i++) {
            float y = middle - (i * lineSpacing - position);
            float length = getWidth() * (i % 10 == 0 ? 0.4f : i % 5 == 0 ? 0.3f : 0.2f);
            canvas.drawLine(0, y, length, y, paint);
            if (i % 10 == 0) {
                canvas.drawText(String.valueOf(i / 10), length + 4 * getResources().getDisplayMetrics().density, y + paint.getTextSize() / 3f, paint);
            }
        }
        paint.setColor(Color.parseColor("#66CCCC"));
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        canvas.drawLine(0, middle, getWidth() * 0.6f, middle, paint);
    }

    /** Told the line now under the middle line and the height it stands for. */
    public interface OnItemChangedListener {
        void onItemChanged(int index, float value);
    }
}
