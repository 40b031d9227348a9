package com.melvoto.mvp.presenter;

import com.melvoto.mvp.contract.TreasureRecordContract;
import com.torvenix.accounttransaction.http.AccountTransactionApi;
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 我的夺宝记录，按页；结果在主线程交给页面，失败时交 null。
 */
public class TreasureRecordPresenter {

    private final TreasureRecordContract.View mView;

    public TreasureRecordPresenter(TreasureRecordContract.View view) {
        this.mView = view;
    }

    public void getTreasureRecord(Map<String, Object> params) {
        ApiDomainRetrofit.Companion.getInstance().getApiService(AccountTransactionApi.class).treasureRecord(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> mView.getTreasureRecordList(response.isSuccess() ? response.getData() : null),
                        throwable -> mView.getTreasureRecordList(null));
    }
}
