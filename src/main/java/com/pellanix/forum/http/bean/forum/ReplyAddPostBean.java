package com.pellanix.forum.http.bean.forum;

/**
 * A post offered for attaching to a reply (from the post search or from my published posts).
 */
public class ReplyAddPostBean {

    private String post_id;
    private String post_name;
    private String post_forum_name;
    private String post_create_time;
    private String post_user_name;

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public void setPost_name(String post_name) {
        this.post_name = post_name;
    }

    public void setPost_forum_name(String post_forum_name) {
        this.post_forum_name = post_forum_name;
    }

    public void setPost_create_time(String post_create_time) {
        this.post_create_time = post_create_time;
    }

    public void setPost_user_name(String post_user_name) {
        this.post_user_name = post_user_name;
    }
}
