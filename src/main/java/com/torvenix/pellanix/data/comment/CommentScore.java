package com.torvenix.pellanix.data.comment;

public class CommentScore {

    private int commentCount;

    public int getCommentCount() {
        return commentCount;
    }

}
