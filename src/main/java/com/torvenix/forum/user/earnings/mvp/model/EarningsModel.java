/*
 * Implements the earnings Model by passing each query map unchanged to an IEarningsService built
 * through RetrofitManager, and returning that service's Observable as is. No schedulers, state
 * checks or error handling are applied here; the presenter subscribes to these streams and decides
 * what the View shows.
 */
package com.torvenix.forum.user.earnings.mvp.model;

import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.user.earnings.bean.EarningsData;
import com.torvenix.forum.user.earnings.bean.RewardData;
import com.torvenix.forum.user.earnings.bean.VideoEarningsEntity;
import com.torvenix.forum.user.earnings.mvp.contract.EarningsContract;
import com.torvenix.forum.user.earnings.serviceapi.IEarningsService;

import io.reactivex.Observable;

import java.util.Map;

public class EarningsModel implements EarningsContract.Model {

    /**
     * Built once when the model is constructed, and shared by every method below; because the
     * field is public and not final, it can be replaced, for example with a stub in tests.
     */
    public IEarningsService earningsService = RetrofitManager.getInstance().create(IEarningsService.class);

    @Override
    public Observable<EarningsData> getEarningsAmount(Map<String, String> map) {
        return earningsService.getEarningsAmount(map);
    }

    @Override
    public Observable<RewardData> getIncomeList(Map<String, String> map) {
        return earningsService.getIncomeList(map);
    }

    @Override
    public Observable<RewardData> getExpensesList(Map<String, String> map) {
        return earningsService.getExpensesList(map);
    }

    @Override
    public Observable<VideoEarningsEntity> getVideoEarningsList(Map<String, String> map) {
        return earningsService.getVideoEarningsList(map);
    }

}
