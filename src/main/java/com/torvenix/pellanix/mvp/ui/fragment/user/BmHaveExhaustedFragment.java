/*
 * Shows two lists from the response to request flag 2: cards and vouchers, each under a header row
 * that shows its total and opens the full list for that kind. onViewCreated creates the presenter,
 * then initRecyclerView gives each RecyclerView a layout manager, wires up the click listeners and
 * calls loadData. The adapters are attached to their RecyclerViews only in onCardWrapLoaded, once
 * a response with status "2" arrives, and that method also sets the visibility of the header rows,
 * the separator and the empty view. Card taps go through the item child click on linear_card, and
 * voucher taps through the item click. Both index into cardWrap, so they rely on a load having
 * been accepted.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.RequestParamUtils;
import com.pellanix.basecommonlib.utils.UserInfoUtils;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.torvenix.pellanix.rx.SimpleObserver;
import com.torvenix.pellanix.data.cashflow.CardWrapBean;
import com.torvenix.pellanix.mvp.contract.CardContract;
import com.torvenix.pellanix.mvp.presenter.CardPresenterImpl;
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.AllBmBeanCardActivity;
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.AllCashCouponActivity;
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.BmCardDetailsActivity;
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.VoucherDetailsActivity;
import com.torvenix.pellanix.mvp.ui.adapter.CashCouponAdapter;
import com.torvenix.pellanix.usercenter.adapter.BmBeanCardAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.zhangkongapp.joke.pellanix.R;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class BmHaveExhaustedFragment extends SyvimexFragment implements OnItemChildClickListener  , CardContract.CardView {
    @BindView(R.id.id_cpb_activity_haveexhausted_progressBar)
    CommonProgressBar progressBar;
    @BindView(R.id.bm_cardwrap_count_two)
    TextView mBmCardwrapCount;
    @BindView(R.id.bm_cardwrap_recyitem_two)
    RecyclerView mBmCardwrapRecyitem;
    @BindView(R.id.bm_coupon_txt_two)
    TextView mBmCouponTxt;
    @BindView(R.id.bm_coupon_recycler_two)
    RecyclerView mBmCouponRecy;
    @BindView(R.id.linear_bmcard_have)
    LinearLayout linear_bmcard;
    @BindView(R.id.linear_bmcoupon_have)
    LinearLayout linear_bmcoupon;
    @BindView(R.id.view_coupon_status)
    View view_coupon_status;
    @BindView(R.id.id_bab_activity_haveexhausted_emptyView)
    LinearLayout emptyView;
    @BindView(R.id.id_bab_activity_haveexhausted_offline)
    LinearLayout offlineView;
    private BmBeanCardAdapter cardAdapter;
    private CashCouponAdapter couponAdapter;
    /**
     * The shown code only ever sets this to 1, so every request is for page 1 with a page size of
     * 10.
     */
    private int pageNum = 1;
    /**
     * Stays null until a status "2" response is accepted. loadData checks it for the offline view,
     * and both tap handlers index into it.
     */
    private CardWrapBean cardWrap;
    private CardContract.CardPresenter presenter;


    @Override
    public int getLayoutId() {
        return R.layout.bm_fragment_haveexhausted;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Has to come before initRecyclerView, which calls loadData, and loadData uses presenter.
        presenter = new CardPresenterImpl(this);
        initRecyclerView();
    }

    public void  loadData() {
        if (progressBar != null) progressBar.showProgress();
        // The offline view appears only when there is no network and no response has been
        // accepted. After that, requests are still sent while offline.
        if(!BmNetWorkUtils.isNetworkConnected(getActivity()) && cardWrap == null){
            if (offlineView != null){
                offlineView.setVisibility(View.VISIBLE);
                if (emptyView != null){
                    emptyView.setVisibility(View.GONE);
                }
            }
            if (progressBar != null) progressBar.hideProgress();

        } else {
            if (offlineView != null) offlineView.setVisibility(View.GONE);
            String pn = "pageNum=" + pageNum;
            String ps = "pageSize=10";
            String uid = String.valueOf(UserInfoUtils.getUid());
            // The "2" passed to the presenter must match the status that onCardWrapLoaded checks
            // for.
            Map<String, String> params = RequestParamUtils.buildParams(getActivity(),uid, pn, ps,"flag=2");
            presenter.loadCardWrap(params, "2");
        }
    }

    public void initRecyclerView() {
        cardAdapter = new BmBeanCardAdapter(null, 0,false);
        couponAdapter = new CashCouponAdapter(null, 0);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager manager_two = new LinearLayoutManager(getActivity());
        manager_two.setOrientation(LinearLayoutManager.VERTICAL);
        mBmCardwrapRecyitem.setLayoutManager(manager);
        mBmCouponRecy.setLayoutManager(manager_two);
        // Until a response arrives, the RecyclerViews have layout managers but no adapters,
        // because the adapters are attached in onCardWrapLoaded.
        loadData();
        // Only views registered by id raise item child clicks, so onItemChildClick sees taps on
        // linear_card alone.
        cardAdapter.addChildClickViewIds(R.id.linear_card);
        cardAdapter.setOnItemChildClickListener(this);
        // position is used as an index into cardWrap.getVouchers(), the same list that
        // onCardWrapLoaded gives to couponAdapter.
        couponAdapter.setOnItemClickListener((adapter, view, position) -> openVoucherDetails(adapter,view,position));
    }


    private void openVoucherDetails(BaseQuickAdapter adapter, View view, int position) {
        // For example, a tap on voucher row 2 sends that voucher's id and relationId as strings,
        // with flag "1".
        startActivity(new Intent(getContext(), VoucherDetailsActivity.class).putExtra("id",String.valueOf(cardWrap.getVouchers().get(position).getId())).putExtra("flag","1").putExtra("relationId",String.valueOf(cardWrap.getVouchers().get(position).getRelationId())));
    }


    @OnClick({R.id.id_tv_defaultPage_noConnectNetwork_reTry, R.id.linear_bmcard_have, R.id.linear_bmcoupon_have})
    public void onClick(View view) {
        int id = view.getId();
            switch (id) {
                case R.id.id_tv_defaultPage_noConnectNetwork_reTry:
                    offlineView.setVisibility(View.GONE);
                    progressBar.showProgress();
                    // short delay on a background thread, then reload the first page
                    Flowable.create((FlowableOnSubscribe<String>) emitter -> {
                        // The sleep runs on a new thread, and onNext comes back on the main
                        // thread, so loadData updates views on the UI thread.
                        Thread.sleep(100);
                        emitter.onNext("");
                    }, BackpressureStrategy.BUFFER)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SimpleObserver() {
                                @Override
                                public void onNext(Object o) {
                                    onRetryDone((String) o);
                                }

                                void onRetryDone(String data) {
                                    // Resets to the first page before reloading.
                                    pageNum = 1;
                                    loadData();
                                }
                            });
                    break;
                case R.id.linear_bmcard_have:
                    // The flag "2" matches the flag this fragment sends, and the coupon row below
                    // passes the same pair.
                    startActivity(new Intent(getActivity(), AllBmBeanCardActivity.class).putExtra("flag","2").putExtra("status",false));
                    break;
                case R.id.linear_bmcoupon_have:
                    startActivity(new Intent(getActivity(), AllCashCouponActivity.class).putExtra("flag","2").putExtra("status",false));
                    break;
            }
    }

    @Override
    public void onCardWrapLoaded(CardWrapBean data) {
        // unbind sets progressBar to null, so a response that arrives after the views are released
        // is dropped without touching them.
        if (progressBar == null) return;
        progressBar.hideProgress();
        // A response is accepted only when its status is "2" and its request succeeded; any other
        // response leaves the screen and cardWrap as they were.
        if (data.getStatus().equals("2") && data.isRequestStatus()) {
            cardWrap = data;
            if(cardWrap == null){
                emptyView.setVisibility(View.VISIBLE);
            }else {
                emptyView.setVisibility(View.GONE);
            }
            // For example, a card total of 4 produces 查看全部(4). The coupon label below is built the
            // same way from the voucher total.
            mBmCardwrapCount.setText("查看全部(" + data.getBmbCardTotal()+")");
            linear_bmcard.setVisibility(data.getBmbCardTotal() == 0?View.GONE:View.VISIBLE);
            // The new data is set first and then the adapter is attached, on every accepted
            // response, so the lists show up only after the first successful load.
            cardAdapter.setNewData(data.getBmbCards());
            mBmCardwrapRecyitem.setAdapter(cardAdapter);
            mBmCardwrapRecyitem.setHasFixedSize(false);
            mBmCardwrapRecyitem.setNestedScrollingEnabled(false);
            mBmCouponTxt.setText("查看全部(" + data.getVoucherTotal()+")");
            linear_bmcoupon.setVisibility(data.getVoucherTotal() == 0?View.GONE:View.VISIBLE);
            couponAdapter.setNewData(data.getVouchers());
            mBmCouponRecy.setAdapter(couponAdapter);
            mBmCouponRecy.setHasFixedSize(false);
            mBmCouponRecy.setNestedScrollingEnabled(false);
            // The separator is shown only when both totals are nonzero. For example, 3 cards and 0
            // vouchers hide it.
            view_coupon_status.setVisibility((data.getBmbCardTotal() == 0 || data.getVoucherTotal() == 0)?View.GONE:View.VISIBLE);
            // This sets the empty view's final visibility for the response. It is shown only when
            // both returned lists are empty.
            emptyView.setVisibility((data.getBmbCards().size() == 0 && data.getVouchers().size() == 0)?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Reacts only to the registered linear_card child. position selects the card from
        // cardWrap.getBmbCards().
        if(view.getId() == R.id.linear_card){
            startActivity(new Intent(getContext(), BmCardDetailsActivity.class).putExtra("relationId",cardWrap.getBmbCards().get(position).getRelationId()));
        }
    }
}
