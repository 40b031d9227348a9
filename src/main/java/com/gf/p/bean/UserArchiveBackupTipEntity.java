package com.gf.p.bean;

/**
 * 存档备份提示
 */
public class UserArchiveBackupTipEntity {
}
