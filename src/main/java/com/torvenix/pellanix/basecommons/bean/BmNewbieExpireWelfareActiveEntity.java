package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

public class BmNewbieExpireWelfareActiveEntity implements Serializable {

    private int status;
    private String content;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
