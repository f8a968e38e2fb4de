/* Stand-in for wheelview 4.x (com.contrarywind): OnItemSelectedListener, as the app implements it. */
package com.contrarywind.listener;

/**
 * Told which item a WheelView settled on after the user turned it.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
