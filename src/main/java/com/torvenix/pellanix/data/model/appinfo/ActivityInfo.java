package com.torvenix.pellanix.data.model.appinfo;

import java.io.Serializable;
import java.util.List;

public class ActivityInfo {

    private int status;
    private String msg;
    private int myStatus;
    private List<ContentBean> content;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMyStatus(int myStatus) {
        this.myStatus = myStatus;
    }

    /** The activity centre's page of activities (api/activity/center). */
    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private int jumpKind;
        private String linkUrl;
        private String title;
        private String icon;
        private String startTime;
        private String endTime;
        private String statusStr;

        public int getJumpKind() {
            return jumpKind;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getStatusStr() {
            return statusStr;
        }

    }
}
