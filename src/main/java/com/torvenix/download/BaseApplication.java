/*
 * Keeps the running Application in a static field and hands out process-wide state from it: a
 * cached application Context and three lazily built maps keyed by download URL. onCreate must run
 * before getContext is first called. Each map getter creates its HashMap once under the class lock
 * and returns that same instance afterwards.
 */
package com.torvenix.download;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class BaseApplication extends Application {
	private static BaseApplication application;


	private static Context context;
	private static Map<String,Object> pauseStatus=null;
	private static Map<String, Object> runningStatus=null;
	private static Map<String, Integer> progressMap=null;

	
	/**
	 * 获取全局Context的方法
	 * @return Context
	 */
	public static Context getContext(){
		// Until onCreate has stored the instance, application is null and this call throws a
		// NullPointerException.
		if(context == null){
			context = application.getApplicationContext();
		}
		return context;
	}
	
	
	/**
	 * 获取用于同步暂停下载任务的映射
	 * @return Map<String,Object>  KEY ： urlPath , VALUE ： Object
	 */
	public static synchronized Map<String,Object> getPauseStatus(){
		// The lock covers only creating the map; reads and writes on the returned HashMap are not
		// synchronized by it.
		if(pauseStatus == null){
			pauseStatus = new HashMap<String,Object>();
		}
		return pauseStatus ;
	}

	/**
	 * 获取用于存储下载进度的映射
	 * @return Map<String,Integer>   KEY ： urlPath , VALUE ： progress(int)
	 */
	public static synchronized Map<String, Integer> getProgressMap(){
		if(progressMap == null){
			progressMap = new HashMap<String, Integer>();
		}
		return progressMap;
	}
	
	public static synchronized Map<String, Object> getRunningStatus() {
		if(runningStatus == null){
			runningStatus = new HashMap<String, Object>();
		}
		return runningStatus;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		application = this;
	}
}
