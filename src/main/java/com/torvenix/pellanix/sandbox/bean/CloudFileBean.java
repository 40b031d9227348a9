package com.torvenix.pellanix.sandbox.bean;

/**
 * 云存档列表
 */
public class CloudFileBean {
}
