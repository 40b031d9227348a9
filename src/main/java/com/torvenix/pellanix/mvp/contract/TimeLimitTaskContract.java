package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.appcenter.data.bean.task.LimitTaskInfo;

import java.util.List;
import java.util.Map;

/**
 * 限时赠券：界面与请求
 */
public interface TimeLimitTaskContract {

    interface View {
        /** The time-limited tasks; null when the request failed. */
        void showLimitTasks(List<LimitTaskInfo> limitTaskInfoList);
    }

    interface Presenter {
        void loadLimitTasks(Map<String, Object> params);
    }
}
