package com.torvenix.pellanix.forum.widget.rv;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list whose rows are inflated from one item layout and bound by the subclass; the items are
 * the data list, changed in place and then notified. The second constructor value is a footer
 * layout shown below the rows, 0 for none.
 */
public abstract class PageRecyclerViewAdapter<T, H extends PageViewHolder> extends RecyclerView.Adapter<PageViewHolder> {

    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    private final int itemLayoutId;
    private final int footerLayoutId;
    private final List<T> dataList = new ArrayList<>();

    public PageRecyclerViewAdapter(int itemLayoutId, int footerLayoutId) {
        this.itemLayoutId = itemLayoutId;
        this.footerLayoutId = footerLayoutId;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public abstract H createItemViewHolder(View view, int viewType);

    public abstract void bindItemViewHolder(H holder, T item, int position, int viewType);

    @Override
    public int getItemCount() {
        return dataList.size() + (footerLayoutId == 0 ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        return position < dataList.size() ? 0 : TYPE_FOOTER;
    }

    @NonNull
    @Override
    public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new PageViewHolder(LayoutInflater.from(parent.getContext()).inflate(footerLayoutId, parent, false));
        }
        return createItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false), viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {
        if (position < dataList.size()) {
            bindItemViewHolder((H) holder, dataList.get(position), position, getItemViewType(position));
        }
    }
}
