/*
 * Shows the first page of vouchers returned for the request flag 3, with a progress bar, an
 * offline placeholder, an empty placeholder and a header row that opens the full list.
 * onViewCreated creates the presenter, then initRecyclerView sets up the list and calls loadData,
 * which either shows the offline view or sends the request through the presenter. The presenter
 * reports back through onCardWrapLoaded, which keeps the response in cardWrap and fills the
 * adapter. Item taps read cardWrap to build the detail screen's intent, so they rely on a load
 * having been accepted.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.RequestParamUtils;
import com.pellanix.basecommonlib.utils.UserInfoUtils;
import com.pellanix.basecommonlib.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.rx.SimpleObserver;
import com.torvenix.pellanix.data.cashflow.CardWrapBean;
import com.torvenix.pellanix.mvp.contract.CardContract;
import com.torvenix.pellanix.mvp.presenter.CardPresenterImpl;
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.AllCashCouponActivity;
import com.torvenix.pellanix.usercenter.ui.activity.cashflow.VoucherDetailsActivity;
import com.torvenix.pellanix.mvp.ui.adapter.task.BmYiGuoQiAdapter;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.zhangkongapp.joke.pellanix.R;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class BmExpiredFragment extends SyvimexFragment implements CardContract.CardView {
    @BindView(R.id.id_cpb_activity_expired_progressBar)
    CommonProgressBar progressBar;
    @BindView(R.id.linear_bmcoupon_expired)
    LinearLayout linear_bmcoupon;
    @BindView(R.id.id_bab_activity_card_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.id_bab_activity_expired_emptyView)
    LinearLayout emptyView;
    @BindView(R.id.id_bab_activity_expired_offline)
    LinearLayout offlineView;
    private BmYiGuoQiAdapter adapter;
    /**
     * The shown code only ever sets this to 1, so every request asks for page 1 with a page size
     * of 10.
     */
    private int pageNum = 1;
    /**
     * Last accepted response; it stays null until onCardWrapLoaded accepts one. loadData checks it
     * to choose the offline view, and openVoucherDetails indexes into its voucher list.
     */
    private CardWrapBean cardWrap;
    private CardContract.CardPresenter presenter;
    @BindView(R.id.bm_expired_txt_two)
    TextView bm_expired_txt_two;

    @Override
    public int getLayoutId() {
        return R.layout.bm_fragment_expired;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Has to come before initRecyclerView, because that calls loadData and loadData uses
        // presenter.
        presenter = new CardPresenterImpl(this);
        initRecyclerView();
    }

    public void  loadData() {
        // The progress bar is shown before branching, so the offline branch hides it again
        // straight away.
        if (progressBar != null) progressBar.showProgress();
        // The offline view appears only when there is no network and nothing has been loaded yet.
        // Once a response exists, the request is still sent while offline, and the list already on
        // screen stays.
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
            // The presenter is also given "3", and onCardWrapLoaded only accepts a response whose
            // status equals "3", so the two values must be kept in step.
            Map<String, String> params = RequestParamUtils.buildParams(getActivity(),uid, pn, ps,"flag=3");
            presenter.loadCardWrap(params, "3");
        }
    }

    public void initRecyclerView() {
        adapter = new BmYiGuoQiAdapter(getActivity(),false);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        loadData();
        // position is used as an index into cardWrap.getVouchers(), the same list onCardWrapLoaded
        // hands to the adapter, so adapter rows and cardWrap line up.
        adapter.setOnItemClickListener((v, position) -> openVoucherDetails(v,position));
    }


    private void openVoucherDetails(View v,int position) {
        // For example, a tap on row 0 sends the first voucher's id and relationId as strings,
        // together with flag "1".
        startActivity(new Intent(getContext(), VoucherDetailsActivity.class).putExtra("id",String.valueOf(cardWrap.getVouchers().get(position).getId())).putExtra("flag","1").putExtra("relationId",String.valueOf(cardWrap.getVouchers().get(position).getRelationId())));
    }


    @OnClick({R.id.id_tv_defaultPage_noConnectNetwork_reTry, R.id.linear_bmcoupon_expired})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.id_tv_defaultPage_noConnectNetwork_reTry) {
            offlineView.setVisibility(View.GONE);
            progressBar.showProgress();
            // short delay on a background thread, then reload the first page
            Flowable.create((FlowableOnSubscribe<String>) emitter -> {
                // The sleep runs on a new thread, and observeOn delivers onNext on the main
                // thread, so loadData touches views only from the UI thread.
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
        } else if(id == R.id.linear_bmcoupon_expired) {
            // The flag "3" matches the flag this fragment sends in its request.
            startActivity(new Intent(getActivity(), AllCashCouponActivity.class).putExtra("flag","3").putExtra("status",false));
        }
    }

    @Override
    public void onCardWrapLoaded(CardWrapBean data) {
        // unbind sets progressBar to null, so a response that arrives after the views are released
        // is dropped here before any view is touched.
        if (progressBar == null) return;
        progressBar.hideProgress();
        if (data.isRequestStatus()) {
            // Responses whose status is not "3" are ignored and leave cardWrap and the list
            // unchanged.
            if(data.getStatus().equals("3")){
                cardWrap = data;
                // The header row is hidden when the voucher total is 0.
                linear_bmcoupon.setVisibility(data.getVoucherTotal() == 0?View.GONE:View.VISIBLE);
                adapter.setData(data.getVouchers());
                // The empty view is shown only when both the card list and the voucher list are
                // empty, even though only vouchers are displayed here.
                emptyView.setVisibility((data.getBmbCards().size() == 0 && data.getVouchers().size() == 0)?View.VISIBLE:View.GONE);
                // For example, a voucher total of 7 produces the label 查看全部(7).
                bm_expired_txt_two.setText("查看全部(" + data.getVoucherTotal()+")");
            }
        }
    }

}
