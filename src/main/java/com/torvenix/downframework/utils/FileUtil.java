/*
 * Static file helpers for downloads: fixed download folder constants, ".tmp" companion files that
 * are later renamed to their final name, deletion of both, free-space queries, and a small info
 * text file on external storage. prepareApkFile fills the shared static fields updateDir, apkFile
 * and isFileReady, which callers read afterwards. The constructor throws, so the class only serves
 * static calls.
 */
package com.torvenix.downframework.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.torvenix.pellanix.basecommons.utils.BmLog;
import com.torvenix.pellanix.download.Constants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;

public class FileUtil {

    /**
     * updateDir, apkFile and isFileReady are written only by prepareApkFile, and hold whatever its
     * last call produced.
     */
    public static File updateDir = null;
    public static File apkFile = null;
    public static final String UPDATE_DIR_NAME = "konkaUpdateApplication";
    public static final String TMP_SUFFIX = ".tmp";
    public static boolean isFileReady = false;

    /**
     * 下载路径
     */
    public static final String downloadDir = Constants.DownloadFileConstant.DOWNLOAD_PATH;
    /**
     * Ends in a separator, so the builders append the file name directly.
     */
    public static final String downloadDirPath = downloadDir + File.separator;
    /**
     * Where the older lists save a game's apk: this folder, then the game's name and ".apk".
     */
    public static final String SAVED_PATH = downloadDirPath;

    /** A byte count in megabytes, e.g. "1.5M". */
    public static String byteToM(long size) {
        return com.torvenix.pellanix.utils.StringUtil.byteToM(size);
    }

    /**
     * Throws to block instances.
     */
    public FileUtil() throws Exception {
        throw new Exception("工具方法，不能使用构造器");
    }

