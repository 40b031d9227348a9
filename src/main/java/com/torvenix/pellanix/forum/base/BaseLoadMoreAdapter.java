package com.torvenix.pellanix.forum.base;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a list adapter with header rows above it and a load-more footer below it. When the footer
 * comes into view below at least one item the listener is asked for the next page (its offset is
 * the number of items the wrapped list holds) and answers through the LoadCallback: another page,
 * the end, or an empty list. The first page is the host's own request, so an empty list asks for
 * nothing. The wrapped adapter is bound with the wrapper's position, headers included.
 */
public class BaseLoadMoreAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface LoadCallback {
        void onSuccess();

        void loadEnd();

        void loadEmpty();
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int pageIndex, int pageSize, LoadCallback callback);
    }

    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1000;
    private static final int PAGE_SIZE = 10;
    private static final int IDLE = 0;
    private static final int LOADING = 1;
    private static final int END = 2;
    private static final int EMPTY = 3;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> inner;
    private final String tag;
    private final java.util.List<View> headers = new java.util.ArrayList<>();
    private OnLoadMoreListener onLoadMoreListener;
    private int state = IDLE;

    private final LoadCallback callback = new LoadCallback() {
        @Override
        public void onSuccess() {
            state = IDLE;
        }

        @Override
        public void loadEnd() {
            state = END;
        }

        @Override
        public void loadEmpty() {
            state = EMPTY;
        }
    };

    @SuppressWarnings("unchecked")
    public BaseLoadMoreAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> inner, String tag) {
        this.inner = (RecyclerView.Adapter<RecyclerView.ViewHolder>) inner;
        this.tag = tag;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public void addHeaderView(View header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return headers.size() + inner.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER + position;
        }
        if (position >= headers.size() + inner.getItemCount()) {
            return TYPE_FOOTER;
        }
        return inner.getItemViewType(position - headers.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) {
            View header = headers.get(viewType - TYPE_HEADER);
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(header) { };
        }
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            footer.setGravity(Gravity.CENTER);
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            footer.setPadding(pad, pad, pad, pad);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setTag(tag);
            return new RecyclerView.ViewHolder(footer) { };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < headers.size()) {
            return;
        }
        if (position >= headers.size() + inner.getItemCount()) {
            TextView footer = (TextView) holder.itemView;
            footer.setText(state == END ? "我也是有底线的" : state == EMPTY ? "帖子数目为空" : "加载中...");
            if (state == IDLE && onLoadMoreListener != null && inner.getItemCount() > 0) {
                state = LOADING;
                onLoadMoreListener.onLoadMore(inner.getItemCount(), PAGE_SIZE, callback);
            }
            return;
        }
        inner.onBindViewHolder(holder, position);
    }
}
