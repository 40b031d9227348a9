package com.torvenix.gamevideo.mvp.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.gamevideo.R;
import com.torvenix.gamevideo.bean.GVAuditBean;
import com.torvenix.gamevideo.bean.ReleaseToMyBus;
import com.torvenix.gamevideo.mvp.view.adapter.GVAuditRvAdapter;
import com.torvenix.gamevideo.mvp.view.fragment.base.BaseGameVideoFragment;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import core.app.common.ui.helper.ToastUtils;
import core.app.common.data.state.NetworkUtils;
import core.app.common.view.callback.EmptyCallback;
import core.app.common.view.callback.ErrorCallback;
import core.app.common.view.callback.LoadingCallback;
import core.app.common.view.callback.NoNetworkCallback;
import core.app.video.mvp.contract.AuditContract;
import core.app.video.mvp.presenter.AuditPresenter;
import core.app.video.utils.RequestParams;
import j.l0.a.a.b.f_2;
import j.l0.a.a.b.j_2;
import j.l0.a.a.c.c_2;
import j.l0.a.a.d.a;
import j.l0.a.a.h.e_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Paged list of items under review. It supports pull-to-refresh and load-more, and restarts from
 * the first page on a ReleaseToMyBus event with status 1.
 */
public class GVAuditFragment extends BaseGameVideoFragment implements e_2, AuditContract.View {
    
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public LoadService loadService;
    public GVAuditBean selectedAudit;
    public AuditContract.Presenter presenter;
    public List<GVAuditBean> audits;
    public GVAuditRvAdapter adapter;
    /**
     * page is an item offset sent as page_start, not a page index. 0 means the first page.
     */
    public int page = 0;
    public int pageSize = 10;

    private void fetchAudits() {
        Map<String, String> map = RequestParams.getParams(getHostActivity());
        map.put("page_start", String.valueOf(page));
        // This must match pageSize. A returned page shorter than pageSize turns load-more off.
        map.put("page_max", "10");
        if (NetworkUtils.isConnected()) {
            presenter.getAuditList(map);
        } else {
            refreshLayout.s(false);
            loadService.showCallback(NoNetworkCallback.class);
            ToastUtils.show(getHostActivity(), "请检查网络");
        }

    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        recyclerView = findView(R.id.rv_issue_audit);
        refreshLayout = findView(R.id.refresh_gv_issue_audit);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audit;
    }


    @Override
    public void initData() {
        // Registered before the first fetch, because both the offline branch and onDataLoaded use
        // loadService.
        loadService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                fetchAudits();
            }
        });
        resetList();
        LinearLayoutManager manager = new LinearLayoutManager(getHostActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        presenter = new AuditPresenter(this);
        fetchAudits();

        refreshLayout.a((f_2) new a(this.getHostActivity()).a(c_2.e));
        refreshLayout.o(true);
        // This fragment handles both onRefresh and the load-more callback a.
        refreshLayout.a((e_2) this);
    }

    @Override
    public void onRefresh(j_2 refreshLayout) {
        page = 0;
        fetchAudits();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRelease(ReleaseToMyBus event) {
        if (event.status == 1) {
            page = 0;
            fetchAudits();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDataLoaded(List<GVAuditBean> list) {
        refreshLayout.c();
        refreshLayout.f();
        // A null list means the request failed. A placeholder is shown only for the first page, so
        // items already loaded stay visible.
        if (list == null) {
            if (page == 0) {
                if (!NetworkUtils.isConnected()) {
                    loadService.showCallback(NoNetworkCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            }
            return;
        }
        // An empty later page falls through, adds nothing and disables load-more because 0 <
        // pageSize.
        if (list.size() == 0 && page == 0) {
            loadService.showCallback(EmptyCallback.class);
            return;
        }
        // A first-page result replaces the list instead of appending to it.
        if (page == 0) {
            audits.clear();
        }
        // For example, 7 items against a pageSize of 10 means no more data, so load-more is
        // switched off.
        if (list.size() < pageSize) {
            refreshLayout.o(false);
        } else {
            refreshLayout.o(true);
        }
        loadService.showSuccess();
        audits.addAll(list);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    // Loads the next page, starting after the items already shown
    @Override
    public void a(j_2 refreshLayout) {
        // For example, with 30 items shown the next request sends page_start=30.
        page = audits.size();
        fetchAudits();
    }

    public void resetList() {
        audits = new ArrayList<>();
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }
}
