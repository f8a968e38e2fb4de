package com.lansaza.mfp.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * RcyLine for callers that give the list's orientation, as LinearLayoutManager names it, rather
 * than the line's: a vertical list gets lines of the given height and color between its rows, a
 * horizontal one between its columns.
 */
public class RecycleViewDivider extends RcyLine {

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int color) {
        super(context, orientation == LinearLayoutManager.VERTICAL ? HORIZONTAL_LIST : VERTICAL_LIST, dividerHeight, color);
    }
}
