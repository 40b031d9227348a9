package com.torvenix.forum.user.bean;

/**
 * The head of a forum user's page: the user's nickname and head picture, and whether the viewer
 * follows them (follow_state "0" no, "1" yes, "2" both ways).
 */
public class ForumUserData {

    public String user_nick;
    public String new_head_url;
    public String follow_state;
}
