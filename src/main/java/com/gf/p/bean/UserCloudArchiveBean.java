package com.gf.p.bean;

/**
 * 兼容最开始的云存档信息
 */
public class UserCloudArchiveBean {
}
