package com.torvenix.pellanix.mvp.presenter;

import com.torvenix.pellanix.basecommons.network.ApiOldRetrofit;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.data.model.appinfo.ModelPageEntity;
import com.torvenix.pellanix.http.SyvimexApiService;
import com.torvenix.pellanix.mvp.contract.AppListContract;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 标签下的应用列表：按标签 id 与页码请求 api/app/tagRefAppList，结果（或失败）交给页面。
 */
public class AppListPresenterImpl implements AppListContract.AppListPresenter {

    private final AppListContract.AppListView view;

    public AppListPresenterImpl(AppListContract.AppListView view) {
        this.view = view;
    }

    @Override
    public void getAppListByTag(long tagId, int page) {
        ApiOldRetrofit.Companion.getInstance1().getApiService(SyvimexApiService.class).getTagAppList(tagId, page)
                .enqueue(new Callback<DataObject<ModelPageEntity>>() {
                    @Override
                    public void onResponse(Call<DataObject<ModelPageEntity>> call, Response<DataObject<ModelPageEntity>> response) {
                        DataObject<ModelPageEntity> body = response.body();
                        ModelPageEntity page = body != null && body.getStatus() == 1 ? body.getContent() : null;
                        if (page == null || page.getContent() == null) {
                            view.showPage(new ModelPageEntity(false));
                            return;
                        }
                        page.setReqSuccess(true);
                        view.showPage(page);
                    }

                    @Override
                    public void onFailure(Call<DataObject<ModelPageEntity>> call, Throwable t) {
                        view.showPage(new ModelPageEntity(false));
                    }
                });
    }
}
