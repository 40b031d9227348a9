package com.torvenix.pellanix.mvp.presenter;

import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit;
import com.torvenix.pellanix.basecommons.utils.PublicParams;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.data.model.appinfo.ShareRewardBean;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.http.BmTaskCenterService;
import com.torvenix.pellanix.mvp.contract.RewardRecordContract;

import android.content.Context;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 打赏记录：按页请求奖励记录列表（reward/record/list），结果交给界面。
 */
public class RewardRecordPresenterImpl implements RewardRecordContract.RewardRecordPresenter {

    private final RewardRecordContract.RewardRecordView view;

    public RewardRecordPresenterImpl(RewardRecordContract.RewardRecordView view) {
        this.view = view;
    }

    @Override
    public void requestRecords(String systemModule, long targetId, int pageNum, int pageSize) {
        Map<String, Object> params = PublicParams.getPublicParams((Context) view);
        params.put("systemModule", systemModule);
        params.put("targetId", targetId);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        ApiDomainRetrofit.Companion.getInstance1().getApiService(BmTaskCenterService.class).listRewardRecord(params)
                .enqueue(new Callback<DataObject<List<ShareRewardBean>>>() {
                    @Override
                    public void onResponse(Call<DataObject<List<ShareRewardBean>>> call,
                                           Response<DataObject<List<ShareRewardBean>>> response) {
                        DataObject<List<ShareRewardBean>> body = response.body();
                        // Only status 1 with a list counts as success.
                        if (body == null || body.getStatus() != 1 || body.getContent() == null) {
                            view.showRecords(new ModelPageInfo<>(false));
                            return;
                        }
                        ModelPageInfo<ShareRewardBean> page = new ModelPageInfo<>(true);
                        page.setContent(body.getContent());
                        view.showRecords(page);
                    }

                    @Override
                    public void onFailure(Call<DataObject<List<ShareRewardBean>>> call, Throwable t) {
                        view.showRecords(new ModelPageInfo<>(false));
                    }
                });
    }
}
