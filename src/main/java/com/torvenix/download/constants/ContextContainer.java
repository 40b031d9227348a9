/*
 * Caches a Context in a static field. init sets it directly, and getContext falls back to
 * BaseApplication's context on first use if init was never called or was given null.
 */
package com.torvenix.download.constants;

import android.content.Context;

import com.torvenix.download.BaseApplication;

/**
 * 全局Context的容器，主要用来获取Context使用
 *
 */
public class ContextContainer {
	private static Context context;

    /**
     * 获取全局Context，未初始化时从BaseApplication获取
     * @return 返回全局Context
     */
    public static Context getContext(){
        if(context == null){
            context = BaseApplication.getContext();
        }
        return context;
    }

	/**
	 * 初始化全局Context
	 * @param context
	 */
	public static void init(Context context){
		ContextContainer.context = context ;
	}
}
