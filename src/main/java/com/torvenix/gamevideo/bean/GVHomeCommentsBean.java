package com.torvenix.gamevideo.bean;

import java.util.List;

/**
 * One page of the comments under a video, and how many there are in all.
 */
public class GVHomeCommentsBean {

    private int total;
    private List<GVCommentReply> list;

    public int getTotal() {
        return total;
    }

    public List<GVCommentReply> getList() {
        return list;
    }
}
