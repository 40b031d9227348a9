package com.torvenix.pellanix.data.model.appinfo;

import java.io.Serializable;
import java.util.List;

public class PeacockAdv implements Serializable {
    private static final long serialVersionUID = 1L;

    private ContentBean content;
    private int status;
    private String msg;

    public ContentBean getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public static class ContentBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private ContentBean.TempBean temp;
        private String flag;
        private ContentBean.VoBean vo;

        public ContentBean.TempBean getTemp() {
            return temp;
        }

        public String getFlag() {
            return flag;
        }

        public ContentBean.VoBean getVo() {
            return vo;
        }

        public static class TempBean implements Serializable {
            private static final long serialVersionUID = 1L;

            private String strValue;
            private int jumpKind;
            private String linkUrl;
            private String jumpTempType;
            private String appId;
            private String forumId;
            private String categoryName;
            private String categoryId;
            private String targetContentId;
            private String imgUrl;
            private int sysflag;

            public String getStrValue() {
                return strValue;
            }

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

            public String getForumId() {
                return forumId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public String getCategoryId() {
                return categoryId;
            }

            public String getTargetContentId() {
                return targetContentId;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public int getSysflag() {
                return sysflag;
            }

        }

        public static class VoBean implements Serializable {
            private static final long serialVersionUID = 1L;

            private List<String> url;

            public List<String> getUrl() {
                return url;
            }

        }
    }
}
