package com.torvenix.pellanix.forum.bean;

import java.io.Serializable;

/**
 * One reply under a comment (a reply in the comment's thread); id names it on the forum server.
 */
public class ReplyComment implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
}
