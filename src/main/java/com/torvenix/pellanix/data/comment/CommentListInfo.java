package com.torvenix.pellanix.data.comment;

import java.util.List;

public class CommentListInfo {

    private String targetId;
    private int id;
    private int praise;
    private int whetherBiu;
    private CommentRewardBean commentReward;
    private UserInfoBean userInfo;
    private String score;
    private int tag;
    private String content;
    private List<CommentFileListInfo> commentFileList;
    private long createTime;
    private CommentCountBean commentCount;
    private List<ReplyListInfo> replyList;
    private int userId;
    private String targetName;
    private int targetType;
    private String targetIcon;
    private String appCornerMarks;

    public String getTargetId() {
        return targetId;
    }

    public int getId() {
        return id;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getWhetherBiu() {
        return whetherBiu;
    }

    public CommentRewardBean getCommentReward() {
        return commentReward;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public String getScore() {
        return score;
    }

    public int getTag() {
        return tag;
    }

    public String getContent() {
        return content;
    }

    public List<CommentFileListInfo> getCommentFileList() {
        return commentFileList;
    }

    public long getCreateTime() {
        return createTime;
    }

    public CommentCountBean getCommentCount() {
        return commentCount;
    }

    public List<ReplyListInfo> getReplyList() {
        return replyList;
    }

    public int getUserId() {
        return userId;
    }

    public String getTargetName() {
        return targetName;
    }

    public int getTargetType() {
        return targetType;
    }

    public String getTargetIcon() {
        return targetIcon;
    }

    public String getAppCornerMarks() {
        return appCornerMarks;
    }

    public static class CommentRewardBean {

        private int amount;

        public int getAmount() {
            return amount;
        }

    }

    public static class UserInfoBean {

        private String headUrl;
        private String userName;
        private int vipLevel;

        public String getHeadUrl() {
            return headUrl;
        }

        public String getUserName() {
            return userName;
        }

        public int getVipLevel() {
            return vipLevel;
        }

    }

    public static class CommentCountBean {

        private int praiseCount;
        private String replyCount;

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public String getReplyCount() {
            return replyCount;
        }

    }
}
