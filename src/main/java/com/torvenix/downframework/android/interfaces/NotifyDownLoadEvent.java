/*
 * Event object that carries one download URL, given when it is constructed.
 */
package com.torvenix.downframework.android.interfaces;

/**
 * 通知更多下载，新的游戏加入下载队列，更新UI
 */

public class NotifyDownLoadEvent {
    public String downloadUrl;

    public NotifyDownLoadEvent(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
