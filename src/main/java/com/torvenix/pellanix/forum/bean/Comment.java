package com.torvenix.pellanix.forum.bean;

import java.io.Serializable;

/**
 * One comment under a post: hot_state "1" marks it as a hot comment, shown above the others too.
 */
public class Comment implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public String hot_state;
    public String user_nick;
    public String content;
    public String create_time;
    /** The author's user id (the comment page follows them and sends its replies to them). */
    public String syvimex_user_id;
    /** The audit state, as a post's: "1" or "4" waits for a moderator's audit. */
    public String audit_state;
}
