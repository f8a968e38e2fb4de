package com.lansaza.mfp.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

/**
 * The app's on/off switch: its thumb and track colors can be set, and it can be set without
 * telling its listener, as when a screen shows a state it read.
 */
public class ICMSwitchButton extends SwitchCompat {

    private CompoundButton.OnCheckedChangeListener listener;

    public ICMSwitchButton(Context context) {
        super(context);
    }

    public ICMSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.listener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    /** Sets the state at once, without the thumb's slide and without calling the listener. */
    public void setCheckedImmediatelyNoEvent(boolean checked) {
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        jumpDrawablesToCurrentState();
        super.setOnCheckedChangeListener(listener);
    }

    public void setThumbColorRes(int thumbColorRes) {
        setThumbTintList(ContextCompat.getColorStateList(getContext(), thumbColorRes));
    }

    /** The track's colors, by state (see ColorUtils.generateBackColorWithTintAndBackColor). */
    public void setBackColor(ColorStateList backColor) {
        setTrackTintList(backColor);
    }
}
