/*
 * Shows the signed-in user's bills ten per page, with a date-range filter, pull-to-refresh,
 * load-more, an empty view and an offline view with retry. requestBills signs the page and date
 * parameters for the user and passes them to the presenter. The presenter answers through
 * showBills, which merges the page into bills and updates the list controls. pageNum, startDate
 * and endDate are shared state: onRefresh and a date change reset to page one, and onLoadMore
 * advances the page. The activity registers with EventBus in initView and unregisters in
 * onDestroy, so it receives DateBean events that set the range.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.utils.Md5Utils;
import com.pellanix.basecommonlib.utils.UserManager;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.common.BaseSubscriber;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.torvenix.pellanix.appcenter.data.bean.BillBean;
import com.torvenix.pellanix.data.cashflow.DateBean;
import com.torvenix.pellanix.data.cashflow.FlowingInfo;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.mvp.contract.BillContract;
import com.torvenix.pellanix.mvp.presenter.BillPresenterImpl;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.adapter.MyBillAdapter;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.widget.DateFilterPopup;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.torvenix.pellanix.forum.widget.pulltorefresh.PullToRefreshListener;
import com.zhangkongapp.joke.pellanix.R;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyBillActivity extends SyvimexActivity implements BillContract.BillView, PullToRefreshListener {


    /**
     * Created in initView; requestBills relies on it already existing.
     */
    private BillContract.BillPresenter presenter;
    private MyBillAdapter adapter;
    @BindView(R.id.id_bab_activity_actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.id_bab_activity_card_recyclerView)
    PullToRefreshRecyclerView recyclerView;
    @BindView(R.id.id_cpb_activity_mybill_progressBar)
    CommonProgressBar progressBar;
    @BindView(R.id.id_bab_activity_mybill_offline)
    LinearLayout offlineView;
    @BindView(R.id.id_bab_activity_mybill_loadlose)
    LinearLayout loadlose;
    @BindView(R.id.id_bab_activity_mybill_emptyView)
    LinearLayout emptyView;
    @BindView(R.id.linear_date_selection)
    LinearLayout mLinearDateSelection;
    @BindView(R.id.bill_select_time)
    TextView mBillSelectTime;

    /**
     * One-based page index sent with each request; reset to 1 on refresh, incremented on load-more
     * and decremented when a load-more fails.
     */
    private int pageNum = 1;
    /**
     * Backing list for the adapter; the item click handler indexes into it by adapter position.
     */
    private List<BillBean> bills = new ArrayList<>();
    /**
     * Makes sure the end-of-list footer is added at most once for this activity instance, even
     * across later refreshes.
     */
    private boolean loadOverFootAdded = false;
    private Handler handler = new Handler();
    /**
     * Blank until selectTime receives a DateBean; sent as-is with every request.
     */
    private String startDate = "";
    private String endDate = "";

    @Override
    public void initView() {
        // The spinner stays hidden until the delayed first request fires.
        progressBar.hide();
        EventBus.getDefault().register(this);
        presenter = new BillPresenterImpl(this);
        initActionBar();
        adapter = new MyBillAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setRefreshing(true);
        recyclerView.setPullToRefreshListener(this);

        // The first request runs 500 ms later on the main thread; the null check covers
        // progressBar having been cleared by unbind before then.
        handler.postDelayed(()->{
            if (progressBar != null) {
                progressBar.show();
            }
            requestBills();

        }, 500);

        adapter.setOnItemClickListener((view, position) -> {
            // Ignores positions outside the list, such as a click that arrives after bills has
            // shrunk.
            if (position < 0 || position >= bills.size()) {
                return;
            }
            Intent intent = new Intent(MyBillActivity.this, BillDetailsActivity.class);
            intent.putExtra("transname",bills.get(position).getTransName());
            intent.putExtra("createtime",bills.get(position).getCreateTime());
            intent.putExtra("orderno",bills.get(position).getOrderNo());
            intent.putExtra("transamountstr",bills.get(position).getTransAmountStr());
            intent.putExtra("bmbamountstr",bills.get(position).getBmbAmountStr());
            intent.putExtra("bmbcardamountstr",bills.get(position).getBmbCardAmountStr());
            intent.putExtra("voucheramountstr",bills.get(position).getVoucherAmountStr());
            intent.putExtra("combination",bills.get(position).getCombination());
            // The pay process is converted with String.valueOf, so it travels as a String extra
            // rather than in its own type.
            intent.putExtra("payprocess",String.valueOf(bills.get(position).getPayProcess()));
            startActivity(intent);
        });

    }

    //初始化actionbar
    private void initActionBar() {
        actionBar.setTitle(R.string.my_bill, "#fafafa");
        actionBar.setActionBarBackgroundColor("#00b6ec");
        actionBar.setBackBtnResource(com.torvenix.basecommonres.R.drawable.back_white);
        actionBar.getBackBtn().setOnClickListener(view -> finish());
    }

    @Override
    public void showBills(ModelPageInfo<BillBean> pageInfo) {
        progressBar.hide();
        recyclerView.setPullRefreshEnabled(true);
        // On success page one replaces the list and later pages are appended.
        if (pageInfo.isRequestSuccess()) {
            List<BillBean> billContents = pageInfo.getContent();
            // Load-more is switched on only when the server reports more than one page; the branch
            // further down switches it off once the last page has arrived.
            if (pageInfo.getPages() > 1) {
                recyclerView.setLoadingMoreEnabled(true);
            }
            if (pageNum == 1) {
                bills.clear();
            }
            bills.addAll(billContents);
            recyclerView.refreshComplete();

            //加载完了
            if (bills.size() >= 6 && pageNum == pageInfo.getPages() && !loadOverFootAdded) {
                loadOverFootAdded = true;
                View viewFoot = View.inflate(this, R.layout.loadover, null);
                //设置尾部完全展示
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                viewFoot.setLayoutParams(params);
                recyclerView.addFootView(viewFoot);

            }

            // For page one the list is cleared and refilled a second time, with the same contents
            // as above, and then scrolled to the top.
            if (pageNum == 1) {
                bills.clear();
                bills.addAll(billContents);
                recyclerView.scrollToTop();
                recyclerView.refreshComplete();
            } else {
                recyclerView.loadMoreComplete();
                // Example: with pages = 3, load-more stays on after page 2 and is turned off after
                // page 3.
                if (pageNum == pageInfo.getPages()) {
                    recyclerView.setLoadingMoreEnabled(false);
                } else {
                    recyclerView.setLoadingMoreEnabled(true);
                }
            }

            if (bills.size() <= 0) {
                emptyView.setVisibility(View.VISIBLE);

            } else {

                emptyView.setVisibility(View.GONE);
                recyclerView.setPullRefreshEnabled(true);
            }

            // The adapter is given the same bills instance on every update.
            adapter.setData(bills);
        } else {

            // On a failed response the list is left as it was. The spinner is stopped, a failed
            // load-more steps the page back, and the empty view and pull-to-refresh are adjusted
            // to the current size.
            if (pageNum == 1) {
                recyclerView.refreshComplete();
            } else {
                recyclerView.loadMoreComplete();
                pageNum--;
            }
            if (bills.size() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setPullRefreshEnabled(false);
            } else {

                emptyView.setVisibility(View.GONE);
                recyclerView.setPullRefreshEnabled(true);
            }
        }

    }

    @Override
    public void showFlowingInfo(ModelPageInfo<FlowingInfo> pageInfo) {

    }

    public void requestBills() {
        // With no network and nothing shown, the offline view appears and no request is sent; with
        // no network but bills already shown, the request still goes out.
        if (!NetworkUtils.isNetworkAvailable(this) && bills.size() <= 0) {
            if (offlineView != null) {
                offlineView.setVisibility(View.VISIBLE);
            }

            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }

            if (progressBar != null) {
                progressBar.hide();
            }
            return;
        } else {
            if (offlineView != null) {
                offlineView.setVisibility(View.GONE);
            }
        }
        // Each parameter is passed as a "name=value" string with a fixed page size of 10;
        // signParams builds the request map from them and the user id.
        Map<String, String> dataMap2 = Md5Utils.signParams(UserManager.getUserId(), "pageNum=" + pageNum, "pageSize=" + "10", "startDate=" + startDate, "endDate=" + endDate);
        presenter.getBills(dataMap2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectTime(DateBean event) {
        startDate = event.starttime;
        endDate = event.endtime;
        // Clearing first means that, without a network, requestBills sees an empty list and shows
        // the offline view instead of keeping rows from the old range.
        bills.clear();
        onRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mybill;
    }

    @Override
    public void onRefresh() {
        // Returning to page one makes showBills replace the list instead of appending to it.
        pageNum = 1;
        requestBills();
    }

    @Override
    public void onLoadMore() {
        // The page number advances before the request is sent; an unsuccessful response steps it
        // back.
        pageNum++;
        requestBills();
    }

    @OnClick(R.id.linear_date_selection)
    public void onClick(View view) {
        // A new popup is built on every tap and given the label view that shows the selected time.
        DateFilterPopup dialog = new DateFilterPopup(this, mBillSelectTime);
        dialog.setTitle("筛选日期");
        dialog.show();
    }

    @OnClick(R.id.id_tv_defaultPage_noConnectNetwork_reTry)
    public void onclick(View view) {
        // Checks the id from com.torvenix.forum.R, which is the same id the view binding attached to
        // this method.
        if (view.getId() == com.torvenix.forum.R.id.id_tv_defaultPage_noConnectNetwork_reTry) {
            offlineView.setVisibility(View.GONE);
            progressBar.show();
            // The reload waits 100 ms on a new thread; once the single value arrives on the main
            // thread, requestBills runs.
            Flowable.create(e -> {
                emitOnce(e);
            }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<String>() {
                @Override
                public void onNext(String reload) {
                    reload(reload);
                }

                public void reload(String reload) {
                    requestBills();
                }
            });

        }
    }

    /**
     * Sleeps on the calling thread, which the subscribeOn above makes a new thread, then emits one
     * empty string.
     */
    private static void emitOnce(FlowableEmitter<String> e) throws Exception {
        Thread.sleep(100);
        e.onNext("");
    }


    @Override
    public void onDestroy() {
        // Unregistering balances the register call in initView; without it EventBus keeps a
        // reference to the destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
