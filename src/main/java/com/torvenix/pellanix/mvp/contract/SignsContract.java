package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.model.appinfo.DoTask;

/**
 * 签到页：签到任务（doTask "sign"）与它的结果。
 */
public interface SignsContract {

    interface SignsView {
        void onTaskResult(DoTask doTask);
    }

    interface SignsPresenter {
        void doTask(String userId, String taskCode);
    }
}
