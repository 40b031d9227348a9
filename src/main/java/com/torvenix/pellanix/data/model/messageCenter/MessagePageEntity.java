package com.torvenix.pellanix.data.model.messageCenter;

import com.torvenix.pellanix.data.model.Message;

import java.util.List;

/**
 * One page of the user's messages of one type (api/message/replyAndLike/listPage): 2 replies and
 * likes, 3 system messages; the type is the one the request asked for.
 */
public class MessagePageEntity extends Message {

    private List<BmMessageEntity> content;
    private boolean hasNextPage;
    private int messageType;

    public MessagePageEntity() {
    }

    public MessagePageEntity(boolean requestSuccess) {
        super(requestSuccess);
    }

    public List<BmMessageEntity> getContent() {
        return content;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }
}
