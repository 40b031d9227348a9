package com.torvenix.pellanix.data.model.messageCenter;

/**
 * 未读消息数更新事件：type 是读过的消息所属的类别（0 回复与点赞，1 通知，2 系统消息），
 * 该类别的未读数减一。
 */
public class MessageInfo {

    public final int type;

    public MessageInfo(int type) {
        this.type = type;
    }
}
