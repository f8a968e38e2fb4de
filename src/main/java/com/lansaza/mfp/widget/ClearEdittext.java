/*
 * Keeps the end clear button in step with focus and text. The focus listener and the text watcher
 * both call updateClearButton, which puts clearDrawable into the relative end slot or removes it.
 * onTouchEvent clears the text when a release lands over that slot.
 */
package com.lansaza.mfp.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * A text field with a clear button at its end, shown while it has focus and text; a tap on the
 * button empties the field.
 */
public class ClearEdittext extends AppCompatEditText {

    private final Drawable clearDrawable;

    public ClearEdittext(Context context) {
        this(context, null);
    }

    public ClearEdittext(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is a square the size of the text in pixels so it matches the font height. The
        // relative setter draws with the drawable's own bounds, so these must be set here.
        int size = (int) getTextSize();
        clearDrawable.setBounds(0, 0, size, size);
        setOnFocusChangeListener((v, hasFocus) -> updateClearButton());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearButton();
            }
        });
        // Applies the show rule once before any focus or text event arrives.
        updateClearButton();
    }

    private void updateClearButton() {
        // Only the end slot (index 2) is replaced; the start, top and bottom drawables are passed
        // back unchanged.
        Drawable[] drawables = getCompoundDrawablesRelative();
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        setCompoundDrawablesRelative(drawables[0], drawables[1], show ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            float x = event.getX();
            // In RTL the end is on the left, so the hit zone runs from 0 to paddingStart plus the
            // icon width. In LTR, for example, with width 400, paddingEnd 20 and icon 40, any
            // release at x above 340 counts.
            boolean onButton = rtl ? x < getPaddingStart() + clearDrawable.getBounds().width()
                    : x > getWidth() - getPaddingEnd() - clearDrawable.getBounds().width();
            if (onButton) {
                // Emptying the text fires afterTextChanged, which hides the button. Returning true
                // keeps this release from the default touch handling.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
