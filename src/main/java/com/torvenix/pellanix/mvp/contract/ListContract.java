package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.model.appinfo.CommonContentEntity;
import com.torvenix.pellanix.data.model.home.BmAppInfo;
import com.torvenix.pellanix.data.model.home.BmHomeTabListData;

/**
 * 应用列表：按榜单、搜索、分类菜单或标签分页取应用（界面与请求）。
 */
public interface ListContract {

    interface ListView2 {
        void onTabListLoaded(BmHomeTabListData entity);

        /** One page; requestSuccess false when the call failed or gave no content. */
        void onContentLoaded(CommonContentEntity entity);

        void onAppInfoLoaded(BmAppInfo appInfo);

        /** The download engine installed the app (an AppInfo). */
        int onItemInstalled(Object data);

        void onItemDownloadStart(Object data);

        void onItemCancel(Object data);
    }

    interface ListPresenter {
        /** A ranking's apps (api/layout/ui/rankAppList). */
        void loadList(String rankTagId, String title, int pageNum);

        /** The apps found outside the lists (api/layout/ui/searchWithOutList). */
        void loadSearchList(String version, String versionCode, int platform, String title, int userId);

        /** A menu's apps (api/layout/ui/menuAppList). */
        void loadCategoryList(String title, String tagId, String tagQueryMode, int pageNum);

        /** The editors' picks of a game or app page (api/app/appRefList). */
        void loadAppList(int gameId, int modelId, int pageNum, String listTempType);
    }
}
