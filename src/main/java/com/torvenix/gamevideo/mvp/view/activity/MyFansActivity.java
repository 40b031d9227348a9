package com.torvenix.gamevideo.mvp.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pellanix.basecommonlib.utils.BMToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvenix.gamevideo.bean.GVFansBean;
import com.torvenix.gamevideo.mvp.contract.GVMyFansContract;
import com.torvenix.gamevideo.mvp.presenter.GVFansPresenter;
import com.torvenix.gamevideo.utils.GVHttpUtils;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.basecommons.utils.ImageLoader;
import com.torvenix.pellanix.gamevideo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的粉丝：the users who follow the signed-in user, a page at a time (the "video.my.fans" jump).
 */
public class MyFansActivity extends AppCompatActivity implements GVMyFansContract.View {

    public static final int PAGE_MAX = 20;

    public GVMyFansContract.Presenter presenter;
    public SmartRefreshLayout refreshLayout;
    public TextView emptyText;
    public FansAdapter adapter;
    /** The page the next request asks for; page 0 is the first. */
    public int pageStart = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gv_activity_my_fans);
        findViewById(R.id.iv_gv_fans_back).setOnClickListener(v -> finish());
        refreshLayout = findViewById(R.id.srl_gv_fans);
        emptyText = findViewById(R.id.tv_gv_fans_empty);
        RecyclerView recyclerView = findViewById(R.id.rv_gv_fans);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FansAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> loadPage(0));
        refreshLayout.setOnLoadMoreListener(layout -> loadPage(pageStart));
        presenter = new GVFansPresenter(this);
        loadPage(0);
    }

    public void loadPage(int page) {
        pageStart = page;
        Map<String, String> params = GVHttpUtils.getParamsWithToken(this);
        params.put("page_start", String.valueOf(page));
        params.put("page_max", String.valueOf(PAGE_MAX));
        presenter.getFansBeanList(params);
    }

    @Override
    public void showFansList(List<GVFansBean> list) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore(list != null);
        if (list == null) {
            BMToast.show(this, getString(R.string.network_err));
        } else {
            if (pageStart == 0) {
                adapter.setList(list);
            } else {
                adapter.addData(list);
            }
            refreshLayout.setEnableLoadMore(list.size() >= PAGE_MAX);
            pageStart++;
        }
        emptyText.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAttentionResult(GVDataObject object) {
        if (object != null) {
            BMToast.show(this, object.getMsg());
        }
    }

    /** One fan: avatar, nickname, and how many videos and likes they have. */
    public static class FansAdapter extends BaseQuickAdapter<GVFansBean, BaseViewHolder> {

        public FansAdapter(List<GVFansBean> data) {
            super(R.layout.gv_item_fans, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, GVFansBean bean) {
            ImageLoader.loadAvatar(getContext(), bean.getHead_url(), (ImageView) holder.getView(R.id.iv_gv_fans_head), R.drawable.weidenglu_touxiang);
            holder.setText(R.id.tv_gv_fans_nick, bean.getUser_nick());
            holder.setText(R.id.tv_gv_fans_count, getContext().getString(R.string.gv_fans_counts, bean.getVideo_num(), bean.getLike_num()));
        }
    }
}
