package com.torvenix.pellanix.data.model.rebate;

import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity;
import com.torvenix.pellanix.data.model.Message;

import java.util.List;

public class RebateApplyBean extends Message {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {

        private ContentBean.AppBean app;
        private List<AppCornerMarkEntity> appCornerMarks;
        private String rebateHint;

        public ContentBean.AppBean getApp() {
            return app;
        }

        public List<AppCornerMarkEntity> getAppCornerMarks() {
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
