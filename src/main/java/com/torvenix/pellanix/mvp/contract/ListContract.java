package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.model.appinfo.CommonContentEntity;
import com.torvenix.pellanix.data.model.home.BmAppInfo;
import com.torvenix.pellanix.data.model.home.BmHomeTabListData;

/**
 * 应用列表：按榜单、搜索、分类菜单或标签分页取应用（界面与请求）。
 */
public interface ListContract {

    interface ListView {
        void onTabListLoaded(BmHomeTabListData entity);

        /** One page; requestSuccess false when the call failed or gave no content. */
        void onContentLoaded(CommonContentEntity entity);

        void onAppInfoLoaded(BmAppInfo appInfo);

        /** The download engine installed the app (an AppInfo). */
        default int onItemInstalled(Object data) {
            return 0;
        }

        default void onItemDownloadStart(Object data) {
        }

        default void onItemCancel(Object data) {
        }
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

        /* The older indicator pages' list tabs: the tab lists answer onTabListLoaded, the list and
           tool pages (page layouts) onAppInfoLoaded. */
        void requestKaifu(String pageCode, long userId, int pageNum, int pageSize, String targetId, int jumpType, String jumpUrl);

        void requestTabList(String pageCode, Long categoryId, long userId, int pageNum, int pageSize, String targetId, int jumpType, String jumpUrl);

        void requestShareList(String pageCode, long categoryId, long userId, int pageNum, int pageSize, String code, int jumpType, String jumpUrl);

        void requestListApp(String pageCode, Long categoryId, int pageNum);

        void requestTool(String pageCode, int pageNum);

        /** An ad slot's apps, with the phone's address, ids and model. */
        void requestPhoneInfo(String rankTagId, String title, int pageNum, int isExtAdv, int advType, String ip, String imei,
                              String mac, String phoneModel, int androidSdk, long timestamp);

        /** Reports an ad slot's app that finished downloading. */
        void requestDownloadInfo(String ip, String imei, String mac, int androidSdk, String packageName, String appMd5, long timestamp);
    }
}
