/*
 * Shows a paged list of information items with load-more but no pull-to-refresh, requesting a
 * different catid than SpecialFragment. onViewCreated wires the list and asks an
 * InformationPresenter for the first page. getInformationList then replaces or appends rows based
 * on page_start, which onLoadMore advances before each request. A tapped row opens its article in
 * WebViewActivity.
 */
package com.torvenix.pellanix.mvp.ui.fragment.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvenix.pellanix.data.information.InformationBean;
import com.torvenix.pellanix.mvp.contract.InformationContract;
import com.torvenix.pellanix.mvp.presenter.InformationPresenter;
import com.torvenix.pellanix.mvp.ui.activity.WebViewActivity;
import com.torvenix.pellanix.mvp.ui.adapter.CourseAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.torvenix.forum.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;

public class StrategyFragment extends SyvimexFragment implements InformationContract.View, OnRefreshLoadMoreListener {

    private InformationContract.Presenter mPresenter;
    private List<InformationBean> data;
    private CourseAdapter mAdapter;
    @BindView(com.zhangkongapp.joke.pellanix.R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Page index read by both the request and the reply: 0 means replace rows, higher means
     * append; the offset sent is page_start*10.
     */
    private int page_start = 0;
    private int page_max = 10;

    public StrategyFragment() {
        // Required empty public constructor
    }


    /**
     * Same request shape as SpecialFragment's but with catid 3; a new presenter is built for each
     * call.
     */
    private void getData(int pageStart, int pageMax) {
        mPresenter = new InformationPresenter(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("catid", "3");
        params.put("page_start", String.valueOf(pageStart));
        params.put("page_max", String.valueOf(pageMax));
        mPresenter.getInformationList(params);
    }

    /**
     * Attaches an empty Bundle as arguments.
     */
    public static StrategyFragment newInstance() {
        Bundle bundle = new Bundle();
        StrategyFragment fragment = new StrategyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return com.zhangkongapp.joke.pellanix.R.layout.fragment_strategy;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager managerNews = new LinearLayoutManager(getActivity());
        managerNews.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(managerNews);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setNestedScrollingEnabled(false);

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        mSmartRefreshLayout.setEnableLoadMore(true);
        // Pull-to-refresh is switched off here, so the pull gesture does not reach onRefresh.
        mSmartRefreshLayout.setEnableRefresh(false);

        mAdapter = new CourseAdapter(activity, data);
        mRecyclerView.setAdapter(mAdapter);

        // Builds the article URL as SpecialFragment does: raw id, then title, description and
        // update time each encoded.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            InformationBean result = mAdapter.getData().get(position);
            StringBuffer urlSb = new StringBuffer("https://m.articles.example/app_article.html?")
                    .append("id=").append(result.getId())
                    .append("&name=").append(Uri.encode(String.valueOf(result.getTitle())))
                    .append("&title=").append(Uri.encode(String.valueOf(result.getDescription())))
                    .append("&time=").append(Uri.encode(String.valueOf(result.getUpdatetime())));
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("webUrl", urlSb.toString());
            intent.putExtra("title", "八门神器");
            startActivity(intent);

        });
        getData(page_start, page_max);
    }

    @Override
    public void getInformationList(List<InformationBean> informationList) {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
        data = informationList;
        // A null reply stops after the indicators close, leaving the rows and the load-more switch
        // untouched.
        if (data == null) {
            return;
        }
        if (page_start == 0) {
            mAdapter.setNewData(data);
        } else {
            mAdapter.addData(data);
        }

        if (data != null) {
            // Fewer than 10 rows, e.g. 4, ends paging by turning load-more off.
            if (data.size() < 10) {
                mSmartRefreshLayout.setEnableLoadMore(false);
            } else {
                mSmartRefreshLayout.setEnableLoadMore(true);
            }
        }
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Each load-more moves one page on: page_start 1 asks for offset 10, 2 for offset 20.
        page_start = ++page_start;
        getData(page_start * 10, page_max);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Back to 0, so the reply replaces the rows.
        page_start = 0;
        getData(page_start, page_max);
    }
}
