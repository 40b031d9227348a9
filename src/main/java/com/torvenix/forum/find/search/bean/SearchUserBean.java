package com.torvenix.forum.find.search.bean;

/**
 * A user found by the forum search.
 */
public class SearchUserBean {

    private String user_id;

    private String user_nick;

    private String new_head_url;

    private String follow_state;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public String getNew_head_url() {
        return new_head_url;
    }

    public String getFollow_state() {
        return follow_state;
    }

    public void setFollow_state(String follow_state) {
        this.follow_state = follow_state;
    }

}
