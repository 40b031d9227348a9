package com.torvenix.pellanix.data.model.appinfo;

import com.torvenix.pellanix.data.model.Message;

public class CommentInfo extends Message {

    private boolean reqResult;
    private CommentPageBean commentPage;
    private String score;
    private String board;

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

    public String getBoard() {
        return board;
    }

    public static class CommentPageBean {

        private String content;

        public String getContent() {
            return content;
        }

    }
}
