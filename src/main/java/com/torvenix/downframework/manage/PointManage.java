/*
 * Singleton that starts a background run check for an app and hands point sending to a
 * caller-supplied listener.
 */
package com.torvenix.downframework.manage;

import android.content.Context;

import com.torvenix.downframework.android.interfaces.PointSendListener;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.AppRunningCheckTask;

public class PointManage {

    public static PointManage instance;

    public static PointManage getInstance() {
        if (instance == null) {
            instance = new PointManage();
        }

        return instance;
    }

    /**
     * 开始检测
     */
    public void startRunningCheck(Context context, AppInfo appInfo) {
        // The context is stored before the task starts, so the handler cases that need it have it.
        MessageManage.getInstance().setContext(context);
        AppRunningCheckTask appRunningCheckTask = new AppRunningCheckTask(context, appInfo.getApppackagename(),
                appInfo.getAppid(),appInfo.getRunMinute(), MessageManage.getInstance());
        // Each call starts a new thread, even if a check for the same app is already running.
        new Thread(appRunningCheckTask).start();
    }

    /**
     * 开始发放积分
     */
    public void sendPoint(Context context, AppInfo appInfo, PointSendListener pointListener) {
        // With a null listener nothing happens.
        if (pointListener != null) {
            pointListener.onPointSend(context, appInfo);
        }
    }
}
