package com.torvenix.pellanix.data.comment;

public class ReplyListInfo implements java.io.Serializable {

    private int officeReply;
    private String content;
    private String replayUserName;
    private String userName;
    private int userId;
    private int tag;
    private int vipLevel;

    public int getOfficeReply() {
        return officeReply;
    }

    public String getContent() {
        return content;
    }

    public String getReplayUserName() {
        return replayUserName;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserId() {
        return userId;
    }

    public int getTag() {
        return tag;
    }

    public int getVipLevel() {
        return vipLevel;
    }

}
