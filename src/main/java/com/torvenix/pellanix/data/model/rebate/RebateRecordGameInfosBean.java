package com.torvenix.pellanix.data.model.rebate;

import com.torvenix.pellanix.data.model.Message;

public class RebateRecordGameInfosBean extends Message {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {

        private ContentBean.AppBean app;
        private ContentBean.ChildUserInfoBean childUserInfo;
        private ContentBean.AppDetailBean appDetail;
        private ContentBean.RebateApplicationBean rebateApplication;

        public ContentBean.AppBean getApp() {
            return app;
        }

        public ContentBean.ChildUserInfoBean getChildUserInfo() {
            return childUserInfo;
        }

        public ContentBean.AppDetailBean getAppDetail() {
            return appDetail;
        }

        public ContentBean.RebateApplicationBean getRebateApplication() {
            return rebateApplication;
        }

        public static class AppBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

        }

        public static class ChildUserInfoBean {

            private String nickname;

            public String getNickname() {
                return nickname;
            }

        }

        public static class AppDetailBean {

            private int needRoleId;

            public int getNeedRoleId() {
                return needRoleId;
            }

        }

        public static class RebateApplicationBean {

            private boolean contactRequired;
            private String rebateDate;
            private long rebateAmount;
            private String gameRoleName;
            private String gameRoleId;
            private String gameServiceName;
            private String contact;
            private String propReward;

            public boolean isContactRequired() {
                return contactRequired;
            }

            public String getRebateDate() {
                return rebateDate;
            }

            public long getRebateAmount() {
                return rebateAmount;
            }

            public String getGameRoleName() {
                return gameRoleName;
            }

            public String getGameRoleId() {
                return gameRoleId;
            }

            public String getGameServiceName() {
                return gameServiceName;
            }

            public String getContact() {
                return contact;
            }

            public String getPropReward() {
                return propReward;
            }

        }
    }
}
