package com.torvenix.pellanix.data.model.messageCenter;

import com.torvenix.pellanix.data.model.Message;

public class UnReadMessageReadEntity extends Message {

    public UnReadMessageReadEntity() {
    }

    public UnReadMessageReadEntity(boolean requestSuccess) {
        super(requestSuccess);
    }

}