    /**
     * 判断升级的apk文件的存储位置
     */
    public static void prepareApkFile(String sanitizeFileName, long appId) {
        // isFileReady ends true only when storage is mounted and the file either existed or was
        // created. The result of mkdirs is not checked before the file is created.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            isFileReady = true;
            updateDir = new File(
                    Environment.getExternalStorageDirectory()
                            + "/" + UPDATE_DIR_NAME + "/");
            apkFile = new File(updateDir + "/" + AppDownloadUtils.buildFileName(
                    sanitizeFileName, appId) + ".apk");
            if (!updateDir.exists()) {
                updateDir.mkdirs();
            }
            if (!apkFile.exists()) {
                try {
                    apkFile.createNewFile();
                } catch (IOException e) {
                    isFileReady = false;
                    e.printStackTrace();
                }
            }
        } else {
            isFileReady = false;
        }
    }

    /**
     * 判断文件和目录是否存在.
     *
     * @param path String.
     * @return boolean.
     */
    public static boolean isPathExisting(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.exists();
    }

    /**
     * 得到用户SD卡的可用存储空间.
     *
     * @return long.
     */
    public static long getAvailableStorage() {
        File pathFile;
        if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            try {
                pathFile = android.os.Environment.getExternalStorageDirectory();
                StatFs statFS = new StatFs(pathFile.getPath());
                long blocSize = statFS.getBlockSize();
                long availaBlock = statFS.getAvailableBlocks();
                // Free bytes are the available blocks times the block size; for example, 1000
                // blocks of 4096 bytes give 4,096,000. The method returns 0 on an exception and -1
                // when storage is not mounted.
                return availaBlock * blocSize;
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }

        } else {
            return -1;
        }

    }

    /**
     * Resolved once when the class loads, so later storage changes do not move it.
     */
    public static String infoFilePath = Environment.getExternalStorageDirectory().getPath() + "/bmsq/64AppInfo.txt";

    /**
     * 创建临时文件
     *
     * @param path 需要创建的文件路径
     */
    public static File createTempFile(String path) throws IOException {
        // Appends ".tmp" and creates the parent folders. An existing file makes createNewFile
        // return false, but the same File is still returned.
        File file = new File(path + TMP_SUFFIX);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        file.createNewFile();
        return file;
    }

    public static File ensureFile(String path) {
        File file = new File(path);
        // Creation errors are only printed, so the returned File may not exist on disk.
        if (!file.exists()) {
            File parent = file.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * 写入信息
     *
     * @param content 信息
     */
    public static void writeInfoFile(String content) {
        try {
            // Overwrites the whole file in the platform default charset. The write is skipped when
            // storage is not mounted, and every exception is swallowed.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File file = new File(infoFilePath);
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                FileOutputStream outputStream = new FileOutputStream(file);
                try {
                    outputStream.write(content.getBytes());
                } finally {
                    outputStream.close();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 重命名一个临时文件
     */
    public static File renameFromTemp(File tempFile) {
        String tempPath = tempFile.getAbsolutePath();
        if (tempPath.contains(".tmp")) {
            // Cuts at the last ".tmp", so "/d/a.apk.tmp" becomes "/d/a.apk". If the target already
            // exists or the rename fails, the temp file is returned, so callers must check which
            // File they got.
            String targetPath = tempPath.subSequence(0, tempPath.lastIndexOf(".tmp")).toString();
            File targetFile = new File(targetPath);
            if (!targetFile.exists()) {
                if (tempFile.renameTo(targetFile)) {
                    return targetFile;
                }
            }
            return tempFile;
        }
        return tempFile;
    }

    public static String getFileNameFromUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Takes the text after the last slash, or the whole URL when it has no slash. An empty
            // URL yields the current time in milliseconds.
            return url.substring(url.lastIndexOf("/") + 1);
        } else {
            return "" + System.currentTimeMillis();
        }
    }

    public static String getDownloadDir() {
        String file_dir_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/okhttp/download/";
        File file_dir = new File(file_dir_path);
        if (!file_dir.exists()) {
            boolean result = file_dir.mkdirs();
            if (result) {
                Log.d("DownloadTask", "create file dir success");
            }
        }
        // The path is returned even when mkdirs fails.
        return file_dir_path;

    }

    /**
     * Deletes the final file and its ".tmp" companion, so a half-finished download is removed too;
     * an empty path does nothing.
     */
    public static void deleteFiles(String fileSavePath) {
        if (TextUtils.isEmpty(fileSavePath)) {
            return;
        }

        File apkFile = new File(fileSavePath);
        File apkTempFile = new File(fileSavePath + ".tmp");
        if (apkFile.exists()) {
            apkFile.delete();
        }
        if (apkTempFile.exists()) {
            boolean result = apkTempFile.delete();
            BmLog.info("删除结果为：" + result + " ,保存路径为：%s" + apkTempFile.getName());
        }
    }

    public static boolean fileExists(File file) {
        if (file == null) {
            return false;
        }

        return file.exists();
    }

    public static String formatSize(double fileSize) {
        // Shows megabytes with at most one decimal and grouping: 1572864 gives "1.5M", 0 gives
        // "0M".
        DecimalFormat df = new DecimalFormat("###,###.#M");
        return df.format(fileSize / (1024 * 1024));

    }

    public static String getLibsDir(Context context) {
        // Uses the app-private "libs" folder, which getDir creates when missing.
        File libsPath = context.getDir("libs", Context.MODE_PRIVATE);
        if (!libsPath.exists()) {
            libsPath.mkdirs();
        }
        return libsPath.getAbsolutePath();
    }

    public static String readInfoFile() {
        // Each line is appended with "\n", so non-empty text ends with a newline. A directory, a
        // missing file or a read error yields whatever was read so far, and an empty string when
        // nothing was read.
        String res = "";
        File file = new File(infoFilePath);
        if (file.isDirectory()) {
            Log.d("TestFile", "The File doesn't not exist.");
        } else {
            try {
                FileInputStream fis = new FileInputStream(file);
                InputStreamReader inputStreamReader = new InputStreamReader(fis);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String line = null;
                try {
                    while ((line = bufferedReader.readLine()) != null) {
                        res += line + "\n";
                    }
                } finally {
                    fis.close();
                }
            } catch (java.io.FileNotFoundException e) {
                Log.d("TestFile", "The File doesn't not exist.");
            } catch (IOException e) {
                Log.d("TestFile", e.getMessage());
            }
        }
        return res;
    }
}
