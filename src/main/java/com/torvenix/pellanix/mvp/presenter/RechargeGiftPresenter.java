package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit;
import com.torvenix.pellanix.http.BmTaskCenterService;
import com.torvenix.pellanix.mvp.contract.GiftContract;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 充值礼包：列表（gift-bag/recharge-bag-list）与领取（gift-bag/recharge-bag），结果交给界面。
 */
public class RechargeGiftPresenter implements GiftContract.Presenter {

    private final Context context;
    private final GiftContract.View view;

    public RechargeGiftPresenter(Context context, GiftContract.View view) {
        this.context = context;
        this.view = view;
    }

    private BmTaskCenterService service() {
        return ApiDomainRetrofit.Companion.getInstance1().getApiService(BmTaskCenterService.class);
    }

    /** A refused or failed request hands on null; a list that came empty, an empty list. */
    @Override
    public void getRechargeGiftList(Map<String, Object> params) {
        service().rechargeBagList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.getStatus() != 1) {
                        view.onGiftListLoaded(null);
                    } else {
                        view.onGiftListLoaded(data.getContent() != null ? data.getContent() : new ArrayList<>());
                    }
                }, throwable -> view.onGiftListLoaded(null));
    }

    @Override
    public void receiveRechargeGift(Map<String, Object> params) {
        service().receiveGift(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.getStatus() == 1) {
                        view.onRechargeGiftReceived(data.getContent());
                    } else {
                        view.onReceiveError(data.getMsg());
                    }
                }, throwable -> view.onReceiveError(context.getString(R.string.network_err)));
    }
}
