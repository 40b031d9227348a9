/*
 * Relays download-framework events from EventBus to the handler's thread and hands them to
 * subclasses as three overridable payload callbacks. onCreate registers the fragment and prepares
 * the shared DownloadManager. Each onEvent wraps an event's data in a Message tagged by event
 * type, and the handler unwraps it and calls onTaskPayload, onResultPayload or onErrorPayload.
 * onDestroy unregisters first and then releases the manager.
 */
package com.torvenix.pellanix.component.fragment.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.torvenix.pellanix.component.interfaces.ParamsProvider;
import com.torvenix.pellanix.mvp.ui.fragment.base.SyvimexFragment;
import com.torvenix.pellanix.util.LogUtils2;
import com.torvenix.downframework.android.events.DownloadStatusEvent;
import com.torvenix.downframework.android.events.DownloadTaskEvent;
import com.torvenix.downframework.android.events.TaskEvent;
import com.torvenix.downframework.manager.DownloadManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Bus消息代理类
 */

public abstract class BaseObserverFragment extends SyvimexFragment {

    /**
     * Message.what tags that tell the handler which callback gets the payload: TaskEvent maps to
     * 1, DownloadStatusEvent to 2 and DownloadTaskEvent to 3.
     */
    private static final int
            MSG_TASK = 1,
            MSG_RESULT = 2,
            MSG_ERROR = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Events are delivered only while registered, from here until onDestroy.
        EventBus.getDefault().register(this);
        // The manager is a process-wide singleton, so every observer fragment re-initialises it
        // with its host activity and the same params provider.
        DownloadManager.getInstance().init(activity);
        DownloadManager.getInstance().setParamsProvider(ParamsProvider.getInstance());
    }

    // 将事件转到主线程处理
    private Handler handler = new Handler(new Handler.Callback() {
        // The handler is built without an explicit Looper, so it runs on the looper of the thread
        // that constructs the fragment. Null payloads are dropped rather than passed on.
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TASK:
                    if (msg.obj != null) {
                        onTaskPayload(msg.obj);
                    }
                    break;
                case MSG_RESULT:
                    if (msg.obj != null) {
                        onResultPayload(msg.obj);
                    }
                    break;
                case MSG_ERROR:
                    if (msg.obj != null) {
                        onErrorPayload(msg.obj);
                    }
                    break;
            }
            return false;
        }
    });

    @Subscribe
    public void onEvent(TaskEvent taskEvent) {
        Object payload = taskEvent.data;
        Message msg = new Message();
        msg.what = MSG_TASK;
        msg.obj = payload;
        handler.sendMessage(msg);
    }

    /**
     * The handler ignores the int result; subclasses override this to react to task data.
     */
    public int onTaskPayload(Object taskPayload) {
        return 0;
    }

    public void onResultPayload(Object resultPayload) {
    }

    public void onErrorPayload(Object errorPayload) {
    }

    @Subscribe
    public void onEvent(DownloadStatusEvent statusEvent) {
        Message msg = new Message();
        msg.what = MSG_RESULT;
        msg.obj = statusEvent.data;
        handler.sendMessage(msg);
    }

    @Subscribe
    public void onEvent(DownloadTaskEvent taskEvent) {
        Message msg = new Message();
        msg.what = MSG_ERROR;
        msg.obj = taskEvent.data;
        handler.sendMessage(msg);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        LogUtils2.log("BaseObserverFragment", "onDestroy");
        DownloadManager.getInstance().release();
    }
}
