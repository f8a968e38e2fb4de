/* Stand-in for wheelview 4.x (com.contrarywind): WheelAdapter, as the app implements it. */
package com.contrarywind.adapter;

/**
 * The items of a WheelView.
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
