package com.torvenix.downframework.android.event;

/** A download finished; data is its AppInfo. */
public class DownloadEvent {

    public Object data;

    public DownloadEvent(Object data) {
        this.data = data;
    }
}
