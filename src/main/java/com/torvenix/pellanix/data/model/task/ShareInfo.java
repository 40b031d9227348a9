package com.torvenix.pellanix.data.model.task;

import com.torvenix.pellanix.data.model.Message;

public class ShareInfo extends Message {

    private ContentBean content;

    public ShareInfo() {
    }

    public ShareInfo(boolean requestSuccess) {
        super(requestSuccess);
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {

        private ContentBean.ShareInfoBean shareInfo;

        public ContentBean.ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public static class ShareInfoBean {

            private String linkUrl;
            private String content;

            public String getLinkUrl() {
                return linkUrl;
            }

            public String getContent() {
                return content;
            }

        }
    }
}
