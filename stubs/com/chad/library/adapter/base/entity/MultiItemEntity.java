/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): MultiItemEntity, as the app calls it. */
package com.chad.library.adapter.base.entity;

/**
 * A row of a multi-type list: its type picks the layout that BaseMultiItemQuickAdapter inflates.
 */
public interface MultiItemEntity {
    int getItemType();
}
