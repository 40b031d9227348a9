package com.torvenix.pellanix.widget.refreshloadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh around one scrolling child (a RecyclerView or list), which also asks for the
 * next page when that child is scrolled to its end. The screen hands it a {@link Config} naming
 * its {@link CallBack}; refresh and load-more can each be switched off, and each stops when the
 * screen's data arrives ({@link #stopRefresh()} / {@link #stopLoadMore()}).
 */
public class RefreshLoadMoreLayout extends SwipeRefreshLayout {

    /** What the screen does on a pull (onRefresh) and at the end of the list (onLoadMore). */
    public interface CallBack {
        void onRefresh();

        void onLoadMore();

        /** Older screens also take the start and end of a load; the layout tells none. */
        default void onLoadStart() {
        }

        default void onLoadEnd() {
        }
    }

    /** The same callback under the names the older screens implement. */
    public interface RefreshListener extends CallBack {
    }

    public interface LoadListener extends CallBack {
    }

    private CallBack callBack;
    private boolean canRefresh = true;
    private boolean canLoadMore = true;
    private boolean autoLoadMore = true;
    private boolean loadingMore;

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (!autoLoadMore || !canLoadMore || loadingMore || isRefreshing() || callBack == null) {
                return;
            }
            View target = getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
            if (target != null && target.getHeight() > 0 && !target.canScrollVertically(1)
                    && target.canScrollVertically(-1)) {
                loadingMore = true;
                callBack.onLoadMore();
            }
        }
    };

    public RefreshLoadMoreLayout(Context context) {
        this(context, null);
    }

    public RefreshLoadMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (callBack != null) {
                    callBack.onRefresh();
                } else {
                    setRefreshing(false);
                }
            }
        });
    }

    public void init(Config config) {
        callBack = config.callBack;
        autoLoadMore = config.autoLoadMore;
        setCanRefresh(config.canRefresh);
        setCanLoadMore(config.canLoadMore);
    }

    public void setConfig(Config config) {
        init(config);
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
        setEnabled(canRefresh);
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void stopRefresh() {
        setRefreshing(false);
    }

    public void finishRefresh() {
        stopRefresh();
    }

    public void stopLoadMore() {
        loadingMore = false;
    }

    public void finishLoadMore() {
        stopLoadMore();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    /** Which callback, and whether refresh, load-more and loading at the list's end are on. */
    public static class Config {
        final CallBack callBack;
        boolean canRefresh = true;
        boolean canLoadMore = true;
        boolean autoLoadMore = true;

        public Config(CallBack callBack) {
            this.callBack = callBack;
        }

        public Config canRefresh(boolean canRefresh) {
            this.canRefresh = canRefresh;
            return this;
        }

        public Config setCanRefresh(boolean canRefresh) {
            return canRefresh(canRefresh);
        }

        public Config canLoadMore(boolean canLoadMore) {
            this.canLoadMore = canLoadMore;
            return this;
        }

        public Config autoLoadMore(boolean autoLoadMore) {
            this.autoLoadMore = autoLoadMore;
            return this;
        }

        /** The layout shows no refresh time; kept so the screens' settings read as written. */
        public Config showLastRefreshTime(boolean show) {
            return this;
        }

        public Config build() {
            return this;
        }
    }

    /** The older screens' name for {@link Config}. */
    public static class Builder extends Config {
        public Builder(CallBack callBack) {
            super(callBack);
        }
    }
}
