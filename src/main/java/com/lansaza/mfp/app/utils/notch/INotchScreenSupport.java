package com.lansaza.mfp.app.utils.notch;

import android.graphics.Rect;
import android.view.Window;

/**
 * A phone maker's way to find the screen notch and to lay the window out around or under it.
 */
public interface INotchScreenSupport {

    boolean hasNotchInScreen(Window window);

    /** The notch's area in pixels, from the top left of the screen. */
    Rect getNotchSize(Window window);

    /** true lets the window's content go under the notch; false keeps it below. */
    void setWindowLayoutFillNotch(Window window, boolean fillNotch);
}
