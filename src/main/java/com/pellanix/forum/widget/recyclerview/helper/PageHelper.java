/*
 * Drives paged list loading around an adapter. setup connects refresh, retry clicks and footer
 * appearance to loadPage or loadNextPage, and both funnel into requestLoad, which asks the
 * OnPageListener for a page. The caller then reports the outcome through onPageLoaded,
 * onPageRefreshedWithHeader, onPageLoadEnd, onPageFailed or onLoadError. The loading flag admits
 * one request at a time, and currentPage is what loadPage requests while loadedPage is the last
 * successful page from which the next one is derived. setup must run first, because the other
 * methods use adapter without a null check.
 */
package com.pellanix.forum.widget.recyclerview.helper;

import android.view.View;

import com.pellanix.forum.widget.recyclerview.refresh.IPageRefreshView;
import com.pellanix.forum.widget.recyclerview.refresh.OnPageRefreshListener;
import com.pellanix.forum.widget.recyclerview.status.PageStatusView;
import com.torvenix.pellanix.forum.widget.rv.OnFooterShowListener;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerViewAdapter;
import com.torvenix.pellanix.forum.widget.rv.PageViewHolder;

import java.util.List;

/**
 * 刷新、页面处理、页码索引辅助类
 */
public abstract class PageHelper<K, T, H> {

    /**
     * setup registers a footer listener on it without a null check, and the load methods change
     * its getData() list in place before calling notifyDataSetChanged.
     */
    public PageRecyclerViewAdapter<T, H> adapter;
    public PageStatusView mainStatusView;
    public IPageRefreshView refreshView;
    public PageStatusView footerStatusView;
    /**
     * In this class only onLoadError assigns it; onPageFailed compares against it to route a
     * failure to the main or footer status view.
     */
    public K currentPage;
    /**
     * Set by onPageLoaded and onPageRefreshedWithHeader; loadNextPage passes it to getNextPage.
     */
    public K loadedPage;
    /**
     * Built only when a footer status view is given, otherwise null, and handed to
     * adapter.resetFooter whenever the list restarts.
     */
    public PageViewHolder footerViewHolder;
    public OnPageListener<K> listener;

