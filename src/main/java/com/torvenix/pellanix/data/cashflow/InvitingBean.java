package com.torvenix.pellanix.data.cashflow;

public class InvitingBean {

    private int status;
    private String msg;
    private ContentEntity content;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ContentEntity getContent() {
        return content;
    }

    public static class ContentEntity {

        private String linkUrl;
        private String title;
        private String icon;
        private String introduction;

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getIntroduction() {
            return introduction;
        }

    }
}
