package com.torvenix.pellanix.mvp.ui.fragment.base;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.AppDeleteEvent;
import event.AppInfoEvent;
import event.ProgressEvent;

/**
 * A fragment that follows the downloads while it exists: each progress event reaches
 * handleProgress, a download that stops (cancel or error) handleState, a deleted app handleRemove;
 * each with the download's AppInfo, on the main thread.
 */
public abstract class BaseObserverFragment extends SyvimexFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProgressEvent event) {
        handleProgress(event.data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppInfoEvent event) {
        handleState(event.data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppDeleteEvent event) {
        handleRemove(event.data);
    }

    // 子类可重写以处理事件
    public int handleProgress(Object object) {
        return 0;
    }

    public void handleState(Object object) {
    }

    public void handleRemove(Object object) {
    }
}
