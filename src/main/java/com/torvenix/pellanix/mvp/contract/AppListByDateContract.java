package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.appdetails.AppInfoEntity;

import java.util.List;
import java.util.Map;

/**
 * 按日期排列的游戏列表（新游首发）：界面与请求 app-data/listByDate 的 presenter。
 */
public interface AppListByDateContract {

    interface View {
        String getClassName();

        /** A page of games; isRefresh is true for the first page. */
        void getAppListByDate(boolean isRefresh, List<AppInfoEntity> list);

        void showErrorView(String message);

        void showLoadingView();

        void showNoDataView();

        void loadMoreEnd();

        void loadMoreFail();
    }

    interface Presenter {
        void getAppListByDate(Map<String, Object> params);
    }
}
