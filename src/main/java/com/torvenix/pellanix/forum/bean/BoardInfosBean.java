package com.torvenix.pellanix.forum.bean;

/**
 * The forum server's reply for a forum's information (bbs_two/forum_information.action): state "1" is success, msg the text to show.
 */
public class BoardInfosBean {

    public String state;
    public String msg;
}
