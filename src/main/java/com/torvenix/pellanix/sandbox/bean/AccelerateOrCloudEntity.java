package com.torvenix.pellanix.sandbox.bean;

/**
 * 存档检查结果
 */
public class AccelerateOrCloudEntity {
}
