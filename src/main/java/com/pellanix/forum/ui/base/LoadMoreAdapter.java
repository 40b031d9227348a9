package com.pellanix.forum.ui.base;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhangkongapp.joke.pellanix.R;

/**
 * Wraps a forum list with a footer row. When the footer comes into view and no load is under way,
 * the listener is asked for the next page (offset: the rows shown so far, count: PAGE_SIZE) and given
 * the controller that reports how that load ended.
 */
public class LoadMoreAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FOOTER = Integer.MAX_VALUE;
    private static final int PAGE_SIZE = 10;
    private static final int IDLE = 0, LOADING = 1, NO_MORE = 2, EMPTY = 3;

    private final BaseRecyclerAdapter<T> adapter;
    private final String emptyText;
    private OnLoadListener onLoadListener;
    private int state = IDLE;

    public interface OnLoadListener {
        void load(int offset, int count, LoadController controller);
    }

    /** How the page asked for by a load ended. */
    public static class LoadController {
        private final LoadMoreAdapter<?> owner;

        LoadController(LoadMoreAdapter<?> owner) {
            this.owner = owner;
        }

        public void onLoadComplete() {
            owner.setState(IDLE);
        }

        public void onNoMore() {
            owner.setState(NO_MORE);
        }

        public void onEmpty() {
            owner.setState(EMPTY);
        }
    }

    private final LoadController controller = new LoadController(this);

    /** emptyText: the footer's words when the list has no rows (the default empty tip when blank). */
    public LoadMoreAdapter(BaseRecyclerAdapter<T> adapter, String emptyText) {
        this.adapter = adapter;
        this.emptyText = emptyText;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    private void setState(int state) {
        this.state = state;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position == adapter.getItemCount() ? TYPE_FOOTER : adapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            return adapter.onCreateViewHolder(parent, viewType);
        }
        TextView footer = new TextView(parent.getContext());
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.setGravity(Gravity.CENTER);
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        footer.setPadding(padding, padding, padding, padding);
        footer.setId(R.id.dz_load_more_footer);
        return new RecyclerView.ViewHolder(footer) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_FOOTER) {
            adapter.onBindViewHolder(holder, position);
            return;
        }
        TextView footer = (TextView) holder.itemView;
        if (state == NO_MORE) {
            footer.setText(R.string.dz_load_no_more);
        } else if (state == EMPTY) {
            footer.setText(TextUtils.isEmpty(emptyText) ? footer.getContext().getString(R.string.dz_load_empty) : emptyText);
        } else {
            footer.setText(R.string.dz_loading_more);
            if (state == IDLE && onLoadListener != null) {
                state = LOADING;
                onLoadListener.load(adapter.getItemCount(), PAGE_SIZE, controller);
            }
        }
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount() + 1;
    }
}
