package com.torvenix.pellanix.mvp.presenter;

import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit;
import com.torvenix.pellanix.http.BmTaskCenterService;
import com.torvenix.pellanix.mvp.contract.VowContract;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 许愿：把愿望交给服务器（wish/save），结果交给界面。
 */
public class VowPresenter implements VowContract.Presenter {

    private final VowContract.View view;

    public VowPresenter(VowContract.View view) {
        this.view = view;
    }

    @Override
    public void submitVow(Map<String, Object> params) {
        ApiDomainRetrofit.Companion.getInstance1().getApiService(BmTaskCenterService.class).save(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onVowResult, throwable -> view.onVowResult(null));
    }
}
