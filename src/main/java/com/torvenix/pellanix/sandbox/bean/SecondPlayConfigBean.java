package com.torvenix.pellanix.sandbox.bean;

/**
 * 秒玩文案配置
 */
public class SecondPlayConfigBean {
}
