package com.torvenix.downframework.android.event;

/** The set of running downloads changed. */
public class DownloadStateEvent {
}
