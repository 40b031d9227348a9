package com.torvenix.virutalbox_floating.bean;

/**
 * 分享存档成功的回复
 */
public class ShareCloudSuccessBean {
}
