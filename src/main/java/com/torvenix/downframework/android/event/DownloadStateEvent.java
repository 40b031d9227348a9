package com.torvenix.downframework.android.event;

import com.torvenix.downframework.data.entity.AppInfo;

/** The set of running downloads changed; posted with the app whose state was reset. */
public class DownloadStateEvent {

    private final AppInfo appInfo;

    public DownloadStateEvent(AppInfo appInfo) {
        this.appInfo = appInfo;
    }
}
