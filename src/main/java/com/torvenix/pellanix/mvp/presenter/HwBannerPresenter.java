package com.torvenix.pellanix.mvp.presenter;

import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit;
import com.torvenix.pellanix.data.ICommonService;
import com.torvenix.pellanix.data.model.home.BmAppInfo;
import com.torvenix.pellanix.mvp.contract.HwBannerContract;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 教程页的轮播图（api/layout/ui/hwBanner）；有回复时交给页面，没有回复或请求失败时页面不变。
 */
public class HwBannerPresenter implements HwBannerContract.Presenter {

    private final HwBannerContract.View view;

    public HwBannerPresenter(HwBannerContract.View view) {
        this.view = view;
    }

    @Override
    public void getHwBannerData(int platform) {
        ApiDomainRetrofit.Companion.getInstance1().getApiService(ICommonService.class)
                .getHwBannerData(platform)
                .enqueue(new Callback<BmAppInfo>() {
                    @Override
                    public void onResponse(Call<BmAppInfo> call, Response<BmAppInfo> response) {
                        if (response.body() != null) {
                            view.getHwBannerData(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<BmAppInfo> call, Throwable t) {
                    }
                });
    }
}
