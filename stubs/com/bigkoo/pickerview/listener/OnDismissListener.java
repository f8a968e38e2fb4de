/* Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): OnDismissListener, as the app implements it. */
package com.bigkoo.pickerview.listener;

/**
 * Told that a picker was closed.
 */
public interface OnDismissListener {
    void onDismiss(Object o);
}
