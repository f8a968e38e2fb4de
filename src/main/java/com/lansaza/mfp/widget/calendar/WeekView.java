/*
 * Draws a row of weekday names, splitting the width into equal columns and centring each name both
 * ways in its column. The setters only store values, which the paint picks up at the next draw,
 * and nothing is drawn until setWeeks has given names and the view has a size.
 */
package com.lansaza.mfp.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class WeekView extends View {

    private String[] weeks;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float textSize;
    private int textColor;

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public WeekView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        textSize = dp2px(12);
        textColor = Color.WHITE;
        paint.setTextSize(textSize);
    }

    public void setWeeks(String[] weeks) {
        this.weeks = weeks;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (weeks == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Size is set before the font metrics are read, since they scale with it; the baseline
        // puts the middle of the top-to-bottom box on the vertical centre, e.g. height 100, top
        // -30, bottom 8 gives 50 + 19 - 8 = 61, so the box spans 31 to 69.
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        // bottom：基线下方的最低位置
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // 垂直方向居中
        float baseLine = getHeight() / 2 + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        // Example: a 700 px width with seven names gives 100 px columns whose centres are at 50,
        // 150 and so on, and Align.CENTER centres each string on that x.
        float size = 1f * getWidth() / weeks.length;
        float offset = size / 2;
        for (int i = 0, l = weeks.length; i < l; i++) {
            canvas.drawText(weeks[i], offset + size * i, baseLine, paint);
        }
    }

    private float dp2px(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }
}
