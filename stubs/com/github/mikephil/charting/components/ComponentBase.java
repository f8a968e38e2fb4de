/* Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting): ComponentBase, as the app calls it. */
package com.github.mikephil.charting.components;

/**
 * A part of a chart that can be switched off, with the text size (dp) of its labels.
 */
public abstract class ComponentBase {
    private boolean enabled = true;
    private float textSize = 10f;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }
}
