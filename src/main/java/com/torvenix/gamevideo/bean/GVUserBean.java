package com.torvenix.gamevideo.bean;

/**
 * A video uploader's page header.
 */
public class GVUserBean {

    private String user_nick;
    private String head_url;

    public String getUser_nick() {
        return user_nick;
    }

    public String getHead_url() {
        return head_url;
    }
}
