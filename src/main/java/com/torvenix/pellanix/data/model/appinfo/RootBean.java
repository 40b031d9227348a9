package com.torvenix.pellanix.data.model.appinfo;

public class RootBean {

    private ContentBean content;
    private int status;

    public ContentBean getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    public static class ContentBean {

        private String flag;
        private String url;

        public String getFlag() {
            return flag;
        }

        public String getUrl() {
            return url;
        }

    }
}
