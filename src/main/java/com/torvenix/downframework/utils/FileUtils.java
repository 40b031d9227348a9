package com.torvenix.downframework.utils;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.torvenix.downframework.constants.Constants;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 下载文件工具：下载目录、保存路径检查、剩余空间、文件大小显示
 */
public class FileUtils {

    /**
     * 下载目录，以分隔符结尾，可直接拼接文件名
     */
    public static final String downloadDir = Constants.DownloadFileConstant.DOWNLOAD_PATH + File.separator;

    /**
     * 确保保存路径所在目录存在
     */
    public static boolean checkPath(String path) {
        if (TextUtils.isEmpty(path)) return false;
        File parent = new File(path).getParentFile();
        return parent != null && (parent.exists() || parent.mkdirs());
    }

    /**
     * 下载目录所在存储的可用空间（字节）
     */
    public static long getAvailableSize() {
        File dir = new File(downloadDir);
        if (!dir.exists()) dir.mkdirs();
        String path = dir.exists() ? dir.getPath() : Environment.getExternalStorageDirectory().getPath();
        try {
            StatFs statFs = new StatFs(path);
            return statFs.getAvailableBytes();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * 字节数转为显示用的大小，如 1536 -> 1.5KB
     */
    public static String formatSize(long size) {
        DecimalFormat format = new DecimalFormat("#.##");
        if (size < 1024) return size + "B";
        if (size < 1024L * 1024) return format.format(size / 1024.0) + "KB";
        if (size < 1024L * 1024 * 1024) return format.format(size / (1024.0 * 1024)) + "MB";
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    public static String getFileSize(long size) {
        return formatSize(size);
    }
}
