package com.torvenix.pellanix.data.model.rebate;

import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity;
import com.torvenix.pellanix.data.model.Message;

import java.util.List;

public class RebateApplyRecordBean extends Message {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        private ContentBean.AppBean app;
        private List<AppCornerMarkEntity> appCornerMarks;
        private ContentBean.RebateApplicationBean rebateApplication;

        public ContentBean.AppBean getApp() {
            return app;
        }

        public List<AppCornerMarkEntity> getAppCornerMarks() {
            return appCornerMarks;
        }

        public ContentBean.RebateApplicationBean getRebateApplication() {
            return rebateApplication;
        }

        public static class AppBean {

            private String icon;
            private String name;

            public String getIcon() {
                return icon;
            }

            public String getName() {
                return name;
            }

        }

        public static class RebateApplicationBean {

            private int id;
            private String statusStr;
            private String rebateApplicationStr;
            private int status;
            private List<String> cdks;

            public int getId() {
                return id;
            }

            public String getStatusStr() {
                return statusStr;
            }

            public String getRebateApplicationStr() {
                return rebateApplicationStr;
            }

            public int getStatus() {
                return status;
            }

            public List<String> getCdks() {
                return cdks;
            }

        }
    }
}
