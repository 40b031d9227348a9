/*
 * Watches whether an installed app keeps running, and reports through the dispatcher if it is
 * still running when the time budget runs out. The constructor turns the minute count into seconds
 * and fetches the cached AppInfo. run() claims that AppInfo with its thread id, then checks every
 * five seconds and takes five seconds off the budget each time.
 */
package app.download2;

import android.content.Context;

import com.torvenix.pellanix.basecommons.utils.BmLog;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import app.download.DownloadDispatcher;
import com.torvenix.downframework.utils.AppUtil;

public class PointsPollTask implements Runnable {

    public String packageName;
    public int runMinute = 120;
    public Context context;
    public DownloadDispatcher messageManage;
    public long appId;
    public AppInfo appInfo;

    public PointsPollTask(Context context, String packageName,long appId,int runMinute,
                                DownloadDispatcher messageManage) {

        this.context = context;
        this.packageName = packageName;
        // A value of 2 becomes 120 seconds; 0 keeps the default of 120, which is not scaled.
        if (runMinute != 0) {
            this.runMinute = runMinute * 60;
        }
        this.messageManage = messageManage;
        this.appId = appId;
        AppInfo appInfo = new AppInfo();
        this.appInfo = AppCache.getAppInfo(appId)!=null
                ?AppCache.getAppInfo(appId):appInfo;
    }

    @Override
    public void run() {
        BmLog.log("yyb", "start pointCheck……");

        long curThreadID=Thread.currentThread().getId();
        appInfo.setInstallThreadId(curThreadID);

        boolean flag = false;
        if (packageName != null) {
            flag = true;
        }
        boolean pointMessage = false;
        // A null packageName skips the loop, so the failure branch runs. With 120 seconds, the
        // loop makes 24 checks if the app keeps running.
        while (flag && runMinute > 0) {
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            pointMessage = AppUtil.isAppRunning(context, packageName);
            // Another task that wrote its thread id into the same AppInfo ends this one without a
            // message.
            if(appInfo.getInstallThreadId()!=Thread.currentThread().getId()){
                return;
            }
            if(pointMessage) {
                runMinute -= 5;
                BmLog.log("yyb", "runMinute = "+runMinute);
            }else {
                // The app stopped before the budget ran out, so pointMessage stays false and no
                // message is sent.
                break;
            }
        }
        if (pointMessage) {
            BmLog.log("yyb", "成功获取积分");
            AppInfo appInfoTemp = new AppInfo();
            appInfoTemp = AppCache.getAppInfo(appId)!=null
                    ?AppCache.getAppInfo(appId):appInfoTemp;
            messageManage.sendMessage2(4, appInfoTemp);
        } else {
            BmLog.log("yyb", "获取积分失败");
        }
    }


}
