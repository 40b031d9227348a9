package com.fennonor.home.mvp.presenter;

import com.fennonor.home.mvp.contract.AppContract;
import com.fennonor.home.mvp.model.entity.AdvAndModEntity;
import com.torvenix.pellanix.basecommons.network.ApiOldRetrofit;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.http.SyvimexApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * MOD管理器首页的请求：状态 1 的回复把轮播图与推荐 MOD 交给界面；其余回复与网络失败交给界面空列表。
 * 每次请求结束都结束下拉刷新。
 */
public class AppPresenter implements AppContract.Presenter {

    private final AppContract.View view;

    public AppPresenter(AppContract.View view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        ApiOldRetrofit.Companion.getInstance1().getApiService(SyvimexApiService.class).getModHome()
                .enqueue(new Callback<DataObject<AdvAndModEntity.ModInfo>>() {
                    @Override
                    public void onResponse(Call<DataObject<AdvAndModEntity.ModInfo>> call, Response<DataObject<AdvAndModEntity.ModInfo>> response) {
                        DataObject<AdvAndModEntity.ModInfo> body = response.body();
                        AdvAndModEntity.ModInfo info = body == null || body.getStatus() != 1 ? null : body.getContent();
                        view.onBannerLoaded(info == null ? null : info.getAdvList());
                        view.onModLoaded(info == null ? null : info.getModList());
                        view.onRefreshFinished();
                    }

                    @Override
                    public void onFailure(Call<DataObject<AdvAndModEntity.ModInfo>> call, Throwable t) {
                        view.onBannerLoaded(null);
                        view.onModLoaded(null);
                        view.onRefreshFinished();
                    }
                });
    }
}
