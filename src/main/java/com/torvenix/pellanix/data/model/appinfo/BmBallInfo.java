package com.torvenix.pellanix.data.model.appinfo;

import java.io.Serializable;

public class BmBallInfo {

    private ContentBean content;
    private int myStatus;
    private int status;
    private String msg;

    public ContentBean getContent() {
        return content;
    }

    public int getMyStatus() {
        return myStatus;
    }

    public void setMyStatus(int myStatus) {
        this.myStatus = myStatus;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public static class ContentBean {

        private ContentBean.ActivityBean activity;
        private ContentBean.ActivityBean.ShareInfoBean shareInfo;

        public ContentBean.ActivityBean getActivity() {
            return activity;
        }

        public ContentBean.ActivityBean.ShareInfoBean getShareInfo() {
            return shareInfo;
        }

        public static class ActivityBean {

            private int jumpKind;
            private String linkUrl;
            private String jumpTempType;
            private String appId;
            private int activityType;
            private int sysflag;
            private String icon;
            private String name;
            private int categoryId;
            private String targetContentId;

            public int getJumpKind() {
                return jumpKind;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public String getJumpTempType() {
                return jumpTempType;
            }

            public String getAppId() {
                return appId;
            }

            public int getActivityType() {
                return activityType;
            }

            public int getSysflag() {
                return sysflag;
            }

            public String getIcon() {
                return icon;
            }

            public String getName() {
                return name;
            }

            public int getCategoryId() {
                return categoryId;
            }

            public String getTargetContentId() {
                return targetContentId;
            }

            public static class ShareInfoBean implements Serializable {
                private static final long serialVersionUID = 1L;

                private String forumId;
                private String title;

                public String getForumId() {
                    return forumId;
                }

                public String getTitle() {
                    return title;
                }
            }
        }

    }
}
