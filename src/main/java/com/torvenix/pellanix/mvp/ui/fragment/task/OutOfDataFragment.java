/*
 * Shows a paged list of expired gift records with pull-to-refresh, load-more and an edit mode for
 * deleting selected records. Every load goes through loadData, which either shows the offline view
 * or asks the presenter for one page of ten records. The answer comes back in onGiftsLoaded, which
 * replaces the list when page is 1 and appends to it otherwise. The page field is shared state:
 * refresh, retry and a successful delete reset it to 1, load-more increments it, and onGiftsLoaded
 * reads it to choose between replacing and appending. The action bar checkbox borrowed from
 * MyGiftActivity toggles edit mode, which shows the select-all/delete bar and switches off refresh
 * and load-more while it lasts.
 */
package com.torvenix.pellanix.mvp.ui.fragment.task;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.utils.ToastUtils;
import com.pellanix.basecommonlib.utils.LogUtils;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.rx.CallbackSubscriber;
import com.torvenix.pellanix.utils.NetStateUtils;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.torvenix.pellanix.data.events.UpdateCheckBoxStatus;
import com.torvenix.pellanix.data.model.appinfo.DeleteGiftBagsInfo;
import com.torvenix.pellanix.data.model.gift.GiftInfo;
import com.torvenix.pellanix.data.model.task.SyvimexBeanRecordInfo;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.mvp.contract.RecordContract;
import com.torvenix.pellanix.mvp.presenter.RecordPresenter;
import com.torvenix.pellanix.mvp.ui.activity.user.MyGiftActivity;
import com.torvenix.pellanix.mvp.ui.adapter.GiftRecordAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.torvenix.pellanix.mvp.ui.view.PinnedHeaderListView;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.widget.refreshloadmore.RefreshLoadMoreLayout;
import com.zhangkongapp.joke.pellanix.R;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 失效记录
 */

public class OutOfDataFragment extends SyvimexFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, RecordContract.View, RefreshLoadMoreLayout.CallBack {
    /**
     * 列表控件
     */
    @BindView(R.id.outOfDataFragment_headerlistview)
    PinnedHeaderListView headerListView;

    /**
     * 底部按钮布局
     */
    @BindView(R.id.outofdatafragment_bottomview)
    RelativeLayout bottomView;
    private EventBus eventBus;
    /**
     * 全选按钮
     */
    private Button selectAllButton;
    /**
     * 删除按钮
     */
    private Button deleteButton;

    /**
     * 管理按钮
     */
    private CheckBox checkBox;

    /**
     * Only assigned in onViewCreated when the context is a MyGiftActivity; checkBox is taken from
     * it at the same point.
     */
    private SyvimexActionBar actionBar;

    /**
     * 是否选择全部
     */
    private boolean allSelected;

    /**
     * 数据列表
     */
    private List<GiftInfo> dataList = new ArrayList<>();

    /**
     * 适配器
     */
    private GiftRecordAdapter adapter;

    /**
     * Created in onViewCreated with this fragment as its view, so loadData and deleteSelected can
     * only run after the view exists.
     */
    private RecordContract.Presenter presenter;

    /**
     * Bound to the looper of the thread that creates the fragment; it carries the delayed first
     * load, and onDestroy drops anything still pending.
     */
    private Handler handler = new Handler();

    /**
     * 列表为空时的页面布局
     */
    @BindView(R.id.bm_slidingpage_mygift_emptyview)
    LinearLayout emptyview;
    /**
     * 列表下拉刷新与加载控件
     */
    @BindView(R.id.bm_slidingpage_mygift_refreshloadmore)
    RefreshLoadMoreLayout refreshloadmore;

    /**
     * 列表没有更多数据时显示的页脚
     */
    View footerView;

    /**
     * 列表正在加载页面
     */
    @BindView(R.id.bm_slidingpage_mygift_progressbar)
    CommonProgressBar progressBar;

