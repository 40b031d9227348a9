/*
 * Base for RecyclerView adapters whose list can carry one header row, one footer row, and one
 * placeholder row when the data is empty. getItemCount adds these extra rows to the data size and
 * caches the total in itemCount. getItemViewType uses that cached total to find the footer, so the
 * count is taken before types are asked for. Subclasses give the type of the remaining rows
 * through getOtherItemViewType.
 */
package com.torvenix.pellanix.components.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.torvenix.pellanix.components.viewholder.base.BaseViewHolder;
import com.torvenix.pellanix.components.viewholder.base.ViewType;

import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private Context context;

    private List<T> data;
    private BaseViewHolder headerHolder;
    private BaseViewHolder footerHolder;
    private BaseViewHolder emptyHolder;
    private boolean hasFooter;
    private boolean hasHeader;
    private boolean isEmpty;
    private int itemCount;

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
        // data is still null here, so the flag starts as true.
        this.isEmpty = isEmpty();
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
        // The isEmpty flag is refreshed only here. Changing the list in place without calling
        // setData leaves the flag at its old value.
        this.isEmpty = isEmpty();
    }

    public void setHeaderHolder(BaseViewHolder headerHolder) {
        this.headerHolder = headerHolder;
        this.hasHeader = true;
    }

    public void setFooterHolder(BaseViewHolder footerHolder) {
        this.footerHolder = footerHolder;
        this.hasFooter = true;
    }

    public void setEmptyHolder(BaseViewHolder emptyHolder) {
        this.emptyHolder = emptyHolder;
    }

    public boolean isEmpty() {
        return data == null || data.isEmpty();
    }

    public T getItem(int position) {
        // Shifts the index by one when a header exists: with a header, position 1 returns data
        // item 0.
        return data == null ? null : hasHeader ? data.get(position - 1) : data.get(position);
    }

    @Override
    public int getItemCount() {
        // Example: 5 items with a header and a footer give 7 rows. Empty data with only a header
        // gives 2 rows: the header plus the empty row.
        itemCount = (isEmpty ? 0 : data.size());
        if (hasHeader) {
            itemCount++;
        }
        if (hasFooter) {
            itemCount++;
        }
        if (isEmpty) {
            itemCount++;
        }
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // The header wins at position 0, then the footer at the last slot, then the empty row
        // while data is empty, then the subclass type.
        return hasHeader && position == 0 ? ViewType.HEADER.ordinal() :
                hasFooter && position == itemCount - 1 ? ViewType.FOOTER.ordinal() :
                        isEmpty ? ViewType.EMPTY.ordinal() : getOtherItemViewType(position).ordinal();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return null;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {

    }

    protected abstract ViewType getOtherItemViewType(int i);
}
