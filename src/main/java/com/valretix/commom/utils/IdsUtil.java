/*
 * Static helpers for the ads module. They resolve a channel id with a fixed fallback, cut file
 * names and extensions out of paths or URLs, unpack zip archives through ZipUtil, and check
 * whether the app's package is in a foreground process. The zip methods use the name helpers to
 * build their source and target paths.
 */
package com.valretix.commom.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.valretix.commom.config.ValretixAdsConfig;

import java.io.File;
import java.util.List;

public class IdsUtil {

    private static final String TAG = "ValretixAds_IdsUtil";

    // 如果从资源文件中无法获取渠道号，使用如下值作为默认值，避免上传数据非法。
    private static final String DEFAULT_CHANNEL_ID = "CURRENT00000";


    /**
     *
     * <B>方法名称：</B>获取渠道号(优先获取本文件配置的渠道号，其次取清单文件的配置号) <BR>
     *
     * @param context
     * @return String<BR>
     */
    public static String getChannel(Context context) {
        // Sources are tried in this order: the ResourceLoader config (ms_channel_id, then
        // channel_id), the MG_CHANNEL_ID manifest meta-data, and finally DEFAULT_CHANNEL_ID. A
        // null context skips straight to the fallback, so the result is never null or empty.
        String channel = "";
        if (context != null) {
            ResourceLoader resLoader = ResourceLoader.getDefault(context);
            channel = resLoader.getChannelId();
            if (TextUtils.isEmpty(channel)) {
                try {
                    PackageManager pm = context.getPackageManager();
                    if (pm != null) {
                        ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                        if (appInfo != null && appInfo.metaData != null) {
                            // getString yields null when the key is missing, which falls through
                            // to the default below. Lookup exceptions are caught and lead to the
                            // same default.
                            channel = appInfo.metaData.getString(META_DATA_MG_CHANNEL_ID);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // 如果从资源文件中无法获取渠道号，使用如下值作为默认值，避免上传数据非法。
        if(TextUtils.isEmpty(channel)){
            return DEFAULT_CHANNEL_ID;
        }
        return channel;
    }

    /**
     * <br>
     * <B>概要说明：</B>AndroidMainfest.xml配置文件中meta-data中的自定义属性名称)<BR>
     */
    private static final String META_DATA_MG_CHANNEL_ID = "MG_CHANNEL_ID";

    /**
     *
     * <B>方法名称：</B>获取文件名(全)<BR>
     * <B>概要说明：</B>"/"后面的所有字段，包括.+后缀<BR>
     *
     * @param fileUrl
     * @return String<BR>
     */
    public static String getFileAllNameByUrl(String fileUrl) {
        return TextUtils.isEmpty(fileUrl) ? "" : fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
    }

    /**
     *
     * <B>方法名称：</B>获取文件后缀,例如:http://img.example/pic/item/sample.jpg<BR>
     * <B>概要说明：</B>例如:jpg<BR>
     *
     * @param filePath
     * @return String<BR>
     */
    public static String getFileFormat(String filePath) {
        // Returns everything after the last dot, e.g. "a/b.tar.gz" gives "gz". A path with no dot
        // is returned whole, and a dot in a directory name counts too, so "a.b/c" gives "b/c".
        return (filePath != null) ? filePath.substring(filePath.lastIndexOf(".") + 1) : null;
    }

    /**
     *
     * <B>方法名称：</B>获取文件名(不全)<BR>
     * <B>概要说明：</B>"/"后面的所有字段，不包括.+后缀<BR>
     *
     * @param fileUrl
     * @return String<BR>
     */
    public static String getFileNameByUrl(String fileUrl) {
        String fileName = null;
        if (!TextUtils.isEmpty(fileUrl)) {
            int slash = fileUrl.lastIndexOf('/');
            int dot = fileUrl.lastIndexOf('.');
            if (dot <= 0 || dot <= slash) {
                dot = -1;
            }
            if (dot < 0) {
                fileName = fileUrl.substring(slash + 1);
            } else {
                fileName = fileUrl.substring(slash + 1, dot);
            }
        }
        return fileName;
    }

    /**
     * 解压下载好的压缩包
     *
     * @param path
     * @return
     */
    public static boolean gunzip(String path) {
        // 解压后的文件存放路径
        String UNZIP_PATH = "";
        // 网络请求到的资源压缩包的存放路径
        String ZIP_PATH = "";
        try {
            if ("rar".equals(IdsUtil.getFileFormat(path))) {
                LogUtil.e(TAG, "The package should be zip instead of rar");
                return false;
            }
            // The archive must already sit under AD_HTML_ROOT_PATH with its own file name. For a
            // path ending in "pkg.zip" it reads ROOT + "pkg.zip" and unpacks into ROOT + "pkg".
            UNZIP_PATH = ValretixAdsConfig.AD_HTML_ROOT_PATH + IdsUtil.getFileNameByUrl(path);
            ZIP_PATH = ValretixAdsConfig.AD_HTML_ROOT_PATH + IdsUtil.getFileAllNameByUrl(path);
            File file = new File(ZIP_PATH);
            if (file.exists()) {
                File dirFile = new File(ValretixAdsConfig.AD_HTML_ROOT_PATH + path
                        .substring(path.lastIndexOf("/") + 1) + "/");
                if (!dirFile.exists()) {
                    if (!dirFile.isDirectory()) {
                        dirFile.mkdirs();
                    }
                }
                File decompressDirFile = new File(UNZIP_PATH);
                if (!decompressDirFile.exists()) {
                    decompressDirFile.mkdirs();
                }
                // A slash is appended to the target directory before ZipUtil runs. ZipUtil's
                // result is returned, and any exception on the way yields false.
                return ZipUtil.upZipFile2(file, UNZIP_PATH + "/");
            } else {
                LogUtil.e(TAG, "lost the zip");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "failed to up zip");
        }
        return false;
    }

    /**
     * 应用是否在后台
     *
     * @param context
     * @return
     */
    public static boolean isAppIsInBackground(Context context) {
        if (null == context) {
            return false;
        }
        // Starts as background and turns to foreground only on a package match. A null context
        // returns false, and a caught SecurityException or NullPointerException leaves whatever
        // value had been reached so far.
        boolean isInBackground = true;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (null != am) {
                // API 21 and above: a match is any process at IMPORTANCE_FOREGROUND whose package
                // list contains this package.
                if (Build.VERSION.SDK_INT > 20) {// android 5.0+
                    List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
                    for (ActivityManager.RunningAppProcessInfo procInfo : runningProcesses) {
                        if (procInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            for (String activeProcess : procInfo.pkgList) {
                                if (activeProcess.equals(context.getPackageName())) {
                                    isInBackground = false;
                                }
                            }
                        }
                    }
                } else {// android 4.4.4-
                    // Older releases: scans up to 1000 running tasks and counts a match on any
                    // task's top activity, not only the front task.
                    List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1000);
                    for (ActivityManager.RunningTaskInfo taskInfo : taskList) {
                        if (taskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                            isInBackground = false;
                        }
                    }
                }
            }
        } catch (SecurityException ex) {
            ex.printStackTrace();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
        LogUtil.d(TAG, "isInBackground:" + isInBackground);
        return isInBackground;
    }

    /**
     * Like gunzip, but with an explicit archive path and target directory. Returns false for a
     * .rar path, a missing archive or any exception, otherwise ZipUtil's result.
     */
    public static boolean uncompressZip(String filePath, String newPath) {
        boolean ret = false;
        try {
            if ("rar".equals(IdsUtil.getFileFormat(filePath))) {
                LogUtil.e(TAG, "The package should be zip instead of rar");
                return ret;
            }
            File file = new File(filePath);
            if (file.exists()) {
                File fileNewPath = new File(newPath);
                if (!fileNewPath.exists()) {
                    // A failed mkdirs is tried once more. Neither result is checked, so a
                    // directory that cannot be made shows up only through ZipUtil or an exception.
                    if (!fileNewPath.mkdirs()) {
                        fileNewPath.mkdirs();
                    }
                }
                ret = ZipUtil.upZipFile2(file, newPath + "/");
            } else {
                LogUtil.e(TAG, "lost the zip");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "failed to up zip");
        }
        return ret;
    }
}
