package com.torvenix.pellanix.data.model.messageCenter;

import java.util.List;

import com.torvenix.pellanix.data.model.Message;

public class NoticePageEntity extends Message {

    private List<NoticeEntity> content;
    private boolean hasNextPage;

    public NoticePageEntity() {
    }

    public NoticePageEntity(boolean requestSuccess) {
        super(requestSuccess);
    }

    public List<NoticeEntity> getContent() {
        return content;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

}
