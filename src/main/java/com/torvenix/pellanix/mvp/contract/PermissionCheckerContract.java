package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.model.home.BmAppInfo;

/**
 * 修改器权限检测页：页面的帮助与推荐入口（服务器的页面布局）
 */
public interface PermissionCheckerContract {

    interface PermissionCheckerView {
        void initView();

        /** The page layout; isReqResult() is false when the request failed. */
        void onAppInfoLoaded(BmAppInfo appInfo);
    }

    interface Presenter {
        void loadPermissionInfo(String pageCode, int pageMode);
    }
}
