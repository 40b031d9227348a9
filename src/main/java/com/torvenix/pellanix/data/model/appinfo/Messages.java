package com.torvenix.pellanix.data.model.appinfo;

public class Messages {

    private int status;
    private String msg;
    private boolean requestSuccess;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

}
