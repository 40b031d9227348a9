package com.torvenix.pellanix.data.model.messageCenter;

import com.torvenix.pellanix.data.model.Message;

public class MessagePageEntity extends Message {

    public MessagePageEntity() {
    }

    public MessagePageEntity(boolean requestSuccess) {
        super(requestSuccess);
    }

}
