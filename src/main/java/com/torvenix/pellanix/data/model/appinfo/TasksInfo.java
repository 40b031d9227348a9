package com.torvenix.pellanix.data.model.appinfo;

import java.util.List;

public class TasksInfo {

    private List<ContentBean> content;
    private int status;
    private String msg;

    public List<ContentBean> getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public static class ContentBean {

        private String taskCode;
        private int isDone;
        private String continuedSign;
        private String msg;

        public String getTaskCode() {
            return taskCode;
        }

        public void setIsDone(int isDone) {
            this.isDone = isDone;
        }

        public void setContinuedSign(String continuedSign) {
            this.continuedSign = continuedSign;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

    }
}
