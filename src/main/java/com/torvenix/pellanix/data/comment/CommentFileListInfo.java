package com.torvenix.pellanix.data.comment;

public class CommentFileListInfo {

    private String url;

    public String getUrl() {
        return url;
    }

}
