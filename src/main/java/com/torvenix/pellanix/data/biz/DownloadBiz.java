package com.torvenix.pellanix.data.biz;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.torvenix.download.DispatcherCenter;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.pellanix.common.utils.ZkFileUtils;
import com.torvenix.pellanix.ui.item.ProgressButton;

import java.io.File;
import java.util.Locale;

/**
 * The older download rows' helpers: a file size for display, the entry's bameninfo JSON, and the state of a detail
 * page's download button.
 */
public class DownloadBiz {

    /** The bameninfo of a recommended entry; rem is its brief. */
    public static class JSONHolder {
        public String rem;
    }

    /** A byte count (as the server sends it, a string) in megabytes, e.g. "1572864" gives "1.50M"; "" when not a number. */
    public static String byteToM(String bytes) {
        try {
            return String.format(Locale.US, "%.2fM", Long.parseLong(bytes.trim()) / 1024f / 1024f);
        } catch (Exception e) {
            return "";
        }
    }

    /** The bameninfo JSON read; an empty holder when there is none or it can't be read. */
    public static JSONHolder getJSONHolder(String bameninfo) {
        JSONHolder holder = null;
        if (!TextUtils.isEmpty(bameninfo)) {
            try {
                holder = new Gson().fromJson(bameninfo, JSONHolder.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return holder != null ? holder : new JSONHolder();
    }

    /** True when appName's apk lies in the sdcard download folder, where the detail page downloads it. */
    public static boolean isDownloaded(String appName) {
        return new File(ZkFileUtils.getSdcardPath(), appName + ".apk").exists();
    }

    /**
     * Sets a detail page's button to the entry's state: 打开 launches the installed app, 安装 installs the downloaded
     * apk, 下载 downloads it through the row's dispatcher into the sdcard download folder.
     */
    public static void verify(final Activity context, final DispatcherCenter dispatcherCenter, ProgressButton button,
                              final String packageName, final String address, final String appName, String bameninfo) {
        if (AppUtil.isAppInstalled(context, packageName)) {
            button.setButtonText("打开");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.launchApp(context, packageName);
                }
            });
        } else if (isDownloaded(appName)) {
            button.setButtonText("安装");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtil.installApk(context, new File(ZkFileUtils.getSdcardPath(), appName + ".apk").getPath());
                }
            });
        } else {
            button.setButtonText("下载");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dispatcherCenter.execute(address, ZkFileUtils.getSdcardPath(), appName, packageName, null, true);
                }
            });
        }
    }
}
