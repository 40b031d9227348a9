/*
 * Shows a paged list of notices for the current user and marks a notice read after it has been
 * viewed. onViewCreated builds the presenter and the list, then loadData asks NoticePresenter for
 * page pageNumber. The presenter answers through showNotices, which merges that page into notices,
 * passes the list to the adapter and switches the empty, offline, load-failed and footer views.
 * pageNumber is shared by loadData, onLoadMore, onRefresh and showNotices, so it must still hold
 * the page being fetched when the response arrives. Tapping a row opens MsgDetailActivity for a
 * result, and a RESULT_OK return marks that row read in place.
 */
package com.torvenix.pellanix.mvp.ui.fragment.messageCenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.utils.UserManager;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.rx.BaseSubscriber;
import com.torvenix.pellanix.data.model.messageCenter.MessageInfo;
import com.torvenix.pellanix.data.model.messageCenter.NoticeEntity;
import com.torvenix.pellanix.data.model.messageCenter.NoticePageEntity;
import com.torvenix.pellanix.mvp.contract.NoticeContract;
import com.torvenix.pellanix.mvp.presenter.NoticePresenter;
import com.torvenix.pellanix.mvp.ui.activity.messageCenter.MsgDetailActivity;
import com.torvenix.pellanix.mvp.ui.adapter.messageCenter.NoticeAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.torvenix.pellanix.widget.refreshloadmore.RefreshLoadMoreLayout;
import com.zhangkongapp.joke.pellanix.R;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：通知信息的Fragment
 */
public class NoticeFragment extends SyvimexFragment implements NoticeContract.View, NoticeAdapter.ItemClickListener, RefreshLoadMoreLayout.LoadListener {
    //Presenter
    private NoticeContract.Presenter presenter;
    /**
     * Receives notices through setData after each successful page and reports row taps back
     * through openDetail.
     */
    private NoticeAdapter adapter;    //RecyclerView Adapter
    /**
     * Rows gathered across loaded pages. The list is created in initViews, so loadData must not
     * run before initViews, because it reads the list's size.
     */
    private List<NoticeEntity> notices;
    /**
     * Index in notices of the row last opened. onActivityResult reads it to update that row.
     */
    private int selectedPosition;
    /**
     * Request code that onActivityResult matches to recognise a return from MsgDetailActivity.
     */
    private static final int detailRequestCode = 8888;//启动消息详情请求code
    @BindView(R.id.id_bab_recyclerView_fragment_loadlose)
    LinearLayout mLoadLoseView;
    @BindView(R.id.id_bab_recyclerView_fragment_emptyView)
    LinearLayout mEmptyView;
    @BindView(R.id.loadover)
    LinearLayout mFooterView;
    @BindView(R.id.id_bab_recyclerView_fragment_offline)
    LinearLayout mOfflineView;
    @BindView(R.id.recyclerView_container_fragment)
    RefreshLoadMoreLayout mRefreshLoadMoreLayout;
    @BindView(R.id.recyclerView_fragment)
    RecyclerView mNoticeRecyclerView;
    @BindView(R.id.id_cpb_recyclerView_fragment_progressBar)
    CommonProgressBar mProgressBar;
    /**
     * 1-based page to fetch next. onLoadMore raises it before the request, and showNotices lowers
     * it again when a later page fails, so the next try asks for the same page.
     */
    private int pageNumber =1;
    /**
     * Comma-joined ids of every loaded notice, rebuilt after each successful page. For example,
     * ids 5, 9 and 12 give "5,9,12", and an empty list gives an empty string.
     */
    public String noticeIds = "";

    /**
     * Creates the fragment with an empty arguments bundle, so no values are passed in.
     */
    public static NoticeFragment newInstance(){
        Bundle args = new Bundle();
        NoticeFragment fragment = new NoticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragemt_recyclerview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before loadData, which calls it at once.
        presenter = new NoticePresenter(this);
        initViews();
        if (mProgressBar != null){
            mProgressBar.show();
        }
        loadData();
    }

