package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.model.appinfo.DoTask;
import com.torvenix.pellanix.data.model.appinfo.SyvimexPeas;
import com.torvenix.pellanix.data.model.appinfo.TasksInfo;
import com.torvenix.pellanix.data.model.task.ModePageUnclaimedPeasInfo;

/**
 * 福利中心：待领取的下载奖励（分页）、领取一条、任务状态与八门豆余额。
 */
public interface TaskContract {

    interface TaskView {
        /** The answer to a claim (its position in the list is in the DoTask). */
        void onDoTaskResult(DoTask doTask);

        void onUnclaimedPeasLoaded(ModePageUnclaimedPeasInfo info);

        void onPeasLoaded(SyvimexPeas syvimexPeas);

        void onTasksLoaded(TasksInfo tasksInfo);
    }

    interface TaskPresenter {
        /** Claims the reward record taskId, at position in the list, for the platform device. */
        void doTask(int taskId, int position, String device, int belongTop);

        void getUnclaimedPeas(long userId, int belongTop, int pageNum, int pageSize, String taskCode);

        void getTasks(String userId, String[] taskCodes);

        void getSyvimexPeas(long userId);

        /** Stops the answers reaching the view; the view calls it when it is destroyed. */
        void detachView();
    }
}
