package com.torvenix.pellanix.data.cashflow;

import com.torvenix.pellanix.data.model.Message;

public class NewYearBean extends Message {

    private ContentBean content;

    public NewYearBean() {
    }

    public NewYearBean(boolean requestSuccess) {
        super(requestSuccess);
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {

        private String sysFlag;
        private String activeUrl;
        private String title;
        private String imgUrl;

        public String getSysFlag() {
            return sysFlag;
        }

        public String getActiveUrl() {
            return activeUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

    }
}
