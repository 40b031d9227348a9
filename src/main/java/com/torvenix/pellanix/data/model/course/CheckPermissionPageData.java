package com.torvenix.pellanix.data.model.course;

import com.torvenix.pellanix.data.model.Message;

public class CheckPermissionPageData extends Message {

    private boolean reqSuccess;

    public CheckPermissionPageData() {
    }

    public CheckPermissionPageData(boolean requestSuccess) {
        super(requestSuccess);
    }

    public void setReqSuccess(boolean reqSuccess) {
        this.reqSuccess = reqSuccess;
    }

}
