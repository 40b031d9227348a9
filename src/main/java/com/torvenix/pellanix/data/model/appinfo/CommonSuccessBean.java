package com.torvenix.pellanix.data.model.appinfo;

import com.torvenix.pellanix.data.model.Message;

public class CommonSuccessBean extends Message {

    private boolean reqResult;

    public CommonSuccessBean() {
    }

    public CommonSuccessBean(boolean requestSuccess) {
        super(requestSuccess);
    }

    public boolean isReqResult() {
        return reqResult;
    }

    public void setReqResult(boolean reqResult) {
        this.reqResult = reqResult;
    }

}
