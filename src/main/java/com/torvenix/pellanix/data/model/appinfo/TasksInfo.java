package com.torvenix.pellanix.data.model.appinfo;

import java.util.ArrayList;
import java.util.List;

public class TasksInfo {

    /** Empty until a checks reply fills it (the home and welfare screens read it before any reply). */
    private List<Check> content = new ArrayList<>();
    private int status;
    private String msg;

    public List<Check> getContent() {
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

        public int getIsDone() {
            return isDone;
        }

        public String getContinuedSign() {
            return continuedSign;
        }

        public String getMsg() {
            return msg;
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
