/* Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview): OnOptionsSelectChangeListener, as the app implements it. */
package com.bigkoo.pickerview.listener;

/**
 * Told the item indexes of an OptionsPickerView's wheels each time the user turns one.
 */
public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
