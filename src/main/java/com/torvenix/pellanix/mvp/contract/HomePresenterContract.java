package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.model.appinfo.SyvimexPeas;
import com.torvenix.pellanix.data.model.appinfo.TasksInfo;
import com.torvenix.pellanix.data.model.home.BmAppInfo;
import com.torvenix.pellanix.data.model.home.BmHomeExitData;

/**
 * 首页（旧版 mvp BmHomeFragment）：分页的首页模块、悬浮球、任务状态、八门豆与下载上报。
 */
public interface HomePresenterContract {

    interface HomeView {
        /** A page of home modules; status -1 or 2 when the call failed. */
        void showHomeData(BmAppInfo appInfo);

        void showExitData(BmHomeExitData data);

        /** The signed-in user's task list (sign, biuShare, download). */
        void showTasks(TasksInfo tasksInfo);

        /** The signed-in user's bean balance. */
        void showPeas(SyvimexPeas syvimexPeas);
    }

    interface HomePresenter {
        void loadHomeData(int page);

        /** The floating ball; it reaches the home page as a sticky BmBallInfo on the default bus. */
        void requestBallInfo();

        /** Reloads the signed-in user's bean balance on the given platform. */
        void reload(int platform);

        void requestTasks(String userId, String[] taskCodes);

        /** Reports a download step (type 1 start ... 6) of an app. */
        void reportDownload(long appId, int type, long userId, String sign);

        /** Stops the answers reaching the view; the view calls it when it is destroyed. */
        void detachView();
    }
}
