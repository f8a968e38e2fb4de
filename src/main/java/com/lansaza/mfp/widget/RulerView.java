/*
 * The scale's state is one pixel offset, position, counted from value 0 at lineSpacing pixels per
 * 0.1 step; currentScale is the step that offset rounds to. A drag moves position through moveTo,
 * which reports each change of step. On release, a fast swipe hands position to the OverScroller,
 * which computeScroll pulls frame by frame into moveTo. A slow release, or the end of a fling,
 * goes to settle, which snaps position onto the step and reports the final value. onDraw draws
 * only the ticks that fit around the middle line, placed from position.
 */
package com.lansaza.mfp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

/**
 * A horizontal scale from 0 to 500 in steps of 0.1, read at its middle line. Dragging or flinging
 * it moves the scale under that line: each step passed is reported to onScrollResult, and the
 * value it settles on to onEndResult, both as text with one decimal ("72.5"). The screen places it
 * with setFirstScale or computeScrollTo, which report nothing.
 */
public class RulerView extends View {

    private static final float UNIT = 0.1f;
    private static final int MAX_STEPS = 5000;

    /** The value under the middle line, always a whole number of steps. */
    public float currentScale;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineSpacing;
    private final OverScroller scroller;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private OnChooseResulterListener listener;
    /**
     * Scroll offset in pixels, kept between 0 and MAX_STEPS * lineSpacing; it may lie between
     * steps while the scale moves.
     */
    private float position;
    private float lastX;
    /**
     * True only while a fling runs, so computeScroll, which the framework calls on every draw,
     * leaves position alone otherwise.
     */
    private boolean flinging;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp between ticks, so the full scale of 5000 steps is 40000dp long.
        lineSpacing = 8 * getResources().getDisplayMetrics().density;
        scroller = new OverScroller(context);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnChooseResulterListener(OnChooseResulterListener listener) {
        this.listener = listener;
    }

    /** Shows this value first. */
    public void setFirstScale(float scale) {
        computeScrollTo(scale);
    }

    /** Moves the scale to this value, rounded to a step and kept within the scale. */
    public void computeScrollTo(float scale) {
        scroller.forceFinished(true);
        flinging = false;
        // Example: 72.46 / 0.1 is about 724.6, which rounds to 725 steps and gives currentScale
        // 72.5; -3 clamps to 0 steps and 600 to 5000.
        int steps = Math.max(0, Math.min(MAX_STEPS, Math.round(scale / UNIT)));
        currentScale = steps / 10f;
        position = steps * lineSpacing;
        invalidate();
    }

    private void moveTo(float newPosition) {
        position = Math.max(0, Math.min(MAX_STEPS * lineSpacing, newPosition));
        // Example at lineSpacing 16px: position 1000 is 62.5 steps, which rounds to 63, so the
        // value is 6.3. The listener hears only when this differs from the last value.
        float scale = Math.round(position / lineSpacing) / 10f;
        if (scale != currentScale) {
            currentScale = scale;
            if (listener != null) {
                listener.onScrollResult(String.valueOf(currentScale));
            }
        }
        invalidate();
    }

    private void settle() {
        flinging = false;
        // Snaps to the step of currentScale: 6.3 * 10 rounds to 63 steps, which is 1008px at 16px
        // per step. Rounding the product keeps float error from dropping it a step.
        position = Math.round(currentScale * 10) * lineSpacing;
        invalidate();
        if (listener != null) {
            listener.onEndResult(String.valueOf(currentScale));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                flinging = false;
                lastX = event.getX();
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger right lowers position, bringing smaller values under the
                // middle line.
                moveTo(position - (event.getX() - lastX));
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Pixels per second; the tracker is freed here and obtained anew on the next
                // touch.
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    flinging = true;
                    // Velocity is negated because position grows as the finger moves left; the
                    // fling is bounded to the scale's two ends.
                    scroller.fling((int) position, 0, (int) -velocity, 0, 0, (int) (MAX_STEPS * lineSpacing), 0, 0);
                    postInvalidateOnAnimation();
                } else {
                    settle();
                }
                break;
            default:
                break;
        }
        // Consumes every event, so the later moves and the release of this touch come here.
        return true;
    }

    @Override
    public void computeScroll() {
        if (flinging && scroller.computeScrollOffset()) {
            moveTo(scroller.getCurrX());
            if (scroller.isFinished()) {
                settle();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float middle = getWidth() / 2f;
        // Ticks run from half a width left of position to half a width right. Example: width 400,
        // position 1000 and lineSpacing 16 give ticks 50 to 76.
        int first = Math.max(0, (int) ((position - middle) / lineSpacing));
        int last = Math.min(MAX_STEPS, (int) ((position + middle) / lineSpacing) + 1);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        for (int i = first; i <= last; i++) {
            float x = middle + i * lineSpacing - position;
            // Whole numbers get the longest tick and a label, halves a middle one, and other steps
            // the shortest.
            float length = getHeight() * (i % 10 == 0 ? 0.4f : i % 5 == 0 ? 0.3f : 0.2f);
            canvas.drawLine(x, 0, x, length, paint);
            if (i % 10 == 0) {
                canvas.drawText(String.valueOf(i / 10), x, length + paint.getTextSize() * 1.2f, paint);
            }
        }
        paint.setColor(Color.parseColor("#66CCCC"));
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        canvas.drawLine(middle, 0, middle, getHeight() * 0.5f, paint);
    }

    /** Told the value under the middle line while the scale moves and where it settles. */
    public interface OnChooseResulterListener {
        void onEndResult(String result);

        void onScrollResult(String result);
    }
}