    @OnClick({R.id.id_bab_recyclerView_fragment_loadlose,R.id.id_bab_recyclerView_fragment_offline,R.id.id_bab_recyclerView_fragment_emptyView})
    public void onViewClicked(View view) {

        // All three error views share one action: hide the error views, restart from page 1 and
        // reload.
        switch (view.getId()){
            case  R.id.id_bab_recyclerView_fragment_loadlose:
            case  R.id.id_bab_recyclerView_fragment_offline:
            case  R.id.id_bab_recyclerView_fragment_emptyView:
                if (mLoadLoseView != null){
                    mLoadLoseView.setVisibility(View.GONE);
                }
                if (mOfflineView != null){
                    mOfflineView.setVisibility(View.GONE);
                }
                pageNumber = 1;
                // Sleeps 200 ms on a new thread, then emits once on the main thread, so loadData
                // touches the views on the UI thread about 200 ms after the tap.
                Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(FlowableEmitter<String> e) throws Exception {
                        Thread.sleep(200);
                        e.onNext("");
                    }
                }, BackpressureStrategy.BUFFER).subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber() {
                            @Override
                            public void onNext(Object t) {
                                reload((String) t);
                            }

                            public void reload(String t) {
                                loadData();
                            }
                        });
                break;
        }
    }

    /**
     * 说明：初始化view
     */
    private void initViews() {
        // Refresh and load-more start disabled, and load-more never starts by itself. showNotices
        // turns refresh on after the first successful page, and turns load-more on only while the
        // server reports a next page.
        mRefreshLoadMoreLayout.init(new RefreshLoadMoreLayout.Builder(this)
                .autoLoadMore(false)
                .build());
        mRefreshLoadMoreLayout.setCanLoadMore(false);
        mRefreshLoadMoreLayout.setCanRefresh(false);
        mNoticeRecyclerView.setHasFixedSize(false);
        mNoticeRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mNoticeRecyclerView.setLayoutManager(linearLayoutManager);
        // Turning off change animations stops the notifyItemChanged call after a notice is read
        // from cross-fading the row. The cast relies on the default item animator being a
        // SimpleItemAnimator.
        SimpleItemAnimator animator = (SimpleItemAnimator) mNoticeRecyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        adapter = new NoticeAdapter(context);
        adapter.setItemClickListener(this);
        notices = new ArrayList<>();
        mNoticeRecyclerView.setAdapter(adapter);
    }

    /**
     * 说明：加载消息数据
     */
    public void loadData() {
        // The offline view appears only when there is no network and nothing is loaded yet. With
        // rows already on screen, the request is still sent and showNotices handles the outcome.
        if (!NetworkUtils.isNetworkAvailable() && notices.size() <= 0){
            if (mOfflineView != null){
                mOfflineView.setVisibility(View.VISIBLE);
            }
            if (mEmptyView != null){
                mEmptyView.setVisibility(View.GONE);
            }
            if (mProgressBar != null){
                mProgressBar.hide();
            }
            if (mRefreshLoadMoreLayout != null){
                mRefreshLoadMoreLayout.stopRefresh();
            }
            return;//如果无网络显示网络无连接页面，有数据显示有数据页面
        }else{
            if (mOfflineView != null){
                mOfflineView.setVisibility(View.GONE);
            }
        }
        UserManager userManager = UserManager.getInstance();
        // Uses pageNumber as it stands, so callers set it first: 1 for a retry or refresh, one
        // more than before for load-more.
        presenter.getNotices(userManager.userId, pageNumber);
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes showNotices clear the list before adding the response. A
        // refresh also asks the presenter to update the unread count.
        pageNumber = 1;
        loadData();
        UserManager userManager = UserManager.getInstance();
        presenter.refreshUnreadCount(userManager.userId);
    }

    @Override
    public void onLoadMore() {
        // Raised before the request so that showNotices appends the new page. showNotices rolls it
        // back if the page fails.
        pageNumber++;
        loadData();
    }

    /**
     * 说明：启动消息详情页，查看消息
     */
    @Override
    public void openDetail(int position) {
        // The position is kept because the result comes back later through onActivityResult
        // without it.
        selectedPosition = position;
        Intent intent = new Intent(context, MsgDetailActivity.class);
        intent.putExtra("messageInfo", notices.get(position));
        startActivityForResult(intent, detailRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the detail screen changes the row. A cancelled return
        // leaves it unread.
        if (requestCode == detailRequestCode && resultCode == Activity.RESULT_OK) {
            if ("0".equals(notices.get(selectedPosition).getReaded())) {//如果查看时消息未读，发送未读数更新事件
                EventBus.getDefault().post(new MessageInfo(1));
            }
            // Set after the check above, so the unread-count event is posted only for a notice
            // that was still "0".
            notices.get(selectedPosition).setReaded("2");
            adapter.notifyItemChanged(selectedPosition);//更新选中项
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showNotices(NoticePageEntity data) {
        // A page-1 response ends a pull-to-refresh and a later page ends a load-more, matching
        // whatever started the request.
        mProgressBar.hide();
        if (pageNumber == 1){
            mRefreshLoadMoreLayout.stopRefresh();
        }else {
            mRefreshLoadMoreLayout.stopLoadMore();
        }

        if (data.isRequestSuccess()) {
            mRefreshLoadMoreLayout.setCanRefresh(true);
            mLoadLoseView.setVisibility(View.GONE);
            List<NoticeEntity> noticeList = data.getContent();
            // Page 1 replaces the list and later pages are appended. For example, 10 loaded rows
            // plus a page of 10 gives 20.
            if(pageNumber == 1) {
                notices.clear();
            }
            notices.addAll(noticeList);
            if(data.isHasNextPage()) {
                mRefreshLoadMoreLayout.setCanLoadMore(true);
                mFooterView.setVisibility(View.GONE);
            } else {
                mRefreshLoadMoreLayout.setCanLoadMore(false);
                // The end-of-list footer appears only on the last page with more than 6 rows. For
                // example, 7 rows show it and 6 rows do not.
                if (notices.size() > 6){
                    mFooterView.setVisibility(View.VISIBLE);
                } else {
                    mFooterView.setVisibility(View.GONE);
                }
            }

            adapter.setData(notices);
            if (notices.size() <= 0){
                mEmptyView.setVisibility(View.VISIBLE);
            }else {
                mEmptyView.setVisibility(View.GONE);
            }
            noticeIds = "";
            for (int i = 0 ;i < notices.size();i++){
                if (i != 0){
                    noticeIds = noticeIds.concat(",");
                }
                noticeIds = noticeIds.concat(notices.get(i).getId()+"");
            }
        } else {
            // A failed later page rolls pageNumber back. For example, a failed page 3 leaves 2, so
            // the next load-more asks for 3 again; page 1 stays at 1.
            if (pageNumber > 1) {
                pageNumber--;
            }
            // With nothing loaded, the full load-failed view is shown. Otherwise the existing rows
            // stay and only a toast appears.
            if(notices.size() <= 0) {
                mLoadLoseView.setVisibility(View.VISIBLE);
            } else {
                ToastUtils.showShortToast(context, activity.getString(com.torvenix.basecommonres.R.string.network_err));
            }
        }

    }

}
