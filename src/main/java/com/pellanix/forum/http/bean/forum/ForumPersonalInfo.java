package com.pellanix.forum.http.bean.forum;

/**
 * The signed-in user as the forum's user centre gives it: nickname and head picture.
 */
public class ForumPersonalInfo {

    public String user_nick;
    public String new_head_url;
}
