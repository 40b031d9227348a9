/*
 * Stores replacement download links as ResetAppInfo rows in the shared download database and
 * applies them to AppInfo records. saveAllResetInfos writes the rows and findResetInfo reads them,
 * and both key a row by historyId when it is positive and by app id otherwise. isUrlChanged
 * compares an app's current link with its stored row, and resetDownloadUrl swaps in the stored
 * link and restarts the download. Database errors are printed and swallowed, so callers get false,
 * null or no change instead of an exception.
 */
package com.torvenix.downframework.data;

import com.torvenix.pellanix.basecommons.utils.BmLog;

import app.download.AppDownloadManager;

import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.data.entity.ResetAppInfo;
import com.torvenix.downframework.utils.FileUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 重新设置游戏下载链接，数据处理
 */
public class ResetAppDownloadUrl {
    public final DbUtils dbUtils;
    public static volatile ResetAppDownloadUrl instance;


    /**
     * Lazy singleton with a double check; the volatile field makes other threads see a fully
     * constructed instance.
     */
    public static ResetAppDownloadUrl getInstance() {
        if (instance == null) {
            synchronized (ResetAppDownloadUrl.class) {
                if (instance == null) {
                    instance = new ResetAppDownloadUrl();
                }
            }
        }
        return instance;
    }

    public ResetAppDownloadUrl() {
        dbUtils = AppDownloadManager.getDatabase();
    }

    public void deleteAll() {
        try {
            dbUtils.deleteAll(ResetAppInfo.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载链接是否被修改了
     */
    public boolean isUrlChanged(@NotNull AppInfo appInfo) {
        ResetAppInfo resetAppInfo = findResetInfo(appInfo);
        // No change is reported when there is no stored row, no current URL, or the state is
        // already -1. Because resetDownloadUrl writes state -1, an app that was already reset is
        // not flagged again.
        if (resetAppInfo != null && appInfo.getDownloadUrl() != null && appInfo.getState() != -1) {
            BmLog.log("dev", "ResetAppInfo ==== downloadUrl:" + resetAppInfo.getDownloadUrl()+",speedUrl:"+resetAppInfo.getSpeedUrl()+",appId:"+resetAppInfo.getAppId()+",historyId:"+resetAppInfo.getHistoryId());
            // Sign "1" compares against speedUrl and any other sign compares against downloadUrl.
            // For example, sign "1" with a current URL equal to speedUrl returns false even when
            // downloadUrl differs.
            if ("1".equals(appInfo.getSign())) {
                return !appInfo.getDownloadUrl().equals(resetAppInfo.getSpeedUrl());
            }
            return !appInfo.getDownloadUrl().equals(resetAppInfo.getDownloadUrl());
        }
        return false;
    }

    public void resetDownloadUrl(@NotNull AppInfo appInfo) {
        ResetAppInfo resetAppInfo = findResetInfo(appInfo);
        if (resetAppInfo != null) {
            // The link and its MD5 are chosen by the same sign rule as in isUrlChanged.
            if ("1".equals(appInfo.getSign())) {
                appInfo.setDownloadUrl(resetAppInfo.getSpeedUrl());
                appInfo.setFileMd5(resetAppInfo.getSpeedUrlMd5());
            } else {
                appInfo.setDownloadUrl(resetAppInfo.getDownloadUrl());
                appInfo.setFileMd5(resetAppInfo.getDownloadUrlMd5());
            }
            appInfo.setAppMd5(resetAppInfo.getSignature());
            // Progress, fake-download size and state are cleared so the download starts from zero.
            // The cache is then updated and the saved file deleted, so no old bytes are resumed
            // against the new link.
            appInfo.setProgress(0);
            appInfo.setFakeDownload(0L);
            appInfo.setState(-1);
            AppCache.updateAppInfo(appInfo);
            FileUtil.deleteFiles(appInfo.getApksavedpath());
            try {
                dbUtils.update(resetAppInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void saveResetInfo(@NotNull AppInfo appInfo) {
        try {
            ResetAppInfo resetAppInfo = findResetInfo(appInfo);
            if (resetAppInfo != null) {
                dbUtils.update(resetAppInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveAllResetInfos(@NotNull List<ResetAppInfo> resetAppInfos) {
        for (ResetAppInfo resetInfo : resetAppInfos) {
            WhereBuilder builder;
            // Existing rows are matched with the same key rule as findResetInfo. Copying the found
            // row's id points saveOrUpdate at that row, while an entry with no match is saved as a
            // new row.
            if (resetInfo.getHistoryId() > 0) {
                builder = WhereBuilder.b("historyId", "=", resetInfo.getHistoryId());
            } else {
                builder = WhereBuilder.b("appId", "=", resetInfo.getAppId());
            }
            try {
                ResetAppInfo info = dbUtils.findFirst(Selector.from(ResetAppInfo.class).where(builder));
                if (info != null) {
                    resetInfo.setId(info.getId());
                }
                dbUtils.saveOrUpdate(resetInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Nullable
    public ResetAppInfo findResetInfo(@NotNull AppInfo appInfo) {
        try {
            WhereBuilder builder;
            // historyId wins when it is positive. For example, historyId 0 with appid 42 queries
            // appId = 42, while historyId 7 queries historyId = 7 and ignores appid.
            if (appInfo.getHistoryId() > 0) {
                builder = WhereBuilder.b("historyId", "=", appInfo.getHistoryId());
            } else {
                builder = WhereBuilder.b("appId", "=", appInfo.getAppid());
            }
            return dbUtils.findFirst(Selector.from(ResetAppInfo.class).where(builder));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
