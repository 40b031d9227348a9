package com.torvenix.pellanix.data.model.home;

import com.torvenix.pellanix.data.model.Message;

/**
 * A layout page of the server (its modules and their templates); reqResult is false when the
 * request failed.
 */
public class BmAppInfo extends Message {
    private boolean reqResult;
    private BmHomeInfo content;

    public BmAppInfo() {
    }

    public BmAppInfo(boolean reqResult) {
        this.reqResult = reqResult;
    }

    public boolean isReqResult() {
        return reqResult;
    }

    public void setReqResult(boolean reqResult) {
        this.reqResult = reqResult;
    }

    public BmHomeInfo getContent() {
        return content;
    }
}
