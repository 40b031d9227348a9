package com.torvenix.pellanix.mvp.presenter;

import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit;
import com.torvenix.pellanix.http.BmTaskCenterService;
import com.torvenix.pellanix.mvp.contract.RebateContract;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 返利中心：申请列表（rebate-application/list）与申请记录（rebate-application/record/list），
 * 状态 1 时把列表交给界面，否则给 null。
 */
public class RebatePresenter implements RebateContract.Presenter {

    private final RebateContract.View view;

    public RebatePresenter(RebateContract.View view) {
        this.view = view;
    }

    private BmTaskCenterService service() {
        return ApiDomainRetrofit.Companion.getInstance1().getApiService(BmTaskCenterService.class);
    }

    @Override
    public void loadApplyList(Map<String, Object> params) {
        service().getRebateApplyData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> view.onApplyList(bean.getStatus() == 1 ? bean.getContent() : null),
                        throwable -> view.onApplyList(null));
    }

    @Override
    public void loadRecordList(Map<String, Object> params) {
        service().getRebateRecordData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> view.onRecordList(bean.getStatus() == 1 ? bean.getContent() : null),
                        throwable -> view.onRecordList(null));
    }
}
