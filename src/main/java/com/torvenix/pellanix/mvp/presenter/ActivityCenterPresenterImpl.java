package com.torvenix.pellanix.mvp.presenter;

import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit;
import com.torvenix.pellanix.data.ICommonService;
import com.torvenix.pellanix.data.model.appinfo.ActivityInfo;
import com.torvenix.pellanix.mvp.contract.ActivityCenterContract;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 活动中心：按页请求活动列表（api/activity/center），结果交给界面。
 */
public class ActivityCenterPresenterImpl implements ActivityCenterContract.ActivityCenterPresenter {

    private final ActivityCenterContract.ActivityCenterView view;

    public ActivityCenterPresenterImpl(ActivityCenterContract.ActivityCenterView view) {
        this.view = view;
    }

    @Override
    public void loadActivities(int pageIndex, int pageSize) {
        ApiDomainRetrofit.Companion.getInstance1().getApiService(ICommonService.class).getActivityCenterData(pageIndex, pageSize)
                .enqueue(new Callback<ActivityInfo>() {
                    @Override
                    public void onResponse(Call<ActivityInfo> call, Response<ActivityInfo> response) {
                        ActivityInfo body = response.body();
                        // Only status 1 counts as success; a success without a list is an empty page.
                        if (body == null || body.getStatus() != 1) {
                            view.showActivities(null);
                            return;
                        }
                        view.showActivities(body.getContent() == null ? new ArrayList<>() : body.getContent());
                    }

                    @Override
                    public void onFailure(Call<ActivityInfo> call, Throwable t) {
                        view.showActivities(null);
                    }
                });
    }
}
