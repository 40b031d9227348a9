package com.torvenix.pellanix.sandbox.bean;

/**
 * 沙盒 hook 配置
 */
public class SandBoxHockBean {
}
