/*
 * Describes one view type for a list: its layout id, whether an item at a position belongs to it,
 * and how to fill a ViewHolder with that item.
 */
package com.torvenix.pellanix.forum.adapter.commadapter;

import com.pellanix.basecommonlib.adapter.recyclerview.ViewHolder;

public interface ItemViewDelegate<T>
{
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
