package com.torvenix.downframework.data.entity;

/**
 * Event posted when the download service may leave the foreground: no download is running.
 */
public class CloseServiceNotice {

}
