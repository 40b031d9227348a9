/*
 * Gives subclasses EventBus delivery of download events and ties the shared DownloadManager to the
 * activity's lifetime. onCreate registers with EventBus and attaches to the manager, and onDestroy
 * undoes both. Each event is unwrapped and handed to a hook that does nothing unless a subclass
 * overrides it.
 */
package com.torvenix.pellanix.component.activity.base;

import android.os.Bundle;

import com.torvenix.pellanix.component.interfaces.ParamsProvider;
import com.torvenix.pellanix.util.LogUtils2;
import com.torvenix.downframework.android.event.DownloadStatusEvent;
import com.torvenix.downframework.android.event.TaskEvent;
import com.torvenix.downframework.manager.DownloadManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * EventBus 和 下载器基类
 */
public abstract class BaseObserverFragmentActivity extends SyvimexActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 注册事件监听
		EventBus.getDefault().register(this);
		DownloadManager.getInstance().attach(this);
		DownloadManager.getInstance().setParamsProvider(ParamsProvider.getInstance());
	}


	@Override protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

    /*事件监听 start*/


	@Subscribe
	public void onEvent(TaskEvent event) {
		Object task = event.task;
		// The event's task goes to handleDownloadEvent, and that method's int result is ignored
		// here.
		handleDownloadEvent(task);
	}

	public int handleDownloadEvent(Object task) {
		return 0;
	}

	@Subscribe
	public void onEvent(DownloadStatusEvent event) {
		Object download = event.download;
		// The download object of a DownloadStatusEvent is handed to handleTaskEvent.
		handleTaskEvent(download);
	}

	public void handleTaskEvent(Object download) {

	}

    /*事件监听 end*/

	/**
	 * 事件被处理完成
	 */
	public void onEventHandled(Object object) {

	}

	/**
	 * Unregistering before super.onDestroy stops EventBus from delivering events to this activity
	 * while it is torn down.
	 */
	@Override public void onDestroy() {
		// 回收注册
		EventBus.getDefault().unregister(this);
		super.onDestroy();
		LogUtils2.log("BaseObserverFragmentActivity", "onDestroy");
		DownloadManager.getInstance().detach();
	}
}
