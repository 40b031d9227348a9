/*
 * Shows a paged list of apps grouped under sticky date headers, with pull-to-refresh, load-more
 * and live download state. initView wires the views and registers with EventBus, which onDestroy
 * undoes. It then shows a loading placeholder and calls refresh. refresh and loadMore set mPageNum
 * and call requestData, and the presenter answers through the contract callbacks
 * (getAppListByDate, showErrorView, showNoDataView, loadMoreEnd, loadMoreFail). Progress, app-info
 * and delete events are posted to handler, which passes their AppInfo to the adapter; delete and
 * download-start events also recompute the download badge on the action bar.
 */
package com.torvenix.pellanix.mvp.ui.activity.homepage;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.basecommons.utils.BmGlideUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.torvenix.pellanix.basecommons.utils.PublicParams;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.mvp.contract.AppListByDateContract;
import com.torvenix.pellanix.mvp.presenter.AppListByDatePresenter;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity;
import com.torvenix.pellanix.appcenter.ui.adapter.AppColumnListAdapter;
import com.torvenix.pellanix.basecommons.weight.StickyDecoration;
import event.AppDeleteEvent;
import event.DownloadStartEvent;
import event.AppInfoEvent;
import event.ProgressEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhangkongapp.joke.pellanix.R;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewGameReleaseActivity extends SyvimexActivity implements AppListByDateContract.View {

    private SyvimexActionBar mTitleView;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private String title;
    /**
     * 1-based page sent as pageNum: refresh resets it to 1, and loadMore increments it unless the
     * previous load-more failed.
     */
    private int mPageNum = 1;
    private AppColumnListAdapter mAdapter;
    /**
     * Set only by loadMoreFail and cleared by every success callback, so a retry asks for the same
     * page again: if page 2 fails, the next loadMore keeps mPageNum at 2.
     */
    private boolean isLoadMoreFail;
    /**
     * Sent as pageSize, and compared with the size of a refresh result to decide whether more
     * pages can exist.
     */
    private static final int PAGE_SIZE = 10;

    private AppListByDateContract.Presenter mPresenter;
    private Handler handler;
    /**
     * Message codes that tell handler which of the three event kinds a message carries.
     */
    private static final int PROGRESS_UPDATE = 1;
    private static final int PROGRESS_EXCEPTION = 2;
    private static final int APP_DELETE = 3;

    {
        // Each case skips a null payload; returning false lets Handler's own handleMessage run
        // afterwards. The handler uses the looper of the thread that constructs the activity.
        handler = new Handler(msg -> {
            switch (msg.what) {
                case PROGRESS_UPDATE:
                    Object object = msg.obj;

                    if (null != object) {
                        updateProgress(object);
                    }
                    break;
                case PROGRESS_EXCEPTION:
                    object = msg.obj;

                    if (null != object) {
                        handleExcption(object);
                    }
                    break;
                case APP_DELETE:
                    object = msg.obj;

                    if (null != object) {
                        handleAppDelete(object);
                    }
                    break;
            }

            return false;
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_game_release;
    }

    @Override
    public void initView() {
        // Registered before initAdapter, so handler targets check mAdapter for null in case a
        // message is handled early.
        EventBus.getDefault().register(this);
        mTitleView = findViewById(R.id.title_view);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRecyclerView = findViewById(R.id.recycler_view);

        mPresenter = new AppListByDatePresenter(this, this);
        // Without extras, title stays null and getClassName returns null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            title = getIntent().getExtras().getString("title");
            mTitleView.setMiddleTitle(title, R.color.black_000000);
        }

        mTitleView.setBackBtnResource(R.drawable.back_black);
        mTitleView.getBackBtn().setOnClickListener(view -> finish());

        mTitleView.setRightBtnResource(R.drawable.ic_download_black);
        mTitleView.getRightBtn().setOnClickListener(view -> startActivity(new Intent(NewGameReleaseActivity.this, DownloadManagerActivity.class)));
        initDownStatus();

        initAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Group name for a position is the item's date, or "" when the item has no date or pos is
        // past the data, such as a footer row.
        mRecyclerView.addItemDecoration(new StickyDecoration(NewGameReleaseActivity.this) {
            @Override
            public String getGroupName(int pos) {
                if (mAdapter != null && pos < mAdapter.getData().size()) {
                    AppInfoEntity appInfoEntity = mAdapter.getData().get(pos);
                    if(!TextUtils.isEmpty(appInfoEntity.getDate())){
                        return appInfoEntity.getDate();
                    }else{
                        return "";
                    }
                }

                return "";
            }
        });
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());

        // setEmptyView clears the data, so the placeholder is the only content until the first
        // result arrives.
        showLoadingView();
        refresh();
    }

    private void initAdapter(){
        mAdapter = new AppColumnListAdapter(null,"新游首发");
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadMore());
    }

    private void initDownStatus() {
        // The badge is on if any entry has state 0 to 4 or appstatus 3 and is not one of the two
        // excluded package names; for example, one entry in state 2 for any other package turns it
        // on.
        List<AppInfo> downloadInfoList = BMDownloadService.getDownloadManager(getApplicationContext()).getAppInfos();
        boolean isDownload = false;
        if (null != downloadInfoList) {
            for (int i = 0; i < downloadInfoList.size(); i++) {
                int appStatus = downloadInfoList.get(i).getState();
                if ((appStatus < 5 && appStatus >= 0) || (downloadInfoList.get(i).getAppstatus() == 3)) {
                    if (!TextUtils.equals("com.google.android.gms", downloadInfoList.get(i).getApppackagename()) && !TextUtils.equals("com.android.vending", downloadInfoList.get(i).getApppackagename())) {
                        isDownload = true;
                    }
                }
            }
        }

        if (isDownload) {
            if (null != mTitleView) {
                mTitleView.setHasDownload(true);
            }
        } else {
            if (null != mTitleView) {
                mTitleView.setHasDownload(false);
            }
        }
    }

    private void refresh(){
        mPageNum = 1;
        if(mAdapter != null){
            // Load-more stays off while page 1 is requested; loadMore and setEmptyView turn it
            // back on.
            mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        requestData();
    }

    private void loadMore(){
        if(!isLoadMoreFail){
            mPageNum++;
        }
        if(mAdapter != null){
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        requestData();
    }

    private void requestData(){
        if(mPresenter != null){
            // Shared public parameters plus the paging pair, both sent as strings, such as pageNum
            // "3" and pageSize "10".
            Map<String, Object> params = PublicParams.getPublicParams(this);
            params.put("pageNum",String.valueOf(mPageNum));
            params.put("pageSize",String.valueOf(PAGE_SIZE));
            mPresenter.getAppListByDate(params);
        }
    }

    @Override
    public String getClassName() {
        return title;
    }

    @Override
    public void getAppListByDate(boolean isRefresh,List<AppInfoEntity> list) {
        // A refresh replaces the data, while a load-more appends only a non-empty list. Only a
        // refresh shorter than PAGE_SIZE ends paging here: a refresh of 7 items calls loadMoreEnd,
        // passing isRefresh, which is true on this path. A load-more page of 3 items only
        // completes, and the end is left to the loadMoreEnd callback.
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        // The refresh spinner is stopped even when there is no adapter.
        if(mAdapter == null)return;
        if(isRefresh){
            mAdapter.setNewData(list);
        } else {
            if (list != null && list.size() > 0) mAdapter.addData(list);
        }
        int pageSize = list != null?list.size():0;
        if(isRefresh && pageSize < PAGE_SIZE){
            mAdapter.getLoadMoreModule().loadMoreEnd(isRefresh);
        }else{
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void showErrorView(String message) {
        mRefreshLayout.finishRefresh(false);
        // After the refresh is stopped, a destroyed activity inflates nothing.
        if (BmGlideUtils.isContextDestroyed(this)) {
            return;
        }
        View emptyView;
        if (mRecyclerView != null) {
            // Disconnected shows the network-error page, otherwise the load-failure page; the same
            // retry view id is looked up in either layout.
            if (!BmNetWorkUtils.isConnected(this)) {
                emptyView = LayoutInflater.from(this).inflate(R.layout.view_default_page_net_work_error,
                        (ViewGroup) mRecyclerView.getParent(), false);
            } else {
                emptyView = LayoutInflater.from(this).inflate(R.layout.view_default_page_load_failure,
                        (ViewGroup) mRecyclerView.getParent(), false);
            }

            setEmptyView(emptyView);

            TextView reTry = emptyView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
            // Retry starts over from page 1 behind the loading placeholder.
            reTry.setOnClickListener(v -> {
                showLoadingView();
                refresh();
            });
        }
    }

    @Override
    public void showLoadingView() {
        if (mRecyclerView != null) {
            View emptyView = getLayoutInflater().inflate(R.layout.view_default_page_loading,
                    (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(emptyView);
        }
    }

    @Override
    public void showNoDataView() {
        // An empty result counts as success: it clears the load-more failure flag and stops
        // refresh as successful.
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if (BmGlideUtils.isContextDestroyed(this)) {
            return;
        }
        if (mRefreshLayout != null) {
            View emptyView = LayoutInflater.from(this).inflate(R.layout.view_default_page_no_data,
                    (ViewGroup) mRecyclerView.getParent(), false);
            setEmptyView(emptyView);
        }
    }

    @Override
    public void loadMoreEnd() {
        // The presenter reports that no further pages exist.
        isLoadMoreFail = false;
        mRefreshLayout.finishRefresh(true);
        if(mAdapter != null){
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void loadMoreFail() {
        // Keeps mPageNum from advancing on the next loadMore, so the failed page is requested
        // again.
        isLoadMoreFail = true;
        mRefreshLayout.finishRefresh(false);
        if(mAdapter != null){
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    /**
     * Clears the adapter's list in place and notifies before installing the placeholder, so no old
     * rows remain beside it; load-more is re-enabled for the next page requests.
     */
    private void setEmptyView(View view) {
        if(mAdapter != null){
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(view);
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The payload must be an AppInfo or the cast throws; the return value is always 0.
     */
    public int updateProgress(Object object){
        if(mAdapter != null)
            mAdapter.updateProgress((AppInfo) object);
        return 0;
    }
    public void handleExcption(Object object){
        AppInfo info = (AppInfo) object;
        if(mAdapter != null)
            mAdapter.changeApp(info);
    }
    public void handleAppDelete(Object object){
        AppInfo info = (AppInfo) object;
        if(mAdapter != null)
            mAdapter.changeApp(info);
    }

    /**
     * ProgressEvent and AppInfoEvent use EventBus's default posting thread mode, so their data is
     * handed to handler rather than to the adapter directly.
     */
    @Subscribe
    public void onEvent(ProgressEvent event) {
        Object object =  event.data;
        Message message = new Message();
        message.what = PROGRESS_UPDATE;
        message.obj = object;
        handler.sendMessage(message);
    }

    @Subscribe
    public void onEvent(AppInfoEvent event) {
        Message message = new Message();
        message.what = PROGRESS_EXCEPTION;
        message.obj = event.data;
        handler.sendMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppDeleteEvent event) {
        initDownStatus();
        Message message = new Message();
        message.what = APP_DELETE;
        message.obj = event.data;
        handler.sendMessage(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadStartEvent event) {
        initDownStatus();
    }
}
