/*
 * Makes a Switch tint its thumb and track by multiplying them with actColor when checked and light
 * gray when unchecked. The tint is applied only from setChecked, so a new actColor shows after the
 * next setChecked call.
 */
package com.lansaza.mfp.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Switch;

public class SwitchPlus extends Switch {

    /**
     * Stays 0 until setActColor is called, so it should be set before checking the switch.
     */
    private int actColor;

    public int getActColor() {
        return actColor;
    }

    /**
     * Stores the color only; the drawables are not retinted here.
     */
    public void setActColor(int actColor) {
        this.actColor = actColor;
    }

    public SwitchPlus(Context context) {
        super(context);
    }

    public SwitchPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Runs after super so the tint follows the state just applied.
        changeColor(checked);
    }

    private void changeColor(boolean checked) {
        int color;
        if (checked) {
            color = actColor;
        } else {
            color = Color.LTGRAY;
        }
        try {
            Drawable thumb = getThumbDrawable();
            if (thumb != null) {
                // MULTIPLY scales the drawable's pixels by the color instead of replacing them.
                thumb.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            }

            Drawable track = getTrackDrawable();
            if (track != null) {
                track.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }
}
