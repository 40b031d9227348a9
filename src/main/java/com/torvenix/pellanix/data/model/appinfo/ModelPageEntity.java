package com.torvenix.pellanix.data.model.appinfo;

import com.torvenix.pellanix.data.model.Message;

public class ModelPageEntity extends Message {

    private boolean reqSuccess;
    private String content;
    private int pages;

    public ModelPageEntity() {
    }

    public ModelPageEntity(boolean requestSuccess) {
        super(requestSuccess);
    }

    public boolean isReqSuccess() {
        return reqSuccess;
    }

    public void setReqSuccess(boolean reqSuccess) {
        this.reqSuccess = reqSuccess;
    }

    public String getContent() {
        return content;
    }

    public int getPages() {
        return pages;
    }

}
