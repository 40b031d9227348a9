/*
 * Downloads one file by URL into a ".tmp" file next to its save path, resuming from a stored byte
 * offset when the partial file is still usable and starting over from zero otherwise. A call to
 * down loads the shared AppCache entry for the URL and calls preDownload, which chooses between
 * completion, hand-off, resume and restart; realDownload then streams the HTTP body into tmpFile.
 * Progress, pause and finish states are written back to AppCache, and MessageManage receives
 * start, progress, completion and error messages. The copy loop reads the cached entry's status on
 * every chunk, so setting it to 2 or above elsewhere stops the transfer.
 */
package com.torvenix.downframework.service;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.torvenix.downframework.dao.DownloadInfoDao;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.data.entity.DownInfo;
import com.torvenix.downframework.manage.DownManage;
import com.torvenix.downframework.manage.MessageManage;
import com.torvenix.downframework.utils.FileUtil;
import com.torvenix.downframework.utils.HttpUtil;
import com.torvenix.downframework.utils.LogUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

public class Down {
    public static volatile boolean isCancelled = false;

    /**
     * Partial file at the save path plus ".tmp"; preDownload sets it before any realDownload call,
     * realDownload writes into it, and changeProgress renames it once progress reaches 100.
     */
    private File tmpFile;
    private DownloadInfoDao dao;
    private Context context;
    /**
     * Shared AppCache entry for the current URL. Changes made to this same object through AppCache
     * are seen by the copy loop and work as a pause.
     */
    private AppInfo appInfoCache;
    private MessageManage messageManage;
    private boolean isPause; //是否已经暂停状态

    public Down(Context context) {
        this.context = context;
        dao = new DownloadInfoDao(context);
    }

    public void down(AppInfo appInfo, MessageManage messageManage) throws Exception {
        down(appInfo.getUrl(), appInfo.getApksavedpath(), messageManage);
    }

    /**
     * The URL must already be in AppCache, because the looked-up entry is used at once and only
     * its own URL and path drive the download.
     */
    public void down(String url, String savedPath, MessageManage messageManage) throws Exception {
        this.messageManage = messageManage;
        this.appInfoCache = AppCache.getAppInfo(url);
        this.appInfoCache.setExceptionMessage(null); // 设置异常信息为NULL
        preDownload();
    }

    /**
     * Only progress 100 renames tmpFile and sends code 2; code 0 is sent on every call, so a
     * finished download sends both, 2 first.
     */
    private void changeProgress(DownInfo info) {
        if (info.getProgress() == 100) {
            // 重命名
            FileUtil.rename(tmpFile);
            // 通知下载完成
            messageManage.sendMessage(2, info);
        }
        messageManage.sendMessage(0, info);
    }


    /**
     * 发出异常，直接交给UI线程处理
     *
     * @param exceptionDesc 异常描述
     */
    private void sendException(String exceptionDesc) {
        Log.d("yyb", "发出异常……" + exceptionDesc);
        // Status 2 also makes preDownload return early on a later attempt unless the status is
        // changed first; the entry is posted with what 1 straight to the handler.
        appInfoCache.setExceptionMessage(exceptionDesc);
        appInfoCache.setStatus(2);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = appInfoCache;
        messageManage.getHandler().sendMessage(msg);
    }

