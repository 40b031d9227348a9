/*
 * A base fragment that turns download events from the default EventBus into Messages for its own
 * Handler, so that subclasses react through three overridable hooks on the thread the Handler
 * belongs to. Registration with EventBus happens in onViewCreated and is undone in onDestroy.
 * ObserverManager is started in onCreate and stopped in onDestroy. Each event's value becomes the
 * Message object, and the Handler drops messages whose object is null.
 */
package com.torvenix.downframework.ui.activity.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.Nullable;

import com.torvenix.pellanix.download.event.DeleteEvent;
import com.torvenix.pellanix.download.event.ExceptionEvent;
import com.torvenix.pellanix.download.event.ProgressEvent;
import com.torvenix.download.observer.ObserverManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseObserverForumFragment extends SyvimexFragment {

    public static final int MSG_PROGRESS = 1;
    public static final int MSG_EXCEPTION = 2;
    public static final int MSG_DELETE = 3;


    /**
     * The Handler is bound to the looper of the thread that constructs the fragment. Because the
     * callback returns false, the Handler's own handleMessage still runs after it. Messages with
     * an unknown what value fall through with no effect.
     */
    public Handler mHandler = new Handler(message -> {
        switch (message.what) {
            case MSG_PROGRESS:
                //更新进度
                if (message.obj != null) {
                    updateProgress(message.obj);
                }
                break;
            case MSG_EXCEPTION:

                //处理异常状态
                if (message.obj != null) {
                    handleExcption(message.obj);
                }
                break;
            case MSG_DELETE:
                //处理应用删除
                if (message.obj != null) {
                    handleAppDelete(message.obj);
                }
                break;
        }
        return false;
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with stopObserve in onDestroy, so observation spans the fragment's whole
        // create-to-destroy lifetime rather than the view's.
        ObserverManager.getInstance().observe(getContext());
    }


    @Override
    public void onDestroy() {
        // Undoes the registration made in onViewCreated, so EventBus holds no reference to the
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        ObserverManager.getInstance().stopObserve();
    }

    /**
     * 刷新界面
     */
    @Subscribe
    public void onEvent(ProgressEvent progressEvent) {
        Object obj = progressEvent.value;
        Message message = new Message();
        message.what = MSG_PROGRESS;
        message.obj = obj;
        // Posting instead of calling updateProgress directly moves the work off the thread that
        // posted the event and onto the Handler's thread.
        mHandler.sendMessage(message);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // 把接受消息的订阅者注册到EventBus
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated can run again when the view is recreated, and registering the same
        // subscriber twice makes EventBus throw, so the check avoids that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 刷新界面
     */
    @Subscribe
    public void onEvent(ExceptionEvent exceptionEvent) {
        Message message = new Message();
        message.what = MSG_EXCEPTION;
        message.obj = exceptionEvent.value;
        mHandler.sendMessage(message);
    }

    /**
     * 刷新界面
     */
    @Subscribe
    public void onEvent(DeleteEvent deleteEvent) {
        Message message = new Message();
        message.what = MSG_DELETE;
        message.obj = deleteEvent.value;
        mHandler.sendMessage(message);
    }

    /**
     * 更新进度
     */
    public int updateProgress(Object obj) {
        return 0;
    }

    /**
     * Empty default hook for subclasses; it runs only for non-null exception values.
     */
    public void handleExcption(Object exception) {

    }

    public void handleAppDelete(Object message) {
    }
}
