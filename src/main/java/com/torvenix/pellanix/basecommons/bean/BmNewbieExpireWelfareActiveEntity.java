package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

public class BmNewbieExpireWelfareActiveEntity implements Serializable {

    private int status;
    private BmNewbieExpireWelfare content;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public BmNewbieExpireWelfare getContent() {
        return content;
    }

    public void setContent(BmNewbieExpireWelfare content) {
        this.content = content;
    }
}
