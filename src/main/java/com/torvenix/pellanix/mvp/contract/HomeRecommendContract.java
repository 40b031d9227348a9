package com.torvenix.pellanix.mvp.contract;

import android.app.Application;

import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.data.model.home.BmHomeNewTemplates;
import com.torvenix.pellanix.data.model.task.TaskReceiveInfo;
import com.torvenix.pellanix.data.model.task.UserSignInfo;
import com.uber.autodispose.AutoDisposeConverter;

import java.util.List;
import java.util.Map;

/**
 * 首页推荐：模板分页、模板内应用分页、分类换一批、悬浮球、签到与周月卡信息、下载上报
 */
public interface HomeRecommendContract {

    interface View {

        <T> AutoDisposeConverter<T> bindAutoDispose();

        void onHomeTemplatesLoaded(boolean isFresh, int totalPages, List<BmHomeNewTemplates> templates);

        void onTemplateAppsLoaded(List<AppInfoEntity> appInfos);

        void onHomeTemplatesEnd();

        void onTemplateAppsEnd();

        void onHomeTemplatesFailed();

        void onTemplateAppsFailed();

        void onCategoryAppsLoaded(int position, Object curPage, Object pageSize, Object dataId, DataObject<List<AppInfoEntity>> apps);

        void showLoadingView();

        void showErrorView(String errMessage);

        void showEmptyView();

        void onSignInfo(UserSignInfo signInfo);

        void onReceiveInfo(TaskReceiveInfo receiveInfo);
    }

    interface Presenter {

        void loadHomeTemplates(Map<String, Object> params);

        void loadHomeExtras(Map<String, Object> params);

        void loadTemplateApps(Map<String, Object> params);

        void loadCategoryApps(int position, Map<String, Object> params);

        void cacheHomeData(Application application, String key, List<BmHomeNewTemplates> templates);

        void reportDownload(Map<String, Object> params);

        void loadSignInfo(Map<String, Object> params);

        void loadActivityReceiveInfo(Map<String, Object> params);
    }
}
