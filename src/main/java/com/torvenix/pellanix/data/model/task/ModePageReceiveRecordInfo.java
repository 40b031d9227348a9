package com.torvenix.pellanix.data.model.task;

import com.torvenix.pellanix.data.model.Message;

public class ModePageReceiveRecordInfo extends Message {

    public ModePageReceiveRecordInfo() {
    }

    public ModePageReceiveRecordInfo(boolean requestSuccess) {
        super(requestSuccess);
    }

}
