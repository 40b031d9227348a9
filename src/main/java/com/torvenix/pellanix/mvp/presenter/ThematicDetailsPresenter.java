package com.torvenix.pellanix.mvp.presenter;

import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit;
import com.torvenix.pellanix.http.BmTaskCenterService;
import com.torvenix.pellanix.mvp.contract.ThematicDetailsContract;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 专题详情：请求专题信息（data-special/getDataIdById）与专题评论统计（target-statistics/special-topic），结果交给界面。
 */
public class ThematicDetailsPresenter implements ThematicDetailsContract.Presenter {

    private final ThematicDetailsContract.View view;

    public ThematicDetailsPresenter(ThematicDetailsContract.View view) {
        this.view = view;
    }

    private static BmTaskCenterService service() {
        return ApiDomainRetrofit.Companion.getInstance().getApiService(BmTaskCenterService.class);
    }

    @Override
    public void specialDetails(Map<String, Object> params) {
        service().specialDetails(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> view.specialDetails(data != null && data.getStatus() == 1 ? data.getContent() : null),
                        throwable -> view.specialDetails(null));
    }

    @Override
    public void specialTopic(Map<String, Object> params) {
        service().specialTopic(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> view.specialTopic(data != null && data.getStatus() == 1 ? data.getContent() : null),
                        throwable -> view.specialTopic(null));
    }
}
