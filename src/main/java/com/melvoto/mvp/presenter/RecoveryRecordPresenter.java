package com.melvoto.mvp.presenter;

import android.content.Context;

import com.melvoto.mvp.contract.RecoveryRecordContract;
import com.torvenix.accounttransaction.http.AccountTransactionApi;
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit;
import com.torvenix.pellanix.basecommons.network.ApiResponse;
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 回收记录：回收统计与按页的回收记录；结果在主线程交给页面，失败时交 null。
 */
public class RecoveryRecordPresenter {

    private final RecoveryRecordContract.View mView;

    public RecoveryRecordPresenter(RecoveryRecordContract.View view) {
        this.mView = view;
    }

    private AccountTransactionApi api() {
        return ApiDomainRetrofit.Companion.getInstance().getApiService(AccountTransactionApi.class);
    }

    public void loadStatistics(Context context, int platformId, int productId) {
        api().recordStatistics(AppChannelUtils.getStatisticsNo(context), platformId, productId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> mView.showStatistics(response.isSuccess() ? response.getData() : null),
                        throwable -> mView.showStatistics(null));
    }

    public void loadRecords(Context context, Map<String, Object> params) {
        api().recoveryRecord(AppChannelUtils.getStatisticsNo(context), params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> mView.showRecords(response.isSuccess() ? response.getData() : null),
                        throwable -> mView.showRecords(null));
    }
}
