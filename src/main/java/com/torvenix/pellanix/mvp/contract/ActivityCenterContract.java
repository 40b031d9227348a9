package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.model.appinfo.ActivityInfo;

import java.util.List;

/**
 * 活动中心：界面与请求
 */
public interface ActivityCenterContract {

    interface ActivityCenterView {
        /** One page of activities; null when the request failed. */
        void showActivities(List<ActivityInfo.ContentBean> datas);
    }

    interface ActivityCenterPresenter {
        /** Asks for page pageIndex (from 1) of pageSize activities. */
        void loadActivities(int pageIndex, int pageSize);
    }
}
