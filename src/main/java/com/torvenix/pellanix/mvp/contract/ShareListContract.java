package com.torvenix.pellanix.mvp.contract;

import com.melvoto.mvp.bean.ReportShareBean;
import com.torvenix.pellanix.data.model.appinfo.CommonSuccessBean;
import com.torvenix.pellanix.data.model.appinfo.MyShareAppBean;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;

/**
 * 我的分享：分享列表（按页）
 */
public interface ShareListContract {

    interface ShareView {
        /** One page of the user's shares; isRequestSuccess() is false when the request failed. */
        void showShareList(ModelPageInfo<MyShareAppBean> modelPageInfo);

        void showReportInfo(ModelPageInfo<ReportShareBean> reportShareBeanModelPageInfo);

        void showCommonSuccess(CommonSuccessBean commonSuccessBean);
    }

    interface SharePresenter {
        /** The page pageNum (from 1) of pageSize shares of the user of token. */
        void getShareList(String token, int pageNum, int pageSize);
    }
}
