package com.torvenix.pellanix.sandbox.bean;

/**
 * 玩家存档：云存档分享列表（cloud-archive-share/list）的一行，一款游戏与玩家分享的一份存档；
 * 字段见 data.appdetails.PlayerArchiveEntity，列表行 PlayerArchiveAdapter 读的就是它。
 */
public class PlayerArchiveEntity extends com.torvenix.pellanix.data.appdetails.PlayerArchiveEntity {
}
