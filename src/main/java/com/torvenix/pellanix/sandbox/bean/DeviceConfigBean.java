package com.torvenix.pellanix.sandbox.bean;

/**
 * 设备配置列表的一项（DeviceConfigBeanListType 用它解析 JSON 数组；没有代码读取它的字段）
 */
public class DeviceConfigBean {
}
