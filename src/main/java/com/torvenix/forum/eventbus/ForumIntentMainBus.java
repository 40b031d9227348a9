package com.torvenix.forum.eventbus;

/**
 * 事件：社区页请主页切到最后一个标签（我的）
 */
public class ForumIntentMainBus {
}
