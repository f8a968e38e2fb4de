/* Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): OnOptionsSelectListener, as the app implements it. */
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Told the item indexes confirmed in an OptionsPickerView's three wheels.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
