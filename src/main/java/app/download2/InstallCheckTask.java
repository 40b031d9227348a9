/*
 * Installs a downloaded APK, waits for the system to report the package as updated, and records
 * the result in the app cache. run() refreshes the cached AppInfo from the APK's metadata and
 * starts the installer. It then polls once a second until the package's lastUpdateTime passes the
 * moment the task began. A thread id stored in AppInfo lets a newer task on the same app stop this
 * one. On success the status is saved, the APK is removed and the dispatcher is notified.
 */
package app.download2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppUtil;

import java.io.File;

import app.download.DownloadDispatcher;
import java.lang.ref.WeakReference;

@SuppressLint("NewApi")
public class InstallCheckTask implements Runnable {

    /**
     * When set, a confirmed install also launches the package and sends message 6 before the usual
     * message 0.
     */
    public boolean openAfterInstall = false;

    /**
     * A weak reference does not keep the context alive while the task waits; each use calls get()
     * again, which returns null once the context is collected.
     */
    public WeakReference<Context> contextRef;
    public DownloadDispatcher messageManage;

    public String apkPath;
    public String packageName;
    public long appId;

    public InstallCheckTask() {
    }

    public InstallCheckTask(Context context, DownloadDispatcher messageManage, String apkPath,
                          String packageName,long appId) {
        contextRef = new WeakReference<Context>(context);
        this.messageManage = messageManage;
        this.apkPath = apkPath;
        this.packageName = packageName;
        this.appId = appId;
    }

    @Override
    public void run() {
        try {

            AppInfo appInfo = AppCache.getAppInfo(appId);
            // Status 3 is left as it is; any other status is reset to 0.
            if(appInfo.getAppstatus()!=3){
                appInfo.setAppstatus(0);
            }
            boolean sha1Check = false;
            // Taken before installing, so an older copy already on the device, with an earlier
            // lastUpdateTime, is not counted as success.
            long startTime = System.currentTimeMillis();
            if (AppUtil.isSha1CheckEnabled()) {
                sha1Check = AppUtil.checkSha1(apkPath);
            }

            AppInfo apppInfoReal = AppUtil.getApkInfo(contextRef.get(), apkPath);
            if (apppInfoReal != null) {
                appInfo.setApppackagename(apppInfoReal.getApppackagename());
                appInfo.setVersion(apppInfoReal.getVersion());
                appInfo.setVersioncode(apppInfoReal.getVersioncode());

                // The package name declared in the APK replaces the one passed in, so the later
                // lookups use it.
                packageName = apppInfoReal.getApppackagename();
                AppCache.updateAppInfo(appInfo);
            }
            long curThreadID=Thread.currentThread().getId();
            // The loop below ends this run when another task has written its own thread id here,
            // provided both tasks get the same AppInfo object from AppCache.
            appInfo.setInstallThreadId(curThreadID);
            int checkInstallCount=120;
            boolean isSystemApp = AppUtil.isAppInstalled(contextRef.get(),appInfo.getApppackagename());
            PackageInfo oldPackageInfo = AppUtil.getPackageInfo(contextRef.get(), packageName);
            boolean installStatus = false;
            // The installer is skipped only when the SHA-1 check passed and the package is already
            // installed; the timestamp check below still decides success.
            if (!sha1Check || !isSystemApp ) {
                if(appInfo.getAppstatus()!=3){
                    appInfo.setAppstatus(0);
                }
                AppUtil.installApk(contextRef.get(), apkPath);

                if (oldPackageInfo != null
                        && oldPackageInfo.lastUpdateTime > startTime) {
                    installStatus = true;
                }

                // At most 120 one-second rounds, about two minutes, before falling through to the
                // final check; an interrupted sleep is only logged and polling goes on.
                while (checkInstallCount > 0 && !installStatus) { //使用轮训检测安装成功与否
                    checkInstallCount--;
                    try {
                        Thread.sleep(1000);// 1秒钟搜索一次
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    if (AppUtil.isAppInstalled(contextRef.get(), appInfo.getApppackagename())) {

                        PackageInfo newPackageInfo = AppUtil.getPackageInfo(contextRef.get(), packageName);
                        installStatus = newPackageInfo.lastUpdateTime > startTime;
                    }
                    if (curThreadID != appInfo.getInstallThreadId()) { //表示又有新线程在安装appInfo
                        return;
                    }
                }
            }
            if (!AppUtil.isAppInstalled(contextRef.get(), appInfo.getApppackagename())) { //验证下应用有没存在
                return;
            } else {
                PackageInfo newPackageInfo = AppUtil.getPackageInfo(contextRef.get(), packageName);
                if (newPackageInfo != null
                        && newPackageInfo.lastUpdateTime > startTime) {

                    // Reached only when the package was updated after startTime.
                    appInfo.setAppstatus(2);
                    appInfo.setIconUrl(System.currentTimeMillis()+"");
                    appInfo.setModListId(0);
                    AppCache.saveAppInfo(appInfo);
                    AppCache.updateAppInfo(appInfo);



                    // An empty saved path skips the deletion.
                    if(!TextUtils.isEmpty(appInfo.getApksavedpath())) {
                        File file = new File(appInfo.getApksavedpath());
                        if (file.exists()) {
                            file.delete();
                        }
                    }


                    if (openAfterInstall) {
                        AppUtil.launchApp(contextRef.get(), packageName);
                        messageManage.sendMessage2(6, appInfo);
                    }
                    messageManage.sendMessage2(0, appInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }



}
