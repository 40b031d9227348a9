/*
 * Shows a paged list of GVAuditBean rows fetched through GVMyAuditPresenter, with pull-to-refresh
 * and load-more from SmartRefreshLayout and LoadSir state views. fetchAudits sends the request
 * with the current offset, and the presenter answers through showAuditList. showAuditList clears
 * the list on the first page, appends the rows and decides whether more pages can be loaded. page
 * holds an item offset rather than a page number: refresh and a ReleaseToMyBus event with status 1
 * set it to 0, while load-more sets it to the number of rows already shown.
 */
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

import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.forum.view.EmptyCallback;
import com.torvenix.pellanix.forum.view.ErrorCallback;
import com.torvenix.pellanix.forum.view.LoadingCallback;
import com.torvenix.pellanix.forum.view.NoNetworkCallback;
import com.torvenix.gamevideo.mvp.contract.GVMyAuditContract;
import com.torvenix.gamevideo.mvp.presenter.GVMyAuditPresenter;
import com.torvenix.gamevideo.utils.GVHttpUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GVAuditFragment extends BaseGameVideoFragment implements OnRefreshLoadMoreListener, GVMyAuditContract.View {
    
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public LoadService loadService;
    public GVAuditBean selectedAudit;
    public GVMyAuditContract.Presenter presenter;
    public List<GVAuditBean> audits;
    public GVAuditRvAdapter adapter;
    /**
     * Sent as page_start; a value of 0 marks a first load or a refresh in showAuditList.
     */
    public int page = 0;
    /**
     * Must match the page_max sent in fetchAudits, because a reply shorter than this is taken as
     * the last page.
     */
    public int pageSize = 10;

    private void fetchAudits() {
        Map<String, String> map = GVHttpUtils.getParamsWithToken(getHostActivity());
        map.put("page_start", String.valueOf(page));
        map.put("page_max", "10");
        if (BmNetWorkUtils.isNetworkConnected()) {
            presenter.getAuditBeanList(map);
        } else {
            // When offline, both spinners stop as failed. Only a first load swaps the list for the
            // no-network view; on later pages the rows already shown stay and only a toast
            // appears.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
            if (page == 0) {
                loadService.showCallback(NoNetworkCallback.class);
            }
            BMToast.show(getHostActivity(), "请检查网络");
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
        // Registered before the first fetch because fetchAudits and showAuditList both switch
        // loadService views. A reload shows the loading view and fetches again with the current
        // page.
        loadService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                fetchAudits();
            }
        });
        // Builds the list and adapter before they are attached. The presenter is created before
        // fetchAudits, which calls it.
        resetList();
        LinearLayoutManager manager = new LinearLayoutManager(getHostActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        presenter = new GVMyAuditPresenter(this);
        fetchAudits();

        refreshLayout.setRefreshHeader(new ClassicsHeader(this.getHostActivity()).setSpinnerStyle(SpinnerStyle.MatchLayout));
        refreshLayout.setEnableLoadMore(true);
        // This fragment handles both onRefresh and onLoadMore.
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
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
    public void showAuditList(List<GVAuditBean> list) {
        // Closes both indicators, whichever gesture started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A null list on the first page shows the no-network view when offline and the error view
        // otherwise; on later pages the loaded rows stay as they are.
        if (list == null) {
            if (page == 0) {
                if (!BmNetWorkUtils.isNetworkConnected()) {
                    loadService.showCallback(NoNetworkCallback.class);
                } else {
                    loadService.showCallback(ErrorCallback.class);
                }
            }
            return;
        }
        if (list.size() == 0 && page == 0) {
            loadService.showCallback(EmptyCallback.class);
            return;
        }
        if (page == 0) {
            audits.clear();
        }
        // For example, a first page of 10 keeps load-more on. After onLoadMore sets page to 10, a
        // reply of 4 rows brings the total to 14 and turns load-more off.
        if (list.size() < pageSize) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
        loadService.showSuccess();
        // The adapter was built on this same list in resetList, so appending here and then
        // notifying is enough to show the rows.
        audits.addAll(list);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    // Loads the next page, starting after the items already shown
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // After two full pages, audits.size() is 20, so the next request asks for page_start 20.
        page = audits.size();
        fetchAudits();
    }

    public void resetList() {
        audits = new ArrayList<>();
        adapter = new GVAuditRvAdapter(audits);
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }
}
