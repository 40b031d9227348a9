package com.torvenix.pellanix.data.model.appinfo;

import com.torvenix.pellanix.data.model.Message;
import java.io.Serializable;
import java.util.List;

public class CommentContent extends Message implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean reqResult;
    private int position;
    private int praiseNum;
    private int sysflag;
    private String id;
    private String headUrl;
    private String portrait;
    private String author;
    private String timeString;
    private String content;
    private String officialReply;
    private List<CommentImgs> fileList;
    private int tag;
    private int isPraise;
    private int where;
    private int replyNum;

    public CommentContent() {
    }

    public CommentContent(boolean requestSuccess) {
        super(requestSuccess);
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

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getSysflag() {
        return sysflag;
    }

    public void setSysflag(int sysflag) {
        this.sysflag = sysflag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getTimeString() {
        return timeString;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOfficialReply() {
        return officialReply;
    }

    public void setOfficialReply(String officialReply) {
        this.officialReply = officialReply;
    }

    public List<CommentImgs> getFileList() {
        return fileList;
    }

    public void setFileList(List<CommentImgs> fileList) {
        this.fileList = fileList;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public void setWhere(int where) {
        this.where = where;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public static class CommentImgs implements Serializable {
    }
}
