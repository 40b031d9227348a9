package com.torvenix.pellanix.data.model.appinfo;

import com.torvenix.pellanix.data.model.Message;

public class RewardInformationBean extends Message {

    private boolean reqResult;

    public RewardInformationBean() {
    }

    public RewardInformationBean(boolean requestSuccess) {
        super(requestSuccess);
    }

    public void setReqResult(boolean reqResult) {
        this.reqResult = reqResult;
    }

}
