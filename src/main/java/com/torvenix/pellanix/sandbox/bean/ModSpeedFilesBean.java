package com.torvenix.pellanix.sandbox.bean;

/**
 * 加速文件
 */
public class ModSpeedFilesBean {
}
