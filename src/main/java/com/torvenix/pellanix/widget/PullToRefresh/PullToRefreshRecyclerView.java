package com.torvenix.pellanix.widget.PullToRefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.forum.widget.pulltorefresh.PullToRefreshListener;
import com.torvenix.pellanix.forum.widget.pulltorefresh.SimpleViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A RecyclerView with pull-down refresh and load-more at the end. Pulling the list down from its
 * top past the threshold and letting go calls onRefresh; scrolling to the last item calls
 * onLoadMore once, until loadMoreComplete/loadMoreFailed. Header and footer views stand before and
 * after the adapter's items; with setOnMeasure(true) the list measures all its rows (for use inside
 * a scroll view).
 */
public class PullToRefreshRecyclerView extends RecyclerView {
    private static final int TYPE_REFRESH_HEADER = -1001;
    private static final int TYPE_LOAD_FOOTER = -1002;
    private static final int TYPE_HEADER_BASE = -2000;
    private static final int TYPE_FOOTER_BASE = -3000;
    private static final float DRAG_RATE = 0.5f;

    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    private final TextView refreshHeader;
    private final TextView loadFooter;
    private WrapAdapter wrapAdapter;
    private View emptyView;
    private PullToRefreshListener listener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private boolean measureAll;
    private boolean showLastRefreshTime;
    private long lastRefreshTime;
    private float lastY = -1;
    private int refreshThreshold;

