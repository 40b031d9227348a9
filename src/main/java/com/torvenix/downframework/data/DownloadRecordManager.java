package com.torvenix.downframework.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.downframework.data.entity.AppInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * 游戏包替换记录：服务端替换过安装包的游戏（按包名）保存在本地，下载前提示重新下载，
 * 用户选择重新下载后清除记录。
 */
public class DownloadRecordManager {

    private static final String PREFS = "download_record";
    private static final String KEY_REPLACED = "replaced_packages";

    private static volatile DownloadRecordManager instance;

    public static DownloadRecordManager getInstance() {
        if (instance == null) {
            synchronized (DownloadRecordManager.class) {
                if (instance == null) {
                    instance = new DownloadRecordManager();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return BaseApplication.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * 是否记录了该游戏的包替换
     */
    public boolean hasReplacement(AppInfo appInfo) {
        if (appInfo == null || appInfo.getApppackagename() == null) return false;
        return prefs().getStringSet(KEY_REPLACED, new HashSet<>()).contains(appInfo.getApppackagename());
    }

    /**
     * 清除该游戏的包替换记录
     */
    public void clearRecord(AppInfo appInfo) {
        if (appInfo == null || appInfo.getApppackagename() == null) return;
        Set<String> replaced = new HashSet<>(prefs().getStringSet(KEY_REPLACED, new HashSet<>()));
        if (replaced.remove(appInfo.getApppackagename())) {
            prefs().edit().putStringSet(KEY_REPLACED, replaced).apply();
        }
    }
}
