/*
 * Shows a paged, pull-to-refresh list of unclaimed tasks and lets the user claim tasks, collect
 * rewards, delete items or watch a rewarded video for an ad reward. requestList sends pageNum and
 * pageSize to the presenter, which answers through showUnclaimedList; page 1 replaces the list and
 * later pages append to it. Item clicks store clickedPosition first, because later presenter
 * callbacks and the ad-dismiss handler find their item by that index. Most successful actions
 * (status 1) reload page 1. initView must run first, since it creates the presenter, adapter and
 * load overlay before the first request.
 */
package com.torvenix.pellanix.mvp.ui.activity.task;

import android.annotation.SuppressLint;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.torvenix.pellanix.data.model.DataObject;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.StatusBarUtils;
import com.pellanix.basecommonlib.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.data.model.task.UnclaimedListBean;
import com.torvenix.pellanix.mvp.contract.UnclaimedContract;
import com.torvenix.pellanix.mvp.presenter.UnclaimedPresenter;
import com.torvenix.pellanix.mvp.ui.adapter.task.UnclaimedAdapter;
import com.torvenix.pellanix.basecommons.utils.PublicParams;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.basecommons.view.dialog.BMDialogUtils;
import com.torvenix.basecommonres.base.BmBaseActivity;
import com.torvenix.pellanix.forum.view.ErrorCallback;
import com.torvenix.pellanix.forum.view.LoadingCallback;
import com.torvenix.pellanix.forum.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.valretix.ValretixVideoAd;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhangkongapp.joke.pellanix.R;

import library.LoadStateHelper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the presenter's view and as the listener for item-child clicks and pull-to-refresh.
 */
public class UnclaimedActivity extends BmBaseActivity implements OnItemChildClickListener, UnclaimedContract.View, OnRefreshListener {
    private SyvimexActionBar actionBar;
    private UnclaimedAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayout overdueCollectionLayout;
    private Button deleteButton;
    private Button receiveButton;
    private SmartRefreshLayout refreshLayout;

    private UnclaimedPresenter presenter;

    private LoadService loadService;

    /**
     * Stays -1 until an item child is clicked; the ad reward, onDeliveryStatusUpdated and
     * onItemDeleted all read it to locate their item.
     */
    private int clickedPosition = -1;

    /**
     * Pages are 1-based; reloadFirstPage resets this to 1, and onLoadMore raises it only after a
     * load that did not fail.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * 请求是否报错
     */
    private boolean hasLoadError;

