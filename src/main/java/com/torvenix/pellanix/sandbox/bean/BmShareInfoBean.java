package com.torvenix.pellanix.sandbox.bean;

/**
 * 云存档分享通道信息
 */
public class BmShareInfoBean {
}
