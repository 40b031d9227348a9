package com.torvenix.pellanix.data.model.appinfo;

import com.torvenix.pellanix.data.model.Message;
import java.util.List;

public class ReplyCommentInfo extends Message {

    private int commenTotal;
    private String portrait;
    private String headUrl;
    private String byReplyAuthor;
    private String author;
    private String level;
    private String timeString;
    private String praiseNum;
    private String replyConetent;
    private List<CommentImgs> fileList;
    private String id;
    private int isPraise;
    private boolean reqResult;
    private int position;

    public ReplyCommentInfo() {
    }

    public ReplyCommentInfo(boolean requestSuccess) {
        super(requestSuccess);
    }

    public int getCommenTotal() {
        return commenTotal;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getByReplyAuthor() {
        return byReplyAuthor;
    }

    public String getAuthor() {
        return author;
    }

    public String getLevel() {
        return level;
    }

    public String getTimeString() {
        return timeString;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getReplyConetent() {
        return replyConetent;
    }

    public List<CommentImgs> getFileList() {
        return fileList;
    }

    public String getId() {
        return id;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public boolean isReqResult() {
        return reqResult;
    }

    public void setReqResult(boolean reqResult) {
        this.reqResult = reqResult;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public static class CommentImgs {
    }
}