    /**
     * 设置和刷新按钮
     */
    @BindView(com.melvoto.R.id.id_set_show_message)
    TextView showMessage;
    /**
     * The offline page's retry view and the load-failure retry view both route to onRetryClick
     * through the click binding.
     */
    @BindView(com.melvoto.R.id.id_tv_defaultPage_noConnectNetwork_reTry)
    TextView reTry;
    @BindView(com.melvoto.R.id.id_tv_defaultPage_noConnectNetwork_setNetwork)
    TextView setNetwork;
    @BindView(com.melvoto.R.id.id_tv_defaultPage_loadFailure_reTry)
    TextView loadFailureReTry;
    @BindView(R.id.id_iv_emptyView_downloadList_img)
    ImageView img;

    /**
     * 加载失败页面
     */
    @BindView(R.id.bm_slidingpage_mygift_loadlose)
    LinearLayout loadloseview;

    /**
     * 离线页面
     */
    @BindView(R.id.bm_slidingpage_mygift_network)
    LinearLayout offlineview;

    /**
     * 请求页码
     */
    private int page = 1;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_outofdata_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fragment is registered on the default EventBus, so events posted there reach
        // updateEditCheckBoxStatus. onDestroy unregisters the same
        // instance; both calls must stay paired on it.
        eventBus = EventBus.getDefault();
        eventBus.register(this);
    }


    /*重新加载数据*/
    @OnClick({com.melvoto.R.id.id_tv_defaultPage_loadFailure_reTry,com.melvoto.R.id.id_tv_defaultPage_noConnectNetwork_reTry})
    public void onRetryClick(View v){
        // Both retry ids fall through to the same code, so the two buttons behave identically.
        switch (v.getId()){
            case com.melvoto.R.id.id_tv_defaultPage_loadFailure_reTry:
            case com.melvoto.R.id.id_tv_defaultPage_noConnectNetwork_reTry:
                /*隐藏离线页面，延迟后重新请求第一页*/
                if (offlineview!=null){
                    offlineview.setVisibility(View.GONE);
                }
                // Restarting from page 1 makes onGiftsLoaded clear the list instead of appending
                // to it.
                page = 1;
                // Sleeps 200 ms on a new thread, emits one empty string, and calls loadData on the
                // main thread; the emitted value is passed to reload but never read.
                Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(FlowableEmitter<String> e) throws Exception {
                        Thread.sleep(200);
                        e.onNext("");
                    }
                }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CallbackSubscriber() {
                            @Override
                            public void onNext(Object o) {
                                reload((String) o);
                            }

                            public void reload(String methodName) {
                                loadData();
                            }
                        });
                break;
        }
    }

    /**
     * 界面view创建
     * @param view 创建完成的view
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before any loadData call, including the delayed one posted below.
        presenter = new RecordPresenter(this);
        selectAllButton = (Button) bottomView.findViewById(R.id.outofdatafragment_selectall);
        deleteButton = (Button) bottomView.findViewById(R.id.outofdatafragment_delete);
        //填充页脚页面
        footerView = View.inflate(context, R.layout.loadover,null);
        refreshloadmore.init(new RefreshLoadMoreLayout.Config(this)
                .build());
        // Load-more stays off until a response reports a next page or leaving edit mode re-enables
        // it.
        refreshloadmore.setCanLoadMore(false);
        refreshloadmore.setCanRefresh(true);
        adapter = new GiftRecordAdapter(context,dataList);
        headerListView.setAdapter(adapter);

        if (context instanceof MyGiftActivity){
            actionBar = ((MyGiftActivity)getActivity()).actionBar;
            checkBox = actionBar.getCheckBox();
            checkBox.setOnCheckedChangeListener(this);
        }
        selectAllButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        // The progress bar stays up until onGiftsLoaded hides it; the first request is deferred
        // 200 ms through the handler.
        progressBar.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        },200);
    }

    /**
     * 下拉刷新回调事件
     */
    @Override
    public void onRefresh() {
        // Resetting page makes the next successful response replace the list.
        page = 1;
        loadData();
    }

    /**
     * 上拉加载回调事件
     */
    @Override
    public void onLoadMore() {
        // Incremented before the request, so after page 1 the next load-more asks for page 2;
        // onGiftsLoaded appends whenever page is not 1.
        page++;
        loadData();
    }

    /**
     * 加载开始回调，即刷新或者加载时调用
     */
    @Override
    public void onLoadStart() {

    }

    /**
     * 加载结束回调,即刷新或者加载完成时的回调
     */
    @Override
    public void onLoadEnd() {

    }

    /**
     * 管理按钮选中状态变化处理
     * @param compoundButton CompoundButton
     * @param b 是否选择
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Ignored while the list is empty, so the label, bottom bar and edit mode only change once
        // records exist.
        if (dataList!= null && dataList.size() > 0 ){
            if (b){
                checkBox.setText(getString(R.string.collect_cancel));
                // Entering edit mode starts with nothing selected and resets allSelected so the
                // select-all label goes back to its unselected text.
                adapter.unselectAll();
                if (allSelected){
                    setAllSelected(!allSelected);
                }
                bottomView.setVisibility(View.VISIBLE);
            }else {
                checkBox.setText(getString(R.string.collect_edit));
                bottomView.setVisibility(View.GONE);
            }
            // Refresh and load-more are off during edit mode and restored when it ends.
            setRefreshEnabled(!b);
            adapter.setEditMode(b);
        }
    }


    /**
     * 全选与删除按钮点击处理
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.outofdatafragment_selectall:
                // allSelected decides whether this press selects or clears everything; the flag
                // and the button label are flipped afterwards.
                if (allSelected){
                    adapter.unselectAll();
                }else {
                    adapter.selectAll();
                }
                setAllSelected(!allSelected);
                break;
            case R.id.outofdatafragment_delete:
                deleteSelected();
                break;
        }
    }

    /**
     * 删除列表中被选中项
     */
    private void deleteSelected() {
        // Joins the selected record ids with commas, adding a separator only before the last id,
        // so ids 5, 8 and 13 become "5,8,13". An empty selection shows a toast and sends no
        // request.
        List<GiftInfo.CmsGiftBagsBean> childItems = adapter.getSelectedItems();
        String fids = "";
        if (childItems != null && !childItems.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < childItems.size(); i ++) {
                builder.append(childItems.get(i).getRecordId());
                if (i < childItems.size() - 1) {
                    builder.append(",");
                }
            }
            fids = builder.toString();
            LogUtils.log("gift", "fIds = " + fids);
            SystemUserCache userSession = SystemUserCache.getSystemUserCache();
            // The result arrives in onDeleteResult.
            presenter.deleteGiftBags(fids, userSession.token);
        } else {
            ToastUtils.show(context, "未选择记录");
        }
    }


    /**
     * 加载数据
     */
    private void loadData() {
        // The offline view is shown only when there is no network and nothing is listed; with
        // records already shown the request still goes out and a failure is reported by toast in
        // onGiftsLoaded.
        if (! NetworkUtils.isNetworkAvailable(context) && dataList.size()<=0){
            if (offlineview!=null){
                offlineview.setVisibility(View.VISIBLE);
            }
            if (emptyview!=null){
                emptyview.setVisibility(View.GONE);
            }
        }else{
            if (offlineview!=null){
                offlineview.setVisibility(View.GONE);
            }
            SystemUserCache userSession = SystemUserCache.getSystemUserCache();
            // Always requests ten records per page for the current page value; the 0 argument is
            // passed as it stands.
            presenter.loadGiftRecords(userSession.token,0, page, 10);
        }
    }

    /**
     * 设置全选变量
     */
    public void setAllSelected(boolean b){
        // Keeps the button label in step with the flag: "取消" while everything is selected, "全选"
        // otherwise.
        this.allSelected = b;
        if (b){
            selectAllButton.setText("取消");
        }else {
            selectAllButton.setText("全选");
        }
    }

    /**
     * 销毁页面
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending delayed load so it cannot fire after destruction.
        handler.removeCallbacksAndMessages(null);
        eventBus.unregister(this);
    }

    /**
     * 设置刷新
     */
    private void setRefreshEnabled(boolean enabled){
        if (enabled){
            refreshloadmore.setCanRefresh(true);
            // Load-more comes back only when more than two records are listed, so with two records
            // it stays off after editing.
            if (dataList.size() > 2){
                refreshloadmore.setCanLoadMore(true);
            } else {
                refreshloadmore.setCanLoadMore(false);
            }
        } else {
            refreshloadmore.setCanRefresh(false);
            refreshloadmore.setCanLoadMore(false);
        }
    }

    /**
     * 处理更新编辑框显示情况
     * @param update EventBus
     */
    @Subscribe
    public void updateEditCheckBoxStatus(UpdateCheckBoxStatus update) {
        // The checkbox appears only if the event asks for it and the list has records; otherwise
        // it is hidden.
        if (update.show && dataList != null && dataList.size() > 0) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
    }


    /**
     * This view lists gift records only, so bean record results are ignored.
     */
    @Override
    public void onBeanRecordsLoaded(ModelPageInfo<SyvimexBeanRecordInfo> syvimexBeanRecordInfoModelPageInfo) {

    }

    /**
     * 加载数据结束

     * @param giftModelPageInfo 数据
     */
    @Override
    public void onGiftsLoaded(ModelPageInfo<GiftInfo> giftModelPageInfo) {
        // Runs for success and failure alike, so the progress bar never stays up after a response.
        progressBar.hide();
        refreshloadmore.stopLoadMore();
        if (giftModelPageInfo.isRequestSuccess()){
            offlineview.setVisibility(View.GONE);
            emptyview.setVisibility(View.GONE);

            headerListView.setVisibility(View.VISIBLE);
            /*处理上拉动作*/
            if (giftModelPageInfo.isHasNextPage()){
                refreshloadmore.setCanLoadMore(true);

            } else {
                // On the last page the end-of-list footer is added when that page brought more
                // than two records, and removed otherwise: a final page of 3 records gets the
                // footer, one of 2 does not.
                if (giftModelPageInfo.getContent() != null && giftModelPageInfo.getContent().size() > 2) {
                    if (headerListView.getFooterViewsCount() <= 0) {
                        headerListView.addFooterView(footerView);
                    }
                } else {
                    headerListView.removeFooterView(footerView);
                }
                refreshloadmore.setCanLoadMore(false);
            }
            /*处理下拉动作*/
            if (page == 1){
                dataList.clear();
                refreshloadmore.stopRefresh();
            }else {
                refreshloadmore.stopLoadMore();
            }
            /*添加新的数据*/
            dataList.addAll(giftModelPageInfo.getContent());
            // A successful but empty response shows the empty view and hides the load-failure
            // view.
            if (dataList.isEmpty()) {
                emptyview.setVisibility(View.VISIBLE);
                if (loadloseview != null) {
                    loadloseview.setVisibility(View.GONE);
                }
            } else {
                emptyview.setVisibility(View.GONE);
            }
            adapter.setData(dataList, 0);
        }else{
            // On failure the toast is used when records are already shown; with no records the
            // offline view appears when NetStateUtils reports -1, and otherwise the empty view
            // replaces the list and bottom bar.
            if (page == 1){
                refreshloadmore.stopRefresh();
            }else {
                refreshloadmore.stopLoadMore();
            }
            if (dataList != null && dataList.size() > 0){
                ToastUtils.showText(context, context.getString(com.pellanix.basecommonlib.R.string.network_err));
            }else if (NetStateUtils.getNetworkType(getActivity()) == -1) {
                offlineview.setVisibility(View.VISIBLE);
            }else{
                emptyview.setVisibility(View.VISIBLE);
                headerListView.setVisibility(View.GONE);
                bottomView.setVisibility(View.GONE);
            }
        }

        // The manage checkbox is visible only when records exist, the host is MyGiftActivity and
        // its current tab is 1.
        if (dataList != null && dataList.size() > 0 && context instanceof MyGiftActivity && ((MyGiftActivity) context).getCurrentTab() == 1) {
            checkBox.setVisibility(View.VISIBLE); // 显示管理按钮
        } else {
            checkBox.setVisibility(View.GONE); // 隐藏管理按钮
        }
    }

    /**
     * 删除礼包删除结果返回
     */
    @Override
    public void onDeleteResult(DeleteGiftBagsInfo info) {
        LogUtils.log("gift", "info = " + info);
        // Status 1 counts as success; the first page is requested again so deleted records
        // disappear from the list.
        if (info.getMyResponseStatus() == 1) {
            page = 1;
            SystemUserCache userSession = SystemUserCache.getSystemUserCache();
            // The reload uses the same token and page size as loadData, but skips its network
            // check.
            presenter.loadGiftRecords(userSession.token,0, page, 10);
        } else {
            ToastUtils.show(getActivity(), "删除失败");
        }
    }
}
