package com.torvenix.pellanix.mvp.presenter;

import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit;
import com.torvenix.pellanix.data.model.appinfo.AppGiftCdk;
import com.torvenix.pellanix.data.model.appinfo.AppGiftEntity;
import com.torvenix.pellanix.data.model.home.BmHomeTabListData;
import com.torvenix.pellanix.http.BmTaskCenterService;
import com.torvenix.pellanix.mvp.contract.SearchContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 搜索应用列表（api/app/v1/app/search）、搜索礼包（gift-bag/search）与领取礼包码（gift-bag/getCdk）。
 */
public class SearchPresenter implements SearchContract.Presenter {

    private final SearchContract.SearchView view;

    public SearchPresenter(SearchContract.SearchView view) {
        this.view = view;
    }

    private BmTaskCenterService service() {
        return ApiDomainRetrofit.Companion.getInstance1().getApiService(BmTaskCenterService.class);
    }

    @Override
    public void getSearchAppList(String templateCode, String token, int pageIndex, int pageSize, String tabCode, String searchValue) {
        Map<String, Object> params = new HashMap<>();
        params.put("templateCode", templateCode);
        params.put("token", token == null ? "" : token);
        params.put("pageNum", pageIndex);
        params.put("pageSize", pageSize);
        params.put("tabCode", tabCode);
        params.put("searchValue", searchValue);
        service().getSearchAppList(params)
                .enqueue(new Callback<BmHomeTabListData>() {
                    @Override
                    public void onResponse(Call<BmHomeTabListData> call, Response<BmHomeTabListData> response) {
                        BmHomeTabListData data = response.body();
                        if (data != null && data.getContent() != null) {
                            data.setReqResult(true);
                            view.onSearchResult(data);
                        } else {
                            view.onSearchResult(new BmHomeTabListData());
                        }
                    }

                    @Override
                    public void onFailure(Call<BmHomeTabListData> call, Throwable t) {
                        view.onSearchResult(new BmHomeTabListData());
                    }
                });
    }

    /** The page as the server sends it, marked answered; a failed call gives an unanswered one. */
    @Override
    public void getSearchGiftList(String uiId, String targetId, String searchValue, int pageNum, String token) {
        Map<String, Object> params = new HashMap<>();
        params.put("uiId", uiId);
        params.put("targetId", targetId);
        params.put("searchValue", searchValue);
        params.put("pageNum", pageNum);
        params.put("token", token == null ? "" : token);
        service().getSearchGiftList(params).enqueue(new Callback<AppGiftEntity>() {
            @Override
            public void onResponse(Call<AppGiftEntity> call, Response<AppGiftEntity> response) {
                AppGiftEntity data = response.body();
                if (data != null && data.getContent() != null) {
                    data.setRequestSuccess(true);
                    view.onGiftLoaded(data);
                } else {
                    view.onGiftLoaded(new AppGiftEntity(false));
                }
            }

            @Override
            public void onFailure(Call<AppGiftEntity> call, Throwable t) {
                view.onGiftLoaded(new AppGiftEntity(false));
            }
        });
    }

    /** The code comes in the content; a failed claim gives null. */
    @Override
    public void getGiftCdk(String token, long appId, long giftId) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token == null ? "" : token);
        params.put("appId", appId);
        params.put("giftBagId", giftId);
        service().getCdk(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> view.onCdkLoaded(data.getStatus() == 1 ? data.getContent() : null),
                        throwable -> view.onCdkLoaded(null));
    }
}
