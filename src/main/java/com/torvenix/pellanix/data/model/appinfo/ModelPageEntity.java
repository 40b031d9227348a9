package com.torvenix.pellanix.data.model.appinfo;

import java.util.List;

import com.torvenix.pellanix.data.model.Message;

public class ModelPageEntity extends Message {

    private boolean reqSuccess;
    private List<AppListInfo> content;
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

    public List<AppListInfo> getContent() {
        return content;
    }

    public int getPages() {
        return pages;
    }

}
