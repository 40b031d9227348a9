package com.torvenix.pellanix.sandbox.bean;

/**
 * 存档审核列表的一项
 */
public class ArchiveAuditBean {
}
