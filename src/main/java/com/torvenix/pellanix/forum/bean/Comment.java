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
}