    private void preDownload() {
        boolean isNeedReDown = false;
        appInfoCache.setExceptionMessage(null); // 设置异常信息为NULL
        // Code 1 is sent before any state check, so it goes out even when the call ends up
        // returning at once.
        messageManage.sendMessage(1, appInfoCache);
        LogUtil.d("yyb", "appInfoCache.getStatus() " + appInfoCache.getStatus());
        // Status 3 is the finished state: an existing APK is only reported again, while a missing
        // one resets the offsets and status to 0 and passes the entry back to DownManage, and
        // isNeedReDown then keeps this call from also downloading.
        if (appInfoCache.getStatus() == 3) { // 下载完成
            LogUtil.d("yyb", "开始走安装流程");
            File f = new File(appInfoCache.getApksavedpath());
            if (f.exists()) {
                messageManage.sendMessage(2, appInfoCache);
                return;
            } else {
                isNeedReDown = true;
                LogUtil.e(this, "安装文件不存在 需要重新下载");
                //重新初始化下载信息，准备重新下载
                appInfoCache.setStart(0);
                appInfoCache.setEnd(0);
                appInfoCache.setStatus(0);
                appInfoCache.setDownloadedsize(0);
                appInfoCache.setToastMessage("安装文件不存在，尝试重新下载安装");
                AppCache.updateAppInfoProgress(appInfoCache);
                messageManage.sendMessage(7, appInfoCache);
                DownManage.getInstance().down(context, appInfoCache);
            }
        } else if (appInfoCache.getStatus() >= 2) {
            return;
        }
        // 不需要重新下载时继续
        if (!isNeedReDown) {
        	File file = new File(appInfoCache.getApksavedpath());
            // Every write in realDownload targets this file, and it is renamed only on completion.
            tmpFile = new File(appInfoCache.getApksavedpath() + ".tmp");
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
                // After creating the directory, the cached start and end are passed on unchanged.
                realDownload(appInfoCache.getUrl(), appInfoCache.getStart(), appInfoCache.getEnd()); // 目录不存在 直接下载
            } else {
                // 目录已经存在
                if (appInfoCache.getStatus() <= 2
                        && tmpFile.exists()
                        && tmpFile.length() >= appInfoCache.getStart()) { // 暂停同时文件存在并且大小大于开始位置
                    // Resuming needs the partial file to hold at least start bytes; e.g. start
                    // 40960 with a 50000-byte tmp file resumes at 40960 and overwrites the tail.
                    realDownload(appInfoCache.getUrl(), appInfoCache.getStart(),appInfoCache.getEnd());
                } else {
                    reDownload(appInfoCache); // 重新下载
                }
            }
        }


    }


    /**
     * 准备下载
     */
    private void preDownload(String url, String savedPath) {

        /*
         * 是否需要重新下载的标记
		 */
        boolean isNeedReDown = false;
        appInfoCache.setExceptionMessage(null); // 设置异常信息为NULL
        messageManage.sendMessage(1, appInfoCache);
        LogUtil.d("yyb", "appInfoCache.getStatus() " + appInfoCache.getStatus());
        if (appInfoCache.getStatus() == 3) { // 下载完成
            LogUtil.d("yyb", "开始走安装流程");
            File f = new File(appInfoCache.getApksavedpath());
            if (f.exists()) {
                messageManage.sendMessage(2, appInfoCache);
                return;
            } else {
                isNeedReDown = true;
                LogUtil.e(this, "安装文件不存在 需要重新下载");
                //重新初始化下载信息，准备重新下载
                appInfoCache.setStart(0);
                appInfoCache.setEnd(0);
                appInfoCache.setStatus(0);
                appInfoCache.setDownloadedsize(0);
                appInfoCache.setToastMessage("安装文件不存在，尝试重新下载安装");
                AppCache.updateAppInfoProgress(appInfoCache);
                messageManage.sendMessage(7, appInfoCache);
                DownManage.getInstance().down(context, appInfoCache);
            }
        } else if (appInfoCache.getStatus() >= 2) {
            return;
        }
        // 不需要重新下载时继续
        if (!isNeedReDown) {
            // Unlike the no-argument version, this path checks the database: with no stored row it
            // starts clean, and with one it resumes or restarts.
            AppInfo appInfo = new AppInfo();
            appInfo.setUrl(url);
            appInfo.setApksavedpath(savedPath);
            // The cached entry wins when present, so the record inserted below is the shared
            // object.
            appInfo = AppCache.getAppInfo(url) != null ? AppCache.getAppInfo(url) : appInfo;
            AppInfo result = dao.queryByUrl(url);
            File file = new File(savedPath);
            tmpFile = new File(savedPath + ".tmp");
            File parentfile = file.getParentFile();
            // No stored row: old final and temp files are deleted and an empty tmp file is created
            // before the row is inserted and the download starts at 0.
            if (result == null) {
                try {
                    if (!parentfile.exists()) {
                        parentfile.mkdirs();
                    }
                    if (file.exists()) {
                        file.delete();
                    }
                    if (tmpFile.exists()) {
                        tmpFile.delete();
                    }
                    tmpFile.createNewFile();
                    dao.insert(appInfo); // 初始化下载信息 插入记录
                    realDownload(url, 0, 0);// 新增直接下载
                } catch (IOException e) {
                    sendException("文件创建失败");
                }
            } else {
                // 已有下载记录
                if (!parentfile.exists()) {
                    parentfile.mkdirs();
                    reDownload(result); // 不存在目录 重新下载
                } else {
                    // Status and start are read from the cached or new entry, but the offsets
                    // passed on come from the database row.
                    if (appInfo.getStatus() <= 2 && tmpFile.exists() && tmpFile.length() >= appInfo.getStart()) { // 暂停同时文件存在并且大小大于开始位置
                        realDownload(url, result.getStart(), result.getEnd());
                    } else {
                        reDownload(result); // 重新下载
                    }
                }
            }
        }
    }

    /**
     * 重新下载
     */
    private void reDownload(AppInfo result) {
        // Clears the partial file and the stored row, inserts a fresh record with the same URL,
        // path and package name, then downloads from byte 0.
        if (tmpFile.exists()) {
            tmpFile.delete();
        }
        dao.deleteByUrl(result.getUrl()); // 删除数据库信息
        AppInfo appInfo = new AppInfo();
        appInfo.setUrl(result.getUrl());
        appInfo.setApksavedpath(result.getApksavedpath());
        appInfo.setApppackagename(result.getApppackagename());
        appInfo = AppCache.getAppInfo(result.getUrl()) != null ? AppCache.getAppInfo(result.getUrl()) : appInfo;
        dao.insert(appInfo);
        realDownload(appInfo.getUrl(), 0, 0);
    }

    private void realDownload(String url, long start, long end) {
        RandomAccessFile raf = null;
        InputStream is = null;
        HttpURLConnection connection = null;
        long total = 0;
        try {
            // The response code below decides how start and end are used.
            connection = HttpUtil.connection(url, start, end);
            int responseCode = connection.getResponseCode();
            LogUtil.i("responseCode is :" + responseCode);
            // A non-2xx code is reported and ends the attempt; the finally block still
            // disconnects.
            if (responseCode < 200 || responseCode >= 300) {// 链接服务器失败
                sendException("链接失效");
                return;
            }

            // A 206 with a known end keeps end as the total size, so rate stays relative to the
            // whole file.
            if (responseCode == HttpURLConnection.HTTP_PARTIAL && end != 0) {//服务器支持断点续传
                total = end;
            } else {
                // getContentLength gives -1 when the length is unknown; that value then becomes
                // both total and end.
                total = connection.getContentLength();
                if (responseCode != HttpURLConnection.HTTP_PARTIAL) {// 服务器返回完整内容，从头写入
                    // A full 200 body starts at byte 0, so writing restarts at offset 0 instead of
                    // going after old bytes.
                    start = 0;
                }
                //重新给end 赋值
                end = total;
            }
            LogUtil.i(this, "Download totalLength : " + total);
            LogUtil.i(this, "Download end : " + end);
            is = connection.getInputStream();
            raf = new RandomAccessFile(tmpFile, "rw");
            // Writes land at the resume offset in the existing tmp file.
            raf.seek(start); // 定位指针到起始初位置
            byte[] buffer = new byte[1024];
            int len;
            long count = 0;
            long progress = 0;
            // About one report per 1% of total: 5,000,000 bytes gives step 50,000, roughly every
            // 49 reads of 1024 bytes; a total of -1 gives step 0, so every read reports with rate
            // 0.
            long step = total / 100;
            while ((len = is.read(buffer)) != -1) {
                raf.write(buffer, 0, len);
                count += len;
                progress += len;
                // Absolute position in the file, used for rate and for the stored offset.
                long curSize = start + count;
                // e.g. curSize 2,500,000 of total 5,000,000 gives 50; the float keeps the division
                // from truncating to 0, and 100 is reached only when curSize equals total.
                int rate = total > 0 ? (int) (((float) curSize / total) * 100) : 0;
                // The check comes after the write, so the current chunk is kept and counted; the
                // offset is saved with status 2 so a later call can resume there.
                if (appInfoCache.getStatus() >= 2) {// 已经暂停
                    AppCache.updateAppInfoProgress(
                            url,curSize,total,rate,end,2);
                    LogUtil.i(this, "Download progress : " + rate);
                    break;
                }

                // Writing past the known size throws, and the catch reports it as a network error.
                if (total > 0 && curSize > total) {
                    throw new Exception("溢出！！！");
                } else if (progress >= step && (total <= 0 || curSize < total)) {
                    AppCache.updateAppInfoProgress(
                            url,curSize,total,rate,end,1);
                    progress = 0;
                    if (messageManage != null) {
                        if (AppCache.isContain(url)) {
                            AppInfo appInfoTemp = AppCache.getAppInfo(url);
                            changeProgress(appInfoTemp);
                        } else {
                            AppInfo appinfo = new AppInfo();
                            appinfo.setUrl(url);
                            appinfo.setProgress(rate);
                        }
                    }
                } else if (curSize >= total) {
                    AppCache.updateAppInfoProgress(
                            url,curSize,total,rate,end,3);
                    LogUtil.i(this, "Download progress : " + 100);
                    if (messageManage != null) {
                        if (AppCache.isContain(url)) {
                            AppInfo appInfoTemp = AppCache.getAppInfo(url);
                            changeProgress(appInfoTemp);
                        } else {
                            AppInfo appinfo = new AppInfo();
                            appinfo.setUrl(url);
                            appinfo.setProgress(rate);
                        }
                    }
                }

            }
            // With an unknown length the completion branch never runs, so at end of stream the
            // byte count is recorded as size and end with rate 100.
            if (total <= 0 && appInfoCache.getStatus() < 2) {// 长度未知时读取结束即下载完成
                AppCache.updateAppInfoProgress(
                        url,start + count,start + count,100,start + count,3);
                if (messageManage != null && AppCache.isContain(url)) {
                    changeProgress(AppCache.getAppInfo(url));
                }
            }
        } catch (Exception e) {
            // Any failure, including the overflow above, sets status 2 through sendException.
            LogUtil.e(this, e.toString());
            sendException("下载异常 请检查网络连接");
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    LogUtil.e(e.toString());
                }
            }
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    LogUtil.e(e.toString());
                }
            }
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }
	
}
