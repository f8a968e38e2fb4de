package com.lansaza.mfp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A seek bar whose track, once given its bands, is drawn as colored bands, left to right, each as wide as its share of the
 * track; the thumb is drawn over them.
 */
public class CustomSeekBar extends AppCompatSeekBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<ProgressItem> progressItems = new ArrayList<>();

    public CustomSeekBar(Context context) {
        super(context);
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The bands: each item's percentage of the track, in the color whose resource id it holds.
     */
    public void initData(ArrayList<ProgressItem> progressItems) {
        this.progressItems = progressItems;
        setProgressDrawable(new ColorDrawable(Color.TRANSPARENT));
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float top = getHeight() / 2f - getHeight() / 8f;
        float bottom = getHeight() / 2f + getHeight() / 8f;
        float start = left;
        for (ProgressItem item : progressItems) {
            float end = start + width * item.progressItemPercentage / 100f;
            paint.setColor(ContextCompat.getColor(getContext(), item.color));
            canvas.drawRect(start, top, end, bottom, paint);
            start = end;
        }
        super.onDraw(canvas);
    }
}
