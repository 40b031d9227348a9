package com.torvenix.pellanix.mvp.presenter;

import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit;
import com.torvenix.pellanix.data.model.home.BmAppInfo;
import com.torvenix.pellanix.http.BmTaskCenterService;
import com.torvenix.pellanix.mvp.contract.HomeContract;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 页面布局（api/layout/pages/{pageCode}），结果交给界面。
 */
public class HomePresenterImpl implements HomeContract.HomePresenter {

    private final HomeContract.HomeView view;

    public HomePresenterImpl(HomeContract.HomeView view) {
        this.view = view;
    }

    @Override
    public void requestPage(String pageCode) {
        load(pageCode, new HashMap<>());
    }

    @Override
    public void requestTabPage(String pageCode, String categoryId) {
        Map<String, Object> params = new HashMap<>();
        params.put("categoryId", categoryId);
        load(pageCode, params);
    }

    private void load(String pageCode, Map<String, Object> params) {
        ApiDomainRetrofit.Companion.getInstance1().getApiService(BmTaskCenterService.class).getPage(pageCode, params)
                .enqueue(new Callback<BmAppInfo>() {
                    @Override
                    public void onResponse(Call<BmAppInfo> call, Response<BmAppInfo> response) {
                        BmAppInfo info = response.body();
                        if (info != null && info.getContent() != null) {
                            info.setReqResult(true);
                            view.showHomeInfo(info);
                        } else {
                            view.showHomeInfo(new BmAppInfo(false));
                        }
                    }

                    @Override
                    public void onFailure(Call<BmAppInfo> call, Throwable t) {
                        view.showHomeInfo(new BmAppInfo(false));
                    }
                });
    }
}
