package com.torvenix.pellanix.data.model.rebate;

public class RebateApplyBean {

    public static class ContentBean {

        private ContentBean.AppBean app;
        private String appCornerMarks;
        private String rebateHint;

        public ContentBean.AppBean getApp() {
            return app;
        }

        public String getAppCornerMarks() {
            return appCornerMarks;
        }

        public String getRebateHint() {
            return rebateHint;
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
    }
}
