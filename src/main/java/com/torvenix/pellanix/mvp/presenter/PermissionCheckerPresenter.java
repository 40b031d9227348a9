package com.torvenix.pellanix.mvp.presenter;

import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit;
import com.torvenix.pellanix.data.model.home.BmAppInfo;
import com.torvenix.pellanix.http.BmTaskCenterService;
import com.torvenix.pellanix.mvp.contract.PermissionCheckerContract;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 修改器权限检测页：请求页面布局（api/layout/pages/{pageCode}），结果交给界面。
 */
public class PermissionCheckerPresenter implements PermissionCheckerContract.Presenter {

    private final PermissionCheckerContract.PermissionCheckerView view;

    public PermissionCheckerPresenter(PermissionCheckerContract.PermissionCheckerView view) {
        this.view = view;
    }

    @Override
    public void loadPermissionInfo(String pageCode, int pageMode) {
        ApiDomainRetrofit.Companion.getInstance1().getApiService(BmTaskCenterService.class).getPageLayout(pageCode, pageMode)
                .enqueue(new Callback<BmAppInfo>() {
                    @Override
                    public void onResponse(Call<BmAppInfo> call, Response<BmAppInfo> response) {
                        BmAppInfo info = response.body();
                        if (info != null && info.getContent() != null) {
                            info.setReqResult(true);
                            view.onAppInfoLoaded(info);
                        } else {
                            view.onAppInfoLoaded(new BmAppInfo(false));
                        }
                    }

                    @Override
                    public void onFailure(Call<BmAppInfo> call, Throwable t) {
                        view.onAppInfoLoaded(new BmAppInfo(false));
                    }
                });
    }
}
