package com.torvenix.pellanix.data.model.appinfo;

import java.util.List;

import com.torvenix.pellanix.data.model.Message;

public class CommentInfo extends Message {

    private boolean reqResult;
    private CommentPageBean commentPage;
    private String score;
    private CommentBoard board;

    public CommentInfo() {
    }

    public CommentInfo(boolean requestSuccess) {
        super(requestSuccess);
    }

    public boolean isReqResult() {
        return reqResult;
    }

    public void setReqResult(boolean reqResult) {
        this.reqResult = reqResult;
    }

    public CommentPageBean getCommentPage() {
        return commentPage;
    }

    public String getScore() {
        return score;
    }

    public CommentBoard getBoard() {
        return board;
    }

    public static class CommentPageBean {

        private List<CommentContent> content;

        public List<CommentContent> getContent() {
            return content;
        }

    }
}
