package com.torvenix.pellanix.forum.bean;

import java.io.Serializable;

/**
 * One reply under a comment, as the comment-detail presenter and the post pop-up hand it on.
 */
public class ReplyComment implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
}
