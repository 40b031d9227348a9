package com.torvenix.forum.find.search.bean;

/**
 * A post found by the forum search.
 */
public class SearchPostBean {

    private String id;
    private String post_name;
    private String b_forum_name;
    private String create_time;
    private String user_nick;

    public String getId() {
        return id;
    }

    public String getPost_name() {
        return post_name;
    }

    public String getB_forum_name() {
        return b_forum_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getUser_nick() {
        return user_nick;
    }
}
