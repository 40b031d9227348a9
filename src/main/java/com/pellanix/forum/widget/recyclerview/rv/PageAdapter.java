package com.pellanix.forum.widget.recyclerview.rv;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items followed by one footer row (the paging status), which RecyclerPageHelper
 * drives; when the list is scrolled to its end the footer's listener asks for the next page.
 */
public abstract class PageAdapter<T, H extends PageItemHolder> extends RecyclerView.Adapter<PageItemHolder> {
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    protected final List<T> items = new ArrayList<>();
    private View footerView;
    private Runnable onEndReached;
    private final RecyclerView.OnScrollListener endListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            if (dy > 0 && !rv.canScrollVertically(1) && onEndReached != null) {
                onEndReached.run();
            }
        }
    };

    public List<T> getItems() {
        return items;
    }

    public void setFooter(View footerView, Runnable onEndReached) {
        this.footerView = footerView;
        this.onEndReached = onEndReached;
        notifyDataSetChanged();
    }

    public abstract int getViewType(int position);

    public abstract H createHolder(ViewGroup parent, int viewType);

    public abstract void bindHolder(H holder, T item, int position);

    @Override
    public int getItemCount() {
        return items.size() + (footerView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        return position == items.size() ? TYPE_FOOTER : getViewType(position);
    }

    @NonNull
    @Override
    public PageItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            if (footerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) footerView.getParent()).removeView(footerView);
            }
            footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new PageItemHolder(footerView);
        }
        return createHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull PageItemHolder holder, int position) {
        if (position < items.size()) {
            bindHolder((H) holder, items.get(position), position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(endListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        recyclerView.removeOnScrollListener(endListener);
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
