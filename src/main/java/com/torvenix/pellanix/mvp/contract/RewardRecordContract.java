package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.model.appinfo.ShareRewardBean;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;

/**
 * 打赏记录：界面与请求
 */
public interface RewardRecordContract {

    interface RewardRecordView {
        /** One page of records; isRequestSuccess() is false when the request failed. */
        void showRecords(ModelPageInfo<ShareRewardBean> entity);
    }

    interface RewardRecordPresenter {
        /** Asks for one page of the rewards given in systemModule (e.g. "APP_SHARE") to targetId. */
        void requestRecords(String systemModule, long targetId, int pageNum, int pageSize);
    }
}
