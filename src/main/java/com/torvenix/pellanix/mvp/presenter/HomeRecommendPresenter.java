package com.torvenix.pellanix.mvp.presenter;

import android.app.Application;
import android.content.Context;

import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean;
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit;
import com.torvenix.pellanix.basecommons.network.ApiOldRetrofit;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.data.model.home.BmHomeNewTemplates;
import com.torvenix.pellanix.data.model.messageCenter.DownloadReportEntity;
import com.torvenix.pellanix.download.utils.CacheUtils;
import com.torvenix.pellanix.http.BmTaskCenterService;
import com.torvenix.pellanix.http.SyvimexApiService;
import com.torvenix.pellanix.mvp.contract.HomeRecommendContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 首页推荐：模板按页取自 api/layout/pages/recommend（pageNum 为 1 时是刷新），模板与分类的应用取自
 * app-data/list（dataId、pageNum、pageSize），悬浮球作为粘性事件交给页面，签到信息与周月卡领取信息、
 * 下载上报同任务中心；应答在主线程交给页面
 */
public class HomeRecommendPresenter implements HomeRecommendContract.Presenter {

    private static final String PAGE_CODE = "recommend";

    private final HomeRecommendContract.View view;

    public HomeRecommendPresenter(Context context, HomeRecommendContract.View view) {
        this.view = view;
    }

    private BmTaskCenterService service() {
        return ApiDomainRetrofit.Companion.getInstance1().getApiService(BmTaskCenterService.class);
    }

    private <T> Flowable<T> onMain(Flowable<T> flowable) {
        return flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void loadHomeTemplates(Map<String, Object> params) {
        boolean isFresh = Integer.valueOf(1).equals(params.get("pageNum"));
        onMain(service().loadHomeTemplates(PAGE_CODE, params))
                .as(view.<DataObject<DataHomeContentBean>>bindAutoDispose())
                .subscribe(data -> onHomeTemplates(isFresh, data), throwable -> onHomeTemplatesError(isFresh, throwable.getMessage()));
    }

    private void onHomeTemplates(boolean isFresh, DataObject<DataHomeContentBean> data) {
        DataHomeContentBean content = data == null ? null : data.getContent();
        if (content == null) {
            onHomeTemplatesError(isFresh, data == null ? null : data.getMsg());
            return;
        }
        List<BmHomeNewTemplates> templates = new ArrayList<>();
        if (content.getTemplates() != null) {
            for (BmHomeNewTemplates template : content.getTemplates()) {
                if (template != null) {
                    templates.add(template);
                }
            }
        }
        if (templates.isEmpty()) {
            if (isFresh) {
                view.showEmptyView();
            } else {
                view.onHomeTemplatesEnd();
            }
        } else {
            view.onHomeTemplatesLoaded(isFresh, content.getPageSize(), templates);
        }
    }

    private void onHomeTemplatesError(boolean isFresh, String message) {
        if (isFresh) {
            view.showErrorView(message);
        } else {
            view.onHomeTemplatesFailed();
        }
    }

    @Override
    public void loadHomeExtras(Map<String, Object> params) {
        onMain(service().getBallInfo(params))
                .as(view.<DataObject<com.torvenix.pellanix.data.model.appinfo.SuspensionBallInfo>>bindAutoDispose())
                .subscribe(data -> {
                    if (data != null && data.getContent() != null) {
                        EventBus.getDefault().postSticky(data.getContent());
                    }
                }, throwable -> {
                });
    }

    @Override
    public void loadTemplateApps(Map<String, Object> params) {
        service().getCommonList(params).toFlowable(io.reactivex.BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(view.<DataObject<List<AppInfoEntity>>>bindAutoDispose())
                .subscribe(data -> {
                    if (data != null && data.getContent() != null && !data.getContent().isEmpty()) {
                        view.onTemplateAppsLoaded(data.getContent());
                    } else if (data != null && data.getContent() != null) {
                        view.onTemplateAppsEnd();
                    } else {
                        view.onTemplateAppsFailed();
                    }
                }, throwable -> view.onTemplateAppsFailed());
    }

    @Override
    public void loadCategoryApps(int position, Map<String, Object> params) {
        service().getCommonList(params).toFlowable(io.reactivex.BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(view.<DataObject<List<AppInfoEntity>>>bindAutoDispose())
                .subscribe(data -> view.onCategoryAppsLoaded(position, params.get("pageNum"), params.get("pageSize"), params.get("dataId"), data),
                        throwable -> view.onCategoryAppsLoaded(position, params.get("pageNum"), params.get("pageSize"), params.get("dataId"), null));
    }

    @Override
    public void cacheHomeData(Application application, String key, List<BmHomeNewTemplates> templates) {
        CacheUtils.getInstance(application).put(key, new ArrayList<>(templates));
    }

    @Override
    public void reportDownload(Map<String, Object> params) {
        ApiOldRetrofit.Companion.getInstance1().getApiService(SyvimexApiService.class).getDownloadReport(params)
                .enqueue(new Callback<DownloadReportEntity>() {
                    @Override
                    public void onResponse(Call<DownloadReportEntity> call, Response<DownloadReportEntity> response) {
                    }

                    @Override
                    public void onFailure(Call<DownloadReportEntity> call, Throwable t) {
                    }
                });
    }

    @Override
    public void loadSignInfo(Map<String, Object> params) {
        onMain(service().userSignInfo(params))
                .as(view.<DataObject<com.torvenix.pellanix.data.model.task.UserSignInfo>>bindAutoDispose())
                .subscribe(data -> view.onSignInfo(data == null ? null : data.getContent()), throwable -> {
                });
    }

    @Override
    public void loadActivityReceiveInfo(Map<String, Object> params) {
        onMain(service().getReceiveInfo(params))
                .as(view.<DataObject<com.torvenix.pellanix.data.model.task.TaskReceiveInfo>>bindAutoDispose())
                .subscribe(data -> view.onReceiveInfo(data == null ? null : data.getContent()), throwable -> {
                });
    }
}
