package com.torvenix.pellanix.mvp.presenter;

import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit;
import com.torvenix.pellanix.http.BmTaskCenterService;
import com.torvenix.pellanix.mvp.contract.TimeLimitTaskContract;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 限时赠券：请求限时任务列表（time-limit-task/info/list），结果交给界面。
 */
public class TimeLimitTaskPresenter implements TimeLimitTaskContract.Presenter {

    private final TimeLimitTaskContract.View view;

    public TimeLimitTaskPresenter(TimeLimitTaskContract.View view) {
        this.view = view;
    }

    @Override
    public void loadLimitTasks(Map<String, Object> params) {
        ApiDomainRetrofit.Companion.getInstance1().getApiService(BmTaskCenterService.class).limitTask(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Only status 1 counts as success; a success without tasks is an empty list.
                    if (data == null || data.getStatus() != 1) {
                        view.showLimitTasks(null);
                    } else {
                        view.showLimitTasks(data.getContent() == null ? new ArrayList<>() : data.getContent());
                    }
                }, throwable -> view.showLimitTasks(null));
    }
}
