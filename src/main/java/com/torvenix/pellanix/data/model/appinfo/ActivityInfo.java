package com.torvenix.pellanix.data.model.appinfo;

import java.io.Serializable;

public class ActivityInfo {

    private int status;
    private String msg;
    private int myStatus;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMyStatus(int myStatus) {
        this.myStatus = myStatus;
    }

    public static class ContentBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private int jumpKind;
        private String linkUrl;

        public int getJumpKind() {
            return jumpKind;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

    }
}
