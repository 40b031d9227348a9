/*
 * Static helpers that resolve storage paths through Environment and measure free space with
 * StatFs.
 */
package com.torvenix.pellanix.webmodule.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * 存储模块
 */

public class StorageUtils {

    public StorageUtils() {
        // Throwing leaves the class usable only through its static methods.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static String getFilesDirPath(Context context) {
        return context.getFilesDir().getPath();
    }



    public static long getAvailableSize(String path) {
        // Paths under the external root are measured on that volume and all others on the data
        // directory. The root ends with a separator, so a folder whose name merely starts the same
        // does not match.
        StatFs statFs = new StatFs(path.startsWith(getExternalStoragePath())?getExternalStoragePath():Environment.getDataDirectory().getAbsolutePath());
        // Four blocks are deducted before converting: 1000 free blocks of 4096 bytes report 996 ×
        // 4096 = 4,079,616 bytes.
        long size = statFs.getAvailableBlocks() - 4;
        return size * statFs.getBlockSize();
    }




    public static String getRootPath() {
        return Environment.getRootDirectory().getAbsolutePath();
    }


    public static long getExternalAvailableSize() {
        if (isExternalStorageMounted()) {
            StatFs statFs = new StatFs(getExternalStoragePath());
            long size = statFs.getAvailableBlocks() - 4;
            return statFs.getBlockSize() * size;
        } else {
            // Unmounted external storage reports zero without querying StatFs.
            return 0;
        }
    }




    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }



    public static String getStoragePath() {
        File path = isExternalStorageMounted()? Environment.getExternalStorageDirectory(): Environment.getRootDirectory();
        return path.toString();
    }


    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
