package com.pellanix.forum.widget.recyclerview.paging;

import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;

import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.FooterStatusView;
import com.pellanix.forum.widget.recyclerview.rv.PageAdapter;
import com.pellanix.forum.widget.recyclerview.rv.PageItemHolder;

import java.util.List;

/**
 * Pages a list: page 1 replaces the rows, a later page adds its rows (from the second page on
 * below the first row, the page's header), a page asked for again replaces the rows from it on;
 * at the list's end, or on a tap on the footer, it asks its listener for the next page, and a pull to refresh asks for page null.
 */
public class RecyclerPageHelper<T, H extends PageItemHolder> {
    private PageAdapter<T, H> adapter;
    private ContentStatusView contentView;
    private SwipeRefreshLayout refreshLayout;
    private FooterStatusView footerView;
    private PageLoadListener<Integer> listener;
    private int loadedPage;
    private final SparseIntArray pageStarts = new SparseIntArray();
    private boolean loading;
    private boolean hasMore = true;
    private int footerFromPage = 1;
    private String idleText = "";
    private String loadingText = "";
    private String endText = "";

    public void bind(PageAdapter<T, H> adapter, ContentStatusView contentView, SwipeRefreshLayout refreshLayout,
                     FooterStatusView footerView, PageLoadListener<Integer> listener) {
        this.adapter = adapter;
        this.contentView = contentView;
        this.refreshLayout = refreshLayout;
        this.footerView = footerView;
        this.listener = listener;
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(() -> {
                loading = true;
                listener.onPageLoad(null);
            });
        }
        footerView.setOnClickListener(v -> loadNext());
        adapter.setFooter(footerView, this::loadNext);
        if (contentView != null) {
            contentView.showLoading();
        }
    }

    /** Texts of the footer from page fromPage on: waiting, loading, failed (unused when empty) and no more. */
    public void setFooterText(int fromPage, String idle, String loading, String failed, String end) {
        footerFromPage = fromPage;
        idleText = idle;
        loadingText = loading;
        endText = end;
    }

    /** The first page (or a page shown alone): it replaces the rows, then the next page is asked for. */
    public void setPage(int page, List<T> list) {
        adapter.getItems().clear();
        adapter.getItems().addAll(list);
        adapter.notifyDataSetChanged();
        loadedPage = page;
        hasMore = true;
        finishLoading(page);
        if (contentView != null) {
            contentView.hide();
        }
        footerView.showMessage(idleText);
        loadNext();
    }

    /** A later page: its rows follow those shown, or, loaded before, replace the rows from it on; an empty page ends the list. */
    public void appendPage(int page, List<T> list) {
        if (page <= loadedPage) {
            adapter.getItems().subList(pageStarts.get(page), adapter.getItems().size()).clear();
        }
        pageStarts.put(page, adapter.getItems().size());
        adapter.getItems().addAll(list);
        adapter.notifyDataSetChanged();
        loadedPage = page;
        hasMore = !list.isEmpty();
        finishLoading(page);
        footerView.showMessage(hasMore ? idleText : endText);
    }

    public void showLoading(int page) {
        if (page >= footerFromPage) {
            footerView.showMessage(loadingText);
        }
    }

    public void setFooterMessage(String message) {
        footerView.showMessage(message);
    }

    public void setLoadingMore(boolean loadingMore) {
        loading = loadingMore;
        if (loadingMore) {
            footerView.showMessage(loadingText);
        }
    }

    public void finishLoading(int page) {
        loading = false;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    private void loadNext() {
        if (loading || !hasMore || loadedPage < 1) {
            return;
        }
        loading = true;
        showLoading(loadedPage + 1);
        listener.onPageLoad(loadedPage + 1);
    }
}
