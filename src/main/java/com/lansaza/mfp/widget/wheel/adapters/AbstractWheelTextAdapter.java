package com.lansaza.mfp.widget.wheel.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

/**
 * A wheel adapter whose items are views inflated from one layout; when that layout is a text view
 * it shows the item's text.
 */
public abstract class AbstractWheelTextAdapter {

    private final Context context;
    private final int itemResource;

    protected AbstractWheelTextAdapter(Context context, @LayoutRes int itemResource) {
        this.context = context;
        this.itemResource = itemResource;
    }

    public abstract int getItemsCount();

    /** The text of the item at this index. */
    protected abstract CharSequence getItemText(int index);

    /**
     * The view of the item at this index: cachedView when given, else a new one from the layout.
     * An index outside the items gives null.
     */
    public View getItem(int index, View cachedView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = cachedView != null ? cachedView : LayoutInflater.from(context).inflate(itemResource, parent, false);
        if (view instanceof TextView) {
            ((TextView) view).setText(getItemText(index));
        }
        return view;
    }
}
