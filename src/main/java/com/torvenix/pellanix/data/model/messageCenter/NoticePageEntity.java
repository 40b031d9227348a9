package com.torvenix.pellanix.data.model.messageCenter;

import com.torvenix.pellanix.data.model.Message;

public class NoticePageEntity extends Message {

    private String content;
    private boolean hasNextPage;

    public NoticePageEntity() {
    }

    public NoticePageEntity(boolean requestSuccess) {
        super(requestSuccess);
    }

    public String getContent() {
        return content;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

}
