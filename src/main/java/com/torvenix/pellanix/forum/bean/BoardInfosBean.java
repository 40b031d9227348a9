package com.torvenix.pellanix.forum.bean;

import java.util.List;

/**
 * The forum server's reply for a forum's information (bbs_two/forum_information.action): state "1" is success, msg the text to show.
 */
public class BoardInfosBean {

    public String state;
    public String msg;
    /** The reply's items; the presenters only ask whether they came, and no file reads one. */
    public List<Object> data;
}
