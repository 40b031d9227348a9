package com.torvenix.pellanix.mvp.presenter;

import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.data.CommonClient;
import com.torvenix.pellanix.data.events.SysUserEvent;
import com.torvenix.pellanix.mvp.contract.FindPasswordContract;

import dagger.ObjectGraph;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Looks the account up through the application graph's CommonClient, which answers with a
 * SysUserEvent on the graph's bus; the presenter listens on it only while a lookup runs.
 */
public class FindPasswordPresenter implements FindPasswordContract.Presenter {

    private final FindPasswordContract.View view;
    private final CommonClient client;
    private final EventBus bus;

    public FindPasswordPresenter(FindPasswordContract.View view) {
        this.view = view;
        ObjectGraph graph = BaseApplication.from(BaseApplication.context()).getObjectGraph();
        client = graph.get(CommonClient.class);
        bus = graph.get(EventBus.class);
    }

    @Override
    public void getUserInfo(String usernameOrTel) {
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
        client.getUserInfoByNameOrTel(usernameOrTel);
    }

    @Subscribe
    public void onSysUserEvent(SysUserEvent event) {
        bus.unregister(this);
        view.showResult(event);
    }
}
