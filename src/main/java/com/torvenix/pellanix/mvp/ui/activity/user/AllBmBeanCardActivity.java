/*
 * Shows a paged, pull-to-refresh list of bean cards, taking its flag and status from the launching
 * intent. loadData signs the page request and hands it to BmCardPresenter, which answers through
 * showBeanCards. pageNum and the cards list are state shared by these methods, the refresh and
 * load-more callbacks, and the item click handler. pageNum is reset to 1 on refresh, incremented
 * on load more, and stepped back if that load fails. Offline, empty and load-failure views replace
 * the list, and both retry buttons lead back to a page-1 refresh.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.AppConstants;
import com.pellanix.basecommonlib.utils.Md5Utils;
import com.pellanix.basecommonlib.utils.UserManager;
import com.pellanix.basecommonlib.utils.NetworkUtils;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.data.cashflow.BmCardBean;
import com.torvenix.pellanix.data.cashflow.CashCouponBean;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.mvp.contract.BmCardContract;
import com.torvenix.pellanix.mvp.presenter.BmCardPresenter;
import com.torvenix.pellanix.mvp.ui.activity.WebViewActivity;
import com.torvenix.pellanix.mvp.ui.activity.base.SyvimexActivity;
import com.torvenix.pellanix.mvp.ui.adapter.task.BmBeanCardAdapter;
import com.torvenix.pellanix.rx.SimpleSubscriber;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.torvenix.pellanix.forum.widget.pulltorefresh.PullToRefreshListener;
import com.zhangkongapp.joke.pellanix.R;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AllBmBeanCardActivity extends SyvimexActivity implements BmCardContract.CardView, PullToRefreshListener {
    @BindView(R.id.id_cpb_activity_card_progressBar)
    CommonProgressBar progressBar;
    @BindView(R.id.id_bab_activity_actionBar)
    SyvimexActionBar actionBar;
    @BindView(R.id.id_bab_activity_card_recyclerView)
    PullToRefreshRecyclerView recyclerView;
    @BindView(R.id.id_bab_activity_card_offline)
    LinearLayout offlineView;
    @BindView(R.id.id_bab_activity_card_emptyView)
    LinearLayout emptyView;
    @BindView(R.id.id_bab_activity_card_loadlose)
    LinearLayout mIdBabActivityCardLoadlose;
    private int pageNum = 1;
    private BmCardContract.Presenter presenter;
    private BmBeanCardAdapter adapter;

    /**
     * The cards accumulated across pages. Item clicks index into it, and it is what the adapter
     * receives through setData.
     */
    private List<BmCardBean> cards = new ArrayList<BmCardBean>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_allbmbeancard;
    }

    @Override
    public void initViews() {
        this.initActionBar();
        this.presenter = new BmCardPresenter(this);
        this.adapter = new BmBeanCardAdapter(this,1,getIntent().getBooleanExtra("status",true));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // 1 is LinearLayoutManager.VERTICAL.
        linearLayoutManager.setOrientation(1);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setAdapter(this.adapter);
        // Load more stays off until the first successful response turns it on in showBeanCards.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setDragEnabled(true);
        recyclerView.setPullToRefreshListener(this);
        if (progressBar != null) {
            progressBar.show();
        }
        // The first request goes out with pageNum 1.
        loadData();

        adapter.setOnItemClickListener(new BmBeanCardAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // position is looked up in cards, the list last passed to the adapter, to get the
                // card's relationId for the detail screen.
                startActivity(new Intent(AllBmBeanCardActivity.this,BmbeanCardDetailsActivity.class)
                        .putExtra("relationId",cards.get(position).getRelationId()));
            }
        });
    }

    public void loadData() {
        // A request is sent when the network is up, or whenever cards are already shown; for
        // example, offline with 14 cards still calls the presenter. Only offline with an empty
        // list shows the offline view.
        if (NetworkUtils.isNetworkAvailable() || cards.size() > 0) {
            if (offlineView != null) {
                offlineView.setVisibility(View.GONE);
            }
            // Ten cards per page. The flag extra from the launching intent is signed together with
            // the page parameters and the UserManager instance into the request map.
            Map<String,String> map = Md5Utils.sign(UserManager.getInstance(),"pageNum=" + pageNum,"pageSize=" + 10,"flag="+getIntent().getStringExtra("flag"));
            presenter.loadBmCards(map);
        } else {
            if (offlineView != null) {
                offlineView.setVisibility(View.VISIBLE);
            }
            if (progressBar != null) {
                progressBar.hide();
            }
            // No request is made here, so showBeanCards will not be called for this attempt.
            recyclerView.loadError();
        }

    }

    private void initActionBar() {
        actionBar.setMiddleTitle(R.string.bm_beancard, "#fafafa");
        actionBar.setRightTitle(R.string.explain, "#fafafa");
        actionBar.setActionBarBackgroundColor("#00b6ec");
        actionBar.setBackBtnResource(R.drawable.back_white);
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        actionBar.getRightTitle().setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {

                Intent intent = new Intent(AllBmBeanCardActivity.this, WebViewActivity.class);
                intent.putExtra("webUrl", AppConstants.cardExplainUrl);
                intent.putExtra("title", "卡券说明");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Back to the first page. When pageNum is 1, showBeanCards replaces the list rather than
        // appending to it.
        pageNum = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page; a failed response steps pageNum back in showBeanCards.
        pageNum++;
        loadData();
    }

    @OnClick({R.id.id_tv_defaultPage_noConnectNetwork_reTry, R.id.id_tv_defaultPage_loadFailure_reTry})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_tv_defaultPage_loadFailure_reTry:
            case R.id.id_tv_defaultPage_noConnectNetwork_reTry:
                // Both retry buttons clear both default views and show the progress bar. They then
                // refresh page 1 on the main thread after a 100 ms sleep on a new thread.
                offlineView.setVisibility(View.GONE);
                mIdBabActivityCardLoadlose.setVisibility(View.GONE);
                progressBar.show();

                Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(FlowableEmitter<String> emitter) throws Exception {
                        Thread.sleep(100);
                        emitter.onNext("");
                    }
                }, BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber() {
                            @Override
                            public void onNext(Object o) {
                                // The emitted empty string carries nothing; it only triggers the
                                // refresh.
                                onRetry((String) o);
                            }

                            public void onRetry(String s) {
                                AllBmBeanCardActivity.this.onRefresh();
                            }
                        });
                break;
            default:
                break;
        }
    }

    @Override
    public void showCashCoupons(ModelPageInfo<CashCouponBean> cashCoupon) {

    }

    @Override
    public void showBeanCards(ModelPageInfo<BmCardBean> beanCards) {
        // Hidden on success and on failure alike.
        progressBar.hide();
        if (beanCards.isRequestSuccess()) {
            List<BmCardBean> contents = beanCards.getContent();
            // Any successful response re-enables load more, and the check below turns it off again
            // once the list is exhausted.
            recyclerView.setLoadingMoreEnabled(true);
            cards.addAll(contents);
            recyclerView.notifyDataChanged();
            // Footer case: with 14 cards, a page that returns nothing adds the end-of-list footer
            // and stops load more. A list under six cards never gets the footer.
            if(cards.size()>=6 && contents.size() == 0){
                recyclerView.setLoadingMoreEnabled(false);
                View mLoadView = View.inflate(this,R.layout.newloadover,null);
                mLoadView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                recyclerView.addFooterView(mLoadView);
            }
            if(pageNum == 1){
                // For page 1 the append above is undone and cards becomes exactly this page.
                // Refreshing a 25-card list that gets 10 new cards leaves 10 cards, not 35.
                cards.clear();
                cards.addAll(contents);
                recyclerView.refreshComplete();
                recyclerView.notifyDataChanged();
            }else {
                // Later pages were already appended above; this only ends the load-more state.
                recyclerView.loadMoreComplete();
            }

            if (cards.size() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
                // Pull-to-refresh is turned off while the empty view shows.
                recyclerView.setPullRefreshEnabled(false);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            // Called after both branches so the adapter gets the final list, including the page-1
            // replacement.
            adapter.setData(cards);
        } else {
            // On failure with nothing shown, the load-failure view is shown. With cards shown, they stay,
            // and the load error appears on the main thread 2 s later.
            if (pageNum > 1) {
                // Undoes onLoadMore's increment so the next load more asks for the same page; a
                // failing page 3 leaves pageNum at 2. Page 1 is never decremented.
                pageNum--;
            }
            if (cards.size() <= 0) {
                mIdBabActivityCardLoadlose.setVisibility(View.VISIBLE);
                // With the failure view up, pull-to-refresh is off, and its retry button is the
                // way back to a page-1 load.
                recyclerView.setPullRefreshEnabled(false);
            } else {
                emptyView.setVisibility(View.GONE);
                Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(FlowableEmitter<String> emitter) throws Exception {
                        Thread.sleep(2000);
                        emitter.onNext("");
                    }
                }, BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber() {
                            @Override
                            public void onNext(Object o) {
                                onRetry((String) o);
                            }

                            public void onRetry(String s) {
                                AllBmBeanCardActivity.this.recyclerView.loadError();
                            }
                        });

            }
        }
    }

}
