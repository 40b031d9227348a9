package com.torvenix.pellanix.data.model.course;

import com.torvenix.pellanix.data.model.Message;

public class PostPhoneModel extends Message {

    private boolean reqSuccess;

    public PostPhoneModel() {
    }

    public PostPhoneModel(boolean requestSuccess) {
        super(requestSuccess);
    }

    public void setReqSuccess(boolean reqSuccess) {
        this.reqSuccess = reqSuccess;
    }

}
