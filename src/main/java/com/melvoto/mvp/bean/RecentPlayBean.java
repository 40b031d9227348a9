package com.melvoto.mvp.bean;

/**
 * 最近玩过的游戏（recentPlayList 的一行）；建入的代码不读它的字段。
 */
public class RecentPlayBean {
}
