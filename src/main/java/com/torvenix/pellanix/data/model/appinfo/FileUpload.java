package com.torvenix.pellanix.data.model.appinfo;

import com.torvenix.pellanix.data.model.Message;

public class FileUpload extends Message {

    private int index;
    private String fileUrl;
    private boolean reqResult;
    private String localUrl;

    public FileUpload() {
    }

    public FileUpload(boolean requestSuccess) {
        super(requestSuccess);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public boolean isReqResult() {
        return reqResult;
    }

    public void setReqResult(boolean reqResult) {
        this.reqResult = reqResult;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

}
