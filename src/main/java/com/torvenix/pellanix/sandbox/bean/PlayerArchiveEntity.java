package com.torvenix.pellanix.sandbox.bean;

/**
 * 玩家存档
 */
public class PlayerArchiveEntity {
}
