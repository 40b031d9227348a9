package com.torvenix.pellanix.data.model.appinfo;

public class CommitCommentResult {

    private int total;

    public int getTotal() {
        return total;
    }

}
