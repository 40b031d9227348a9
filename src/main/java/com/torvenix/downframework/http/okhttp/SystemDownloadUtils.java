/*
 * Hands one file download to the Android DownloadManager and reports the outcome through a Boolean
 * callback. The constructor enqueues the request at once and registers a receiver for the system's
 * download-complete broadcast. When that fires, checkStatus looks up this instance's download id
 * and calls back true on success, or false on failure or when the query returns no cursor. The
 * receiver stays registered until unregisterReceiver is called, and cancelDownload removes the
 * download by its id.
 */
package com.torvenix.downframework.http.okhttp;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import com.torvenix.pellanix.download.interfaces.OnClickResultlistener;

import java.io.File;

public class SystemDownloadUtils {
    public Context context;
    public DownloadManager downloadManager;
    /**
     * Id returned by enqueue; stays 0 if the DownloadManager service could not be obtained.
     */
    public long downloadId;
    public BroadcastReceiver receiver;
    public String destPath;
    public String filePath;
    public OnClickResultlistener<Boolean> callback;

    public SystemDownloadUtils(Context context, String downUrl, String destPath,OnClickResultlistener<Boolean> callback) {
        this.context = context;
        startDownload(downUrl,destPath);
        this.destPath = destPath;
        this.callback = callback;
    }

    /**
     * Inner class so the broadcast can reach the owning instance's download id and callback.
     */
    public class DownloadBroadcastReceiver extends BroadcastReceiver {

        private DownloadBroadcastReceiver() {
        }

        @Override
        public void onReceive(final Context context, Intent intent) {

            // The completion broadcast is sent for downloads on the whole device, so the intent is
            // not inspected here; checkStatus filters by this instance's id instead.
            onDownloadFinished(SystemDownloadUtils.this);
        }
    }


    public static void onDownloadFinished(SystemDownloadUtils utils) {

        utils.checkStatus();
    }



    private void checkStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor c = downloadManager.query(query);
        if (c == null) {
            if(callback != null){
                callback.onResult(false);
            }
            return;
        }
        // With no matching row, for example after the download was removed, no callback is made.
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                // Paused, pending and running produce no callback; any later completion broadcast
                // runs this check again.
                case DownloadManager.STATUS_PAUSED:
                    break;
                case DownloadManager.STATUS_PENDING:
                    break;
                case DownloadManager.STATUS_RUNNING:
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    if(callback != null){
                        callback.onResult(true);
                    }
                    break;
                case DownloadManager.STATUS_FAILED:
                    if(callback != null){
                        callback.onResult(false);
                    }
                    Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                    break;

            }
        }
        c.close();

    }



    public void unregisterReceiver(){
        if(context != null && receiver != null){
            context.unregisterReceiver(receiver);
            // Clearing the field makes a second call do nothing instead of unregistering the same
            // receiver twice.
            receiver = null;
        }
    }


    private void startDownload(String url, String destPath) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedOverRoaming(false);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setTitle("云存档文件");
        request.setDescription("正在下载中...");
        request.setVisibleInDownloadsUi(true);

        File destFile = new File(destPath);
        // The destination is a file URI built from destPath; filePath keeps its absolute form.
        request.setDestinationUri(Uri.fromFile(destFile));

        filePath = destFile.getAbsolutePath();

        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        //加入下载队列
        if (downloadManager != null) {
            downloadId = downloadManager.enqueue(request);
        }


        //注册广播监听系统的下载完成事件
        receiver = new DownloadBroadcastReceiver();
        // Registered on the caller's context and active until unregisterReceiver is called.
        context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }



    public void cancelDownload(){
        if(downloadManager != null){
            //取消后文件会从本地删掉
            downloadManager.remove(downloadId);
        }
    }
}
