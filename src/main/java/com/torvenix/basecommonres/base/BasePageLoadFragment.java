package com.torvenix.basecommonres.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvenix.pellanix.basecommons.view.CustomLoadMoreView;

import java.util.List;

/**
 * 下拉刷新 + 分页列表的 Fragment 基类：视图建好后请求第一页（mPageNum 从 1 起），
 * 下拉刷新回到第一页，滑到底部请求下一页；子类把每页结果交给 loadSuccess。
 */
public abstract class BasePageLoadFragment<T> extends Fragment {

    /** 每页条数：不足一页即为最后一页 */
    protected static final int PAGE_SIZE = 10;

    protected int mPageNum = 1;
    protected BaseQuickAdapter<T, BaseViewHolder> mBaseAdapter;
    protected SmartRefreshLayout mRefreshLayout;

    protected abstract int layoutId();

    protected abstract BaseQuickAdapter<T, BaseViewHolder> getAdapter();

    protected abstract int getRecyclerViewId();

    protected abstract int getRefreshLayoutId();

    /** Requests page mPageNum. */
    protected abstract void requestData();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(layoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(getRecyclerViewId());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBaseAdapter = getAdapter();
        mBaseAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        mBaseAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            mPageNum++;
            requestData();
        });
        recyclerView.setAdapter(mBaseAdapter);
        mRefreshLayout = view.findViewById(getRefreshLayoutId());
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshListener(layout -> refresh());
        }
        refresh();
    }

    protected void refresh() {
        mPageNum = 1;
        mBaseAdapter.getLoadMoreModule().setEnableLoadMore(false);
        requestData();
    }

    /**
     * One page's result: the first page replaces the list, a later one is appended. A null list is
     * a failed request: a later page may be asked for again.
     */
    protected void loadSuccess(boolean isFirstPage, List<T> datas) {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(datas != null);
        }
        mBaseAdapter.getLoadMoreModule().setEnableLoadMore(true);
        if (datas == null) {
            if (!isFirstPage) {
                mPageNum--;
                mBaseAdapter.getLoadMoreModule().loadMoreFail();
            }
            return;
        }
        if (isFirstPage) {
            mBaseAdapter.setList(datas);
        } else {
            mBaseAdapter.addData(datas);
        }
        if (datas.size() < PAGE_SIZE) {
            mBaseAdapter.getLoadMoreModule().loadMoreEnd(isFirstPage);
        } else {
            mBaseAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }
}
