package com.torvenix.pellanix.sandbox.bean;

/**
 * 保存加速游戏后返回的 id
 */
public class IDBean {
}
