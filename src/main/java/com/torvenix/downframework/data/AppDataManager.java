package com.torvenix.downframework.data;

import com.pellanix.greendaolib.db.SyvimexDBManager;
import com.torvenix.downframework.data.entity.AppInfo;

/**
 * Questions about the apps in the download table.
 */
public class AppDataManager {
    /** AppInfo.appstatus of a download that has finished (the install step comes next). */
    private static final int STATUS_DOWNLOADED = 2;

    /** Whether the app's download has finished. */
    public static boolean isDownloaded(long appId) {
        for (AppInfo info : SyvimexDBManager.getInstance().getDaoSession().getAppInfoDao().loadAll()) {
            if (info.getAppid() == appId) {
                return info.getAppstatus() == STATUS_DOWNLOADED;
            }
        }
        return false;
    }
}
