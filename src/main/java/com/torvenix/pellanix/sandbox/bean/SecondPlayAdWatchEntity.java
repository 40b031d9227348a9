package com.torvenix.pellanix.sandbox.bean;

/**
 * 秒玩看广告结果
 */
public class SecondPlayAdWatchEntity {
}
