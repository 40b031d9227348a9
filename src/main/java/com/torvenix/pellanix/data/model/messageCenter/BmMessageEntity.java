package com.torvenix.pellanix.data.model.messageCenter;

import java.util.List;

public class BmMessageEntity {

    private String jumpType;
    private long id;
    private String jumpRule;
    private ExtendVoBean extendVo;
    private int isRead;
    private String rule;

    public String getJumpType() {
        return jumpType;
    }

    public long getId() {
        return id;
    }

    public String getJumpRule() {
        return jumpRule;
    }

    public ExtendVoBean getExtendVo() {
        return extendVo;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getRule() {
        return rule;
    }

    public static class ExtendVoBean {

        private ExtendVoBean.CmsAppBean cmsApp;
        private ExtendVoBean.CommentBean comment;

        public ExtendVoBean.CmsAppBean getCmsApp() {
            return cmsApp;
        }

        public ExtendVoBean.CommentBean getComment() {
            return comment;
        }

        public static class CmsAppBean {

            private int id;
            private int downloadCount;
            private String downloadUrl;
            private int sysflag;
            private String icon;
            private String name;
            private String packageName;
            private String sizeName;
            private String versionCode;

            public int getId() {
                return id;
            }

            public int getDownloadCount() {
                return downloadCount;
            }

            public String getDownloadUrl() {
                return downloadUrl;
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

            public String getPackageName() {
                return packageName;
            }

            public String getSizeName() {
                return sizeName;
            }

            public String getVersionCode() {
                return versionCode;
            }

        }

        public static class CommentBean {

            private String id;
            private String officialReply;
            private String author;
            private int tag;
            private int sysflag;
            private String portrait;
            private int praiseNum;
            private String content;
            private int isPraise;
            private List<com.torvenix.pellanix.data.model.appinfo.CommentContent.CommentImgs> fileList;
            private String headUrl;
            private String rewardPoints;

            public String getId() {
                return id;
            }

            public String getOfficialReply() {
                return officialReply;
            }

            public String getAuthor() {
                return author;
            }

            public int getTag() {
                return tag;
            }

            public int getSysflag() {
                return sysflag;
            }

            public String getPortrait() {
                return portrait;
            }

            public int getPraiseNum() {
                return praiseNum;
            }

            public String getContent() {
                return content;
            }

            public int getIsPraise() {
                return isPraise;
            }

            public List<com.torvenix.pellanix.data.model.appinfo.CommentContent.CommentImgs> getFileList() {
                return fileList;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public String getRewardPoints() {
                return rewardPoints;
            }

        }
    }
}
