package com.torvenix.pellanix.mvp.presenter;

import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit;
import com.torvenix.pellanix.data.model.home.BmHomeTabListData;
import com.torvenix.pellanix.http.BmTaskCenterService;
import com.torvenix.pellanix.mvp.contract.SearchContract;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 搜索应用列表（api/app/v1/app/search）。
 */
public class SearchPresenter implements SearchContract.Presenter {

    private final SearchContract.SearchView view;

    public SearchPresenter(SearchContract.SearchView view) {
        this.view = view;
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
        ApiDomainRetrofit.Companion.getInstance1().getApiService(BmTaskCenterService.class).getSearchAppList(params)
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
}