    private ValretixVideoAd videoAd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_unclaimed;
    }

    @Override
    public void initView() {
        // onClick runs last because it subscribes to the back button and the two bottom buttons,
        // which the two calls before it look up.
        initActionBar();
        bindViews();
        onClick();
    }

    private void bindViews() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.rv_unclaimed);
        overdueCollectionLayout = (LinearLayout) findViewById(R.id.linear_overdue_collection);
        deleteButton = (Button) findViewById(R.id.btn_unclaimed_delete);
        receiveButton = (Button) findViewById(R.id.btn_unclaimed_receive);
        presenter = new UnclaimedPresenter(this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter starts with no data; showUnclaimedList fills it.
        adapter = new UnclaimedAdapter(null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);

        // The refresh layout's own load-more is switched off; paging runs through the adapter's
        // load-more module instead.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
        // 初始化加载
        initLoadSir();
        // The loading overlay covers the list until showUnclaimedList swaps it for success, empty,
        // error or timeout.
        loadService.showCallback(LoadingCallback.class);
        requestList();
    }

    private void initLoadSir() {
        // The overlay wraps refreshLayout, and reload is its retry action when the user taps an
        // error or timeout page.
        loadService = LoadSir.getDefault().register(refreshLayout, this::reload);
    }

    /**
     * Requests the current pageNum again, which is 1 when the overlay is showing after a
     * first-page failure.
     */
    private void reload(View view) {
        loadService.showCallback(LoadingCallback.class);
        requestList();
    }

    private void initActionBar() {
        actionBar = (SyvimexActionBar) findViewById(R.id.ab_daily_task);
        StatusBarUtils.setColor(this, context.getColor(com.torvenix.downloadframework.R.color.main_color), 0);
        actionBar.setMiddleTitle("", com.torvenix.forum.R.color.white_fafafa);
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_white);
        actionBar.setRightBtnResource(R.drawable.icon_question);
        // The question icon opens a dialog built with empty text and no listener.
        actionBar.getRightBtn().setOnClickListener(this::showQuestionDialog);

        initAd();

    }

    private void showQuestionDialog(View view) {
        BMDialogUtils.createDialog(this, "", "", "", null).show();
    }

    private void initAd() {
        // 激励视频广告初始化
        videoAd = new ValretixVideoAd(this, new ValretixVideoAd.AdListener() {

            @Override
            public void onAdLoaded() {
                BmLogUtils.log("", "onAdLoaded");
            }

            @Override
            public void onAdLoadFailed(int errorCode, String msg) {
                BmLogUtils.log("", "onAdLoadFailed errorCode = " + errorCode + " msg = " + msg);
            }

            @Override
            public void onAdDisplayed(String blockId) {
                BmLogUtils.log("", "onAdDisplayed blockId = " + blockId);
            }

            @Override
            public void onAdClicked(String blockId) {
                BmLogUtils.log("", "onAdClicked blockId = " + blockId);
            }

            @Override
            public void onAdDismissed(String blockId, boolean reward) {
                BmLogUtils.log("", "onAdClicked blockId = " + blockId + ",reward = " + reward);
                // 关闭广告
                if (reward) {
                    Map<String, Object> params = PublicParams.getPublicParams(UnclaimedActivity.this);
                    List<UnclaimedListBean> data = adapter.getData();
                    if(clickedPosition >= 0 && clickedPosition <= data.size()-1) {
                        params.put("", adapter.getData().get(clickedPosition).getId());
                        presenter.receiveAdReward(params);
                    }

                }

            }

            @Override
            public void onAdError(String blockId, int code, String message) {
                BmLogUtils.log("", "onAdError blockId" + blockId + ", code = " + code + ", message = " + message);
            }

        });


    }

    /**
     * 显示激励视频广告
     */
    private void showRewardAd() {
        // When videoAd is null or no ad is ready for the reward position, the user gets nothing
        // and no message.
        boolean ready = videoAd == null ? false : videoAd.isReady(this.getString(R.string.valretix_pos_id_reward));
        if (ready) {
            videoAd.show(this, this.getString(R.string.valretix_pos_id_reward));
        }

    }


    /**
     * The Disposables returned by subscribe are not kept, so the lint warning is suppressed.
     */
    @SuppressLint("CheckResult")
    private void onClick() {
        // throttleFirst lets the first click through and drops further clicks for the next 2
        // seconds, so one action cannot fire twice.
        RxView.clicks(actionBar.getBackBtn())
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe( this::onBackClick );
        RxView.clicks(deleteButton)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe( this::onDeleteClick );
        RxView.clicks(receiveButton)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe( this::onReceiveClick );
    }

    private void onBackClick(Object o) throws Exception {
        finish();
    }

    private void onDeleteClick(Object o) throws Exception {
        presenter.deleteAll();
    }

    /**
     * Receiving all goes ahead only if some loaded item has deliveryStatus 0. For example,
     * statuses [1, 1, 0] stop at the third item and call receiveAll, while all 1s or an empty list
     * only show a toast.
     */
    private void onReceiveClick(Object o) throws Exception {

        List<UnclaimedListBean> list = adapter.getData();
        // 是否有未领取任务
        boolean hasUnclaimedData = false;
        for (UnclaimedListBean task:
                list) {
            if(task.getDeliveryStatus() == 0) {
                hasUnclaimedData = true;
                break;
            }
        }
        if(hasUnclaimedData) {
            presenter.receiveAll();
        } else {
            ToastUtils.show(this, "暂无可领取任务");
        }

    }

    @Override
    public void showUnclaimedList(List<UnclaimedListBean> unclaimedList) {

        // Both the refresh spinner and the load-more spinner are stopped before any branch, so
        // neither keeps spinning after a failure.
        refreshLayout.finishRefresh();
        adapter.getLoadMoreModule().loadMoreComplete();
        // A null list means the request failed. On page 1 the overlay shows timeout if there is no
        // network and error otherwise; on later pages only the load-more footer shows failure, and
        // the loaded items stay.
        if(unclaimedList == null) {
            hasLoadError = true;
            if(pageNum == 1) {
                //加载失败
                if(!BmNetWorkUtils.isNetworkAvailable(this)) {
                    loadService.showCallback(TimeoutCallback.class);
                }else {
                    loadService.showCallback(ErrorCallback.class);
                }

            }else {
                adapter.getLoadMoreModule().loadMoreFail();
            }
        }else {
            hasLoadError = false;
            // On page 1, an empty result shows the empty page. Otherwise the data is replaced,
            // overdueCollectionLayout is shown, and the RecyclerView gets a bottom margin of
            // dp_50.
            if(pageNum == 1) {
                if (unclaimedList.size() == 0) {
                    LoadStateHelper.showEmpty(loadService,"",com.torvenix.forum.R.drawable.default_page_app_list_empty);
                } else {
                    loadService.showSuccess();

                    adapter.setNewData(unclaimedList);
                    overdueCollectionLayout.setVisibility(View.VISIBLE);
                    SmartRefreshLayout.LayoutParams layoutParams = (SmartRefreshLayout.LayoutParams) recyclerView.getLayoutParams();
                    layoutParams.setMargins(0,0,0,getResources().getDimensionPixelSize(com.torvenix.forum.R.dimen.dp_50));
                    recyclerView.setLayoutParams(layoutParams);
                }
            }else {
                // An empty later page appends nothing.
                if(unclaimedList.size() != 0) {
                    adapter.addData(unclaimedList);
                }
            }

        }

        // Fewer than 10 results marks the last page. If the list holds fewer than 6 items,
        // loadMoreEnd(true) hides the end footer; otherwise the footer shows. For example, page 1
        // with 4 items gives a total of 4 and a hidden footer, while page 2 with 3 items after 10
        // gives 13 and a shown footer. Exactly 10 leaves paging open and preloads once 6 items
        // remain.
        if(unclaimedList != null) {
            if(unclaimedList.size() < 10){
                if(adapter.getData().size() < 6) {
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                }else {
                    adapter.getLoadMoreModule().loadMoreEnd(false);
                }
            }else if(unclaimedList.size() == 10){
                adapter.getLoadMoreModule().setPreLoadNumber(6);
            }
        }
    }

    @Override
    public void onDeliveryStatusUpdated(DataObject dataObject) {
        // Status 1 marks the item at clickedPosition as claimed and redraws only that row.
        if (dataObject != null && dataObject.getStatus() == 1) {
            adapter.getData().get(clickedPosition).setDeliveryStatus(1);
            adapter.notifyItemChanged(clickedPosition);
        }
    }

    @Override
    public void onTaskSubmitted(DataObject dataObject) {
        // Status 1 refreshes from page 1 so the list matches the server.
        if (dataObject != null && dataObject.getStatus() == 1) {
            reloadFirstPage();
        }
    }

    @Override
    public void onItemDeleted(DataObject dataObject) {
        if (dataObject != null && dataObject.getStatus() == 1) {
            // After removing the row, the range notify rebinds the rows that follow, since their
            // positions moved up by one.
            adapter.getData().remove(clickedPosition);
            adapter.notifyItemRemoved(clickedPosition);
            adapter.notifyItemRangeChanged(clickedPosition,adapter.getData().size());
        }
    }

    @Override
    public void onTaskCancelled(DataObject dataObject) {
        if (dataObject == null) {
            return;
        }
        if (dataObject.getStatus() == 1) {
            reloadFirstPage();
        }
    }

    @Override
    public void onBeanReceived(DataObject dataObject) {
        if (dataObject == null) {
            return;
        }
        if (dataObject.getStatus() == 1) {
            // On status 1, a success toast is shown and the list reloads from page 1.
            ToastUtils.show(this, "八门豆领取成功");
            reloadFirstPage();
        }
    }



    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // The position is stored before branching so the asynchronous callbacks can find the item
        // later.
        clickedPosition = position;
        // The receive button claims a task with status 0; for any other status it asks for the
        // task reward instead.
        if (view.getId() == R.id.btn_item_unclaimed_receive) {
            if(this.adapter.getData().get(position).getDeliveryStatus() == 0) {
                //0未领取 1已领取
                presenter.claimTask(
                        this.adapter.getData().get(position).getId()
                );
            } else {
                presenter.receiveTaskReward(this.adapter.getData().get(position).getId());
            }
        } else if (view.getId() == R.id.tv_income_bean) {

            // The income-bean text claims the task whatever its deliveryStatus is.
            presenter.claimTask(
                    this.adapter.getData().get(position).getId());
        } else if (view.getId() == R.id.tv_reward_double_take) {
            // The double reward is paid in onAdDismissed, using the clickedPosition set above.
            showRewardAd();
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reloadFirstPage();

    }

    /**
     * Resetting to page 1 makes showUnclaimedList replace the list rather than append to it.
     */
    private void reloadFirstPage() {
        pageNum = 1;
        requestList();
    }

    /**
     * After a failure, pageNum is left as it was, so the failed page is retried. For example, if
     * page 2 failed, the next call asks for page 2 again.
     */
    public void onLoadMore() {
        if(!hasLoadError) {
            pageNum = pageNum + 1;
        }
        requestList();

    }

    /**
     * Public params plus paging values go to the presenter, and the result comes back through
     * showUnclaimedList.
     */
    public void requestList() {
        Map<String, Object> params = PublicParams.getPublicParams(this);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        presenter.getUnclaimedList(params);
    }

}
