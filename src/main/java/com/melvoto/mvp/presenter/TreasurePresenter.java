package com.melvoto.mvp.presenter;

import com.melvoto.mvp.contract.TreasureContract;
import com.torvenix.accounttransaction.http.AccountTransactionApi;
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 藏宝阁列表，按页；结果在主线程交给页面：服务器答失败时交 null，请求失败时交 onError。
 */
public class TreasurePresenter {

    private final TreasureContract.View mView;

    public TreasurePresenter(TreasureContract.View view) {
        this.mView = view;
    }

    public void getTreasureList(Map<String, Object> params) {
        ApiDomainRetrofit.Companion.getInstance().getApiService(AccountTransactionApi.class).getTreasureList(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> mView.getTreasureList(response.isSuccess() ? response.getData() : null),
                        throwable -> mView.onError(throwable.getMessage()));
    }
}
