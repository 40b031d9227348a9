/*
 * Handles taps on apps and install requests. handleInstallStatus checks whether the package is on
 * the device. If it is missing, the app status is set to 0 and messages 1 and 7 go out through
 * MessageManage. If it is present, the stored task row is reset, the app is opened and message 6
 * is sent. startInstall stores a task row and runs an AppInstallTask on a new thread. Every send
 * is preceded by handing the context to the shared MessageManage.
 */
package com.torvenix.downframework.manage;

import android.content.Context;

import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.db.BmTaskInfoDao;
import com.torvenix.downframework.db.TaskInfo;
import com.torvenix.downframework.service.AppInstallTask;
import com.torvenix.downframework.utils.AppUtil;

/**
 * app相关控制管理类
 */
public class AppManage {
    public static   AppManage  instance;
    public static final   String     appIdKey = "com.zhangkongapp.joke.pellanix.id";

    /**
     * Creates the shared instance on the first call and returns the same object while the field
     * holds it.
     */
    public static AppManage getInstance() {
        if (null == instance) {
            instance =new AppManage();
        }
        return (AppManage) instance;
    }

    public void handleInstallStatus(Context context, AppInfo appInfo) {
        if (!AppUtil.isAppInstalled(context, appInfo.getApppackagename())) {
            // When the package is missing, the cached copy is preferred so the status change is
            // written back through AppCache.updateAppInfo. With no cached copy, only the passed
            // object is changed.
            AppInfo appInfoByCach = AppCache.getAppInfo(appInfo.getAppid());
            //缓存中没有该应用
            if (null == appInfoByCach) {
                appInfo.setAppstatus(0);
                appInfo.setToastMessage("发现您已经卸载该应用，请重新安装");
                MessageManage.getInstance().setContext(context);
                MessageManage.getInstance().sendMessage( 1, appInfo);
                MessageManage.getInstance().sendMessage( 7, appInfo);
            } else {
                appInfoByCach.setAppstatus(0);
                AppCache.updateAppInfo(appInfoByCach);
                appInfoByCach.setToastMessage("发现您已经卸载该应用，请重新安装");
                MessageManage.getInstance().setContext(context);
                MessageManage.getInstance().sendMessage( 1, appInfoByCach);
                MessageManage.getInstance().sendMessage( 7, appInfoByCach);
            }
        } else {
            //本地数据库存储的状态更新再通知View
            TaskInfo taskInfoByAppId = BmTaskInfoDao.getInstance().findByAppId(appInfo.getAppid());
            // findByAppId's result is used without a null check, so a task row must exist for any
            // installed app passed in. Status 0 and the current time are set before the row is
            // updated.
            taskInfoByAppId.setStatus(0);
            taskInfoByAppId.setModifyTime(System.currentTimeMillis());
            BmTaskInfoDao.getInstance().update(taskInfoByAppId);

            AppUtil.openApp(context,appInfo.getApppackagename());
            MessageManage.getInstance().setContext(context);
            MessageManage.getInstance().sendMessage( 6, appInfo);
        }
    }

    public void startInstall(Context mContext, String file_path,String appName,String packageName,long appId) {
        // The id is read under appIdKey from the private preferences file, giving 0 when absent.
        // It becomes the second argument of the new task row.
        long  characId =  mContext.getSharedPreferences("SYVIMEXCommon",Context.MODE_PRIVATE)
                .getLong(appIdKey,0);
        //添加数据到任务表中并更新
        TaskInfo taskInfo = new TaskInfo(1, characId, appId, System.currentTimeMillis());
        BmTaskInfoDao.getInstance().insert(taskInfo);
        //发送通知到View，让View处于安装状态
        MessageManage.getInstance().setContext(mContext);

        // The install runs off the calling thread. The task gets the shared MessageManage so it
        // can post its own messages.
        AppInstallTask appInstallTask = new AppInstallTask(mContext, MessageManage.getInstance(), file_path,appName,appId);
        Thread thread = new Thread(appInstallTask);
        thread.start();
    }
}