    public PullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshThreshold = dp(60);
        refreshHeader = newRow(context);
        refreshHeader.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        loadFooter = newRow(context);
        loadFooter.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
        loadFooter.setVisibility(GONE);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    checkLoadMore();
                }
            }
        });
    }

    private TextView newRow(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#999999"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        return view;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapAdapter != null) {
            wrapAdapter.observe(false);
        }
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        updateEmptyView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (wrapAdapter != null && !wrapAdapter.observing) {
            wrapAdapter.observe(true);
            notifyDataChanged();
            updateEmptyView();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (wrapAdapter != null) {
            wrapAdapter.observe(false);
        }
    }

    /** The adapter the caller set, without the header and footer rows. */
    public Adapter getInnerAdapter() {
        return wrapAdapter == null ? null : wrapAdapter.inner;
    }

    public void setPullToRefreshListener(PullToRefreshListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        if (!enabled) {
            setHeaderHeight(0);
        }
    }

    /** Puts the pull-down refresh header above the rows (the older list's call). */
    public void addHeader() {
        setPullRefreshEnabled(true);
    }

    public void setRefreshHeaderEnabled(boolean enabled) {
        setPullRefreshEnabled(enabled);
    }

    /** Whether a pull down refreshes (the UC exchange list's call). */
    public void setRefreshable(boolean refreshable) {
        setPullRefreshEnabled(refreshable);
    }

    /** Hides the load row at the end of the list when false (as setLoadingMoreEnabled). */
    public void setFooterViewEnabled(boolean enabled) {
        setLoadingMoreEnabled(enabled);
    }

    /** view stands as a footer row while the caller's adapter holds no item. */
    public void setEmptyView(View view) {
        emptyView = view;
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyView == null || wrapAdapter == null) {
            return;
        }
        if (wrapAdapter.inner.getItemCount() == 0) {
            addFooterView(emptyView);
        } else {
            removeFooterView(emptyView);
        }
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            loadingMore = false;
            loadFooter.setVisibility(GONE);
        }
    }

    public void setOnMeasure(boolean measureAll) {
        this.measureAll = measureAll;
        requestLayout();
    }

    public void displayLastRefreshTime(boolean show) {
        showLastRefreshTime = show;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Starts (true) or ends (false) a refresh from code; starting one calls onRefresh. */
    public void setRefreshing(boolean refresh) {
        if (refresh && pullRefreshEnabled && !refreshing) {
            startRefresh();
        } else if (!refresh) {
            refreshComplete();
        }
    }

    public void refreshComplete() {
        refreshing = false;
        lastRefreshTime = System.currentTimeMillis();
        setHeaderHeight(0);
        noMore = false;
        if (!loadingMore) {
            loadFooter.setVisibility(GONE);
        }
        notifyDataChanged();
    }

    public void setRefreshComplete() {
        refreshComplete();
    }

    public void refreshFailed() {
        refreshing = false;
        setHeaderHeight(0);
    }

    public void refreshFail() {
        refreshFailed();
    }

    public void loadMoreComplete() {
        loadingMore = false;
        loadFooter.setVisibility(GONE);
    }

    public void setLoadMoreComplete() {
        loadMoreComplete();
    }

    /** The load failed: the footer says so, and the next scroll to the end tries again. */
    public void loadMoreFailed() {
        loadingMore = false;
        loadFooter.setText("加载失败，上拉重试");
        loadFooter.setVisibility(VISIBLE);
    }

    public void loadMoreFail() {
        loadMoreFailed();
    }

    public void loadError() {
        loadMoreFailed();
    }

    /** No more pages: load-more stops and the footer says so, until the next refresh. */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
        loadFooter.setText("没有更多了");
        loadFooter.setVisibility(noMore ? VISIBLE : GONE);
    }

    /** Back to the idle state: not loading, more pages possible. */
    public void resetLoadState() {
        loadingMore = false;
        noMore = false;
        loadFooter.setVisibility(GONE);
    }

    public void resetLoadMore() {
        resetLoadState();
    }

    public void resetState() {
        refreshing = false;
        setHeaderHeight(0);
        resetLoadState();
    }

    /** Readies the list for its first load (the older home calls it before it loads). */
    public void prepare() {
        resetState();
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyDataChanged();
    }

    public void addFooterView(View view) {
        if (!footerViews.contains(view)) {
            footerViews.add(view);
            notifyDataChanged();
        }
    }

    public void addFootView(View view) {
        addFooterView(view);
    }

    public void removeFooterView(View view) {
        if (footerViews.remove(view)) {
            notifyDataChanged();
        }
    }

    /** Takes every footer view off the list. */
    public void removeFooterView() {
        resetFooter();
    }

    public void resetFooter() {
        footerViews.clear();
        notifyDataChanged();
    }

    public List<View> getFooterViews() {
        return footerViews;
    }

    public void notifyDataChanged() {
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    private void startRefresh() {
        refreshing = true;
        setHeaderHeight(refreshThreshold);
        refreshHeader.setText("正在刷新...");
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void checkLoadMore() {
        if (!loadingMoreEnabled || loadingMore || refreshing || noMore || listener == null || wrapAdapter == null) {
            return;
        }
        LayoutManager lm = getLayoutManager();
        if (!(lm instanceof LinearLayoutManager)) {
            return;
        }
        int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        if (last >= wrapAdapter.getItemCount() - 1 && wrapAdapter.inner.getItemCount() > 0) {
            loadingMore = true;
            loadFooter.setText("正在加载...");
            loadFooter.setVisibility(VISIBLE);
            listener.onLoadMore();
        }
    }

    private boolean isAtTop() {
        return !canScrollVertically(-1);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = refreshHeader.getLayoutParams();
        lp.height = Math.max(0, height);
        refreshHeader.setLayoutParams(lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!pullRefreshEnabled || refreshing || wrapAdapter == null) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY < 0) {
                    lastY = e.getRawY();
                }
                float dy = (e.getRawY() - lastY) * DRAG_RATE;
                lastY = e.getRawY();
                int current = refreshHeader.getLayoutParams().height;
                if (isAtTop() && (dy > 0 || current > 0)) {
                    int height = (int) (current + dy);
                    setHeaderHeight(height);
                    refreshHeader.setText(headerText(height >= refreshThreshold));
                    if (height > 0) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (refreshHeader.getLayoutParams().height >= refreshThreshold) {
                    startRefresh();
                } else {
                    setHeaderHeight(0);
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    private String headerText(boolean release) {
        String text = release ? "松开刷新" : "下拉刷新";
        if (showLastRefreshTime && lastRefreshTime > 0) {
            text += "\n上次更新 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(lastRefreshTime));
        }
        return text;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (measureAll) {
            heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    /** The caller's adapter with the refresh header, header views, footer views and load row around it. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter inner;
        final AdapterDataObserver observer;
        boolean observing;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            observer = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                    updateEmptyView();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + headerCount(), count);
                }

                @Override
                public void onItemRangeChanged(int start, int count, Object payload) {
                    notifyItemRangeChanged(start + headerCount(), count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + headerCount(), count);
                    updateEmptyView();
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + headerCount(), count);
                    updateEmptyView();
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            };
            observe(true);
        }

        private void observe(boolean on) {
            if (on != observing) {
                observing = on;
                if (on) {
                    inner.registerAdapterDataObserver(observer);
                } else {
                    inner.unregisterAdapterDataObserver(observer);
                }
            }
        }

        private void bindFooter(ViewHolder holder, int position) {
            int index = position - headerCount() - inner.getItemCount();
            if (index < 0 || index >= footerViews.size()) {
                return;
            }
            View view = footerViews.get(index);
            FrameLayout root = (FrameLayout) holder.itemView;
            if (view.getParent() != root) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                root.removeAllViews();
                root.addView(view);
            }
        }

        int headerCount() {
            return 1 + headerViews.size();
        }

        @Override
        public int getItemCount() {
            return headerCount() + inner.getItemCount() + footerViews.size() + 1;
        }

        private boolean isSpecial(int position) {
            return position < headerCount() || position >= headerCount() + inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < headerCount()) {
                return TYPE_HEADER_BASE - (position - 1);
            }
            int index = position - headerCount();
            if (index < inner.getItemCount()) {
                return inner.getItemViewType(index);
            }
            index -= inner.getItemCount();
            if (index < footerViews.size()) {
                return TYPE_FOOTER_BASE - index;
            }
            return TYPE_LOAD_FOOTER;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_REFRESH_HEADER) {
                view = refreshHeader;
            } else if (viewType == TYPE_LOAD_FOOTER) {
                view = loadFooter;
            } else if (viewType <= TYPE_HEADER_BASE && viewType > TYPE_FOOTER_BASE) {
                view = headerViews.get(TYPE_HEADER_BASE - viewType);
            } else if (viewType <= TYPE_FOOTER_BASE && viewType > TYPE_FOOTER_BASE - 1000) {
                view = footerViews.get(TYPE_FOOTER_BASE - viewType);
            } else {
                return inner.onCreateViewHolder(parent, viewType);
            }
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            FrameLayout holderRoot = new FrameLayout(parent.getContext());
            holderRoot.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            holderRoot.addView(view);
            return new SimpleViewHolder(holderRoot);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (!isSpecial(position)) {
                inner.onBindViewHolder(holder, position - headerCount());
            } else {
                bindFooter(holder, position);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (!isSpecial(position)) {
                inner.onBindViewHolder(holder, position - headerCount(), payloads);
            } else {
                bindFooter(holder, position);
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) lm;
                final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return isSpecial(position) ? grid.getSpanCount() : old.getSpanSize(position - headerCount());
                    }
                });
            }
            inner.onAttachedToRecyclerView(recyclerView);
        }
    }
}
