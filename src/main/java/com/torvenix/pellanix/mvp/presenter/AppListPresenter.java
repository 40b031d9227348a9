package com.torvenix.pellanix.mvp.presenter;

import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.http.BmTaskCenterService;
import com.torvenix.pellanix.mvp.contract.AppListContract;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 检查应用能否分享（share/shareableApp）。
 */
public class AppListPresenter implements AppListContract.Presenter {

    private final AppListContract.View view;

    public AppListPresenter(AppListContract.View view) {
        this.view = view;
    }

    @Override
    public void checkShareApp(Map<String, Object> params) {
        ApiDomainRetrofit.Companion.getInstance1().getApiService(BmTaskCenterService.class).shareableApp(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onShareResult, throwable -> view.onShareResult(null));
    }
}
