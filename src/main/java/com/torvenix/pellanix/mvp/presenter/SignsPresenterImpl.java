package com.torvenix.pellanix.mvp.presenter;

import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.data.CommonClient;
import com.torvenix.pellanix.data.model.appinfo.DoTask;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.pellanix.mvp.contract.SignsContract;

import dagger.ObjectGraph;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Signs in through the application graph's CommonClient (api/task/doTask); the answer comes as a
 * DoTask on the graph's bus and goes to the page when it is this task's and succeeded.
 */
public class SignsPresenterImpl implements SignsContract.SignsPresenter {

    private final SignsContract.SignsView view;
    private final CommonClient client;
    private final EventBus bus;
    private String taskCode;

    public SignsPresenterImpl(SignsContract.SignsView view) {
        this.view = view;
        ObjectGraph graph = BaseApplication.from(BaseApplication.context()).getObjectGraph();
        client = graph.get(CommonClient.class);
        bus = graph.get(EventBus.class);
    }

    @Override
    public void doTask(String userId, String taskCode) {
        this.taskCode = taskCode;
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
        client.doTask(userId, taskCode, String.valueOf(BmHomePresenter.PLATFORM),
                SystemUserCache.getSystemUserCache().token);
    }

    @Subscribe
    public void onDoTask(DoTask task) {
        if (!taskCode.equals(task.getTaskCode())) return;
        bus.unregister(this);
        if (task.isRequestSuccess()) view.onTaskResult(task);
    }
}
