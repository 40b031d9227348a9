package com.torvenix.pellanix.data.model.appinfo;

public class ShareSuccess {

    private int status;
    private ContentBean content;

    public int getStatus() {
        return status;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {

        private String appId;

        public String getAppId() {
            return appId;
        }

    }
}
