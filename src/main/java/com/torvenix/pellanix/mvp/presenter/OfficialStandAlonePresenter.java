package com.torvenix.pellanix.mvp.presenter;

import com.torvenix.pellanix.appcenter.network.OfficialStandAloneApiService;
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit;
import com.torvenix.pellanix.mvp.contract.OfficialStandAloneContract;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 官版单机：请求页面的标签（data-multi-tab/get-by-code），结果交给界面。
 */
public class OfficialStandAlonePresenter implements OfficialStandAloneContract.Presenter {

    private final OfficialStandAloneContract.View view;

    public OfficialStandAlonePresenter(OfficialStandAloneContract.View view) {
        this.view = view;
    }

    @Override
    public void getStandAloneTab(Map<String, Object> params) {
        ApiDomainRetrofit.Companion.getInstance1().getApiService(OfficialStandAloneApiService.class).getStandAloneTab(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(data -> {
                    // Only status 1 counts as success; a success without tabs is an empty page.
                    if (data == null || data.getStatus() != 1) {
                        view.showErrorView(data == null ? null : data.getMsg());
                    } else {
                        view.getStandAloneTabData(data.getContent());
                    }
                }, throwable -> view.showErrorView(throwable.getMessage()));
    }
}