    /**
     * 初始化相关对象，并监听刷新、失败点击和底部布局显示事件
     *
     * @param adapter           适配器
     * @param mainStatusView    主布局状态
     * @param refreshView       刷新状态
     * @param footerStatusView  列表底部布局状态
     * @param listener          页面加载监听
     */
    public void setup(PageRecyclerViewAdapter<T, H> adapter, PageStatusView mainStatusView,
                             IPageRefreshView refreshView, PageStatusView footerStatusView,
                             OnPageListener<K> listener) {
        this.adapter = adapter;
        this.mainStatusView = mainStatusView;
        this.refreshView = refreshView;
        this.footerStatusView = footerStatusView;
        this.listener = listener;

        //为刷新View设置监听,刷新时调用 {@link #loadPage(boolean)}
        if (refreshView != null) {
            // Pull to refresh reloads currentPage with the indicator forced on.
            refreshView.setListener(new OnPageRefreshListener() {
                @Override
                public void onRefresh() {
                    loadPage(true);
                }
            });
        }

        /*
         * 为主要页面的失败按钮的点击事件设置请求失败时点击事件，
         * 重新调用 {@link #loadPage(boolean)}
         */
        if (mainStatusView != null) {
            mainStatusView.setOnFailedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry from the main failure state reloads currentPage without forcing the
                    // refresh indicator.
                    loadPage(false);
                }
            });
        }

        /*
        底部加载数据失败点击事件，重新加载，
        触发此事件，见下方封装的方法 {@link #triggerLoadNext(PageHelper)}
         */
        if (footerStatusView != null) {
            footerViewHolder = new PageViewHolder(footerStatusView);
            footerStatusView.setOnFailedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry from the footer failure state asks for the page after loadedPage
                    // again.
                    triggerLoadNext(PageHelper.this);
                }
            });
        }

        /*
        监听底部布局的显示，触发 {@link #triggerLoadNext(PageHelper)}
         */
        adapter.setOnFooterShowListener(new OnFooterShowListener() {
            @Override
            public void onFooterShow() {
                // Fires each time the footer is shown. loadNextPage ignores it while the footer
                // already shows loading, and requestLoad ignores it while any request is running.
                triggerLoadNext(PageHelper.this);
            }
        });
    }

    /**
     * 加载当前页数据
     * 触发此事件 见 setup 中的 refreshView监听事件或 mainStatusView的点击事件，以及 onLoadError
     * @param force    true：在网络请求前显示刷新进度条
     */
    public void loadPage(boolean force) {
        // force only switches on the refresh indicator. The main view shows loading in both cases,
        // even when requestLoad then drops the call because a request is already running.
        if (force) {
            if (refreshView != null) {
                refreshView.setRefreshing(true);
            }
        }
        if (mainStatusView != null) {
            mainStatusView.showLoading();
        }
        //请求当前页数据
        requestLoad(currentPage);
    }

    /**
     * 加载成功数据展示
     *
     * @param page   页码
     * @param list   数据
     */
    public void onPageLoaded(K page, List<T> list) {
        // A first page replaces the whole list and resets the footer; any other page is appended.
        // With IndexPageHelper, page 1 of 20 items leaves 20 rows, and page 2 of 20 then leaves
        // 40.
        List<T> modelList = adapter.getData();
        //如果加载的是首页第一页 clear 数据
        if (isFirstPage(page)) {
            if (mainStatusView != null) {
                mainStatusView.hide();
            }
            if (footerStatusView != null) {
                footerStatusView.reset();
            }
            adapter.resetFooter(footerViewHolder);

            modelList.clear();
            modelList.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            if (footerStatusView != null) {
                footerStatusView.reset();
            }
            modelList.addAll(list);
            adapter.notifyDataSetChanged();
        }

        // Remembered so the next footer-triggered load asks for the page after this one.
        loadedPage = page;

        if (refreshView != null) {
            refreshView.setRefreshing(false);
        }

        // Clearing the flag is what lets the next requestLoad through.
        loading = false;
    }

    /**
     * 加载成功数据展示，第二页时保留头部数据并替换其余数据，否则追加数据
     *
     * @param page       页码
     * @param list       数据
     */
    public void onPageRefreshedWithHeader(K page, List<T> list) {
        // Treats position 0 as a header kept across refreshes. On the second page everything after
        // it is replaced; on other pages rows are appended. The list must hold at least one item
        // when the second page arrives, or get(0) throws.
        List<T> modelList = adapter.getData();
        //如果是第二页，保留头部数据
        if (isSecondPage(page)) {
            if (mainStatusView != null) {
                mainStatusView.hide();
            }
            if (footerStatusView != null) {
                footerStatusView.reset();
            }
            adapter.resetFooter(footerViewHolder);
            T headerItem = modelList.get(0);
            modelList.clear();
            modelList.add(headerItem);
            modelList.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            if (footerStatusView != null) {
                footerStatusView.reset();
            }
            modelList.addAll(list);
            adapter.notifyDataSetChanged();
        }

        loadedPage = page;

        if (refreshView != null) {
            refreshView.setRefreshing(false);
        }

        loading = false;
    }

    /**
     * Set by requestLoad and cleared by the result methods, finishLoading and onLoadError. While
     * it is true, every new request is dropped.
     */
    public boolean loading = false;

    /**
     * 发送加载数据请求
     *
     * @param page 页码
     */
    private void requestLoad(K page) {
        // A request made during an active load is dropped, not queued. If a caller never reports a
        // result, every later load stays blocked.
        if (loading) return;
        loading = true;
        listener.onLoadPage(page);
    }

    /**
     * 触发加载下一页，见 {@link PageHelper#loadNextPage()}
     */
    public static void triggerLoadNext(PageHelper helper) {
        // Delegates to the private loadNextPage of the given helper, which must not be null.
        helper.loadNextPage();
    }

    /**
     * 触发加载下一页数据
     */
    private void loadNextPage() {
        if (footerStatusView != null) {
            // The footer's loading state acts as a guard so repeated footer events do not request
            // again; without a footer view, only the loading flag guards.
            if (footerStatusView.isLoading()) return;
            footerStatusView.showLoading();
        }

        // Derived from the last successful page, not currentPage: after page 3, IndexPageHelper
        // asks for 4. loadedPage must already be set for IndexPageHelper, which unboxes it.
        K nextPage = getNextPage(loadedPage, adapter.getData());

        requestLoad(nextPage);
    }

    /**
     * 获取下一页索引，由子类实现
     *
     * @param loadedPage    已加载的页码
     * @param list          当前列表数据
     */
    public abstract K getNextPage(K loadedPage, List<T> list);

    /**
     * 判断是否为第二页
     *
     * @param loadedPage    已加载的页面索引
     */
    public abstract boolean isSecondPage(K loadedPage);

    /**
     * 判断此页是否跟当前页一样
     *
     * @param loadedPage    已加载的页码
     * @param currentPage   当前页码
     */
    public abstract boolean isSamePage(K loadedPage, K currentPage);

    /**
     * 判断是否为首页
     *
     * @param currentPage   当前页码
     */
    public abstract boolean isFirstPage(K currentPage);

    /**
     * 设置主布局和底部布局的状态文案，并重新加载数据
     * @param message 主布局状态显示消息
     */
    public void onLoadError(K page, String message, String footMessage, String contaent, String footerContent) {
        // Stores page as currentPage and loads the texts into both status views. It then clears
        // loading so the immediate loadPage(false), which requests this same page, is not dropped.
        currentPage = page;

        if (mainStatusView != null) {
            mainStatusView.setTexts(message, contaent);
            mainStatusView.reset();
        }

        if (footerStatusView != null) {
            footerStatusView.setTexts(footMessage, footerContent);
            footerStatusView.reset();
        }
        //重新加载数据
        loading = false;
        loadPage(false);
    }

    /**
     * Ending on the first page disables the footer and shows the end state in the main view.
     * Ending on a later page keeps the list and shows the end state in the footer.
     */
    public void onPageLoadEnd(K page) {
        if (isFirstPage(page)) {
            adapter.setFooterEnabled(false);
            if (mainStatusView != null) {
                mainStatusView.reset();
                mainStatusView.showEnd();
            }
        } else {
            if (mainStatusView != null) {
                mainStatusView.hide();
            }
            if (footerStatusView != null) {
                footerStatusView.showEnd();
            }
        }

        if (refreshView != null) {
            refreshView.setRefreshing(false);
        }

        loading = false;
    }

    public void onPageFailed(K page, String message, String footMessage) {
        // A failure for currentPage shows in the main view, whose retry calls loadPage. Any other
        // page fails in the footer, whose retry calls loadNextPage.
        if (isSamePage(page, currentPage)) {
            if (mainStatusView != null) {
                mainStatusView.showFailed(message);
            }
        } else {
            if (footerStatusView != null) {
                footerStatusView.showFailed(footMessage);
            }
        }

        if (refreshView != null) {
            refreshView.setRefreshing(false);
        }

        loading = false;
    }

    /**
     * Keeps the item at position 0 and replaces the rest with list, so the list must not be empty.
     * page is not read, and loadedPage, the refresh indicator and loading stay unchanged.
     */
    public void resetPageData(K page,List<T> list) {
        List<T> modelList = adapter.getData();
        if (mainStatusView != null) {
            mainStatusView.hide();
        }
        if (footerStatusView != null) {
            footerStatusView.reset();
        }
        adapter.resetFooter(footerViewHolder);
        T headerItem = modelList.get(0);
        modelList.clear();
        modelList.add(headerItem);
        modelList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * On the second page only, removes every row except position 0; for any other page the list is
     * left alone.
     */
    public void clearToHeader(K page) {
        List<T> modelList = adapter.getData();
        if (isSecondPage(page)) {
            T headerItem = modelList.get(0);
            modelList.clear();
            modelList.add(headerItem);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stops the refresh indicator and clears loading without touching the list, status views or
     * loadedPage, so a new request can start.
     */
    public void finishLoading() {
        if (refreshView != null) {
            refreshView.setRefreshing(false);
        }
        loading = false;
    }

    /**
     * Only sets the footer texts, with an empty first text, and resets the footer; the refresh
     * state and loading are left as they are.
     */
    public void showFooterFailure(String message) {
        if (footerStatusView != null) {
            footerStatusView.setTexts("", message);
            footerStatusView.reset();
        }
    }
}
