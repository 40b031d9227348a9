package com.torvenix.pellanix.data.model.messageCenter;

import com.torvenix.pellanix.data.model.Message;

public class UnReadMessageCountEntity extends Message {

    public UnReadMessageCountEntity() {
    }

    public UnReadMessageCountEntity(boolean requestSuccess) {
        super(requestSuccess);
    }

}
