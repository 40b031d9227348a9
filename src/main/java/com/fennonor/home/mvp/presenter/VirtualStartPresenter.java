package com.fennonor.home.mvp.presenter;

import com.fennonor.home.mvp.contract.VirtualStartContract;
import com.fennonor.home.mvp.model.entity.AdvAndModEntity;
import com.melvoto.mvp.bean.ReportShareBean;
import com.torvenix.pellanix.basecommons.network.ApiOldRetrofit;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.data.model.appinfo.CommonSuccessBean;
import com.torvenix.pellanix.data.model.home.BmAppInfo;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.data.model.task.ShareInfo;
import com.torvenix.pellanix.http.SyvimexApiService;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * MOD管理器启动页的请求：状态 1 的回复交给界面并标为成功；其余回复与网络失败交给界面一个失败的结果
 * （启动广告配置失败时不回调，页面走默认界面）。
 */
public class VirtualStartPresenter implements VirtualStartContract.StartPresenter {

    private final VirtualStartContract.StartView view;

    public VirtualStartPresenter(VirtualStartContract.StartView view) {
        this.view = view;
    }

    private SyvimexApiService service() {
        return ApiOldRetrofit.Companion.getInstance1().getApiService(SyvimexApiService.class);
    }

    @Override
    public void getReportReasons(String systemModule, int pageNum, int pageSize) {
        service().reason(systemModule, pageNum, pageSize).enqueue(new Callback<DataObject<ModelPageInfo<ReportShareBean>>>() {
            @Override
            public void onResponse(Call<DataObject<ModelPageInfo<ReportShareBean>>> call, Response<DataObject<ModelPageInfo<ReportShareBean>>> response) {
                DataObject<ModelPageInfo<ReportShareBean>> body = response.body();
                if (body == null || body.getStatus() != 1 || body.getContent() == null) {
                    view.onReportList(new ModelPageInfo<ReportShareBean>(false));
                    return;
                }
                body.getContent().setRequestSuccess(true);
                view.onReportList(body.getContent());
            }

            @Override
            public void onFailure(Call<DataObject<ModelPageInfo<ReportShareBean>>> call, Throwable t) {
                view.onReportList(new ModelPageInfo<ReportShareBean>(false));
            }
        });
    }

    @Override
    public void getModInfo(String appId) {
        service().getModInfo(appId).enqueue(new Callback<DataObject<AdvAndModEntity.ModInfo>>() {
            @Override
            public void onResponse(Call<DataObject<AdvAndModEntity.ModInfo>> call, Response<DataObject<AdvAndModEntity.ModInfo>> response) {
                DataObject<AdvAndModEntity.ModInfo> body = response.body();
                AdvAndModEntity.ModInfo info = body == null || body.getStatus() != 1 ? null : body.getContent();
                view.onModInfo(info == null ? null : info.getModList());
                view.onAdvList(info == null ? null : info.getAdvList());
            }

            @Override
            public void onFailure(Call<DataObject<AdvAndModEntity.ModInfo>> call, Throwable t) {
                view.onModInfo(null);
                view.onAdvList(null);
            }
        });
    }

    @Override
    public void getAdvConfig() {
        service().getAdvConfig().enqueue(new Callback<BmAppInfo>() {
            @Override
            public void onResponse(Call<BmAppInfo> call, Response<BmAppInfo> response) {
                BmAppInfo body = response.body();
                if (body != null && body.getStatus() == 1 && body.getContent() != null
                        && body.getContent().getModules() != null) {
                    body.setReqResult(true);
                    view.onAppInfoLoaded(body);
                }
            }

            @Override
            public void onFailure(Call<BmAppInfo> call, Throwable t) {
            }
        });
    }

    @Override
    public void getShareInfo(String taskCode, int isRandom, int appId) {
        service().getShareContent(taskCode, isRandom, appId).enqueue(new Callback<ShareInfo>() {
            @Override
            public void onResponse(Call<ShareInfo> call, Response<ShareInfo> response) {
                ShareInfo body = response.body();
                if (body == null || body.getStatus() != 1) {
                    view.onShareInfo(new ShareInfo(false));
                    return;
                }
                body.setRequestSuccess(true);
                view.onShareInfo(body);
            }

            @Override
            public void onFailure(Call<ShareInfo> call, Throwable t) {
                view.onShareInfo(new ShareInfo(false));
            }
        });
    }

    @Override
    public void submitReport(Map<String, String> params) {
        service().userReport(params).enqueue(new Callback<CommonSuccessBean>() {
            @Override
            public void onResponse(Call<CommonSuccessBean> call, Response<CommonSuccessBean> response) {
                CommonSuccessBean body = response.body();
                if (body == null) {
                    view.onFeedbackResult(new CommonSuccessBean(false));
                    return;
                }
                body.setReqResult(body.getStatus() == 1);
                view.onFeedbackResult(body);
            }

            @Override
            public void onFailure(Call<CommonSuccessBean> call, Throwable t) {
                view.onFeedbackResult(new CommonSuccessBean(false));
            }
        });
    }
}
