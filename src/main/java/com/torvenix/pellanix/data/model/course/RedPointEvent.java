package com.torvenix.pellanix.data.model.course;

/**
 * 事件：未读消息数变了，主页底栏"我的"上的数字随之更新
 */
public class RedPointEvent {
    public final int msgNum;

    public RedPointEvent(int msgNum) {
        this.msgNum = msgNum;
    }
}
