package com.torvenix.pellanix.sandbox.bean;

/**
 * 启动加速信息
 */
public class AcceleratorStartupEntity {
}
