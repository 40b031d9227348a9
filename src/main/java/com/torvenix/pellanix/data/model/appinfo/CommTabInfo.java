package com.torvenix.pellanix.data.model.appinfo;

public class CommTabInfo {

    private boolean reqResult;

    public void setReqResult(boolean reqResult) {
        this.reqResult = reqResult;
    }

}
