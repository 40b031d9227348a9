/*
 * Keeps an activity subscribed to EventBus and to the shared ObserverManager from onCreate to
 * onDestroy, and routes each event's data field to an overridable hook. Registration follows
 * super.onCreate, which runs initView, so events sent during initView are not received here.
 */
package com.torvenix.pellanix.mvp.ui.activity.base;

import android.os.Bundle;

import com.torvenix.download.observer.ObserverManager;

import event.AppDeleteEvent;
import event.AppInfoEvent;
import event.ProgressEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Forwards download progress, stops (cancel or error) and deleted apps to overridable hooks while the activity
 * exists.
 */
public abstract class BaseObserverFragmentActivity extends SyvimexActivity
{
   @Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		EventBus.getDefault().register(this);

		ObserverManager.getInstance().observe(this);
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	
	/**
	 *
	 * 接收EventBus的事件处理
	 */
	@Subscribe
	public void onEvent(ProgressEvent event)
	{
		handleProgress(event.data);
	}
	
	@Subscribe
	public void onEvent(AppInfoEvent event)
	{
		handleStatus(event.data);
	}

	@Subscribe
	public void onEvent(AppDeleteEvent event)
	{
		handleResult(event.data);
	}

	
	@Override
	public void onDestroy() {
		// Unregistered before super.onDestroy, so no hook runs on a destroyed activity;
		// ObserverManager is stopped afterwards.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
		ObserverManager.getInstance().stopObserve();
	}
	
	
	// 子类可重写以处理事件
	public int handleProgress(Object event) {
		// The return value is not read by onEvent above.
		return 0;
	}
	
	
	public void handleStatus(Object event) {
		
	}
	
	public void handleResult(Object event) {
		
	}
}
