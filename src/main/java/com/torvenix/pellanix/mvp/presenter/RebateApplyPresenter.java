package com.torvenix.pellanix.mvp.presenter;

import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit;
import com.torvenix.pellanix.data.model.rebate.RebateRecordGameInfosBean;
import com.torvenix.pellanix.http.BmTaskCenterService;
import com.torvenix.pellanix.mvp.contract.RebateApplyContract;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 返利申请：读取申请记录、再次提交，结果交给界面（失败时给 null）。
 */
public class RebateApplyPresenter implements RebateApplyContract.Presenter {

    private final RebateApplyContract.View view;

    public RebateApplyPresenter(RebateApplyContract.View view) {
        this.view = view;
    }

    private BmTaskCenterService service() {
        return ApiDomainRetrofit.Companion.getInstance1().getApiService(BmTaskCenterService.class);
    }

    @Override
    public void loadRebateApplication(Map<String, Object> params) {
        service().getRebateRecordGameInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    view.hideLoading();
                    // Only status 1 carries the application.
                    view.onApplyInfo(bean.getStatus() == 1 ? bean.getContent() : null);
                }, throwable -> {
                    view.hideLoading();
                    view.onApplyInfo(null);
                });
    }

    @Override
    public void resubmitRebateApplication(Map<String, Object> params) {
        service().requestReApplySubmit(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    view.hideLoading();
                    view.onSubmitResult(message);
                }, throwable -> {
                    view.hideLoading();
                    view.onSubmitResult(null);
                });
    }
}
