package com.torvenix.pellanix.data.model.appinfo;

public class DeleteGiftBagsInfo {

    private int status;
    private String msg;
    private int myResponseStatus;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getMyResponseStatus() {
        return myResponseStatus;
    }

    public void setMyResponseStatus(int myResponseStatus) {
        this.myResponseStatus = myResponseStatus;
    }

}
