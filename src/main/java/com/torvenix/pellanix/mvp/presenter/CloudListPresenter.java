package com.torvenix.pellanix.mvp.presenter;

import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit;
import com.torvenix.pellanix.data.ICommonService;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.data.model.appinfo.CommonContentEntity;
import com.torvenix.pellanix.mvp.contract.ListContract;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 应用列表的请求（与 component 的 CloudCommonListFragment 同一组接口）：每页交给界面的
 * onContentLoaded，取到内容即 requestSuccess，否则交一个失败的空页。
 */
public class CloudListPresenter implements ListContract.ListPresenter {

    private final ListContract.ListView2 view;

    public CloudListPresenter(ListContract.ListView2 view) {
        this.view = view;
    }

    private ICommonService service() {
        return ApiDomainRetrofit.Companion.getInstance1().getApiService(ICommonService.class);
    }

    @Override
    public void loadList(String rankTagId, String title, int pageNum) {
        service().getRankAppList(rankTagId, title, pageNum).enqueue(callback);
    }

    @Override
    public void loadSearchList(String version, String versionCode, int platform, String title, int userId) {
        service().getSearchWithOutList(version, versionCode, platform, title, userId).enqueue(callback);
    }

    @Override
    public void loadCategoryList(String title, String tagId, String tagQueryMode, int pageNum) {
        service().getMenuAppList(title, tagId, tagQueryMode, pageNum).enqueue(callback);
    }

    @Override
    public void loadAppList(int gameId, int modelId, int pageNum, String listTempType) {
        service().getAppDetailByTag(gameId, modelId, pageNum, listTempType).enqueue(callback);
    }

    private final Callback<DataObject<CommonContentEntity>> callback = new Callback<DataObject<CommonContentEntity>>() {
        @Override
        public void onResponse(Call<DataObject<CommonContentEntity>> call, Response<DataObject<CommonContentEntity>> response) {
            if (response.body() != null && response.body().getContent() != null) {
                CommonContentEntity entity = response.body().getContent();
                entity.setRequestSuccess(true);
                view.onContentLoaded(entity);
            } else {
                view.onContentLoaded(new CommonContentEntity(false));
            }
        }

        @Override
        public void onFailure(Call<DataObject<CommonContentEntity>> call, Throwable t) {
            view.onContentLoaded(new CommonContentEntity(false));
        }
    };
}
