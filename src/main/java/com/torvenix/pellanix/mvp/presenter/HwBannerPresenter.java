package com.torvenix.pellanix.mvp.presenter;

import android.support.v4.app.Fragment;

import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit;
import com.torvenix.pellanix.data.ICommonService;
import com.torvenix.pellanix.data.model.home.BmAppInfo;
import com.torvenix.pellanix.mvp.contract.HwBannerContract;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 教程页的轮播图（api/layout/ui/hwBanner）；有回复时交给页面，没有回复或请求失败时页面不变。
 * A reply that comes after the page has left its screen is dropped, as the page's views are gone.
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
                        if (response.body() != null && onScreen()) {
                            view.getHwBannerData(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<BmAppInfo> call, Throwable t) {
                    }
                });
    }

    private boolean onScreen() {
        return !(view instanceof Fragment) || ((Fragment) view).isAdded();
    }
}
