package com.torvenix.pellanix.data.model.rebate;

import java.util.List;

public class RebateApplyRecordBean {

    public static class ContentBean {

        private ContentBean.AppBean app;
        private String appCornerMarks;
        private ContentBean.RebateApplicationBean rebateApplication;

        public ContentBean.AppBean getApp() {
            return app;
        }

        public String getAppCornerMarks() {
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

            private String statusStr;
            private String rebateApplicationStr;
            private int status;
            private List<String> cdks;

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
