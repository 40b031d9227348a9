package com.torvenix.pellanix.sandbox.bean;

/**
 * 启动时的并发请求信息
 */
public class ConcurrencyRequestEntity {
}
