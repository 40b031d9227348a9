package com.torvenix.virutalbox_floating.helpview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import app.util.DensityUtils;

/**
 * A ListView that asks for the next page when it is scrolled to its end, with a footer that says
 * whether a page is loading or there is no more. The owner calls stopLoadMore when a page has
 * arrived, setNoMore after the last page, and sets hideFooter to drop the footer for short lists.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /** True: no footer at all (refreshFooter applies it). */
    public boolean hideFooter = false;

    private final TextView footer;
    private OnLoadMoreListener loadMoreListener;
    private boolean loading = false;
    private boolean noMore = false;

    public LoadMoreListView(Context context) {
        super(context);
        footer = new TextView(context);
        int padding = DensityUtils.dp2px(context, 10);
        footer.setPadding(padding, padding, padding, padding);
        footer.setGravity(Gravity.CENTER);
        footer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        footer.setTextColor(Color.parseColor("#909090"));
        footer.setText("上拉加载更多");
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    /** The page asked for has arrived (or failed): the next scroll to the end asks again. */
    public void stopLoadMore() {
        loading = false;
        refreshFooter();
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        refreshFooter();
    }

    /** Shows the footer's state: hidden, "no more" or "pull for more". */
    public void refreshFooter() {
        footer.setVisibility(hideFooter ? GONE : VISIBLE);
        footer.setText(noMore ? "没有更多了" : (loading ? "加载中..." : "上拉加载更多"));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    private void loadMore() {
        if (loading || noMore || hideFooter || loadMoreListener == null) {
            return;
        }
        loading = true;
        footer.setText("加载中...");
        loadMoreListener.onLoadMore();
    }
}
