package com.torvenix.pellanix.sandbox.bean;

/**
 * 云存档标签
 */
public class ArchiveBean {
}
