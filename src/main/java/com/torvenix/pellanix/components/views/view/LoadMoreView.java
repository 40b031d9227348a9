package com.torvenix.pellanix.components.views.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * 列表底部“加载更多”的提示：所属的列表、提示文字和上下留白。
 */
public class LoadMoreView {

    private final Context context;
    private final RecyclerView recyclerView;
    private String loadmoreString;
    private int loadMorePadding;

    public LoadMoreView(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    public void setLoadmoreString(String loadmoreString) {
        this.loadmoreString = loadmoreString;
    }

    public void setLoadMorePadding(int loadMorePadding) {
        this.loadMorePadding = loadMorePadding;
    }
}
