package com.torvenix.pellanix.data.model.appinfo;

public class CommentBoard {

    private String content;

    public String getContent() {
        return content;
    }

}
