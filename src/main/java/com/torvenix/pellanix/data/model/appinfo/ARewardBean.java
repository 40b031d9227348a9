package com.torvenix.pellanix.data.model.appinfo;

import com.torvenix.pellanix.data.model.Message;

public class ARewardBean extends Message {

    private boolean reqResult;

    public ARewardBean() {
    }

    public ARewardBean(boolean requestSuccess) {
        super(requestSuccess);
    }

    public void setReqResult(boolean reqResult) {
        this.reqResult = reqResult;
    }

}
