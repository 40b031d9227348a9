package com.torvenix.pellanix.mvp.presenter;

import com.torvenix.pellanix.BuildConfig;
import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.data.CommonClient;
import com.torvenix.pellanix.data.model.appinfo.DoTask;
import com.torvenix.pellanix.data.model.appinfo.SyvimexPeas;
import com.torvenix.pellanix.data.model.appinfo.TasksInfo;
import com.torvenix.pellanix.data.model.task.ModePageUnclaimedPeasInfo;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.pellanix.mvp.contract.TaskContract;

import dagger.ObjectGraph;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The welfare centre's requests through the application graph's CommonClient: the unclaimed
 * download rewards (api/task/record/unclaimed), a claim (api/task/record/claim), the task list
 * (api/task/checks) and the bean balance (api/points/get). The answers come on the graph's bus and
 * go to the page until it calls detachView at its destroy.
 */
public class TaskPresenterImpl implements TaskContract.TaskPresenter {

    private final TaskContract.TaskView view;
    private final CommonClient client;
    private final EventBus bus;

    public TaskPresenterImpl(TaskContract.TaskView view) {
        this.view = view;
        ObjectGraph graph = BaseApplication.from(BaseApplication.context()).getObjectGraph();
        client = graph.get(CommonClient.class);
        bus = graph.get(EventBus.class);
        bus.register(this);
    }

    private static String token() {
        return SystemUserCache.getSystemUserCache().token;
    }

    private static String platform() {
        return String.valueOf(BmHomePresenter.PLATFORM);
    }

    /** device: the platform the reward is claimed on (the list sends this app's). */
    @Override
    public void doTask(int taskId, int position, String device, int belongTop) {
        SystemUserCache user = SystemUserCache.getSystemUserCache();
        client.claimedPeas(taskId, belongTop, token(), device, String.valueOf(user.id), position);
    }

    /** The unclaimed list is the download task's; the request takes no task code. */
    @Override
    public void getUnclaimedPeas(long userId, int belongTop, int pageNum, int pageSize, String taskCode) {
        client.getUnclaimedPeas(userId, pageNum, pageSize, belongTop, token(), platform(), BuildConfig.versionName);
    }

    @Override
    public void getTasks(String userId, String[] taskCodes) {
        client.checks(bus, userId, platform(), token(), taskCodes);
    }

    @Override
    public void getSyvimexPeas(long userId) {
        client.getSyvimexPeas(userId, token(), platform());
    }

    @Override
    public void detachView() {
        bus.unregister(this);
    }

    /** A claim's answer carries no task code (a sign-in's does). */
    @Subscribe
    public void onDoTask(DoTask task) {
        if (task.getTaskCode() == null && task.isRequestSuccess()) view.onDoTaskResult(task);
    }

    @Subscribe
    public void onUnclaimed(ModePageUnclaimedPeasInfo info) {
        view.onUnclaimedPeasLoaded(info);
    }

    @Subscribe
    public void onPeas(SyvimexPeas peas) {
        if (peas.isRequestSuccess()) view.onPeasLoaded(peas);
    }

    @Subscribe
    public void onTasks(TasksInfo info) {
        view.onTasksLoaded(info);
    }
}
