package com.torvenix.pellanix.sandbox.bean;

/**
 * 自己分享的存档
 */
public class FilePublishedBean {
}
